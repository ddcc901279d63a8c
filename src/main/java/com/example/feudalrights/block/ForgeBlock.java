/*
 * Defines the forge block with a single LIT flag in its state. It creates a ForgeBlockEntity per
 * block, ticks it through a type-checked ticker, and passes each use on the server to that entity
 * with the main hand.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Smithing forge. Fuel, heat and the heated item live in ForgeBlockEntity, which also keeps LIT
 * in step with the heat (lit above 100).
 */
public class ForgeBlock extends class_2237 {
    public static final MapCodec<ForgeBlock> CODEC = method_54094(ForgeBlock::new);
    public static final class_2746 LIT = class_2746.method_11825("lit");

    public ForgeBlock(class_4970.class_2251 settings) {
        super(settings);
        // Every new forge starts unlit. LIT has already been registered by method_9515 before this
        // line runs.
        this.method_9590(this.field_10647.method_11664().method_11657(LIT, false));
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
        return new ForgeBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Returns null for any block-entity type other than FORGE_ENTITY, so only the forge's own
        // entity is cast and ticked here.
        return method_31618(type, ModBlocks.FORGE_ENTITY, (blockWorld, blockPos, blockState, blockEntity) ->
                ForgeBlockEntity.tick(blockWorld, blockPos, blockState, (ForgeBlockEntity) blockEntity));
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
            class_3965 hit) {
        // Fuel, ignition and placing or taking the item happen on the server, with the main hand.
        if (!world.field_9236 && world.method_8321(pos) instanceof ForgeBlockEntity forge) {
            forge.interact(player, class_1268.field_5808);
        }
        // Success is returned on client and server alike, whatever interact does; the client side
        // never reaches the block entity.
        return class_1269.field_5812;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // LIT is the forge's only state property, so the block has exactly two states.
        builder.method_11667(LIT);
    }
}
