/*
 * Applies per-race traits stored in SkillManager. Every 40th server tick it sets each player's
 * scale attribute for their race and renews race effects that depend on height, biome, time of
 * day, open sky, water and sneaking. A use-item listener lets FORGED players heal by using one
 * kind of item. Race data and the day checks come from the world returned by method_30002, even
 * for players standing elsewhere.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.race.Race;
import com.example.feudalrights.skills.SkillManager;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1324;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;

public class RaceHandler {

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (server.method_3780() % 40 != 0)
                return;

            for (class_3222 player : server.method_3760().method_14571()) {
                // Players for which method_7337 is true are skipped entirely, so their scale stays
                // as it was and their effects run out.
                if (player.method_7337())
                    continue;

                SkillManager sm = SkillManager.getServerState(server.method_30002());
                Race race = sm.getRace(player.method_5667());

                // Handle Scale
                class_1324 scaleAttr = player
                        .method_5996(class_5134.field_47760);
                // The base value is written only when it differs, so a player with an unchanged
                // race causes no write each pass. Races without a case go back to 1.0, which
                // undoes any earlier scale.
                if (scaleAttr != null) {
                    double targetScale = 1.0;
                    switch (race) {
                        case DWARF -> targetScale = 0.7;
                        case GOBLIN -> targetScale = 0.6;
                        case ELF -> targetScale = 1.1;
                        case UNATHI -> targetScale = 1.65;
                        case DIONA -> targetScale = 1.3;
                        default -> targetScale = 1.0;
                    }
                    if (scaleAttr.method_6201() != targetScale) {
                        scaleAttr.method_6192(targetScale);
                    }
                }

                switch (race) {
                    case DWARF -> {
                        // Height splits dwarves: below Y 50 they get two effects, and at 50 or
                        // above one other effect. The 60- and 220-tick durations both outlast the
                        // 40-tick interval.
                        if (player.method_23318() < 50) {
                            player.method_6092(new class_1293(class_1294.field_5925, 220, 0, false, false));
                            player.method_6092(new class_1293(class_1294.field_5917, 60, 0, false, false));
                        } else {
                            player.method_6092(new class_1293(class_1294.field_5909, 60, 0, false, false));
                        }
                    }
                    case ELF -> {
                        player.method_6092(new class_1293(class_1294.field_5904, 60, 0, false, false));
                    }
                    case UNATHI -> {
                        player.method_6092(new class_1293(class_1294.field_5923, 220, 0, false, false));
                        // When the value read from the biome at the player's block position is
                        // below 0.15, an amplifier-1 effect is added on top of the constant one.
                        if (player.method_37908().method_23753(player.method_24515()).comp_349().method_8712() < 0.15) {
                            player.method_6092(new class_1293(class_1294.field_5909, 60, 1, false, false));
                        }
                    }
                    case DIONA -> {
                        // Time within the 24000-tick day. The open range excludes ticks 0 and
                        // 12000 themselves; a day time of 36000, for example, gives 12000 and
                        // fails.
                        long time = server.method_30002().method_8532() % 24000L;
                        if (time > 0 && time < 12000 && player.method_37908().method_8311(player.method_24515())) {
                            // This sets the food value to 20 rather than adding to it, for as long
                            // as the condition holds.
                            player.method_7344().method_7580(20);
                            player.method_6092(new class_1293(class_1294.field_5924, 60, 0, false, false));
                        }
                        if (player.method_5799()) {
                            player.method_6092(new class_1293(class_1294.field_5909, 60, 2, false, false));
                        }
                    }
                    case FORGED -> {
                        // Both hunger values are set back to 20 on every pass.
                        player.method_7344().method_7580(20);
                        player.method_7344().method_7581(20.0f);
                        if (player.method_5799()) {
                            // This is a push of -0.05 once per pass, that is once every 40 ticks,
                            // not once every tick.
                            player.method_5762(0, -0.05, 0); // Sink in water
                        }
                    }
                    case LUNARI -> {
                        // Night is read from method_30002's world, not from the player's own
                        // world.
                        boolean isNight = server.method_30002().method_23886();
                        if (isNight) {
                            player.method_6092(new class_1293(class_1294.field_5910, 60, 0, false, false));
                            if (player.method_5715()) { // Sneaking
                                player.method_6092(new class_1293(class_1294.field_5905, 60, 0, false, false));
                            }
                        } else {
                            // Weakness under open sky during the day
                            if (player.method_37908().method_8311(player.method_24515())) {
                                player.method_6092(new class_1293(class_1294.field_5911, 60, 0, false, false));
                            }
                        }
                    }
                    default -> {
                    }
                }
            }
        });

        // Logic for Repairing
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // The client side always passes, and all healing happens on the server.
            if (world.field_9236)
                return class_1271.method_22430(class_1799.field_8037);

            // The cast holds because the client case has already returned.
            Race race = SkillManager.getServerState((class_3218) world).getRace(player.method_5667());
            class_1799 stack = player.method_5998(hand);

            if (race == Race.FORGED && stack.method_7909() == class_1802.field_8620) {
                // Healing happens only below maximum health, so at full health the item is kept
                // and the use passes on. Each use restores 4.0 health and takes one item unless
                // method_7337 is true.
                if (player.method_6032() < player.method_6063()) {
                    player.method_6025(4.0f);
                    world.method_8396(null, player.method_24515(), class_3417.field_14559, class_3419.field_15248, 1.0f, 2.0f);
                    if (!player.method_7337())
                        stack.method_7934(1);
                    // Success with the same stack ends the use; every other case passes on to the
                    // item's usual behaviour.
                    return class_1271.method_22427(stack);
                }
            }
            return class_1271.method_22430(class_1799.field_8037);
        });
    }
}
