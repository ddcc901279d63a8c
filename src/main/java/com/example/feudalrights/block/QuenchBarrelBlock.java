/*
 * Defines a barrel block whose state carries FACING and a LIQUID_TYPE from 0 to 4, backed by a
 * QuenchBarrelBlockEntity. When field_9236 is false and that entity is present, using the block is
 * forwarded to the entity's interact, whose result is returned; in every other case it returns
 * class_1269.field_5812 without acting.
 */
package com.example.feudalrights.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class QuenchBarrelBlock extends class_2237 {
    public static final MapCodec<QuenchBarrelBlock> CODEC = method_54094(QuenchBarrelBlock::new);
    public static final class_2753 FACING = class_2741.field_12481;
    /**
     * Value 0 is empty. QuenchBarrelBlockEntity.interact reads the value and writes 0 to 4 back
     * through setLiquid.
     */
    public static final class_2758 LIQUID_TYPE = class_2758.method_11867("liquid", 0, 4);
    
    /**
     * Inset by 0.1 on X and Z and spanning the full height.
     */
    private static final class_265 SHAPE = class_259.method_1081(0.1, 0, 0.1, 0.9, 1, 0.9);

    public QuenchBarrelBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(LIQUID_TYPE, 0));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() { return CODEC; }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new QuenchBarrelBlockEntity(pos, state);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!world.field_9236 && world.method_8321(pos) instanceof QuenchBarrelBlockEntity be) {
            // The hand is fixed to class_1268.field_5808 because this override receives no hand
            // parameter.
            return be.interact(player, class_1268.field_5808);
        }
        return class_1269.field_5812;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{FACING, LIQUID_TYPE});
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Same placement rule as PortcullisBlock: FACING is the opposite of the context's
        // direction.
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }
}
