// Stand-in for Minecraft's ServerWorld (class_3218): only what this mod calls.
package net.minecraft;

public class class_3218 extends class_1937 implements class_5281 {
    private final net.minecraft.server.MinecraftServer server; private final class_26 persistentStateManager = new class_26();
    private final class_3215 chunkManager = new class_3215(this);
    public class_3218(net.minecraft.server.MinecraftServer server) { this.server = server; }
    protected class_3218() { this(null); }
    public net.minecraft.server.MinecraftServer method_8503() { return server; } // getServer
    public class_3218 method_8410() { return this; } // toServerWorld
    public class_26 method_17983() { return persistentStateManager; } // getPersistentStateManager
    public class_3215 method_14178() { return chunkManager; } // getChunkManager
    public java.util.List<class_3222> method_18456() { java.util.List<class_3222> out = new java.util.ArrayList<>(); for (class_1297 e : entities) if (e instanceof class_3222 p) out.add(p); return out; } // getPlayers
    public java.util.List<class_3222> method_18766(java.util.function.Predicate<? super class_3222> predicate) { java.util.List<class_3222> out = new java.util.ArrayList<>(); for (class_3222 p : method_18456()) if (predicate.test(p)) out.add(p); return out; } // getPlayers
    public class_1297 method_14190(java.util.UUID uuid) { for (class_1297 e : entities) if (e.method_5667().equals(uuid)) return e; return null; } // getEntity
    public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return method_18456().size(); } // spawnParticles
    public void method_29199(long t) { timeOfDay = t; } // setTimeOfDay
    public void method_27910(int clear, int rain, boolean raining, boolean thundering) {} // setWeather
}
