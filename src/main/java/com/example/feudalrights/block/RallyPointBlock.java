/*
 * Defines the rally point block. It only creates a RallyPointBlockEntity and ticks it through a
 * type-checked ticker, drawing itself with its plain block model.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Rally point: its block entity heals and strengthens the guards around it every 100 ticks. The
 * block itself has no use action.
 */
public class RallyPointBlock extends class_2237 {
    /**
     * The codec rebuilds the block from its settings through the constructor, and method_53969
     * returns it.
     */
    public static final MapCodec<RallyPointBlock> CODEC = method_54094(RallyPointBlock::new);

    public RallyPointBlock(class_4970.class_2251 settings) {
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
        return new RallyPointBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // method_31618 yields this ticker only when the type is RALLY_POINT_ENTITY and null
        // otherwise, so the cast only ever sees that entity.
        return method_31618(type, ModBlocks.RALLY_POINT_ENTITY, (blockWorld, blockPos, blockState, blockEntity) ->
                RallyPointBlockEntity.tick(blockWorld, blockPos, blockState, (RallyPointBlockEntity) blockEntity));
    }
}
