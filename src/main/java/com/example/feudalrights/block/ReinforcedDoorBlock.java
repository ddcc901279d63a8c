/*
 * Door block that a hand click opens or closes on the server, with a sound matching the new state;
 * the client returns success without changing the block.
 */
package com.example.feudalrights.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_8177;

public class ReinforcedDoorBlock extends class_2323 {
    /**
     * Built from the settings-only constructor and returned by method_53969.
     */
    public static final MapCodec<ReinforcedDoorBlock> CODEC = method_54094(ReinforcedDoorBlock::new);

    public ReinforcedDoorBlock(class_4970.class_2251 settings) {
        super(class_8177.field_42819, settings);
    }

    @Override
    public MapCodec<? extends class_2323> method_53969() {
        return CODEC;
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
            class_3965 hit) {
        // Toggles open/closed by hand on the server and plays the matching sound
        if (!world.field_9236) {
            state = state.method_28493(class_2323.field_10945);
            // Flag 10 is the 2 and 8 bits without 1: clients learn of the change, but neighbouring
            // blocks get no update call, and only the block at pos is rewritten.
            world.method_8652(pos, state, 10);
            // state already holds the cycled value, so opening plays the first sound and closing
            // the second.
            world.method_8396(null, pos,
                    state.method_11654(class_2323.field_10945) ? class_3417.field_14567 : class_3417.field_14819,
                    class_3419.field_15245, 1.0f, 1.0f);
            return class_1269.field_5812;
        }
        return class_1269.field_5812;
    }
}
