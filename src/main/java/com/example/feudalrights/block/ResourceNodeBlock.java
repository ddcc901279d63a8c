/*
 * Defines the resource node block as a thin shell. It makes a ResourceNodeBlockEntity at each
 * position and connects that entity's static tick through a type-checked ticker, where all of the
 * node's work happens. It overrides no use or break handling.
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
 * Resource node: while a peasant works nearby, its block entity puts ore into the container
 * directly above. Unbreakable by its settings, and with no use action.
 */
public class ResourceNodeBlock extends class_2237 {
    public static final MapCodec<ResourceNodeBlock> CODEC = method_54094(ResourceNodeBlock::new);

    public ResourceNodeBlock(class_4970.class_2251 settings) {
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
        // A new entity is made for each placed block, bound to that position and state.
        return new ResourceNodeBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Gives null for every type but RESOURCE_NODE_ENTITY, so a mismatched entity is never cast
        // or ticked.
        return method_31618(type, ModBlocks.RESOURCE_NODE_ENTITY, (blockWorld, blockPos, blockState, blockEntity) ->
                ResourceNodeBlockEntity.tick(blockWorld, blockPos, blockState, (ResourceNodeBlockEntity) blockEntity));
    }
}
