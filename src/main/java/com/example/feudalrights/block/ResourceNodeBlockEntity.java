/*
 * Produces one item at a time into the container directly above the block, but only while a
 * peasant entity is nearby. The server tick refreshes a cached worker flag about once a second,
 * advances a timer while that flag is set, and calls generateResource when the timer reaches the
 * interval chosen by resourceType. The client tick only shows a particle every 40 ticks.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.entity.PeasantEntity;

import net.minecraft.class_1263;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

public class ResourceNodeBlockEntity extends class_2586 {
    public ResourceNodeBlockEntity(class_2338 pos, class_2680 state) {
        super(com.example.feudalrights.registry.ModBlocks.RESOURCE_NODE_ENTITY, pos, state);
    }

    private int timer = 0;
    private int resourceType = 0; // Selects the produced item and its interval
    /**
     * Starts false and is not saved, so after a load nothing is produced until the first worker
     * check.
     */
    private boolean cachedHasWorker = false;
    private int checkWorkerTimer = 0;

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, ResourceNodeBlockEntity be) {
        if (world.field_9236) {
            // Client side effects
            if (world.method_8510() % 40 == 0) {
                // Spawn a particle to indicate activity
                world.method_8406(class_2398.field_11211, pos.method_10263() + 0.5, pos.method_10264() + 1.2,
                        pos.method_10260() + 0.5, 0, 0.05, 0);
            }
            return;
        }

        // Optimization: Check for worker roughly every second
        if (be.checkWorkerTimer++ >= 20) {
            // Post-increment means this runs when the counter already reads 20, so once every 21
            // ticks; the search box is the block grown by 5, 11 blocks across.
            be.checkWorkerTimer = 0;
            be.cachedHasWorker = !world
                    .method_8390(PeasantEntity.class, new class_238(pos).method_1014(5.0), p -> true).isEmpty();
        }

        if (!be.cachedHasWorker)
            return; // Don't increment timer if no workers

        be.timer++;

        // Base resource generation interval in ticks, differentiated by resourceType
        int baseInterval = switch (be.resourceType) {
            // Type 1 waits 600 ticks (30 s at 20 ticks per second), type 2 waits 1200, and any
            // other value, the default 0 included, waits 200.
            case 1 -> 600; // Slow
            case 2 -> 1200; // Very slow
            default -> 200;
        };

        if (be.timer >= baseInterval) {
            if (be.generateResource()) {
                // The timer resets only on success, so with a full or missing container it stays
                // at or above the interval and output is retried on every tick a worker is cached.
                be.timer = 0;
            }
        }
    }

    private boolean generateResource() {
        class_2338 above = this.field_11867.method_10084();
        class_2586 be = this.field_11863.method_8321(above);

        if (be instanceof class_1263 inventory) {
            class_1792 item = switch (resourceType) {
                case 1 -> class_1802.field_33402;
                case 2 -> class_1802.field_8477;
                default -> class_1802.field_33400;
            };

            class_1799 stack = new class_1799(item, 1);

            // The first empty slot or matching stack with room wins: with slots [other item, same
            // item 64/64, empty], slot 2 gets the new stack.
            for (int i = 0; i < inventory.method_5439(); i++) {
                class_1799 slot = inventory.method_5438(i);
                if (slot.method_7960()) {
                    inventory.method_5447(i, stack);
                    return true;
                } else if (class_1799.method_31577(slot, stack) && slot.method_7947() < slot.method_7914()) {
                    slot.method_7933(1);
                    return true;
                }
            }
        }
        return false; // Container full or not a container
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        // Only resourceType is stored; a missing key reads back as 0, the default type.
        nbt.method_10569("ResourceType", resourceType);
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        resourceType = nbt.method_10550("ResourceType");
    }
}
