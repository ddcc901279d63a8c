// Stand-in for Minecraft's AttributeModifierSlot (class_9274): only what this mod calls.
package net.minecraft;

public enum class_9274 {
    field_49217;
    public static class_9274 method_59524(class_1304 equipmentSlot) { return null; } // forEquipmentSlot
}
