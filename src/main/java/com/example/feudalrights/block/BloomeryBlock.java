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
 * Clay bloomery. SEALED is set by clay and cleared by the pickaxe, LIT by the flint and steel and
 * cleared when the burn ends; BloomeryBlockEntity drives both.
 */
public class BloomeryBlock extends class_2237 {
    public static final MapCodec<BloomeryBlock> CODEC = method_54094(BloomeryBlock::new);
    /**
     * Both flags live in the block state, so sealing or lighting swaps the state without changing
     * the block; method_9536 relies on that to tell such a swap from a removal.
     */
    public static final class_2746 SEALED = class_2746.method_11825("sealed");
    public static final class_2746 LIT = class_2746.method_11825("lit");

    public BloomeryBlock(class_4970.class_2251 settings) {
        // The codec calls this settings-only constructor, so the defaults below also hold for
        // codec-built blocks.
        super(settings);
        // A new bloomery is open and cold, ready to be loaded.
        this.method_9590(this.field_10647.method_11664()
                .method_11657(SEALED, false)
                .method_11657(LIT, false));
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
        return new BloomeryBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Bound to ModBlocks.BLOOMERY_ENTITY, so the cast holds. The tick runs on both sides; the
        // burn and the clearing of LIT are left to BloomeryBlockEntity.tick.
        return method_31618(type, ModBlocks.BLOOMERY_ENTITY, (blockWorld, blockPos, blockState, blockEntity) ->
                BloomeryBlockEntity.tick(blockWorld, blockPos, blockState, (BloomeryBlockEntity) blockEntity));
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
            class_3965 hit) {
        // The server's result is the block entity's; the client reports success so the hand swings.
        if (!world.field_9236 && world.method_8321(pos) instanceof BloomeryBlockEntity bloomery) {
            // The interaction result is passed through, so the block entity can decline a use and
            // let it go on to the held item.
            return bloomery.interact(player, class_1268.field_5808);
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Breaking a cold bloomery spills its ore, fuel and any finished bloom; a state change of
        // the same block (seal, light) keeps them. A bloomery broken while lit loses its charge,
        // so the bloom cannot be had before the burn ends. The block entity is read before the
        // parent call removes it.
        if (!world.field_9236 && !state.method_27852(newState.method_26204()) && !state.method_11654(LIT)
                && world.method_8321(pos) instanceof BloomeryBlockEntity bloomery) {
            bloomery.dropItems(world, pos);
        }
        // The parent removes the block entity, so nothing may read it after this call.
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // SEALED and LIT must both be listed here, or the defaults set in the constructor fail for
        // an unknown property.
        builder.method_11667(SEALED, LIT);
    }
}
