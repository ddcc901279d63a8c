// Stand-in for Minecraft's World (class_1937): only what this mod calls.
package net.minecraft;

public abstract class class_1937 implements class_1936, class_8235 {
    public boolean field_9236; // isClient
    public class_5819 field_9229 = class_5819.method_43047(); // random
    protected final java.util.Map<class_2338, class_2680> blocks = new java.util.HashMap<>();
    protected final java.util.Map<class_2338, class_2586> blockEntities = new java.util.LinkedHashMap<>();
    protected final java.util.List<class_1297> entities = new java.util.ArrayList<>();
    protected long time, timeOfDay; private final class_8109 damageSources = new class_8109();
    /** The ground of a flat world: stone below y 63, grass at 63, air above. */
    protected class_2680 ground(class_2338 pos) { return pos.method_10264() < 63 ? class_2246.field_10340.method_9564() : pos.method_10264() == 63 ? class_2246.field_10219.method_9564() : class_2246.field_10124.method_9564(); }
    public class_2680 method_8320(class_2338 pos) { class_2680 s = blocks.get(pos); return s != null ? s : ground(pos); } // getBlockState
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); } // getBlockEntity
    public class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); } // getFluidState
    public boolean method_22347(class_2338 pos) { return method_8320(pos).method_26215(); } // isAir
    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); } // setBlockState
    /**
     * Unlike the game, there is no build-height check and no onBlockAdded call on the new block,
     * and of the flags only bit 1 (neighbor updates) is read.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) { // setBlockState
        pos = pos.method_10062();
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        blocks.put(pos, state);
        if (old.method_26204() != state.method_26204()) {
            old.method_26204().method_9536(old, this, pos, state, false);
            class_2586 be = blockEntities.remove(pos);
            if (be != null) be.method_11012();
        }
        if (state.method_26204() instanceof class_2343 provider && !blockEntities.containsKey(pos)) {
            class_2586 be = provider.method_10123(pos, state);
            if (be != null) { be.field_11863 = this; blockEntities.put(pos, be); }
        } else if (blockEntities.get(pos) != null) blockEntities.get(pos).setCachedState(state);
        if ((flags & 1) != 0) for (class_2350 d : class_2350.values()) { class_2338 n = pos.method_10093(d); class_2680 ns = method_8320(n); ns.method_26204().method_9612(ns, this, n, state.method_26204(), pos, false); }
        return true;
    }
    /** Powered when a redstone block stands beside it. */
    public boolean method_49803(class_2338 pos) { for (class_2350 d : class_2350.values()) if (method_8320(pos.method_10093(d)).method_26204() == class_2246.field_10002) return true; return false; } // isReceivingRedstonePower
    /**
     * The move argument is ignored and the spot always becomes air, where the game puts back the
     * block of any fluid there.
     */
    public boolean method_8650(class_2338 pos, boolean move) { return method_8652(pos, class_2246.field_10124.method_9564(), 3); } // removeBlock
    public boolean method_22352(class_2338 pos, boolean drop) { return method_8651(pos, drop, null); } // breakBlock
    /**
     * This drops one stack of the block's own item instead of its loot table, and leaves air even
     * where a fluid stood.
     */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) { // breakBlock
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        if (drop && !field_9236) { class_1792 item = state.method_26204().method_8389(); if (item != class_1802.field_8162) method_8649(new class_1542(this, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(item))); }
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }
    /**
     * This always returns true, even for an entity that is already present, while the game refuses
     * a duplicate UUID.
     */
    public boolean method_8649(class_1297 entity) { entity.setWorld(this); if (!entities.contains(entity)) entities.add(entity); return true; } // spawnEntity
    public void removeEntity(class_1297 entity) { entities.remove(entity); }
    public java.util.List<class_1297> getEntities() { return entities; }
    public java.util.Map<class_2338, class_2586> getBlockEntities() { return blockEntities; }
    public <T extends class_1297> java.util.List<T> method_8390(Class<T> cls, class_238 box, java.util.function.Predicate<? super T> predicate) { // getEntitiesByClass
        java.util.List<T> out = new java.util.ArrayList<>();
        for (class_1297 e : new java.util.ArrayList<>(entities)) if (cls.isInstance(e) && e.method_5805() && box.method_994(e.method_5829()) && predicate.test(cls.cast(e))) out.add(cls.cast(e));
        return out;
    }
    public <T extends class_1297> java.util.List<T> method_18467(Class<T> cls, class_238 box) { return method_8390(cls, box, e -> !e.method_7325()); } // getNonSpectatingEntities
    public java.util.List<? extends class_1657> method_18456() { java.util.List<class_1657> out = new java.util.ArrayList<>(); for (class_1297 e : entities) if (e instanceof class_1657 p) out.add(p); return out; } // getPlayers
    public class_1657 method_18470(java.util.UUID uuid) { for (class_1657 p : method_18456()) if (p.method_5667().equals(uuid)) return p; return null; } // getPlayerByUuid
    /**
     * This is always null here, unlike a server world in the game.
     */
    public net.minecraft.server.MinecraftServer method_8503() { return null; } // getServer
    public boolean method_8608() { return field_9236; } // isClient
    public class_5321<class_1937> method_27983() { return class_1937.field_25179; } // getRegistryKey
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_5321.ofRegistry(class_2960.method_60656("dimension")), class_2960.method_60656("overworld")); // OVERWORLD
    public long method_8510() { return time; } // getTime
    public long method_8532() { return timeOfDay; } // getTimeOfDay
    public boolean method_23886() { long t = timeOfDay % 24000L; return t >= 13000L && t < 23000L; } // isNight
    public class_2338 method_43126() { return new class_2338(0, 64, 0); } // getSpawnPos
    public int method_31607() { return -64; } // getBottomY
    public int method_31600() { return 320; } // getTopY
    /**
     * The heightmap type is ignored, so every type finds the topmost non-air block.
     */
    public int method_8624(class_2902.class_2903 type, int x, int z) { for (int y = method_31600() - 1; y > method_31607(); y--) if (!method_8320(new class_2338(x, y, z)).method_26215()) return y + 1; return method_31607(); } // getTopY
    public boolean method_8311(class_2338 pos) { for (int y = pos.method_10264() + 1; y < method_31600(); y++) if (!method_8320(new class_2338(pos.method_10263(), y, pos.method_10260())).method_26215()) return false; return true; } // isSkyVisible: only air above, as the sky light gives it
    public class_5819 method_8409() { return field_9229; } // getRandom
    public class_8109 method_48963() { return damageSources; } // getDamageSources
    private final class_5455 registryManager = new class_5455.Simple();
    public class_5455 method_30349() { return registryManager; } // getRegistryManager
    /** The flat world is plains throughout, as the game's flat preset is. */
    public class_6880<class_1959> method_23753(class_2338 pos) { return method_30349().method_30530(class_7924.field_41236).method_40264(class_5321.method_29179(class_7924.field_41236, class_2960.method_60656("plains"))).orElseThrow(); } // getBiome
    /**
     * Every chunk counts as loaded.
     */
    public boolean method_22340(class_2338 pos) { return true; } // isChunkLoaded
    /**
     * This builds a new chunk object on each call rather than returning an already loaded one.
     */
    public class_2818 method_8497(int chunkX, int chunkZ) { return new class_2818(this, new class_1923(chunkX, chunkZ)); } // getChunk
    private final java.util.List<Object[]> scheduledTicks = new java.util.ArrayList<>();
    public void method_39279(class_2338 pos, class_2248 block, int delay) { scheduledTicks.add(new Object[]{pos.method_10062(), block, time + delay}); } // scheduleBlockTick
    /** One game tick: due scheduled block ticks, entities, then block entities with a ticker. */
    public void tickWorld() {
        time++; timeOfDay++;
        for (Object[] t : new java.util.ArrayList<>(scheduledTicks)) {
            if ((long) t[2] > time) continue;
            scheduledTicks.remove(t);
            class_2680 state = method_8320((class_2338) t[0]);
            if (state.method_26204() == t[1] && this instanceof class_3218 sw) state.method_26204().method_9588(state, sw, (class_2338) t[0], field_9229);
        }
        for (class_1297 e : new java.util.ArrayList<>(entities)) if (!e.method_31481()) { e.resetPosition(); e.method_5773(); class_2680 in = method_8320(e.method_24515()); if (!e.method_31481()) in.method_26204().method_9548(in, this, e.method_24515(), e); }
        for (java.util.Map.Entry<class_2338, class_2586> en : new java.util.ArrayList<>(blockEntities.entrySet())) {
            class_2680 state = method_8320(en.getKey());
            if (state.method_26204() instanceof class_2343 provider) { class_5558<class_2586> ticker = (class_5558<class_2586>) provider.method_31645(this, state, (class_2591<class_2586>) en.getValue().getType()); if (ticker != null) ticker.tick(this, en.getKey(), state, en.getValue()); }
        }
    }
    /**
     * Only field_40888 spares blocks; every other type destroys them whatever the game rules say,
     * and no particles or sounds follow.
     */
    public class_1927 method_8437(class_1297 entity, double x, double y, double z, float power, class_1937.class_7867 sourceType) { // createExplosion
        class_1927 explosion = new class_1927(this, entity, x, y, z, power, sourceType != class_1937.class_7867.field_40888);
        explosion.method_8348();
        explosion.method_8350(true);
        return explosion;
    }
    protected class_1937() {}
    /**
     * Sound and listener calls do nothing here.
     */
    public void method_43128(class_1657 playerEntity, double d, double d2, double d3, class_3414 soundEvent, class_3419 soundCategory, float f, float f2) {} // playSound
    public void method_8413(class_2338 blockPos, class_2680 blockState, class_2680 blockState2, int i) {} // updateListeners
    public void method_8486(double d, double d2, double d3, class_3414 soundEvent, class_3419 soundCategory, float f, float f2, boolean flag) {} // playSound

    public enum class_7867 {
        field_40888, field_40889, field_40890, field_40891;
    }
}
