// Stand-in for Minecraft's RotationAxis (class_7833): only what this mod calls.
package net.minecraft;

public interface class_7833 {
    org.joml.Quaternionf rotation(float radians);
    class_7833 field_40714 = r -> new org.joml.Quaternionf().rotationX(r); // POSITIVE_X
    class_7833 field_40716 = r -> new org.joml.Quaternionf().rotationY(r); // POSITIVE_Y
    class_7833 field_40718 = r -> new org.joml.Quaternionf().rotationZ(r); // POSITIVE_Z
    default org.joml.Quaternionf rotationDegrees(float degrees) { return rotation(degrees * 0.017453292F); }
}
