// Stand-in for Minecraft's ToolMaterials (class_1834): only what this mod calls.
package net.minecraft;

public enum class_1834 implements class_1832 {
    field_22033, field_8922, field_8923, field_8930;
}
