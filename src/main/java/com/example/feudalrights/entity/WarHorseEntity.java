/*
 * Changes only starting attribute values and forces method_5931 to return true.
 */
package com.example.feudalrights.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1498;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Custom Warhorse entity that inherits all horse behavior.
 */
public class WarHorseEntity extends class_1498 {

    public WarHorseEntity(class_1299<? extends class_1498> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Starts from class_1498.method_26899 and overrides four attributes with fixed values.
     */
    public static class_5132.class_5133 createWarHorseAttributes() {
        return class_1498.method_26899()
                .method_26868(class_5134.field_23716, 50.0)
                .method_26868(class_5134.field_23719, 0.35)
                .method_26868(class_5134.field_23724, 12.0)
                .method_26868(class_5134.field_23718, 0.8);
    }

    @Override
    public boolean method_5931() {
        return true;
    }
}
