/*
 * Routes chat through a Fabric ALLOW_CHAT_MESSAGE callback. The callback builds a sender label
 * from the EstateManager's feudal title, court role and owned estate. It then delivers the message
 * itself to one of three audiences, chosen by the message's first character. Every path returns
 * false, which cancels the normal broadcast so players see only these copies.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.estate.CourtRole;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.estate.FeudalTitle;

import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class ChatHandler {
    public static void register() {
        ServerMessageEvents.ALLOW_CHAT_MESSAGE.register((message, sender, params) -> {
            String content = message.method_46291().getString();
            class_3218 world = (class_3218) sender.method_37908();
            EstateManager manager = EstateManager.getServerState(world);

            FeudalTitle title = manager.getFeudalTitle(sender.method_5667());
            CourtRole courtRole = manager.getPlayerCourtRole(sender.method_5667());
            
            // Missing parts become empty strings. A sender with neither a court role nor an estate
            // gets the title prefix, a space, then " §f" and the name, leaving two spaces between
            // them.
            String courtPrefix = (courtRole != null) ? courtRole.getFormattedPrefix() + " " : "";
            Estate estate = manager.getEstateByOwner(sender.method_5667());
            String estateTag = (estate != null) ? " §8[§6" + estate.getName() + "§8]" : "";
            
            String senderFormatted = title.getFormattedPrefix() + " " + courtPrefix + estateTag + " §f" + sender.method_5477().getString();

            // A leading '!' sends to every player on the server; a message that is empty after
            // trimming is dropped with no feedback.
            if (content.startsWith("!")) {
                String msg = content.substring(1).trim();
                if (msg.isEmpty()) return false;
                sender.method_5682().method_3760().method_43514(class_2561.method_43469("message.feudalrights.chat.global_format", senderFormatted, msg), false);
                return false;
            }

            // A leading '#' reaches players in the sender's world who stand inside the estate at
            // the sender's position. Unlike '!', an empty message is still sent.
            if (content.startsWith("#")) {
                String msg = content.substring(1).trim();
                Estate currentEstate = manager.getEstateAt(sender.method_24515());
                if (currentEstate != null) {
                    for (class_3222 p : world.method_18456()) {
                        if (currentEstate.contains(p.method_24515())) {
                            p.method_7353(class_2561.method_43469("message.feudalrights.chat.kingdom_format", senderFormatted, msg), false);
                        }
                    }
                } else {
                    sender.method_7353(class_2561.method_43471("message.feudalrights.chat.must_be_in_estate"), false);
                }
                return false;
            }

            // Local chat (50 block radius)
            int range = 50;
            int count = 0;
            for (class_3222 p : world.method_18456()) {
                // method_5858 is compared with range squared (50 * 50 = 2500), so the reach is 50
                // blocks. The sender matches at distance 0 and is counted too.
                if (p.method_5858(sender) < (range * range)) {
                    p.method_7353(class_2561.method_43469("message.feudalrights.chat.local_format", senderFormatted, content), false);
                    count++;
                }
            }
            
            // Because the sender counts itself, a count of 1 means nobody else was in range.
            if (count <= 1) {
                sender.method_7353(class_2561.method_43471("message.feudalrights.chat.no_one_heard"), true);
            }
            
            return false;
        });
    }
}
