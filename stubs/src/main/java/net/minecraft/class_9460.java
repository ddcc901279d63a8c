// Stand-in for Minecraft's EquipmentHolder (class_9460): only what this mod calls.
package net.minecraft;

public interface class_9460 {
    default void method_5673(class_1304 equipmentSlot, class_1799 itemStack) {} // equipStack
    default void method_5946(class_1304 equipmentSlot, float f) {} // setEquipmentDropChance
    /**
     * Null here; Minecraft gives an empty stack.
     */
    default class_1799 method_6118(class_1304 equipmentSlot) { return null; } // getEquippedStack
}
