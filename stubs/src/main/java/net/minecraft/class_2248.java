// Stand-in for Minecraft's Block (class_2248): only what this mod calls.
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    protected final class_2689<class_2248, class_2680> field_10647; // stateManager
    private class_2680 defaultState;
    protected class_2248() { this(class_4970.class_2251.method_9637()); }
    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        field_10647 = builder.build(class_2680::new);
        defaultState = field_10647.method_11664();
    }
    public final class_2680 method_9564() { return defaultState; } // getDefaultState
    protected final void method_9590(class_2680 state) { defaultState = state; } // setDefaultState
    public class_2689<class_2248, class_2680> method_9595() { return field_10647; } // getStateManager
    public class_2680 method_9605(class_1750 ctx) { return defaultState; } // getPlacementState
    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) { return class_259.method_1081(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16); } // createCuboidShape
    public class_1792 method_8389() { class_1792 item = class_1747.BLOCK_ITEMS.get(this); return item != null ? item : class_1802.field_8162; } // asItem
    @Override public String toString() { class_2960 id = class_7923.field_41175.method_10221(this); return "Block{" + id + "}"; }
    /**
     * Always returns 0 here, whereas Minecraft returns the state's raw id from its state id list.
     */
    public static int method_9507(class_2680 blockState) { return 0; } // getRawIdFromState
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {} // appendProperties
    public void method_9567(class_1937 world, class_2338 blockPos, class_2680 blockState, class_1309 livingEntity, class_1799 itemStack) {} // onPlaced
    /**
     * Does nothing and returns null here, whereas Minecraft's version plays the break effects and
     * returns the given state.
     */
    public class_2680 method_9576(class_1937 world, class_2338 blockPos, class_2680 blockState, class_1657 playerEntity) { return null; } // onBreak
    public void method_9586(class_1937 world, class_2338 blockPos, class_1927 explosion) {} // onDestroyedByExplosion
}
