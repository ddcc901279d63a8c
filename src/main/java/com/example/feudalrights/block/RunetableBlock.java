package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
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
 * Runetable: holds one grimoire and runs the timed ritual that writes a spell into it; both live in
 * RunetableBlockEntity.
 */
public class RunetableBlock extends class_2237 {
    /**
     * Built from the settings-only constructor, which takes nothing beyond the settings.
     */
    public static final MapCodec<RunetableBlock> CODEC = method_54094(RunetableBlock::new);

    public RunetableBlock(class_4970.class_2251 settings) {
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
        return new RunetableBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The timed ritual counts down in RunetableBlockEntity.tick, called every tick on both
        // sides. The cast holds because the ticker is bound to ModBlocks.RUNETABLE_ENTITY.
        return method_31618(type, ModBlocks.RUNETABLE_ENTITY, (blockWorld, blockPos, blockState, blockEntity) ->
                RunetableBlockEntity.tick(blockWorld, blockPos, blockState, (RunetableBlockEntity) blockEntity));
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
            class_3965 hit) {
        // Placing the grimoire, starting a ritual with a catalyst and taking the grimoire back
        // happen on the server, with the main hand.
        if (!world.field_9236 && world.method_8321(pos) instanceof RunetableBlockEntity table) {
            // One call covers all three actions; the block entity picks one from the held item and
            // whether a grimoire is already in place.
            table.interact(player, class_1268.field_5808);
        }
        return class_1269.field_5812;
    }
}
