// Stand-in for Minecraft's MatrixStack (class_4587): only what this mod calls.
package net.minecraft;

public class class_4587 {
    protected class_4587() {}
    public void method_22903() {} // push
    public void method_22904(double d, double d2, double d3) {} // translate
    public void method_22905(float f, float f2, float f3) {} // scale
    public void method_22907(org.joml.Quaternionf quaternionf) {} // multiply
    public void method_22909() {} // pop
    public class_4587.class_4665 method_23760() { return null; } // peek
    public void method_46416(float f, float f2, float f3) {} // translate

    public static final class class_4665 {
        protected class_4665() {}
        public org.joml.Matrix4f method_23761() { return null; } // getPositionMatrix
    }
}
