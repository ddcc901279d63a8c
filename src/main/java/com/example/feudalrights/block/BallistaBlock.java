/*
 * Defines the ballista block. It keeps a horizontal facing in its state, creates a
 * BallistaBlockEntity for each placed block, and connects that entity's static tick through a
 * type-checked ticker. Right-clicks go to the entity on the server. The block holds no data of its
 * own.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;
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
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Arrow-firing defence. Loading and aiming live in BallistaBlockEntity; the animated model is drawn
 * by its block-entity renderer, and FACING turns it (camps place it facing out of the gate).
 */
public class BallistaBlock extends class_2237 {
    public static final MapCodec<BallistaBlock> CODEC = method_54094(BallistaBlock::new);
    /**
     * Horizontal facing only, so the ballista points north, south, east or west, never up or down.
     */
    public static final class_2753 FACING = class_2741.field_12481;

    public BallistaBlock(class_4970.class_2251 settings) {
        super(settings);
        // North is the state used whenever the block is made without a placement context. FACING
        // must already be registered by method_9515, which runs in the parent constructor, or this
        // call would fail.
        this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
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
        return new BallistaBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The ticker is handed out only when the requested type is BALLISTA_ENTITY. For any other
        // type method_31618 returns null, so the cast below is never reached for a foreign entity.
        return method_31618(type, ModBlocks.BALLISTA_ENTITY, (blockWorld, blockPos, blockState, blockEntity) ->
                BallistaBlockEntity.tick(blockWorld, blockPos, blockState, (BallistaBlockEntity) blockEntity));
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
            class_3965 hit) {
        // Loads the held arrows, or reports the count, on the server only.
        if (!world.field_9236 && world.method_8321(pos) instanceof BallistaBlockEntity ballista) {
            ballista.interact(player);
        }
        // Success is returned on both sides, whatever interact does, and the client never touches
        // the block entity.
        return class_1269.field_5812;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Faces opposite the placer's horizontal look. For example, a player looking east places a
        // ballista facing west, toward them.
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }
}
