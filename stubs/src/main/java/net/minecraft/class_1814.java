// Stand-in for Minecraft's Rarity (class_1814): only what this mod calls.
package net.minecraft;

public enum class_1814 {
    field_8906, field_8903, field_8904, field_8907;
}
