// Stand-in for Minecraft's ServerPlayerEntity (class_3222): only what this mod calls.
package net.minecraft;

/**
 * A server-side player that passes its messages and opened screens to the server's sinks and gets
 * an offline, name-based UUID.
 */
public class class_3222 extends class_1657 {
    public final class_3244 field_13987 = new class_3244(this); // networkHandler
    public final java.util.List<Object> receivedPackets = new java.util.ArrayList<>();
    private final net.minecraft.server.MinecraftServer server; private class_1934 gameMode = class_1934.field_9215; private int syncId;
    private class_2338 spawnPoint;
    public class_3222(net.minecraft.server.MinecraftServer server, class_3218 world, String name) { super(world, name); this.server = server; uuid = java.util.UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8)); }
    protected class_3222() { this(null, null, "Player"); }
    public net.minecraft.server.MinecraftServer method_5682() { return server; } // getServer
    public class_3218 method_51469() { return (class_3218) method_37908(); } // getServerWorld
    public void method_7353(class_2561 message, boolean overlay) { if (server != null) server.messageSink.accept(this, message); } // sendMessage
    public boolean method_5687(int level) { return server != null && server.getOpLevel(this) >= level; } // hasPermissionLevel
    public java.util.OptionalInt method_17355(class_3908 factory) { // openHandledScreen
        if (factory == null) return java.util.OptionalInt.empty();
        syncId = syncId % 100 + 1;
        class_1703 handler = factory.createMenu(syncId, method_31548(), this);
        if (handler == null) return java.util.OptionalInt.empty();
        field_7512 = handler;
        if (server != null) server.screenSink.accept(this, factory);
        return java.util.OptionalInt.of(syncId);
    }
    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) { setWorld(world); method_5808(x, y, z, yaw, pitch); } // teleport
    /**
     * Keeps only the position and ignores dimension, angle and forced, unlike Minecraft, which
     * stores them.
     */
    public void method_26284(class_5321<class_1937> dimension, class_2338 pos, float angle, boolean forced, boolean sendMessage) { spawnPoint = pos; } // setSpawnPoint
    public class_2338 method_26280() { return spawnPoint; } // getSpawnPointPosition
    /**
     * Sets only the creative flag of the abilities, unlike Minecraft, whose game modes also set
     * flying and invulnerability.
     */
    public boolean method_7336(class_1934 mode) { if (mode == gameMode) return false; gameMode = mode; method_31549().field_7477 = mode == class_1934.field_9220; return true; } // changeGameMode
    public class_1934 getGameMode() { return gameMode; }
    public boolean method_7325() { return gameMode == class_1934.field_9219; } // isSpectator
    public class_3222 method_5731(class_5454 target) { if (target == null) return this; setWorld(target.comp_2820()); method_33574(target.comp_2821()); return this; } // teleportTo
}
