// Stand-in for Minecraft's AnvilBlock (class_2199): only what this mod calls.
package net.minecraft;

public class class_2199 extends class_2248 {
    protected class_2199() {}
}
