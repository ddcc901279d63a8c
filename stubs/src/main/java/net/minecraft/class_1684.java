// Stand-in for Minecraft's EnderPearlEntity (class_1684): only what this mod calls.
package net.minecraft;

public class class_1684 extends class_3857 {
    protected class_1684() {}
}
