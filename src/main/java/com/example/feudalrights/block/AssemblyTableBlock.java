package com.example.feudalrights.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * Table where sword parts are laid out and hammered together. The parts and the assembly live in
 * AssemblyTableBlockEntity; its renderer draws them on top of the block model.
 */
public class AssemblyTableBlock extends class_2237 {
    /**
     * Built from the settings-only constructor, so everything the table needs must come through
     * the settings object; a constructor taking more would not fit this codec.
     */
    public static final MapCodec<AssemblyTableBlock> CODEC = method_54094(AssemblyTableBlock::new);

    public AssemblyTableBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new AssemblyTableBlockEntity(pos, state);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
            class_3965 hit) {
        // Parts are placed, taken back and assembled only on the server, always with the main
        // hand; both sides report success so no item use follows.
        if (!world.field_9236 && world.method_8321(pos) instanceof AssemblyTableBlockEntity table) {
            // The hand passed is always the main hand, whichever hand the player clicked with.
            table.interact(player, class_1268.field_5808);
        }
        return class_1269.field_5812;
    }
}
