// Stand-in for Minecraft's Box (class_238): only what this mod calls.
package net.minecraft;

public class class_238 {
    protected class_238() {}
    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {}
    public class_238(class_2338 pos) {}
    public class_238(class_243 pos1, class_243 pos2) {}
    public class_238 method_1009(double d, double d2, double d3) { return null; } // expand
    public class_238 method_1014(double d) { return null; } // expand
    public static class_238 method_30048(class_243 vec3d, double d, double d2, double d3) { return null; } // of
}
