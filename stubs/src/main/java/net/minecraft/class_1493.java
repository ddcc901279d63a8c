// Stand-in for Minecraft's WolfEntity (class_1493): only what this mod calls.
package net.minecraft;

public class class_1493 extends class_1321 {
    protected class_1493() {}
}
