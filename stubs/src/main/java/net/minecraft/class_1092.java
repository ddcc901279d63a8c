// Stand-in for Minecraft's BakedModelManager (class_1092): only what this mod calls.
package net.minecraft;

public class class_1092 {
    protected class_1092() {}
}
