/*
 * Defines a sword carrying one of three subtypes; here the subtype only decides which description
 * line the tooltip shows. Right-click starts a held use that lasts until release. The exception is
 * when the sword is in field_5808 and the off-hand item is a class_1819; then the use is declined.
 */
package com.example.feudalrights.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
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

/**
 * Sword items for Feudal Rights.
 * All swords can guard by holding right-click, unless a shield is in the off hand.
 * Subtypes: STANDARD, RAPIER, SCIMITAR — each with its own tooltip description.
 */
public class FeudalSwordItem extends class_1829 {

    /**
     * Each constant stores an id string that callers read through getId. The tooltip compares the
     * constants themselves, not the ids.
     */
    public enum SwordSubtype {
        STANDARD("standard"),
        RAPIER("rapier"),
        SCIMITAR("scimitar");

        private final String id;
        SwordSubtype(String id) { this.id = id; }
        public String getId() { return id; }
    }

    private final SwordSubtype subtype;

    public FeudalSwordItem(class_1832 material, class_1792.class_1793 settings, SwordSubtype subtype) {
        super(material, settings);
        this.subtype = subtype;
    }

    public SwordSubtype getSubtype() { return subtype; }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Returning here means no hold starts from this sword while a class_1819 sits in the off
        // hand.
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
        // 72000 ticks is one hour at 20 ticks a second, so the guard in practice lasts until
        // release.
        return 72000;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context,
                            List<class_2561> tooltip, class_1836 type) {
        // The guard line is shown for every subtype. STANDARD, and any subtype not matched below,
        // falls to the generic sword description.
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.weapon.sword_guard")
                .method_27692(class_124.field_1065));
        if (subtype == SwordSubtype.RAPIER) {
            tooltip.add(class_2561.method_43471("tooltip.feudalrights.weapon.rapier_desc")
                    .method_27692(class_124.field_1080));
        } else if (subtype == SwordSubtype.SCIMITAR) {
            tooltip.add(class_2561.method_43471("tooltip.feudalrights.weapon.scimitar_desc")
                    .method_27692(class_124.field_1080));
        } else {
            tooltip.add(class_2561.method_43471("tooltip.feudalrights.weapon.sword_desc")
                    .method_27692(class_124.field_1080));
        }
        super.method_7851(stack, context, tooltip, type);
    }
}
