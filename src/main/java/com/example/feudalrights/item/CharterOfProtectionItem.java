/*
 * Consumable charter that extends the protection period of an estate the user owns, saves the
 * estate state and plays sound and particle feedback. The estate is found first by owner lookup,
 * then by the estate at the player's feet if that one is also owned by the player. Without an
 * owned estate the use fails and the charter is kept. The tooltip shows description lines, then a
 * blank line, then a hint.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class CharterOfProtectionItem extends class_1792 {

    public CharterOfProtectionItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // Estate state lives on the server, so the client returns at once without touching the
        // stack.
        if (world.field_9236) return class_1271.method_22427(stack);

        if (world instanceof class_3218 serverWorld) {
            EstateManager estateManager = EstateManager.getServerState(serverWorld);

            // First try to get player's own estate
            Estate ownedEstate = estateManager.getEstateByOwner(player.method_5667());

            // If not found, check if player is standing in their own estate
            if (ownedEstate == null) {
                // This fallback covers an owner whom the owner lookup does not find; an estate
                // owned by someone else is ignored even when the player stands in it.
                Estate standingEstate = estateManager.getEstateAt(player.method_24515());
                if (standingEstate != null && standingEstate.getOwnerId().equals(player.method_5667())) {
                    ownedEstate = standingEstate;
                }
            }

            if (ownedEstate == null) {
                player.method_7353(class_2561.method_43471("message.feudalrights.charter.no_estate"), true);
                return class_1271.method_22431(stack);
            }

            // 24000 ticks is one in-game day, so this is 360000 ticks, or fifteen days.
            long protectionTicks = 24000L * 15;

            // The world's current time is passed together with the length; how the two combine is
            // up to the estate.
            ownedEstate.extendProtection(serverWorld.method_8510(), protectionTicks);

            // Marks the persistent estate state as changed so the extended protection is written
            // out when the world saves.
            estateManager.method_80();

            // One charter is spent on every successful use, creative mode included.
            stack.method_7934(1);

            serverWorld.method_8396(null, player.method_24515(), class_3417.field_15195, class_3419.field_15248, 1.0f, 1.0f);
            serverWorld.method_8396(null, player.method_24515(), class_3417.field_14931, class_3419.field_15248, 0.6f, 1.2f);
            // Two particle bursts rise around the player's upper body: 35 particles spread over
            // 0.5 blocks and 40 spread over 0.8 blocks.
            serverWorld.method_14199(class_2398.field_11220,
                    player.method_23317(), player.method_23318() + 1, player.method_23321(),
                    35, 0.5, 0.5, 0.5, 0.15);
            serverWorld.method_14199(class_2398.field_11215,
                    player.method_23317(), player.method_23318() + 1.2, player.method_23321(),
                    40, 0.8, 0.8, 0.8, 0.2);

            player.method_7353(class_2561.method_43469("message.feudalrights.charter.applied", ownedEstate.getName(), 5), false);

            return class_1271.method_22428(stack);
        }

        // Reached only when the world is neither client side nor a server world.
        return class_1271.method_22430(stack);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.charter.desc1").method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.charter.desc2").method_27692(class_124.field_1080));
        // Empty line that separates the description from the hint.
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.charter.hint").method_27692(class_124.field_1054));
    }
}
