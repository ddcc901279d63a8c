/*
 * A class_1829 weapon whose attribute modifiers are built before the superclass constructor runs.
 * Damage is attackDamage plus the material's method_8028 value, and attack speed is used as given.
 * A third attribute gets 1.5 under the id "feudalrights:polearm_reach". The weapon also stores a
 * PolearmSubtype, and when used it starts a long use action unless the off-hand holds a
 * class_1819. Its tooltip adds three lines ahead of the superclass lines.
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
import net.minecraft.class_1819;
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

public class PolearmItem extends class_1829 {

    public enum PolearmSubtype {
        SPEAR,
        HALBERD,
        JAVELIN
    }

    private final PolearmSubtype subtype;

    public PolearmItem(class_1832 material, class_1792.class_1793 settings, PolearmSubtype subtype, int attackDamage, float attackSpeed) {
        // The modifiers come from a static helper because no instance code may run before super.
        super(material, createSettingsWithModifiers(material, settings, attackDamage, attackSpeed));
        this.subtype = subtype;
    }

    private static class_1792.class_1793 createSettingsWithModifiers(class_1832 material, class_1792.class_1793 settings, int attackDamage, float attackSpeed) {
        class_9285.class_9286 builder = class_9285.method_57480();
        // All three modifiers use operation field_6328 on slot group field_49217. With
        // attackDamage 5 and a method_8028 of 2, the damage modifier is 7.
        builder.method_57487(class_5134.field_23721, new class_1322(field_8006, attackDamage + material.method_8028(), class_1322.class_1323.field_6328), class_9274.field_49217);
        builder.method_57487(class_5134.field_23723, new class_1322(field_8001, attackSpeed, class_1322.class_1323.field_6328), class_9274.field_49217);
        builder.method_57487(class_5134.field_47759, new class_1322(class_2960.method_60655("feudalrights", "polearm_reach"), 1.5d, class_1322.class_1323.field_6328), class_9274.field_49217);
        // Returns the settings with the built modifier component set, which the superclass
        // constructor receives.
        return settings.method_57348(builder.method_57486());
    }

    public PolearmSubtype getSubtype() {
        return subtype;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Only a main-hand use with a class_1819 in the off-hand returns method_22430 without
        // starting use. Every other case sets the active hand and returns method_22428.
        if (hand == class_1268.field_5808 && user.method_6079().method_7909() instanceof class_1819) {
            return class_1271.method_22430(stack);
        }
        user.method_6019(hand);
        return class_1271.method_22428(stack);
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8949;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        // With 72000 ticks, the use lasts until the player stops using the item rather than
        // running out on its own.
        return 72000;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.weapon.polearm").method_27695(class_124.field_1075, class_124.field_1067));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.weapon.polearm_reach").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.weapon.polearm_cavalry").method_27692(class_124.field_1054));
        // The superclass lines are added after the three polearm lines, so they appear below them.
        super.method_7851(stack, context, tooltip, type);
    }
}
