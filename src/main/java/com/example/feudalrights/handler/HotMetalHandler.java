/*
 * Once every 20 ticks, cools heated stacks in player inventories and dropped stacks near players,
 * using TemperatureHelper to read and lower each temperature. A hot stack held in hand hurts the
 * player unless tongs are in either hand or method_7337 is true. Stacks that had reached
 * MELTING_POINT are destroyed with a sound. Dropped items are gathered from a box grown by 48
 * around each player. A UUID set shared across the pass keeps an item near two players from
 * cooling twice.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.item.TongsItem;
import com.example.feudalrights.util.TemperatureHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class HotMetalHandler {

    public static void register() {
        // Run logic every 20 ticks (1 second)
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (server.method_3780() % 20 != 0) return;

            // A new set is made on each pass, so duplicates are only filtered within one pass.
            Set<UUID> processedItems = new HashSet<>();

            for (class_3222 player : server.method_3760().method_14571()) {
                // Players for whom method_7325 is true are skipped along with the items around
                // them. Those items can still be cooled through another nearby player.
                if (player.method_7325()) continue;

                // --- PLAYER INVENTORY (Persistent Heat) ---
                boolean hasHotItemInHand = false;
                boolean hasTongs = player.method_6047().method_7909() instanceof TongsItem || 
                                   player.method_6079().method_7909() instanceof TongsItem;
                boolean inventoryChanged = false;
                class_3218 world = player.method_51469();

                // Scan inventory for heat
                for (int i = 0; i < player.method_31548().method_5439(); i++) {
                    class_1799 stack = player.method_31548().method_5438(i);
                    if (stack.method_7960()) continue;

                    // temp is read before coolDown runs, so the hand and meltdown checks below use
                    // the value from before cooling. For example, a stack at MELTING_POINT still
                    // melts this pass even though 10 or 50 was just taken off.
                    int temp = TemperatureHelper.getTemp(stack);
                    if (temp > TemperatureHelper.ROOM_TEMP) {
                        // Cooling Logic
                        int coolAmount = player.method_5799() ? 50 : 10;
                        TemperatureHelper.coolDown(stack, coolAmount);
                        inventoryChanged = true;

                        // Check if hot item is in hand to warn/hurt
                        if (player.method_6047() == stack || player.method_6079() == stack) {
                            if (temp >= TemperatureHelper.WARM_1) hasHotItemInHand = true;
                        }

                        // Reaching Max Temperature (1500) in inventory -> MELTDOWN
                        if (temp >= TemperatureHelper.MELTING_POINT) {
                            // The slot is replaced with class_1799.field_8037 instead of being
                            // shrunk, so the whole stack is lost whatever its count.
                            player.method_31548().method_5447(i, class_1799.field_8037);
                            player.method_7353(class_2561.method_43471("message.feudalrights.forge.melted_and_burnt"), true);
                            world.method_8396(null, player.method_24515(), class_3417.field_19198, class_3419.field_15248, 1f, 1f);
                        }
                    }
                }
                
                // Called once after the full scan rather than per slot, however many stacks
                // changed.
                if (inventoryChanged) {
                    player.field_7512.method_7623();
                }

                // Logic for holding hot item without protection (Tongs)
                if (hasHotItemInHand && !hasTongs && !player.method_7337()) {
                    player.method_5643(player.method_48923().method_48813(), 2.0f);
                    world.method_8396(null, player.method_24515(), class_3417.field_14821, class_3419.field_15248, 0.5f, 1.5f);
                    player.method_7353(class_2561.method_43471("message.feudalrights.forge.need_tongs_warning"), true);
                }

                // --- DROPPED ITEMS ---
                List<class_1542> droppedItems = world.method_8390(class_1542.class, player.method_5829().method_1014(48.0), 
                    item -> !processedItems.contains(item.method_5667()));

                for (class_1542 itemEntity : droppedItems) {
                    // The UUID is recorded before the empty and temperature checks, so even
                    // skipped items are not listed again for the next player.
                    processedItems.add(itemEntity.method_5667());
                    class_1799 stack = itemEntity.method_6983();
                    if (stack.method_7960()) continue;

                    int temp = TemperatureHelper.getTemp(stack);
                    if (temp > TemperatureHelper.ROOM_TEMP) {
                        // Cooling Logic
                        boolean inWater = itemEntity.method_5799() || itemEntity.method_5869();
                        int coolAmount = inWater ? 60 : 15;
                        TemperatureHelper.coolDown(stack, coolAmount);
                        // A copy of the cooled stack is written back through method_6979 instead
                        // of relying only on the in-place change.
                        itemEntity.method_6979(stack.method_7972());

                        if (temp >= TemperatureHelper.MELTING_POINT) {
                            itemEntity.method_31472();
                            world.method_8396(null, itemEntity.method_24515(), class_3417.field_19198, class_3419.field_15245, 1f, 1f);
                            world.method_14199(class_2398.field_11237, itemEntity.method_23317(), itemEntity.method_23318(), itemEntity.method_23321(), 10, 0.2, 0.2, 0.2, 0.05);
                        } else if (inWater && temp > TemperatureHelper.WARM_1) {
                            world.method_8396(null, itemEntity.method_24515(), class_3417.field_19198, class_3419.field_15245, 0.4f, 1.4f);
                            world.method_14199(class_2398.field_11204, itemEntity.method_23317(), itemEntity.method_23318() + 0.3, itemEntity.method_23321(), 4, 0.1, 0.1, 0.1, 0.02);
                        } else if (temp > TemperatureHelper.WARM_1) {
                            if(server.method_3780() % 40 == 0) {
                                world.method_14199(class_2398.field_11251, itemEntity.method_23317(), itemEntity.method_23318() + 0.1, itemEntity.method_23321(), 1, 0.02, 0.05, 0.02, 0.01);
                            }
                        }
                    }
                }
            }
        });
    }
}
