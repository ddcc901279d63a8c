/*
 * Builds a blunt weapon whose attack damage and attack speed are fixed when it is constructed, and
 * whose right-click starts a held use that lasts until release. The constructor calls a static
 * helper that turns the numbers into attribute modifiers and puts them into the settings before
 * the superclass receives them. Use handling steps aside when the item is in hand field_5808 and
 * the other hand holds a class_1819. The tooltip puts three mod lines above the superclass lines.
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
import net.minecraft.class_5134;
import net.minecraft.class_9274;
import net.minecraft.class_9285;

/**
 * Mace — a heavy blunt weapon.
 *   - Attack damage and speed are set as main-hand attribute modifiers
 *   - Right-click: hold to block, unless a shield is in the off hand
 */
public class FeudalMaceItem extends class_1829 {

    public FeudalMaceItem(class_1832 material, class_1792.class_1793 settings,
                          int attackDamage, float attackSpeed) {
        // The helper sits inside the argument expression because Java allows no statements before
        // super, so the settings must already carry the modifiers at this point.
        super(material, createSettingsWithModifiers(material, settings, attackDamage, attackSpeed));
    }

    private static class_1792.class_1793 createSettingsWithModifiers(class_1832 material,
                                                                     class_1792.class_1793 settings,
                                                                     int attackDamage, float attackSpeed) {
        class_9285.class_9286 builder = class_9285.method_57480();
        // The damage amount adds the material bonus to the given value. For example, attackDamage
        // 5 with a material bonus of 3 gives a modifier of 8. The ids field_8006 and field_8001
        // are unqualified, so they come from the superclass chain.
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
        // The use is declined, and no hold starts, when the mace is in field_5808 and the off-hand
        // item is a class_1819, the type FeudalShieldItem extends.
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
        // Use length in ticks. At 20 ticks a second, 72000 is one hour, so the hold in practice
        // ends only when the player lets go.
        return 72000;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context,
                            List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.weapon.mace")
                .method_27695(class_124.field_1065, class_124.field_1067));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.weapon.mace_desc")
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.weapon.mace_concussion")
                .method_27692(class_124.field_1054));
        // The mod lines are added before this call, so they appear above anything the superclass
        // appends.
        super.method_7851(stack, context, tooltip, type);
    }
}
