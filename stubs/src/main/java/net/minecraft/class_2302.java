// Stand-in for Minecraft's CropBlock (class_2302): only what this mod calls.
package net.minecraft;

public class class_2302 extends class_2248 implements class_2256 {
    private static final class_2758 AGE = class_2758.method_11867("age", 0, 7);
    public class_2302(class_4970.class_2251 settings) { super(settings); }
    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(AGE); } // appendProperties
    public boolean method_9825(class_2680 blockState) { return blockState.method_11654(AGE) >= method_9827(); } // isMature
    /** Two to five stages more, up to the last. */
    public void method_9826(class_1937 world, class_2338 blockPos, class_2680 blockState) { world.method_8652(blockPos, method_9828(Math.min(method_9827(), blockState.method_11654(AGE) + 2 + world.field_9229.method_43048(4))), 2); } // applyGrowth
    @Override public void method_9652(class_3218 serverWorld, class_5819 random, class_2338 blockPos, class_2680 blockState) { method_9826(serverWorld, blockPos, blockState); } // grow
    public int method_9827() { return 7; } // getMaxAge
    public class_2680 method_9828(int i) { return method_9564().method_11657(AGE, i); } // withAge
}
