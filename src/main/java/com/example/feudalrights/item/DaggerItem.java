/*
 * Sword-type weapon whose attack damage and speed come from constructor arguments, written as
 * main-hand attribute modifiers into the item settings before construction. Using it starts a long
 * hold in the chosen hand instead of an instant action, with its use action and maximum use time
 * set below. The tooltip puts three fixed lines ahead of whatever the parent adds.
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
import net.minecraft.class_5134;
import net.minecraft.class_9274;
import net.minecraft.class_9285;

public class DaggerItem extends class_1829 {

    public DaggerItem(class_1832 material, class_1792.class_1793 settings, int attackDamage, float attackSpeed) {
        // The modifier builder is static because it must run before the super constructor, which
        // is the last point where the settings can change.
        super(material, createSettingsWithModifiers(material, settings, attackDamage, attackSpeed));
    }

    /**
     * Example: attackDamage 3 on a material whose bonus is 2 gives a +5 damage modifier, and
     * attackSpeed -2.4 gives a -2.4 speed modifier. Both are added to the attribute's base value
     * and apply only in the main hand.
     */
    private static class_1792.class_1793 createSettingsWithModifiers(class_1832 material, class_1792.class_1793 settings, int attackDamage, float attackSpeed) {
        class_9285.class_9286 builder = class_9285.method_57480();
        // The damage modifier reuses the item's base damage modifier id inherited from the parent,
        // and the speed modifier reuses the base speed id.
        builder.method_57487(
                class_5134.field_23721,
                new class_1322(field_8006, attackDamage + material.method_8028(), class_1322.class_1323.field_6328),
                class_9274.field_49217
        );
        builder.method_57487(
                class_5134.field_23723,
                new class_1322(field_8001, attackSpeed, class_1322.class_1323.field_6328),
                class_9274.field_49217
        );
        return settings.method_57348(builder.method_57486());
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Marks the hand as in use; the hold lasts until the player releases it or the maximum use
        // time runs out.
        user.method_6019(hand);
        return class_1271.method_22428(stack);
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8949;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        // 72000 ticks is one hour at 20 ticks per second, so in practice the hold ends only when
        // the player lets go.
        return 72000;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.weapon.dagger").method_27695(class_124.field_1064, class_124.field_1067));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.weapon.dagger_desc").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.weapon.dagger_bleed").method_27692(class_124.field_1061));
        // Super is called last so the custom lines appear above the parent's tooltip lines.
        super.method_7851(stack, context, tooltip, type);
    }
}
