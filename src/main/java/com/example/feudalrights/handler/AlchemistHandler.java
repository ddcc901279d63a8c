/*
 * Provides three alchemist actions a server player can trigger. throwAcid launches a prepared
 * potion entity. transmuteBlock converts the targeted block along fixed chains, some with random
 * outcomes. midasTouch applies effects to every living entity near the player and replaces the
 * block beneath each one. All three read the player's world as class_3218 and report results with
 * translatable messages; only transmuteBlock uses the static RANDOM.
 */
package com.example.feudalrights.handler;

import java.util.List;
import java.util.Random;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1686;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_9334;

public class AlchemistHandler {
    private static final Random RANDOM = new Random();

    public static void throwAcid(class_3222 player) {
        class_3218 world = (class_3218) player.method_37908();

        // The stack gets its contents component before method_16940 hands it to the entity, so the
        // thrown entity carries them.
        class_1799 potionStack = new class_1799(class_1802.field_8436);
        potionStack.method_57379(class_9334.field_49651, new class_1844(class_1847.field_8972));

        class_1686 potion = new class_1686(world, player);
        potion.method_16940(potionStack);
        // Aimed from the player's current method_36455 and method_36454 values with the extra
        // arguments -20.0F, 0.7F and 1.0F. The entity is added to the world only after this setup.
        potion.method_24919(player, player.method_36455(), player.method_36454(), -20.0F, 0.7F, 1.0F);
        world.method_8649(potion);

        world.method_8396(null, player.method_24515(), class_3417.field_14910, class_3419.field_15248, 1.0f, 1.0f);
        player.method_7353(class_2561.method_43471("message.feudalrights.alchemist.acid_thrown"), true);
    }

    public static void transmuteBlock(class_3222 player) {
        class_3218 world = (class_3218) player.method_37908();

        // Looks up to 5.0 blocks ahead. A result that is not a class_3965 skips everything below,
        // sending neither the success nor the failure message.
        class_239 hit = player.method_5745(5.0, 0.0F, false);
        if (hit instanceof class_3965 blockHit) {
            class_2338 pos = blockHit.method_17777();
            class_2680 state = world.method_8320(pos);
            class_2248 block = state.method_26204();
            class_2248 result = null;

            if (block == class_2246.field_10340 || block == class_2246.field_10445) {
                // Randomly change to one of three blocks, the first being the rarest
                float r = RANDOM.nextFloat();
                if (r < 0.10) {
                    result = class_2246.field_10212;
                } else if (r < 0.50) {
                    result = class_2246.field_10418;
                } else {
                    result = class_2246.field_10255;
                }
            } else if (block == class_2246.field_10212 || block == class_2246.field_33508) {
                result = class_2246.field_10571;
            } else if (block == class_2246.field_10571 || block == class_2246.field_33510) {
                // Rarely one block, otherwise another
                if (RANDOM.nextFloat() < 0.05) {
                    result = class_2246.field_10442;
                } else {
                    result = class_2246.field_10540;
                }
            } else if (block == class_2246.field_10102) {
                result = class_2246.field_10033;
            }

            // A block outside the four chains leaves result null; only the failure message is sent
            // and the world is untouched.
            if (result != null) {
                // Sparkle particles around the block
                world.method_14199(class_2398.field_11207, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 10, 0.3, 0.3, 0.3, 0.05);
                world.method_14199(class_2398.field_29643, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 5, 0.3, 0.3, 0.3, 0.05);

                // Sets the result block's default state, so no property of the old state carries
                // over.
                world.method_8501(pos, result.method_9564());
                world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15245, 1.0f, 1.0f);

                player.method_7353(class_2561.method_43471("message.feudalrights.alchemist.transmute_success"), true);
            } else {
                player.method_7353(class_2561.method_43471("message.feudalrights.alchemist.transmute_fail"), true);
            }
        }
    }

    public static void midasTouch(class_3222 player) {
        class_3218 world = (class_3218) player.method_37908();

        // Touch nearby targets (10 block radius)
        List<class_1309> targets = world.method_8390(class_1309.class, player.method_5829().method_1014(10.0), e -> e != player);
        if (targets.isEmpty()) {
            player.method_7353(class_2561.method_43471("message.feudalrights.alchemist.midas_no_targets"), true);
            // Returns before the closing sound, so an empty search plays nothing.
            return;
        }

        for (class_1309 target : targets) {
            // Lock them in place and weaken them
            target.method_6092(new class_1293(class_1294.field_5909, 200, 255, false, false));
            target.method_6092(new class_1293(class_1294.field_5911, 200, 10, false, false));
            target.method_6092(new class_1293(class_1294.field_5901, 200, 10, false, false));
            target.method_6092(new class_1293(class_1294.field_5912, 200, 0, false, false));

            // Replace the solid, breakable block under them
            class_2338 footPos = target.method_24515().method_10074();
            // Both checks must pass before the block is replaced; a negative method_26214 result
            // leaves it as it is.
            if (world.method_8320(footPos).method_26212(world, footPos)
                    && world.method_8320(footPos).method_26214(world, footPos) >= 0.0F) {
                world.method_8501(footPos, class_2246.field_10205.method_9564());
            }

            world.method_14199(class_2398.field_29642, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 30, 0.5, 0.5, 0.5, 0.1);
            world.method_8396(null, target.method_24515(), class_3417.field_15044, class_3419.field_15248, 1.0f, 1.2f);
        }

        player.method_7353(class_2561.method_43471("message.feudalrights.alchemist.midas_touch"), true);
        world.method_8396(null, player.method_24515(), class_3417.field_14891, class_3419.field_15248, 1.0f, 1.5f);
    }
}
