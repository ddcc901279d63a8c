/*
 * On each player join, refreshes that player's cached name in EstateManager and gives a GUIDE_BOOK
 * if none is in the inventory. It then hands over goods waiting in GuildContractManager, sends the
 * skill sync and map update packets, and shows a welcome message based on the class stored in
 * SkillManager.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.guild.GuildContractManager;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.skills.SkillManager;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class LoginHandler {

    public static void register() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.field_14140;
            class_3218 world = (class_3218) player.method_37908();

            // Update Estate Manager name cache
            EstateManager.getServerState(world).updatePlayerName(player.method_5667(), player.method_5477().getString());

            // Give Guide Book if missing
            boolean hasBook = false;
            // Every slot is checked by item type alone, so one book anywhere in the inventory
            // stops a new one from being given.
            for(int i = 0; i < player.method_31548().method_5439(); i++) {
                if (player.method_31548().method_5438(i).method_7909() == ModItems.GUIDE_BOOK) {
                    hasBook = true;
                    break;
                }
            }
            if (!hasBook) {
                player.method_31548().method_7394(new class_1799(ModItems.GUIDE_BOOK));
                player.method_7353(class_2561.method_43471("message.feudalrights.login.guide_book_given"), true);
            }

            // Runs on every join, so goods queued while the player was offline are handed over at
            // the next login.
            GuildContractManager.getServerState(world).deliverAwaitingGoods(player);

            // Sync Skills & Maps
            ModNetworking.sendSyncPacket(player);
            ModNetworking.sendMapUpdate(player);
            
            // Welcome message depending on the player's class
            SkillManager skills = SkillManager.getServerState(world);
            String pClass = skills.getPlayerClass(player.method_5667());
            // equals is called on the stored class, so the lookup has to return a non-null value.
            // "NONE" marks a player without a class.
            if (pClass.equals("NONE")) {
                player.method_7353(class_2561.method_43471("message.feudalrights.login.welcome_no_class"), false);
            } else {
                // Other class names are lowercased to build the key. For example, a class stored
                // as ARCHER looks up class.feudalrights.archer.name.
                class_2561 classText = class_2561.method_43471("class.feudalrights." + pClass.toLowerCase() + ".name");
                player.method_7353(class_2561.method_43469("message.feudalrights.login.welcome_class", classText), false);
            }
        });
    }
}
