// Stand-in for Minecraft's ServerChunkManager (class_3215): only what this mod calls.
package net.minecraft;

public class class_3215 extends class_2802 {
    protected class_3215() {}
    public class_2794 method_12129() { return null; } // getChunkGenerator
}
