/*
 * Every 100 server ticks, looks up each online player's court role and liege estate in the
 * overworld's EstateManager state, then renews a set of class_1293 effects built from class_1294
 * fields that depends on the role. Players with no role are skipped. The MARSHAL case also
 * compares the estate under the player with the liege's estate. The SPYMASTER case adds two
 * effects while method_5715 is true, and the CHAPLAIN case spawns particles at the player. Nothing
 * is kept between passes.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.estate.CourtRole;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class CourtHandler {

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Only ticks whose counter is a multiple of 100 do any work. Each effect is given 220,
            // more than twice that gap, so an effect granted on one pass is still running when the
            // next pass renews it.
            if (server.method_3780() % 100 != 0) return;

            class_3218 world = server.method_30002();
            if (world == null) return;
            
            EstateManager manager = EstateManager.getServerState(world);

            for (class_3222 player : server.method_3760().method_14571()) {
                CourtRole role = manager.getPlayerCourtRole(player.method_5667());
                if (role == null) continue;

                // This can be null even when a role exists. Only the MARSHAL case reads it, and
                // that case checks for null first.
                Estate liegeEstate = manager.getCourtLiegeEstate(player.method_5667());

                switch (role) {
                    case MARSHAL:
                        player.method_6092(new class_1293(class_1294.field_5907, 220, 0, true, false));
                        Estate current = manager.getEstateAt(player.method_24515());
                        if (current != null && liegeEstate != null) {
                            // With a liege owned by A, the extra effect is granted on an estate
                            // owned by A, or on an estate whose liegeId is A. An estate one step
                            // further down that chain does not qualify.
                            if (current.getOwnerId().equals(liegeEstate.getOwnerId()) || liegeEstate.getOwnerId().equals(current.getLiegeId())) {
                                player.method_6092(new class_1293(class_1294.field_5910, 220, 0, true, false));
                            }
                        }
                        break;
                    case SPYMASTER:
                        player.method_6092(new class_1293(class_1294.field_5904, 220, 0, true, false));
                        if (player.method_5715()) {
                            player.method_6092(new class_1293(class_1294.field_5905, 120, 0, true, false));
                            player.method_6092(new class_1293(class_1294.field_5925, 220, 0, true, false));
                        }
                        break;
                    case CHAPLAIN:
                        player.method_6092(new class_1293(class_1294.field_5924, 220, 0, true, false));
                        if (player.method_51469() != null) {
                            player.method_51469().method_14199(class_2398.field_11207, player.method_23317(), player.method_23318() + 1.2, player.method_23321(), 2, 0.2, 0.4, 0.2, 0.02);
                        }
                        break;
                    case TREASURER:
                        player.method_6092(new class_1293(class_1294.field_18980, 220, 0, true, false));
                        break;
                    case CHANCELLOR:
                        player.method_6092(new class_1293(class_1294.field_5917, 220, 0, true, false));
                        break;
                }
            }
        });
    }
}
