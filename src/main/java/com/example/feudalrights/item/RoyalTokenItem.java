/*
 * Makes a right-click on the server by a class_3222 player send the royal-shop open request
 * through ModNetworking.sendOpenRoyalShop. The held stack is returned untouched in every case. The
 * tooltip combines translated lines with the literal command "/royal shop".
 */
package com.example.feudalrights.item;

import com.example.feudalrights.network.ModNetworking;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class RoyalTokenItem extends class_1792 {
    public RoyalTokenItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        
        // On the client, or for a player that is not a class_3222, no packet is sent.
        if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
            ModNetworking.sendOpenRoyalShop(serverPlayer);
        }
        
        // The result depends on whether field_9236 is set, so the client and server report
        // different results for the same click.
        return class_1271.method_29237(stack, world.field_9236);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.royal_token.line1").method_27692(class_124.field_1065));
        // The middle line is assembled from a translated prefix, the literal command text and a
        // translated suffix, each with its own formatting.
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.royal_token.line2").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470("/royal shop").method_27692(class_124.field_1054))
                .method_10852(class_2561.method_43471("tooltip.feudalrights.royal_token.line3").method_27692(class_124.field_1080)));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.royal_token.rclick").method_27692(class_124.field_1075));
    }
}
