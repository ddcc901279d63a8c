// Stand-in for Minecraft's BufferBuilder (class_287): only what this mod calls.
package net.minecraft;

public class class_287 implements class_4588 {
    private final java.util.List<org.joml.Vector3f> vertices = new java.util.ArrayList<>();
    protected class_287() {}
    @Override public class_4588 method_22918(org.joml.Matrix4f matrix4f, float f, float f2, float f3) { vertices.add(matrix4f.transformPosition(f, f2, f3, new org.joml.Vector3f())); return this; } // vertex
    public class_9801 method_60800() { return new class_9801(vertices); } // end
}
