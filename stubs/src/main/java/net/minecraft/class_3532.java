// Stand-in for Minecraft's MathHelper (class_3532): only what this mod calls.
package net.minecraft;

public class class_3532 {
    protected class_3532() {}
    public static int method_15340(int i, int i2, int i3) { return i < i2 ? i2 : Math.min(i, i3); } // clamp
    public static double method_15350(double d, double d2, double d3) { return d < d2 ? d2 : Math.min(d, d3); } // clamp
    public static int method_15357(double d) { return (int) Math.floor(d); } // floor
    /**
     * The cosine here is exact from Math.cos, unlike Minecraft, which reads an approximate value
     * from a lookup table; sin does the same.
     */
    public static float method_15362(float f) { return (float) Math.cos(f); } // cos
    public static float method_15363(float f, float f2, float f3) { return f < f2 ? f2 : Math.min(f, f3); } // clamp
    public static float method_15374(float f) { return (float) Math.sin(f); } // sin
    public static float method_15393(float f) { float w = f % 360.0F; return w >= 180.0F ? w - 360.0F : w < -180.0F ? w + 360.0F : w; } // wrapDegrees
    public static double method_16436(double d, double d2, double d3) { return d2 + d * (d3 - d2); } // lerp
    public static float method_16439(float f, float f2, float f3) { return f2 + f * (f3 - f2); } // lerp
}
