/*
 * Sets a player's respawn point when the block is used. Where world.field_9236 is false and the
 * user is a class_3222, it calls method_26284 with this block's position and sends
 * spawn_point_set; every use returns field_5812 on both paths.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.estate.WarManager;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class SiegeCampBlock extends class_2248 {

    public static final MapCodec<SiegeCampBlock> CODEC = method_54094(SiegeCampBlock::new);

    public SiegeCampBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!world.field_9236) {
            WarManager.getServerState((class_3218) world);

            // Возрождение (Установка точки)
            if (player instanceof class_3222 serverPlayer) {
                // Passes pos itself, not a position above it, together with the key from the
                // player's method_51469 world; the angle 0.0 and both flags are fixed.
                serverPlayer.method_26284(serverPlayer.method_51469().method_27983(), pos, 0.0f, true, false);
                player.method_7353(class_2561.method_43471("message.feudalrights.siege.spawn_point_set"), true);
            }
        }
        return class_1269.field_5812;
    }
}
