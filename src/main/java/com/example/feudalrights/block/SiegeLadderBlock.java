package com.example.feudalrights.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2399;
import net.minecraft.class_4970;

/**
 * Ladder for scaling walls in a siege: it hangs on a wall like a ladder and faces away from it.
 * ProtectionHandler lets anyone place it on estate land, and lets anyone break it there.
 */
public class SiegeLadderBlock extends class_2399 {
    /**
     * Built from the settings-only constructor; hanging and facing come from class_2399.
     */
    public static final MapCodec<SiegeLadderBlock> CODEC = method_54094(SiegeLadderBlock::new);

    public SiegeLadderBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public MapCodec<? extends class_2399> method_53969() {
        return CODEC;
    }
}
