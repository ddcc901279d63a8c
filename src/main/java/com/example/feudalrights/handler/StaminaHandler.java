/*
 * Runs on every server tick for each online player, skipping players for whom either of the first
 * two mode checks holds, so they neither regenerate nor spend stamina. Stamina is regenerated
 * first, then a sprinting player is charged for the tick. If the charge cannot be paid, sprinting
 * is switched off and a short status effect is applied.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.skills.SkillManager;
import com.example.feudalrights.skills.StaminaManager;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_3222;

public class StaminaHandler {
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                if (player.method_7337() || player.method_7325()) continue;

                // Regenerate stamina
                StaminaManager.tick(player);

                // If sprinting, consume stamina
                if (player.method_5624()) {
                    // At 20 ticks per second this costs 6 stamina per second of sprinting; the
                    // rogue value below lowers it to 2.
                    float cost = 0.3f; // per tick

                    // Class perks reduce cost
                    SkillManager manager = SkillManager.getServerState(server.method_30002());
                    String pClass = manager.getPlayerClass(player.method_5667());
                    if (pClass.equals("rogue")) cost = 0.1f; // Rogues sprint much longer

                    // A failed charge ends sprinting, so the 20-tick effect with amplifier 1 is
                    // applied again only if the player resumes sprinting while still short.
                    if (!StaminaManager.consume(player, cost)) {
                        player.method_5728(false);
                        player.method_6092(new class_1293(class_1294.field_5909, 20, 1, false, false));
                    }
                }
            }
        });
    }
}
