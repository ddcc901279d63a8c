/*
 * Defines a sword subclass whose attribute modifiers are built once, in the constructor, and
 * stored in the item settings, so all stacks of one item share the same damage, speed and two
 * extra +0.5 modifiers. Use starts a held action only while the off hand is empty; that action has
 * a use duration of 72000 and the action kind from method_7853. The subtype affects only which
 * description line the tooltip shows.
 */
package com.example.feudalrights.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1832;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_9274;
import net.minecraft.class_9285;

public class TwoHandedWeaponItem extends class_1829 {
    public enum TwoHandedSubtype {
        GREATSWORD,
        BATTLEAXE
    }

    private final TwoHandedSubtype subtype;

    /**
     * createSettingsWithModifiers must run inside the super call, because the modifiers have to be
     * part of the settings the parent constructor receives.
     */
    public TwoHandedWeaponItem(class_1832 material, class_1792.class_1793 settings, TwoHandedSubtype subtype, int attackDamage, float attackSpeed) {
        super(material, createSettingsWithModifiers(material, settings, attackDamage, attackSpeed));
        this.subtype = subtype;
    }

    /**
     * Every modifier uses the same operation and the same slot value, field_49217. Damage is
     * attackDamage plus material.method_8028(), so SoulScytheItem's 9 with a material value of b
     * becomes 9 + b. Speed ignores the material.
     */
    private static class_1792.class_1793 createSettingsWithModifiers(class_1832 material, class_1792.class_1793 settings, int attackDamage, float attackSpeed) {
        class_9285.class_9286 builder = class_9285.method_57480();
        
        // The modifier ids field_8006 and field_8001 come from the parent class rather than from
        // new identifiers.
        builder.method_57487(
                class_5134.field_23721,
                new class_1322(
                        field_8006,
                        attackDamage + material.method_8028(),
                        class_1322.class_1323.field_6328
                ),
                class_9274.field_49217
        );

        builder.method_57487(
                class_5134.field_23723,
                new class_1322(
                        field_8001,
                        attackSpeed,
                        class_1322.class_1323.field_6328
                ),
                class_9274.field_49217
        );

        // Extra reach and sweep, +0.5 each
        builder.method_57487(
                class_5134.field_47759,
                new class_1322(
                        class_2960.method_60655("feudalrights", "two_handed_reach"),
                        0.5,
                        class_1322.class_1323.field_6328
                ),
                class_9274.field_49217
        );
        
        // Both extra modifiers use fixed feudalrights ids, so every two-handed item carries
        // identically named entries.
        builder.method_57487(
                class_5134.field_51577,
                new class_1322(
                        class_2960.method_60655("feudalrights", "two_handed_sweep"),
                        0.5,
                        class_1322.class_1323.field_6328
                ),
                class_9274.field_49217
        );

        // The caller's settings object is returned with the built modifier component attached
        // through method_57348.
        return settings.method_57348(builder.method_57486());
    }

    public TwoHandedSubtype getSubtype() {
        return subtype;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Any item in the off hand makes use fail without starting the held action.
        if (user.method_6079().method_7960()) {
            user.method_6019(hand);
            return class_1271.method_22428(stack);
        }
        return class_1271.method_22430(stack);
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8949;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return 72000;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.weapon.two_handed").method_27695(class_124.field_1061, class_124.field_1067));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.weapon.two_handed_desc").method_27692(class_124.field_1080));
        // Any subtype other than BATTLEAXE, which here means GREATSWORD, gets the greatsword line.
        if (subtype == TwoHandedSubtype.BATTLEAXE) {
            tooltip.add(class_2561.method_43471("tooltip.feudalrights.weapon.battleaxe_desc").method_27692(class_124.field_1079));
        } else {
            tooltip.add(class_2561.method_43471("tooltip.feudalrights.weapon.greatsword_desc").method_27692(class_124.field_1062));
        }
        super.method_7851(stack, context, tooltip, type);
    }
}
