package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Trade post: opens the caravan screen (one input slot, three output slots) of its block entity,
 * which tracks the caravan and levels up the post.
 */
public class TradePostBlock extends class_2237 {
    /**
     * The codec builds the block from its settings alone, through the one-argument constructor;
     * method_53969 hands back this same instance.
     */
    public static final MapCodec<TradePostBlock> CODEC = method_54094(TradePostBlock::new);

    public TradePostBlock(class_4970.class_2251 settings) {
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
        return new TradePostBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The ticker is tied to ModBlocks.TRADE_POST_ENTITY; the cast to TradePostBlockEntity
        // holds only while that type creates the entity made in method_10123.
        return method_31618(type, ModBlocks.TRADE_POST_ENTITY, (blockWorld, blockPos, blockState, blockEntity) ->
                TradePostBlockEntity.tick(blockWorld, blockPos, blockState, (TradePostBlockEntity) blockEntity));
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
            class_3965 hit) {
        // The server opens the menu; the block entity refreshes the caravan state as it does.
        if (!world.field_9236 && world.method_8321(pos) instanceof TradePostBlockEntity entity) {
            player.method_17355(entity);
        }
        // Returned on both sides, so the client also counts the click as handled while only the
        // server opens the menu.
        return class_1269.field_5812;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Breaking the block spills every slot; the block entity is read before the parent call
        // removes it.
        if (!world.field_9236 && !state.method_27852(newState.method_26204())
                && world.method_8321(pos) instanceof TradePostBlockEntity entity) {
            // Only a change to another block drops items; a new state of the same block keeps the
            // inventory.
            entity.dropItems(world, pos);
        }
        super.method_9536(state, world, pos, newState, moved);
    }
}
