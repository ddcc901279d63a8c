/*
 * Defines a shield item tied to one of five fixed types, each carrying a parry window in
 * milliseconds, a stamina multiplier and two category flags. The item only stores its type and
 * hands it out through a getter. In this code the parry window feeds the tooltip, while the
 * multiplier and the flags are only read back by getters. The tooltip picks one category heading
 * from the flags and then always adds the parry window line.
 */
package com.example.feudalrights.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

/**
 * Shield items - 5 types, each with its own parry window and stamina multiplier:
 * - Buckler
 * - Heater Shield
 * - Viking Shield
 * - Pavese Shield (heavy)
 * - Kite Shield (heavy)
 */
public class FeudalShieldItem extends class_1819 {

    /**
     * Shield type enumeration defining parry window and other properties
     */
    public enum ShieldType {
        /**
         * Arguments are, in order: parry window in ms, stamina multiplier, buckler flag, heavy
         * flag. Only BUCKLER sets the buckler flag and only PAVESE and KITE set the heavy flag, so
         * HEATER and VIKING reach the medium tooltip branch.
         */
        BUCKLER(350, 2.5f, true, false),
        HEATER(250, 1.0f, false, false),     // Baseline
        VIKING(260, 1.1f, false, false),     // Slightly better parry
        PAVESE(120, 0.6f, false, true),
        KITE(180, 0.75f, false, true);

        private final int parryWindowMs;
        private final float staminaMultiplier;
        private final boolean isBuckler;
        private final boolean isHeavyTower;

        ShieldType(int parryWindowMs, float staminaMultiplier, boolean isBuckler, boolean isHeavyTower) {
            this.parryWindowMs = parryWindowMs;
            this.staminaMultiplier = staminaMultiplier;
            this.isBuckler = isBuckler;
            this.isHeavyTower = isHeavyTower;
        }

        public int getParryWindowMs() {
            return parryWindowMs;
        }

        public float getStaminaMultiplier() {
            return staminaMultiplier;
        }

        public boolean isBuckler() {
            return isBuckler;
        }

        public boolean isHeavyTower() {
            return isHeavyTower;
        }
    }

    /**
     * Set once in the constructor, so every stack of this item reports the same type.
     */
    private final ShieldType shieldType;

    public FeudalShieldItem(ShieldType type, class_1792.class_1793 settings) {
        super(settings);
        this.shieldType = type;
    }

    public ShieldType getShieldType() {
        return shieldType;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context,
                            List<class_2561> tooltip, class_1836 type) {
        // Buckler is tested before heavy, so a type with both flags set would show only the
        // buckler lines.
        if (shieldType.isBuckler()) {
            tooltip.add(class_2561.method_43471("tooltip.feudalrights.shield.buckler")
                    .method_27695(class_124.field_1065, class_124.field_1067));
            tooltip.add(class_2561.method_43471("tooltip.feudalrights.shield.buckler_desc")
                    .method_27692(class_124.field_1080));
        } else if (shieldType.isHeavyTower()) {
            tooltip.add(class_2561.method_43471("tooltip.feudalrights.shield.heavy")
                    .method_27695(class_124.field_1078, class_124.field_1067));
            tooltip.add(class_2561.method_43471("tooltip.feudalrights.shield.heavy_desc")
                    .method_27692(class_124.field_1080));
        } else {
            tooltip.add(class_2561.method_43471("tooltip.feudalrights.shield.medium")
                    .method_27695(class_124.field_1075, class_124.field_1067));
            tooltip.add(class_2561.method_43471("tooltip.feudalrights.shield.medium_desc")
                    .method_27692(class_124.field_1080));
        }

        // Parry window info
        tooltip.add(class_2561.method_43469("tooltip.feudalrights.shield.parry_window",
                shieldType.getParryWindowMs()).method_27692(class_124.field_1077));

        // The parry window goes in as a translation argument, for example 250 for HEATER. All mod
        // lines sit above the superclass lines.
        super.method_7851(stack, context, tooltip, type);
    }
}
