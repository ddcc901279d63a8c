package com.example.feudalrights.handler;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

/**
 * RoadSpeedHandler — applies a Speed I buff to players standing on road blocks.
 * Roads are a fixed set of four vanilla blocks.
 * The buff is re-applied every 10 ticks (0.5 seconds) so it stays active while moving.
 */
public class RoadSpeedHandler {

    /**
     * Registers a server-wide tick listener; call once at startup, since each call adds another
     * listener and repeats the work.
     */
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Only check every 10 ticks to avoid per-tick overhead
            if (server.method_3780() % 10 != 0) return;

            // The block checked is the one directly below the player's block position, or the
            // dirt path at that position itself, so half-slabs or airborne players read whatever is underneath.
            for (class_3222 player : server.method_3760().method_14571()) {
                class_2680 below = player.method_37908().method_8320(player.method_24515());
                if (below.method_26204() != class_2246.field_10194) {
                    below = player.method_37908().method_8320(player.method_24515().method_10074());
                }
                class_2248 belowBlock = below.method_26204();

                // Check against the known vanilla road blocks
                boolean onRoad = belowBlock == class_2246.field_10194
                        || belowBlock == class_2246.field_10445
                        || belowBlock == class_2246.field_10056
                        || belowBlock == class_2246.field_10104;

                // Duration 40 ticks is four times the 10-tick check interval, so the effect never
                // lapses between refreshes while the player stays on a road.
                if (onRoad) {
                    // Apply Speed I for 2s — duration refreshed each time so it lasts while moving
                    player.method_6092(new class_1293(
                            class_1294.field_5904, 40, 0, false, false));
                }
            }
        });
    }
}
