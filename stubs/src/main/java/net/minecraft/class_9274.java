// Stand-in for Minecraft's AttributeModifierSlot (class_9274): only what this mod calls.
package net.minecraft;

public enum class_9274 {
    field_49217(class_1304.field_6173), field_49218(class_1304.field_6171), field_49220(class_1304.field_6166), field_49221(class_1304.field_6172), field_49222(class_1304.field_6174), field_49223(class_1304.field_6169); // main hand, off hand, feet, legs, chest, head
    private final class_1304 equipmentSlot;
    class_9274(class_1304 equipmentSlot) { this.equipmentSlot = equipmentSlot; }
    public static class_9274 method_59524(class_1304 equipmentSlot) { for (class_9274 s : values()) if (s.equipmentSlot == equipmentSlot) return s; return null; } // forEquipmentSlot
    /** Whether a modifier of this slot applies to a stack in that equipment slot. */
    public boolean matches(class_1304 slot) { return equipmentSlot == slot; }
}
