/*
 * Every 100 ticks, reads the current decree from the overworld's DecreeManager, renews that
 * decree's class_1293 effects on every online player, then sets EstateManager's tax rate to the
 * value for that decree.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.estate.DecreeManager;
import com.example.feudalrights.estate.EstateManager;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class DecreeHandler {

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (server.method_3780() % 100 != 0) return;

            class_3218 world = server.method_30002();
            
            // Get States
            DecreeManager dm = DecreeManager.getServerState(world);
            EstateManager em = EstateManager.getServerState(world);

            DecreeManager.Decree decree = dm.getCurrentDecree();

            for (class_3222 player : server.method_3760().method_14571()) {
                // Only FESTIVAL, WAR_LAW and INDUSTRY have cases, so under NONE this loop grants
                // nothing. The 220 length outlasts the 100-tick gap, which keeps the effects on
                // between passes.
                switch (decree) {
                    case FESTIVAL:
                        player.method_6092(new class_1293(class_1294.field_5904, 220, 0, false, false));
                        player.method_6092(new class_1293(class_1294.field_5924, 220, 0, false, false));
                        break;
                    case WAR_LAW:
                        player.method_6092(new class_1293(class_1294.field_5910, 220, 0, false, false));
                        break;
                    case INDUSTRY:
                        player.method_6092(new class_1293(class_1294.field_5917, 220, 1, false, false));
                        // This is repeated on every 100-tick pass for as long as INDUSTRY stays
                        // the current decree.
                        player.method_7322(0.5f);
                        break;
                }
            }

            // Apply Tax Rates globally
            switch (decree) {
                case FESTIVAL: em.setTaxRate(0.0); break;
                case WAR_LAW: em.setTaxRate(0.25); break;
                case INDUSTRY: em.setTaxRate(0.1); break;
                case NONE: em.setTaxRate(0.1); break;
            }
        });
    }
}
