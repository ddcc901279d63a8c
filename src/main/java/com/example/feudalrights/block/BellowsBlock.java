/*
 * Makes a bellows block with two block state properties: FACING, taken from placement, and
 * COMPRESSED. A use on the server sets COMPRESSED, plays a sound, calls pumpBellows on a
 * ForgeBlockEntity directly in front of it if there is one, and schedules a block tick 30 ticks
 * ahead. That scheduled tick clears COMPRESSED again, so each press blocks further pumps until it
 * runs. BellowsBlockEntity reads COMPRESSED to pick its animation.
 */
package com.example.feudalrights.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public class BellowsBlock extends class_2237 {
    /**
     * Returned by method_53969 as this block type's codec.
     */
    public static final MapCodec<BellowsBlock> CODEC = method_54094(BellowsBlock::new);
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 COMPRESSED = class_2746.method_11825("compressed");

    public BellowsBlock(class_4970.class_2251 settings) {
        super(settings);
        // Both properties set here are the ones added in method_9515, and every new bellows starts
        // uncompressed.
        this.method_9590(this.field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(COMPRESSED, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11456;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BellowsBlockEntity(pos, state);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Only the server changes state; the client returns the same result without acting.
        if (!world.field_9236) {
            // While a press is in progress the use returns field_5811 rather than field_5812 and
            // nothing happens, which limits pumping to once per 30-tick cycle.
            if (state.method_11654(COMPRESSED))
                return class_1269.field_5811; // Already pumping

            // Trigger Pump
            world.method_8652(pos, state.method_11657(COMPRESSED, true), 3);
            world.method_8396(null, pos, class_3417.field_14550, class_3419.field_15245, 1.0f, 1.5f);

            class_2350 facing = state.method_11654(FACING);
            // Only the block one step along FACING is checked; a block entity of any other type
            // there is ignored.
            class_2338 targetPos = pos.method_10093(facing);
            class_2586 be = world.method_8321(targetPos);
            if (be instanceof ForgeBlockEntity fbe) {
                fbe.pumpBellows();
            }

            // This scheduled tick is the only thing that resets COMPRESSED; without it the bellows
            // would stay pressed and refuse every later use.
            world.method_39279(pos, this, 30); // Animation duration
            return class_1269.field_5812;
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Acts only when compressed, so a tick that arrives while already released changes
        // nothing.
        if (state.method_11654(COMPRESSED)) {
            world.method_8652(pos, state.method_11657(COMPRESSED, false), 3);
            world.method_8396(null, pos, class_3417.field_14960, class_3419.field_15245, 0.5f, 0.5f);
        }
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, COMPRESSED);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // FACING is taken from the placement context instead of the fixed default set in the
        // constructor.
        return this.method_9564().method_11657(FACING, ctx.method_8042());
    }
}
