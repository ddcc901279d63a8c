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
    /**
     * Counts every player in the world, however far; the game counts only players near enough to
     * be sent the particles.
     */
    public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return method_18456().size(); } // spawnParticles
    public void method_29199(long t) { timeOfDay = t; } // setTimeOfDay
    /**
     * Ignored here; the game changes the world's weather.
     */
    public void method_27910(int clear, int rain, boolean raining, boolean thundering) {} // setWeather
    /** What the game's level data keeps of the world: its time and time of day. */
    public class_2487 writeLevel() { class_2487 nbt = new class_2487(); nbt.method_10544("Time", time); nbt.method_10544("DayTime", timeOfDay); return nbt; }
    public void readLevel(class_2487 nbt) { time = nbt.method_10537("Time"); timeOfDay = nbt.method_10537("DayTime"); }
    /** What the game's chunk data keeps: each block other than the flat ground (position, id and properties by their names), and each block entity through its own writeNbt with its id and position. */
    public class_2487 writeChunks() {
        class_2499 states = new class_2499(), entities = new class_2499();
        for (java.util.Map.Entry<class_2338, class_2680> e : blocks.entrySet()) {
            if (e.getValue() == ground(e.getKey())) continue;
            class_2487 b = at(new class_2487(), e.getKey()), properties = new class_2487();
            b.method_10582("Name", String.valueOf(class_7923.field_41175.method_10221(e.getValue().method_26204())));
            e.getValue().getEntries().forEach((property, value) -> properties.method_10582(property.method_11899(), ((class_2769) property).method_11901(value)));
            b.method_10566("Properties", properties);
            states.add(b);
        }
        for (class_2586 be : blockEntities.values()) {
            class_2487 b = at(be.method_38244(method_30349()), be.method_11016());
            b.method_10582("id", String.valueOf(class_7923.field_41181.method_10221(be.getType())));
            entities.add(b);
        }
        class_2487 nbt = new class_2487();
        nbt.method_10566("blocks", states);
        nbt.method_10566("block_entities", entities);
        return nbt;
    }
    private static class_2487 at(class_2487 nbt, class_2338 pos) { nbt.method_10569("x", pos.method_10263()); nbt.method_10569("y", pos.method_10264()); nbt.method_10569("z", pos.method_10260()); return nbt; }
    private static class_2338 at(class_2487 nbt) { return new class_2338(nbt.method_10550("x"), nbt.method_10550("y"), nbt.method_10550("z")); }
    /** Reads back what writeChunks saved, as chunk loading does: the states are set without updates, then each block entity of its block is made and reads its own data. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void readChunks(class_2487 nbt) {
        for (class_2520 t : nbt.method_10554("blocks", 10)) {
            class_2487 b = (class_2487) t;
            class_2680 state = class_7923.field_41175.method_10223(class_2960.method_60654(b.method_10558("Name"))).method_9564();
            for (class_2769 property : state.getEntries().keySet()) {
                Object v = property.method_11900(b.method_10562("Properties").method_10558(property.method_11899())).orElse(null);
                if (v != null) state = (class_2680) state.method_11657(property, (Comparable) v);
            }
            blocks.put(at(b), state);
        }
        for (class_2520 t : nbt.method_10554("block_entities", 10)) {
            class_2338 pos = at((class_2487) t);
            class_2680 state = method_8320(pos);
            class_2586 be = state.method_26204() instanceof class_2343 provider ? provider.method_10123(pos, state) : null;
            if (be == null) continue;
            be.read((class_2487) t, method_30349());
            be.field_11863 = this;
            blockEntities.put(pos, be);
        }
    }
}
