package com.example.feudalrights.item;

import net.minecraft.class_1792;

/**
 * Soul candy, the Halloween drop. Eating is defined by the food settings given in ModItems (2
 * nutrition, edible even when full); cult shrines also take it as an offering.
 */
public class SoulCandyItem extends class_1792 {
    /**
     * Nothing beyond a plain item; its food rules arrive through the settings.
     */
    public SoulCandyItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
