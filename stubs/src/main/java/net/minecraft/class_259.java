// Stand-in for Minecraft's VoxelShapes (class_259): only what this mod calls.
package net.minecraft;

public final class class_259 {
    public static class_265 method_1081(double x1, double y1, double z1, double x2, double y2, double z2) { return new class_265(java.util.List.of(new class_238(x1, y1, z1, x2, y2, z2))); } // cuboid
    public static class_265 method_1073() { return new class_265(java.util.List.of()); } // empty
    public static class_265 method_1077() { return method_1081(0, 0, 0, 1, 1, 1); } // fullCube
    /**
     * Only concatenates boxes and never cuts or merges them, unlike the game's real boolean
     * combination.
     */
    public static class_265 method_1072(class_265 a, class_265 b, class_247 function) { java.util.List<class_238> l = new java.util.ArrayList<>(a.boxes()); if (function.method_1082(false, true)) l.addAll(b.boxes()); return new class_265(l); } // combineAndSimplify
    protected class_259() {}
}
