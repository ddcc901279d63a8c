// Stand-in for Minecraft's ModelTransformationMode (class_811): only what this mod calls.
package net.minecraft;

public enum class_811 {
    field_4316, field_4317, field_4319, field_4321, field_4322;
}
