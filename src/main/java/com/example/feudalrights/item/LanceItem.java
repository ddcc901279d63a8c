/*
 * Adds two lance tooltip lines above whatever PolearmItem contributes, and builds every lance from
 * values fixed in its constructor.
 */
package com.example.feudalrights.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1834;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

/**
 * Lance — a polearm of the SPEAR subtype with a fixed tool material.
 */
public class LanceItem extends PolearmItem {

    public LanceItem(class_1792.class_1793 settings) {
        // The material, the subtype, 6 and -2.5f are hard-coded, so each lance shares them
        // whatever settings are passed in.
        super(class_1834.field_8923, settings, PolearmSubtype.SPEAR, 6, -2.5f);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context,
                            List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.lance.desc1")
                .method_27695(class_124.field_1065, class_124.field_1067));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.lance.desc2")
                .method_27692(class_124.field_1054));
        super.method_7851(stack, context, tooltip, type);
    }
}
