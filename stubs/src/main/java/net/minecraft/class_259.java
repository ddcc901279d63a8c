// Stand-in for Minecraft's VoxelShapes (class_259): only what this mod calls.
package net.minecraft;

public final class class_259 {
    protected class_259() {}
    public static class_265 method_1072(class_265 voxelShape, class_265 voxelShape2, class_247 booleanBiFunction) { return null; } // combineAndSimplify
    public static class_265 method_1073() { return null; } // empty
    public static class_265 method_1081(double d, double d2, double d3, double d4, double d5, double d6) { return null; } // cuboid
}
