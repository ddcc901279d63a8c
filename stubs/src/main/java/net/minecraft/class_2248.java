// Stand-in for Minecraft's Block (class_2248): only what this mod calls.
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    public class_2689<class_2248, class_2680> field_10647; // stateManager
    protected class_2248() {}
    public class_2248(class_4970.class_2251 settings) {}
    public static int method_9507(class_2680 blockState) { return 0; } // getRawIdFromState
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {} // appendProperties
    public static class_265 method_9541(double d, double d2, double d3, double d4, double d5, double d6) { return null; } // createCuboidShape
    public class_2680 method_9564() { return null; } // getDefaultState
    public void method_9567(class_1937 world, class_2338 blockPos, class_2680 blockState, class_1309 livingEntity, class_1799 itemStack) {} // onPlaced
    public class_2680 method_9576(class_1937 world, class_2338 blockPos, class_2680 blockState, class_1657 playerEntity) { return null; } // onBreak
    public void method_9586(class_1937 world, class_2338 blockPos, class_1927 explosion) {} // onDestroyedByExplosion
    public void method_9590(class_2680 blockState) {} // setDefaultState
    public class_2680 method_9605(class_1750 itemPlacementContext) { return null; } // getPlacementState
}
