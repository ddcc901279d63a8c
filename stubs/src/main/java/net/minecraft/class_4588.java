// Stand-in for Minecraft's VertexConsumer (class_4588): only what this mod calls.
package net.minecraft;

public interface class_4588 {
    default class_4588 method_22915(float f, float f2, float f3, float f4) { return this; } // color
    default class_4588 method_22918(org.joml.Matrix4f matrix4f, float f, float f2, float f3) { return this; } // vertex
}
