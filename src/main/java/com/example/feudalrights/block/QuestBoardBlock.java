/*
 * Holds only a horizontal facing in its block state: placement turns the board toward the placing
 * player, and a hand click reports success without changing anything.
 */
package com.example.feudalrights.block;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class QuestBoardBlock extends class_2248 {
    // Horizontal facing of the board
    public static final class_2753 FACING = class_2741.field_12481;

    public QuestBoardBlock(class_4970.class_2251 settings) {
        super(settings);
        // Each state must carry a FACING value, so the default state gets one here; placement
        // replaces it.
        this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Reversing the player's horizontal facing makes the board's front look back at the
        // player.
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5812;
    }
}
