// Stand-in for Minecraft's Chunk (class_2791): only what this mod calls.
package net.minecraft;

public abstract class class_2791 implements class_1920 {
    protected class_2791() {}
    /**
     * Always null; Minecraft gives the chunk's position.
     */
    public class_1923 method_12004() { return null; } // getPos
    public int method_12005(class_2902.class_2903 type, int i, int i2) { return 0; } // sampleHeightmap
}
