// Stand-in for Minecraft's ChorusFruitItem (class_1757): only what this mod calls.
package net.minecraft;

public class class_1757 extends class_1792 {
    protected class_1757() {}
}
