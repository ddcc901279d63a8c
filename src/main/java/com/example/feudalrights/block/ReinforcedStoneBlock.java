/*
 * A plain block with no behaviour beyond what its settings give the base block class.
 */
package com.example.feudalrights.block;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

public class ReinforcedStoneBlock extends class_2248 {
    public ReinforcedStoneBlock(class_4970.class_2251 settings) {
        super(settings);
    }
}
