/*
 * Defines a rune that, at the end of its held use, moves a server player to their estate. The
 * estate is the first one in EstateManager's getAllEstates whose owner id equals the player's
 * method_5667 value. The destination is in the world returned by method_30002, whatever world the
 * player is in. If no estate matches, the player gets a message and keeps the rune.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class HearthRuneItem extends class_1792 {
    public HearthRuneItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return 100; // 5 seconds to channel
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        // Held-use animation while the rune channels
        return class_1839.field_8953;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // The held use starts on every use. The teleport happens in method_7861, which runs when
        // the use is finished.
        user.method_6019(hand);
        return class_1271.method_22428(user.method_5998(hand));
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Only the side where field_9236 is false acts, and only for class_3222 users; the cast to
        // class_3218 relies on that check.
        if (!world.field_9236 && user instanceof class_3222 player) {
            class_3218 sw = (class_3218) world;
            EstateManager manager = EstateManager.getServerState(sw);
            
            // Search for the player's estate
            Estate home = null;
            // The loop stops at the first match, so a player owning several estates goes to
            // whichever comes first in iteration order.
            for (Estate e : manager.getAllEstates()) {
                if (e.getOwnerId().equals(player.method_5667())) {
                    home = e;
                    break;
                }
            }

            if (home != null) {
                class_3218 targetWorld = sw.method_8503().method_30002();
                class_2338 target = home.getCenter().method_10084();
                // Adding 0.5 to x and z centres the player on the block column of the position
                // that method_10084 derives from the centre. The player's facing angles are kept.
                player.method_14251(targetWorld, target.method_10263() + 0.5, target.method_10264(), target.method_10260() + 0.5, player.method_36454(), player.method_36455());
                targetWorld.method_8396(null, target, class_3417.field_14879, class_3419.field_15248, 1.0f, 1.0f);
                
                if (!player.method_7337()) {
                    stack.method_7934(1); // Consume the rune if not in creative
                }
            } else {
                player.method_7353(class_2561.method_43471("message.feudalrights.estate.no_home_error"), true);
            }
        }
        // The same stack is returned, one smaller if the rune was used up.
        return stack;
    }
}
