// Stand-in for Minecraft's ServerWorld (class_3218): only what this mod calls.
package net.minecraft;

public class class_3218 extends class_1937 implements class_5281 {
    public java.util.List<class_3222> method_18456() { return new java.util.ArrayList<>(); } // getPlayers
    private final class_3215 chunkManager = new class_3215();
    public class_3215 method_14178() { return chunkManager; } // getChunkManager
    protected class_3218() {}
    public class_1297 method_14190(java.util.UUID uUID) { return null; } // getEntity
    public int method_14199(class_2394 particleEffect, double d, double d2, double d3, int i, double d4, double d5, double d6, double d7) { return 0; } // spawnParticles
    public class_26 method_17983() { return null; } // getPersistentStateManager
    public java.util.List<class_3222> method_18766(java.util.function.Predicate<? super class_3222> predicate) { return null; } // getPlayers
    public void method_27910(int i, int i2, boolean flag, boolean flag2) {} // setWeather
    public void method_29199(long l) {} // setTimeOfDay
}
