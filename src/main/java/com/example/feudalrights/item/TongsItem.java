/*
 * Defines an item whose settings receive the value 250 through method_7895 and whose tooltip adds
 * three translated lines, the last two in the same color.
 */
package com.example.feudalrights.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class TongsItem extends class_1792 {
    public TongsItem(class_1792.class_1793 settings) {
        super(settings.method_7895(250));
    }

    /**
     * There is no super call, so this method adds exactly these three lines.
     */
    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.tongs.desc1").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.tongs.desc2").method_27692(class_124.field_1054));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.tongs.desc3").method_27692(class_124.field_1054));
    }
}
