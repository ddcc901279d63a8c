/*
 * Defines a two-handed weapon that reuses the greatsword subtype with its own material, damage and
 * speed, and puts its own two tooltip lines ahead of the lines its parent adds.
 */
package com.example.feudalrights.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1834;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class SoulScytheItem extends TwoHandedWeaponItem {
    /**
     * The parent adds this 9 to the value from material.method_8028() when it builds the damage
     * modifier; -2.9 is used as the speed value unchanged.
     */
    public SoulScytheItem(class_1792.class_1793 settings) {
        // Material and stats (Attack Damage, Attack Speed)
        super(class_1834.field_22033, settings, TwoHandedWeaponItem.TwoHandedSubtype.GREATSWORD, 9, -2.9f);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.weapon.soul_scythe").method_27695(class_124.field_1064, class_124.field_1067));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.weapon.soul_scythe_desc").method_27692(class_124.field_1080));
        // Calling super last places the parent's two-handed and greatsword lines below the scythe
        // lines.
        super.method_7851(stack, context, tooltip, type);
    }
}
