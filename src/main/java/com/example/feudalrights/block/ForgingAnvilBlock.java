/*
 * Defines a directional block that renders with its model, has a smaller-than-full hitbox, and
 * hands every click to its ForgingAnvilBlockEntity. Using it with BLACKSMITH_HAMMER in hand calls
 * hit. Using it with any other item, or with an empty hand, calls interact, and only the server
 * side acts. When placed, the block faces opposite the direction the player is looking.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModItems;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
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
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_9062;

import org.jetbrains.annotations.Nullable;

public class ForgingAnvilBlock extends class_2237 {
    /**
     * The codec is built from the settings constructor and returned through method_53969.
     */
    public static final MapCodec<ForgingAnvilBlock> CODEC = class_2248.method_54094(ForgingAnvilBlock::new);
    public static final class_2753 FACING = class_2741.field_12481; // Khớp các là NORTH, SOUTH, EAST, WEST
    /**
     * Spans 0.1 to 0.9 on both horizontal axes and rises 0.6 of a block, and this same box is
     * returned for every state.
     */
    private static final class_265 SHAPE = class_259.method_1081(0.1, 0.0, 0.1, 0.9, 0.6, 0.9);

    public ForgingAnvilBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() { return CODEC; }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    // Hiển thị bằng model thường
    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ForgingAnvilBlockEntity(pos, state);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!world.field_9236) {
            if (world.method_8321(pos) instanceof ForgingAnvilBlockEntity anvil) {
                anvil.interact(player, class_1268.field_5808);
            }
        }
        return class_1269.field_5812;
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (world.method_8321(pos) instanceof ForgingAnvilBlockEntity anvil) {
            if (stack.method_31574(ModItems.BLACKSMITH_HAMMER)) {
                if (!world.field_9236) anvil.hit(player);
                return class_9062.field_47728;
            }

            if (!world.field_9236) anvil.interact(player, hand);
            return class_9062.field_47728;
        }
        return class_9062.field_47731;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Đảm bảo thuộc tính FACING được đăng ký
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Đặt hướng ngược với hướng người chơi đang nhìn
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }
}
