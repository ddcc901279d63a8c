// Stand-in for Minecraft's HoeItem (class_1794): only what this mod calls.
package net.minecraft;

public class class_1794 extends class_1766 {
    protected class_1794() {}
}
