// Stand-in for Minecraft's ChunkManager (class_2802): only what this mod calls.
package net.minecraft;

public abstract class class_2802 {
    protected class_2802() {}
    public boolean method_12123(int i, int i2) { return false; } // isChunkLoaded
    /** The chunks kept loaded, as the game's forced-chunk list holds them. */
    public final java.util.Set<Long> forced = new java.util.TreeSet<>();
    public void method_12124(class_1923 chunkPos, boolean flag) { if (flag) forced.add(class_1923.method_8331(chunkPos.field_9181, chunkPos.field_9180)); else forced.remove(class_1923.method_8331(chunkPos.field_9181, chunkPos.field_9180)); } // setChunkForced
}
