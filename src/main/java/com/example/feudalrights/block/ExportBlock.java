package com.example.feudalrights.block;

import com.mojang.serialization.MapCodec;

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
 * Export table: opens the global market screen of its ExportTableBlockEntity, which holds the
 * licence flag and the sell and buy slots.
 */
public class ExportBlock extends class_2237 {
    /**
     * Built from the settings-only constructor, which takes nothing beyond the settings.
     */
    public static final MapCodec<ExportBlock> CODEC = method_54094(ExportBlock::new);

    public ExportBlock(class_4970.class_2251 settings) {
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
        // One block entity per table, so each table keeps its own licence flag and slots.
        return new ExportTableBlockEntity(pos, state);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
            class_3965 hit) {
        // The menu is opened by the server, which also sends the market prices as it opens.
        if (!world.field_9236 && world.method_8321(pos) instanceof ExportTableBlockEntity table) {
            // The block entity itself is handed over as the menu provider.
            player.method_17355(table);
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Breaking the block spills both slots; the block entity is read before the parent call
        // removes it.
        if (!world.field_9236 && !state.method_27852(newState.method_26204())
                && world.method_8321(pos) instanceof ExportTableBlockEntity table) {
            // Only a removal spills the slots; a state change of the same block keeps them.
            table.dropItems(world, pos);
        }
        // Must run after the spill, since it removes the block entity.
        super.method_9536(state, world, pos, newState, moved);
    }
}
