// Stand-in for Minecraft's MathHelper (class_3532): only what this mod calls.
package net.minecraft;

public class class_3532 {
    protected class_3532() {}
    public static int method_15340(int i, int i2, int i3) { return 0; } // clamp
    public static double method_15350(double d, double d2, double d3) { return 0.0; } // clamp
    public static int method_15357(double d) { return 0; } // floor
    public static float method_15362(float f) { return 0.0F; } // cos
    public static float method_15363(float f, float f2, float f3) { return 0.0F; } // clamp
    public static float method_15374(float f) { return 0.0F; } // sin
    public static float method_15393(float f) { return 0.0F; } // wrapDegrees
    public static double method_16436(double d, double d2, double d3) { return 0.0; } // lerp
    public static float method_16439(float f, float f2, float f3) { return 0.0F; } // lerp
}
