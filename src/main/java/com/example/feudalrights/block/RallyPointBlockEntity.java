/*
 * Heals each guard entity near the block and gives it two status effects, pulsing every 100 game
 * ticks and only on the server.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.entity.GuardEntity;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class RallyPointBlockEntity extends class_2586 {
    public RallyPointBlockEntity(class_2338 pos, class_2680 state) {
        super(com.example.feudalrights.registry.ModBlocks.RALLY_POINT_ENTITY, pos, state);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, RallyPointBlockEntity be) {
        if (world.field_9236)
            return;

        // Find nearby guards periodically (every 5 seconds / 100 ticks)
        if (world.method_8510() % 100 == 0) {
            // The box is the block's unit cube grown by 15 in every direction, so it spans 31
            // blocks per axis; the filter accepts every guard.
            List<GuardEntity> nearbyGuards = world.method_8390(GuardEntity.class, new class_238(pos).method_1014(15.0),
                    g -> true);
            for (GuardEntity guard : nearbyGuards) {
                // Heal them and grant combat buffs
                guard.method_6025(2.0f);
                // Both effects last 200 ticks while the pulse repeats every 100, so a guard that
                // stays in range keeps them without a gap.
                guard.method_6092(new class_1293(class_1294.field_5910, 200, 0)); // Morale boost
                guard.method_6092(new class_1293(class_1294.field_5907, 200, 0));
            }
        }
    }

}
