// Stand-in for Minecraft's ClientWorld (class_638): only what this mod calls.
package net.minecraft;

public final class class_638 extends class_1937 {
    public java.util.List<class_742> method_18456() { return new java.util.ArrayList<>(); } // getPlayers
    /** How far from the player's chunk, in chunks, the server sends the client its chunks. */
    static final int VIEW_DISTANCE = 2;
    /** The server's world, whose blocks the chunks the client holds show, as the chunk data and block updates the server sends keep them. */
    private final class_1937 server;
    private final class_2802 chunkManager = new class_2802() {
        @Override public boolean method_12123(int x, int z) { // isChunkLoaded
            for (class_1297 e : entities) if (e instanceof class_746) return Math.max(Math.abs(x - (e.method_24515().method_10263() >> 4)), Math.abs(z - (e.method_24515().method_10260() >> 4))) <= VIEW_DISTANCE;
            return false;
        }
    };
    public class_2802 method_2935() { return chunkManager; } // getChunkManager
    public class_638(class_1937 server) { this.server = server; field_9236 = true; }
    /**
     * Reads the server's world directly here, while Minecraft's client holds its own chunks.
     */
    @Override public class_2680 method_8320(class_2338 pos) { return server.method_8320(pos); } // getBlockState
}
