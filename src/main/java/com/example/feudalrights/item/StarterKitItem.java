/*
 * Turns each kit item into a one-shot bundle: using it on the server hands every stack from
 * getKitContents to the player, consumes the kit, then plays two sounds, spawns two particle
 * bursts and sends a message naming the kit. The KitType passed at construction fixes the item's
 * rarity, the translation keys it uses and which hard-coded list it gives. The tooltip lists the
 * same contents, so what a player reads matches what use delivers. getKitContents builds a fresh
 * list on every call, so neither caller shares stacks with the other.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class StarterKitItem extends class_1792 {
    /**
     * Each constant carries an id that is spliced into translation keys, a rarity applied to the
     * item settings, and a color int that is exposed only through getColor, which this class does
     * not call.
     */
    public enum KitType {
        PIONEER("pioneer", class_1814.field_8907, 0x55FF55),
        KNIGHT("knight", class_1814.field_8903, 0x55FFFF),
        LORD("lord", class_1814.field_8904, 0xFFAA00),
        MONARCH("monarch", class_1814.field_8904, 0xFF55FF);

        private final String id;
        private final class_1814 rarity;
        private final int color;

        KitType(String id, class_1814 rarity, int color) {
            this.id = id;
            this.rarity = rarity;
            this.color = color;
        }

        public String getId() { return id; }
        public class_1814 getRarity() { return rarity; }
        public int getColor() { return color; }
    }

    /**
     * Fixed per item instance, so every stack of one StarterKitItem gives the same kit.
     */
    private final KitType type;

    /**
     * The kit's rarity and the value 1 are chained onto the caller's settings through method_7894
     * and method_7889 before they reach the base constructor.
     */
    public StarterKitItem(KitType type, class_1792.class_1793 settings) {
        super(settings.method_7894(type.getRarity()).method_7889(1));
        this.type = type;
    }

    public KitType getType() { return type; }

    /**
     * Every KitType has a case that adds stacks, so the list is never empty: PIONEER and KNIGHT
     * give 14 entries each, LORD and MONARCH 17 each. New stacks are made on each call, so handing
     * them to an inventory cannot alter later tooltips or later kits.
     */
    public List<class_1799> getKitContents() {
        List<class_1799> list = new ArrayList<>();
        switch (type) {
            // Pioneer's pay is 8 silver plus 32 bronze, and only this kit contains GUIDE_BOOK.
            case PIONEER -> {
                list.add(new class_1799(class_1802.field_8267, 1));
                list.add(new class_1799(class_1802.field_8577, 1));
                list.add(new class_1799(class_1802.field_8570, 1));
                list.add(new class_1799(class_1802.field_8370, 1));
                list.add(new class_1799(class_1802.field_8371, 1));
                list.add(new class_1799(class_1802.field_8403, 1));
                list.add(new class_1799(class_1802.field_8475, 1));
                list.add(new class_1799(class_1802.field_8699, 1));
                list.add(new class_1799(class_1802.field_8229, 16));
                list.add(new class_1799(class_1802.field_8279, 8));
                list.add(new class_1799(class_1802.field_8810, 16));
                list.add(new class_1799(ModItems.COIN_SILVER, 8));
                list.add(new class_1799(ModItems.COIN_BRONZE, 32));
                list.add(new class_1799(ModItems.GUIDE_BOOK, 1));
            }
            // Knight gets the mod's arming sword and buckler, 4 bandages, 24 silver and 48 bronze.
            case KNIGHT -> {
                list.add(new class_1799(class_1802.field_8743, 1));
                list.add(new class_1799(class_1802.field_8523, 1));
                list.add(new class_1799(class_1802.field_8396, 1));
                list.add(new class_1799(class_1802.field_8660, 1));
                list.add(new class_1799(ModItems.SWORD_ARMING, 1));
                list.add(new class_1799(ModItems.SHIELD_BUCKLER, 1));
                list.add(new class_1799(class_1802.field_8403, 1));
                list.add(new class_1799(class_1802.field_8475, 1));
                list.add(new class_1799(class_1802.field_8699, 1));
                list.add(new class_1799(class_1802.field_8176, 16));
                list.add(new class_1799(class_1802.field_8229, 16));
                list.add(new class_1799(ModItems.BANDAGE, 4));
                list.add(new class_1799(ModItems.COIN_SILVER, 24));
                list.add(new class_1799(ModItems.COIN_BRONZE, 48));
            }
            // Lord adds a steel sword, heater shield, 6 bandages, one gold coin, 48 silver, 64
            // bronze and one hearth rune.
            case LORD -> {
                list.add(new class_1799(class_1802.field_8743, 1));
                list.add(new class_1799(class_1802.field_8523, 1));
                list.add(new class_1799(class_1802.field_8396, 1));
                list.add(new class_1799(class_1802.field_8660, 1));
                list.add(new class_1799(ModItems.STEEL_SWORD, 1));
                list.add(new class_1799(ModItems.SHIELD_HEATER, 1));
                list.add(new class_1799(class_1802.field_8403, 1));
                list.add(new class_1799(class_1802.field_8475, 1));
                list.add(new class_1799(class_1802.field_8699, 1));
                list.add(new class_1799(class_1802.field_8609, 1));
                list.add(new class_1799(class_1802.field_8176, 24));
                list.add(new class_1799(class_1802.field_8229, 24));
                list.add(new class_1799(ModItems.BANDAGE, 6));
                list.add(new class_1799(ModItems.COIN_GOLD, 1));
                list.add(new class_1799(ModItems.COIN_SILVER, 48));
                list.add(new class_1799(ModItems.COIN_BRONZE, 64));
                list.add(new class_1799(ModItems.HEARTH_RUNE, 1));
            }
            // Monarch is the only kit with the full steel armor set and a WALLET; its coins are 2
            // gold and 64 silver, with no bronze.
            case MONARCH -> {
                list.add(new class_1799(ModItems.STEEL_HELMET, 1));
                list.add(new class_1799(ModItems.STEEL_CHESTPLATE, 1));
                list.add(new class_1799(ModItems.STEEL_LEGGINGS, 1));
                list.add(new class_1799(ModItems.STEEL_BOOTS, 1));
                list.add(new class_1799(ModItems.STEEL_SWORD, 1));
                list.add(new class_1799(ModItems.SHIELD_HEATER, 1));
                list.add(new class_1799(class_1802.field_8403, 1));
                list.add(new class_1799(class_1802.field_8475, 1));
                list.add(new class_1799(class_1802.field_8699, 1));
                list.add(new class_1799(class_1802.field_8609, 1));
                list.add(new class_1799(class_1802.field_8176, 32));
                list.add(new class_1799(class_1802.field_8071, 16));
                list.add(new class_1799(ModItems.WALLET, 1));
                list.add(new class_1799(ModItems.BANDAGE, 8));
                list.add(new class_1799(ModItems.HEARTH_RUNE, 2));
                list.add(new class_1799(ModItems.COIN_GOLD, 2));
                list.add(new class_1799(ModItems.COIN_SILVER, 64));
            }
        }
        return list;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // On the client, use returns at once without giving anything; the inventory changes happen
        // only on the server.
        if (world.field_9236) return class_1271.method_22427(stack);

        // The pattern both tests and binds the server world. A world that is neither client-side
        // nor a class_3218 gives nothing and returns a different result kind at the end.
        if (world instanceof class_3218 serverWorld) {
            List<class_1799> contents = getKitContents();
            for (class_1799 item : contents) {
                player.method_31548().method_7398(item);
            }
            // The kit is decremented only after every content stack has been handed over.
            stack.method_7934(1);
            serverWorld.method_8396(null, player.method_24515(), class_3417.field_34375, class_3419.field_15248, 1.0f, 0.9f);
            serverWorld.method_8396(null, player.method_24515(), class_3417.field_15195, class_3419.field_15248, 0.8f, 1.2f);
            // The first burst is 25 particles centered 1.2 above the player's position; the second
            // is 20 particles centered 1.0 above it, with slightly wider spread.
            serverWorld.method_14199(class_2398.field_11248, player.method_23317(), player.method_23318() + 1.2, player.method_23321(), 25, 0.4, 0.5, 0.4, 0.08);
            serverWorld.method_14199(class_2398.field_11211, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 20, 0.5, 0.5, 0.5, 0.05);
            // The kit name key is built from the id; for example, KNIGHT gives
            // "item.feudalrights.kit_knight".
            player.method_7353(class_2561.method_43469("message.feudalrights.kit.unpacked", class_2561.method_43471("item.feudalrights.kit_" + type.getId())), false);
            return class_1271.method_22428(stack);
        }
        return class_1271.method_22430(stack);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // this.type is needed because the parameter named type shadows the field and holds the
        // tooltip type, not the kit.
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.kit." + this.type.getId() + ".desc").method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.kit.unpack_hint").method_27692(class_124.field_1054));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.kit.contents_header").method_27692(class_124.field_1080));
        List<class_1799> contents = getKitContents();
        for (class_1799 item : contents) {
            // Each entry reads like " • 16x " followed by the stack's name, with the § codes
            // coloring the bullet gray and the count white.
            tooltip.add(class_2561.method_43470(" §7• §f" + item.method_7947() + "x ").method_10852(item.method_7964()));
        }
    }
}
