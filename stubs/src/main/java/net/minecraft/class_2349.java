// Stand-in for Minecraft's FenceGateBlock (class_2349): only what this mod calls.
package net.minecraft;

public class class_2349 extends class_2248 {
    protected class_2349() {}
}
