// Stand-in for Minecraft's BlockEntity (class_2586): only what this mod calls.
package net.minecraft;

public abstract class class_2586 implements class_8934 {
    public class_1937 field_11863; // world
    public class_2338 field_11867; // pos
    private final class_2591<?> type; private class_2680 cachedState; private boolean removed;
    protected class_2586() { this(null, class_2338.field_10980, null); }
    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) { this.type = type; this.field_11867 = pos.method_10062(); this.cachedState = state; }
    public class_2591<?> getType() { return type; }
    public class_1937 method_10997() { return field_11863; } // getWorld
    public class_2338 method_11016() { return field_11867; } // getPos
    public class_2680 method_11010() { return cachedState; } // getCachedState
    public void setCachedState(class_2680 state) { cachedState = state; }
    public void method_11012() { removed = true; } // markRemoved
    public boolean method_11015() { return removed; } // isRemoved
    /**
     * Does nothing here; the game's version marks the chunk for saving.
     */
    public void method_5431() {} // markDirty
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {} // writeNbt
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {} // readNbt
    public class_2487 method_38244(class_7225.class_7874 registries) { class_2487 nbt = new class_2487(); method_11007(nbt, registries); return nbt; } // createNbt
    /**
     * Returns the full written data, where the game's default gives an empty compound.
     */
    public class_2487 method_16887(class_7225.class_7874 registries) { return method_38244(registries); } // toInitialChunkDataNbt
    public void read(class_2487 nbt, class_7225.class_7874 registries) { method_11014(nbt, registries); }
    public class_2596<class_2602> method_38235() { return null; } // toUpdatePacket
}
