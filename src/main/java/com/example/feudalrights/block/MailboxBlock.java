/*
 * Defines the mailbox block. It has a fixed hitbox and a FACING property set when it is placed,
 * and each placed block gets a MailboxBlockEntity. Using the block passes the player to that
 * entity's interact method, but only when world.field_9236 is false. The block keeps no state of
 * its own: the owner and the stored items live in MailboxBlockEntity, and this class only routes
 * use events to it.
 */
package com.example.feudalrights.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class MailboxBlock extends class_2237 {
    /**
     * method_53969 returns this codec, which rebuilds the block from its settings through the
     * MailboxBlock::new constructor.
     */
    public static final MapCodec<MailboxBlock> CODEC = method_54094(MailboxBlock::new);
    public static final class_2753 FACING = class_2741.field_12481;
    // Hitbox slightly taller than a full block
    private static final class_265 SHAPE = class_259.method_1081(0.2, 0.0, 0.2, 0.8, 1.2, 0.8);

    public MailboxBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The same SHAPE is returned for every state and context, so the outline does not turn
        // with FACING.
        return SHAPE;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new MailboxBlockEntity(pos, state);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
            class_3965 hit) {
        // The pattern match also skips the call when the block entity is missing or of another
        // type. field_5812 is returned in every case, including when field_9236 is true.
        if (!world.field_9236 && world.method_8321(pos) instanceof MailboxBlockEntity entity) {
            entity.interact(player);
        }
        return class_1269.field_5812;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // FACING is taken from ctx.method_8042() passed through method_10153, the same mapping
        // OilCauldronBlock uses at placement.
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }
}
