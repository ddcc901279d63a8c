/*
 * Provides three beastmaster actions for a server player. summonWolves spawns up to three
 * class_1493 entities set up with the player. rideClosestMob mounts the player on the nearest
 * non-player living entity within 5 blocks. buffPets applies three effects to wolves within 30
 * blocks that pass method_6181 and whose method_35057 is this player.
 */
package com.example.feudalrights.handler;

import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1493;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class BeastmasterHandler {
    public static void summonWolves(class_3222 player) {
        class_3218 world = (class_3218) player.method_37908();

        // Each wolf is placed within one block of the player on x and z, since (Math.random() -
        // 0.5) * 2 lies in [-1, 1). A null from method_5883 skips that wolf, so fewer than three
        // may appear.
        for (int i = 0; i < 3; i++) {
            class_1493 wolf = class_1299.field_6055.method_5883(world);
            if (wolf != null) {
                wolf.method_5808(player.method_23317() + (Math.random() - 0.5) * 2, player.method_23318(), player.method_23321() + (Math.random() - 0.5) * 2, 0.0F, 0.0F);
                wolf.method_6170(player);
                wolf.method_6173(true, true);
                wolf.method_6092(new class_1293(class_1294.field_5924, 200, 1));
                // The wolf enters the world only after its position, owner calls and effect are
                // applied.
                world.method_8649(wolf);
            }
        }
    }

    public static void rideClosestMob(class_3222 player) {
        class_3218 world = (class_3218) player.method_37908();

        // Find living entities within 5 blocks
        class_1297 target = world.method_8390(class_1309.class, player.method_5829().method_1014(5.0), e -> e != player && !(e instanceof class_3222))
                .stream()
                .min(Comparator.comparingDouble(e -> e.method_5858(player)))
                .orElse(null);

        // target comes from a search that excludes every class_3222, not only the caller, and
        // keeps the one with the smallest method_5858 value; null means nothing matched.
        if (target != null) {
            player.method_5873(target, true);
            if (target instanceof class_1308 mob) {
                // Only class_1308 targets get method_5980(null); other living entities are mounted
                // unchanged.
                mob.method_5980(null);
            }
            player.method_7353(class_2561.method_43469("message.feudalrights.beastmaster.ride_success", target.method_5477().getString()), true);
        } else {
            player.method_7353(class_2561.method_43471("message.feudalrights.beastmaster.no_targets"), true);
        }
    }

    public static void buffPets(class_3222 player) {
        class_3218 world = (class_3218) player.method_37908();

        // Buff the player's tamed wolves within 30 block radius
        List<class_1493> pets = world.method_8390(class_1493.class, player.method_5829().method_1014(30.0), w -> w.method_6181() && w.method_35057() == player);
        for (class_1493 pet : pets) {
            pet.method_6092(new class_1293(class_1294.field_5910, 600, 3));
            pet.method_6092(new class_1293(class_1294.field_5904, 600, 2));
            pet.method_6092(new class_1293(class_1294.field_5907, 600, 1));

            world.method_14199(class_2398.field_11231, pet.method_23317(), pet.method_23318(), pet.method_23321(), 5, 0.0, 0.0, 0.0, 0.0);
        }

        // Sent even when no pets matched.
        player.method_7353(class_2561.method_43471("message.feudalrights.beastmaster.fury"), true);
    }
}
