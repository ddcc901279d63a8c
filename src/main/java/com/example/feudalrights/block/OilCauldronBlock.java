/*
 * Defines a cauldron-shaped block whose OilCauldronBlockEntity holds oil. Using it with
 * class_1802.field_8187 in hand calls addFuel; if that succeeds, the held item is swapped for
 * class_1802.field_8550 unless method_7337 holds, and a sound plays. Using it with anything else
 * calls pourOil. A redstone signal that switches on also calls pourOil, and POWERED remembers the
 * last seen signal so a steady signal pours only once. FACING is set at placement, and the default
 * state uses class_2350.field_11043 with POWERED false.
 */
package com.example.feudalrights.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_247;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class OilCauldronBlock extends class_2237 {
    public static final MapCodec<OilCauldronBlock> CODEC = method_54094(OilCauldronBlock::new);
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 POWERED = class_2741.field_12484;

    /**
     * SHAPE combines an outer box (2..14 horizontally, 0..16 in height) and an inner box (3..13
     * horizontally, 1..16 in height) using class_247.field_16886.
     */
    private static final class_265 SHAPE = class_259.method_1072(
            class_2248.method_9541(2.0, 0.0, 2.0, 14.0, 16.0, 14.0),
            class_2248.method_9541(3.0, 1.0, 3.0, 13.0, 16.0, 13.0),
            class_247.field_16886);

    public OilCauldronBlock(class_4970.class_2251 settings) {
        super(settings);
        // This default state applies to any state not set through method_9605, so the block starts
        // with POWERED false.
        this.method_9590(
                this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043).method_11657(POWERED, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new OilCauldronBlockEntity(pos, state);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
            class_3965 hit) {
        if (!world.field_9236) {
            class_1799 hand = player.method_6047();
            if (world.method_8321(pos) instanceof OilCauldronBlockEntity entity) {
                if (hand.method_7909() == class_1802.field_8187) {
                    // Add fuel
                    if (entity.addFuel()) {
                        if (!player.method_7337()) {
                            // The main-hand slot (class_1268.field_5808) is replaced outright with
                            // a new single item.
                            player.method_6122(class_1268.field_5808,
                                    new class_1799(class_1802.field_8550));
                        }
                        world.method_8396(null, pos, class_3417.field_15010,
                                class_3419.field_15245, 1.0F, 1.0F);
                        return class_1269.field_5812;
                    }
                } else {
                    // Manual pour
                    entity.pourOil();
                    return class_1269.field_5812;
                }
            }
        }
        // field_5811 is returned on the client, when the block entity is missing, and when addFuel
        // fails.
        return class_1269.field_5811;
    }

    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos,
            boolean notify) {
        if (!world.field_9236) {
            boolean hasRedstone = world.method_49803(pos);
            // Pours only when the signal switches from off to on. A lever turned on pours once;
            // keeping it on does nothing more until it is turned off and on again.
            if (hasRedstone && !state.method_11654(POWERED)) {
                // Rising redstone signal pours the oil
                if (world.method_8321(pos) instanceof OilCauldronBlockEntity entity) {
                    entity.pourOil();
                }
            }
            // Update powered state
            world.method_8501(pos, state.method_11657(POWERED, hasRedstone));
        }
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, POWERED);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // As in MailboxBlock, FACING comes from ctx.method_8042() passed through method_10153, and
        // POWERED keeps the default false.
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }
}
