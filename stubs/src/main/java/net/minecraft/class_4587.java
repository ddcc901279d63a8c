// Stand-in for Minecraft's MatrixStack (class_4587): only what this mod calls.
package net.minecraft;

/**
 * Push copies the top matrix so later transforms change only the copy; entries keep no normal
 * matrix, unlike Minecraft's.
 */
public class class_4587 {
    private final java.util.ArrayDeque<class_4587.class_4665> stack = new java.util.ArrayDeque<>(java.util.List.of(new class_4587.class_4665(new org.joml.Matrix4f())));
    public void method_22903() { stack.push(new class_4587.class_4665(new org.joml.Matrix4f(stack.peek().method_23761()))); } // push
    public void method_22909() { stack.pop(); } // pop
    public class_4587.class_4665 method_23760() { return stack.peek(); } // peek
    public void method_22904(double x, double y, double z) { stack.peek().method_23761().translate((float) x, (float) y, (float) z); } // translate
    public void method_46416(float x, float y, float z) { stack.peek().method_23761().translate(x, y, z); } // translate
    public void method_22905(float x, float y, float z) { stack.peek().method_23761().scale(x, y, z); } // scale
    public void method_22907(org.joml.Quaternionf q) { stack.peek().method_23761().rotate(q); } // multiply
    protected class_4587() {}

    public static final class class_4665 {
        private final org.joml.Matrix4f position;
        public class_4665(org.joml.Matrix4f position) { this.position = position; }
        public org.joml.Matrix4f method_23761() { return position; } // getPositionMatrix
    }
}
