/*
 * Reusable scroll that, when used on the server, finds the closest online player flagged as an
 * outlaw by the justice state and shows the user that player's name and X/Z block coordinates in
 * the action bar. The scroll is never consumed, and on the client the method only returns the held
 * stack.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.justice.CrimeManager;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class BountyScrollItem extends class_1792 {

    public BountyScrollItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!world.field_9236 && world instanceof class_3218 serverWorld) {
            CrimeManager crimeManager = CrimeManager.getServerState(serverWorld);

            class_3222 nearestCriminal = null;
            double minDistSq = Double.MAX_VALUE;

            // Scans every player on the server's list, not just those in this world, and skips the
            // user; outlaw status comes from the persistent crime state.
            for (class_3222 p : serverWorld.method_8503().method_3760().method_14571()) {
                if (p != user && crimeManager.isOutlaw(p.method_5667())) {
                    // Squared distance avoids a square root and orders players the same way real
                    // distance would.
                    double distSq = user.method_5858(p);
                    // Strict less-than keeps the first player found on a tie; for example, outlaws
                    // at squared distances 400 and 100 leave the one at 100, which is 10 blocks
                    // away.
                    if (distSq < minDistSq) {
                        minDistSq = distSq;
                        nearestCriminal = p;
                    }
                }
            }

            if (nearestCriminal != null) {
                // Only X and Z go into the message; height is left out.
                class_2338 pos = nearestCriminal.method_24515();
                user.method_7353(class_2561.method_43469(
                        "message.feudalrights.justice.bounty_location",
                        nearestCriminal.method_5477().getString(),
                        pos.method_10263(),
                        pos.method_10260()
                ), true);
            } else {
                user.method_7353(class_2561.method_43471("message.feudalrights.justice.no_criminals_nearby"), true);
            }
        }
        return class_1271.method_22427(user.method_5998(hand));
    }
}
