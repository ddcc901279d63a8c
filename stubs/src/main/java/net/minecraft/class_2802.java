// Stand-in for Minecraft's ChunkManager (class_2802): only what this mod calls.
package net.minecraft;

public abstract class class_2802 {
    protected class_2802() {}
    /**
     * Always false; Minecraft reports whether the chunk is loaded.
     */
    public boolean method_12123(int i, int i2) { return false; } // isChunkLoaded
    public void method_12124(class_1923 chunkPos, boolean flag) {} // setChunkForced
}
