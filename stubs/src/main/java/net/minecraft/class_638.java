// Stand-in for Minecraft's ClientWorld (class_638): only what this mod calls.
package net.minecraft;

public final class class_638 extends class_1937 {
    public java.util.List<class_742> method_18456() { return new java.util.ArrayList<>(); } // getPlayers
    private final class_2802 chunkManager = new class_3215();
    public class_2802 method_2935() { return chunkManager; } // getChunkManager
    public class_638() { field_9236 = true; }
}
