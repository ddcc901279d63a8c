/*
 * Runs a bloomery as a chain of player interactions over three slots: 0 for ore, 1 for coal, 2 for
 * the output bloom. Unsealed, it accepts ore and coal one at a time (up to 8 each), gives them
 * back on a sneak with an empty hand, or seals with a clay ball. Flint and steel on the sealed
 * block turns the inputs into IRON_BLOOM and sets LIT and burnTime. tick counts burnTime down and
 * clears LIT at zero, after which a pickaxe hands over the bloom and unseals the block. SEALED and
 * LIT live in the block state; items and burnTime go to NBT.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.util.ImplementedInventory;

import net.minecraft.class_1262;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;

public class BloomeryBlockEntity extends class_2586 implements ImplementedInventory {

    /**
     * Three fixed slots, exposed through getItems for ImplementedInventory and saved with
     * class_1262.
     */
    private final class_2371<class_1799> items = class_2371
            .method_10213(3, class_1799.field_8037);

    private int burnTime = 0;
    /**
     * One tick is taken off per server tick while lit, so 6000 gives the noted five minutes.
     */
    private final int MAX_BURN_TIME = 6000; // 5 minutes

    public BloomeryBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.BLOOMERY_ENTITY, pos, state);
    }

    /**
     * The branches are tested in a fixed order (lit, sealed with the igniting item, sealed and
     * burnt out, unsealed loading), and each one that acts returns at once. Anything left over
     * falls through to the status message at the end.
     */
    public class_1269 interact(class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);
        class_2680 state = method_11010();
        boolean isSealed = state.method_11654(BloomeryBlock.SEALED);
        boolean isLit = state.method_11654(BloomeryBlock.LIT);

        // 0. DANGER: Too Hot
        if (isLit) {
            // Every use of a burning bloomery ends here, whatever is held, and costs the player
            // 2.0 through method_5643.
            player.method_7353(class_2561.method_43471("message.feudalrights.bloomery.too_hot"), true);
            player.method_5643(player.method_48923().method_48813(), 2.0f);
            return class_1269.field_5812;
        }

        // 1. Check for Ignition (Struck with Flint and Steel while sealed)
        if (isSealed && !isLit && held.method_7909() == class_1802.field_8884) {
            int oreCount = items.get(0).method_7947();
            int coalCount = items.get(1).method_7947();

            if (oreCount > 0 && coalCount > 0) {
                // Example: 8 ore and 5 coal give a yield of 5. Both input slots are cleared
                // regardless, so the 3 extra ore are used up.
                int yield = Math.min(oreCount, coalCount);
                items.set(0, class_1799.field_8037);
                items.set(1, class_1799.field_8037);
                // Slot 2 is overwritten rather than added to.
                items.set(2, new class_1799(ModItems.IRON_BLOOM, yield));
                burnTime = MAX_BURN_TIME;

                player.method_7353(class_2561.method_43471("message.feudalrights.bloomery.started"), true);
                // method_7970 runs on the held item only when player is a class_3222.
                if (player instanceof class_3222 spe) {
                    held.method_7970(1, spe, class_1304.field_6173);
                }

                field_11863.method_8652(field_11867, state.method_11657(BloomeryBlock.LIT, true), 3);
                method_5431();
            } else {
                player.method_7353(class_2561.method_43471("message.feudalrights.bloomery.empty_sealed"), true);
            }
            // The sound plays whether or not ignition succeeded.
            field_11863.method_8396(null, field_11867, class_3417.field_15145,
                    class_3419.field_15245, 1.0f, 1.0f);
            return class_1269.field_5812;
        }

        // 2. Check for Extinguish/Open (Sealed)
        if (isSealed && burnTime <= 0) {
            if (held.method_7909() == class_1802.field_8403 ||
                    held.method_7909() == class_1802.field_8377 ||
                    held.method_7909() == class_1802.field_8387 ||
                    held.method_7909() == class_1802.field_8647) {

                if (!items.get(2).method_7960()) {
                    // The bloom goes into the player's inventory before its slot is emptied.
                    player.method_31548().method_7398(items.get(2));
                    items.set(2, class_1799.field_8037);
                    field_11863.method_8396(null, field_11867, class_3417.field_15026,
                            class_3419.field_15245, 1.0f, 0.8f); // Smash sound
                    player.method_7353(class_2561.method_43471("message.feudalrights.bloomery.ready"), true);
                } else {
                    player.method_7353(class_2561.method_43471("message.feudalrights.bloomery.opened_empty"), true);
                }

                // The block is unsealed whether or not a bloom was present, which returns it to
                // the loading stage.
                field_11863.method_8652(field_11867, state.method_11657(BloomeryBlock.SEALED, false), 3);
                method_5431();
            } else {
                // Any other held item leaves the block sealed.
                player.method_7353(class_2561.method_43471("message.feudalrights.bloomery.need_pickaxe"), true);
            }
            return class_1269.field_5812;
        }

        // 3. Normal Loading / Closing
        if (!isSealed) {
            // Add Ore
            if (held.method_7909() == class_1802.field_33400) {
                class_1799 oreSlot = items.get(0);
                // oreSlot is the stored stack itself, so growing it changes the slot directly; an
                // empty slot gets a new stack of one instead.
                if (oreSlot.method_7947() < 8) { // Max 8 ore
                    if (oreSlot.method_7960()) {
                        items.set(0, new class_1799(class_1802.field_33400, 1));
                    } else {
                        oreSlot.method_7933(1);
                    }
                    // Players for whom method_7337 is true keep the item they used.
                    if (!player.method_7337())
                        held.method_7934(1);
                    field_11863.method_8396(null, field_11867, class_3417.field_14574,
                            class_3419.field_15245, 1.0f, 1.0f);
                    method_5431();
                    return class_1269.field_5812;
                } else {
                    // A full ore slot does not return here; the use falls through to the status
                    // message, which is sent straight after this one.
                    player.method_7353(class_2561.method_43471("message.feudalrights.bloomery.ore_full"), true);
                }
            }
            // Add Coal
            if (held.method_7909() == class_1802.field_8713 || held.method_7909() == class_1802.field_8665) {
                class_1799 coalSlot = items.get(1);
                if (coalSlot.method_7947() < 8) {
                    if (coalSlot.method_7960()) {
                        // An empty coal slot starts with a one-item stack of whichever of the two
                        // accepted items is held.
                        items.set(1, new class_1799(held.method_7909(), 1));
                    } else {
                        coalSlot.method_7933(1);
                    }
                    if (!player.method_7337())
                        held.method_7934(1);
                    field_11863.method_8396(null, field_11867, class_3417.field_14609,
                            class_3419.field_15245, 1.0f, 1.0f);
                    method_5431();
                    return class_1269.field_5812;
                } else {
                    player.method_7353(class_2561.method_43471("message.feudalrights.bloomery.coal_full"), true);
                }
            }

            // Check for Seal Command (Clay Ball)
            if (held.method_7909() == class_1802.field_8696) {
                // Sealing needs at least one ore and one coal, so an empty bloomery cannot be
                // sealed by this path.
                if (items.get(0).method_7947() > 0 && items.get(1).method_7947() > 0) {
                    field_11863.method_8652(field_11867, state.method_11657(BloomeryBlock.SEALED, true), 3);
                    if (!player.method_7337())
                        held.method_7934(1);
                    field_11863.method_8396(null, field_11867, class_3417.field_14788,
                            class_3419.field_15245, 1.0f, 0.8f);
                    player.method_7353(class_2561.method_43471("message.feudalrights.bloomery.sealed"), true);
                    method_5431();
                    return class_1269.field_5812;
                } else {
                    player.method_7353(class_2561.method_43471("message.feudalrights.bloomery.need_resources"), true);
                }
            }

            // Empty Check (Shift + Empty Hand)
            if (held.method_7960() && player.method_5715()) {
                if (!items.get(0).method_7960()) {
                    player.method_31548().method_7398(items.get(0));
                    items.set(0, class_1799.field_8037);
                }
                if (!items.get(1).method_7960()) {
                    player.method_31548().method_7398(items.get(1));
                    items.set(1, class_1799.field_8037);
                }
                field_11863.method_8396(null, field_11867, class_3417.field_15197,
                        class_3419.field_15248, 1.0f, 1.0f);
                method_5431();
                return class_1269.field_5812;
            }
        }

        // Status message if unsealed
        int ore = items.get(0).method_7947();
        int coal = items.get(1).method_7947();
        if (!isSealed) {
            player.method_7353(class_2561.method_43469("message.feudalrights.bloomery.status", ore, coal), true);
        }
        return class_1269.field_5812;
    }

    /**
     * Runs only on the server and only while LIT. Starting from 6000, the modulo test fires at
     * 5990, 5980 and so on down to 0, which gives 600 particle bursts with the last one on the
     * final tick.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state,
            BloomeryBlockEntity be) {
        if (world.field_9236)
            return;

        if (state.method_11654(BloomeryBlock.LIT)) {
            be.burnTime--;

            // Particles while burning (Interactive Feedback)
            if (be.burnTime % 10 == 0 && world instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_17431,
                        pos.method_10263() + 0.5, pos.method_10264() + 1.2, pos.method_10260() + 0.5, 2, 0.1, 0.5, 0.1, 0.05);
                serverWorld.method_14199(class_2398.field_11240,
                        pos.method_10263() + 0.5, pos.method_10264() + 0.1, pos.method_10260() + 0.5, 1, 0.2, 0.1, 0.2, 0.01);
            }

            // LIT is cleared but SEALED stays, which sends the next use into the pickaxe branch of
            // interact.
            if (be.burnTime <= 0) {
                world.method_8652(pos, state.method_11657(BloomeryBlock.LIT, false), 3);
                world.method_8396(null, pos, class_3417.field_19198,
                        class_3419.field_15245, 1.0f, 1.0f);
                be.method_5431();
            }
        }
    }

    @Override
    public class_2371<class_1799> getItems() {
        return items;
    }

    @Override
    public void method_11014(class_2487 nbt,
            class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        class_1262.method_5429(nbt, items, registries);
        // Restoring burnTime lets a lit bloomery carry on its countdown after a reload; the key
        // matches the one written below.
        burnTime = nbt.method_10550("BurnTime");
    }

    @Override
    public void method_11007(class_2487 nbt,
            class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        class_1262.method_5426(nbt, items, registries);
        nbt.method_10569("BurnTime", burnTime);
    }
}
