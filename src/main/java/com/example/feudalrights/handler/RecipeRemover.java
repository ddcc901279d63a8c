/*
 * Holds a fixed list of vanilla recipe identifiers for iron and gold ingot smelting and blasting
 * and for metal weapons and armor, and registers a listener that calls method_3772 on the server
 * once it has started.
 */
package com.example.feudalrights.handler;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

public class RecipeRemover {

    /**
     * List.of gives an unmodifiable list that rejects null entries. Each entry is a namespaced
     * identifier in the minecraft namespace, and netherite items appear under their smithing
     * recipe identifiers.
     */
    private static final List<String> BANNED_RECIPES = List.of(
        // Metal smelting/blasting
        "minecraft:iron_ingot_from_smelting_iron_ore",
        "minecraft:iron_ingot_from_smelting_deepslate_iron_ore",
        "minecraft:iron_ingot_from_smelting_raw_iron",
        "minecraft:iron_ingot_from_blasting_iron_ore",
        "minecraft:iron_ingot_from_blasting_deepslate_iron_ore",
        "minecraft:iron_ingot_from_blasting_raw_iron",
        "minecraft:gold_ingot_from_smelting_gold_ore",
        "minecraft:gold_ingot_from_smelting_deepslate_gold_ore",
        "minecraft:gold_ingot_from_smelting_raw_gold",
        "minecraft:gold_ingot_from_blasting_gold_ore",
        "minecraft:gold_ingot_from_blasting_deepslate_gold_ore",
        "minecraft:gold_ingot_from_blasting_raw_gold",

        // Weapons
        "minecraft:iron_sword", "minecraft:golden_sword", "minecraft:diamond_sword", "minecraft:netherite_sword_smithing",
        "minecraft:iron_axe", "minecraft:golden_axe", "minecraft:diamond_axe",

        // Armor
        "minecraft:iron_helmet", "minecraft:iron_chestplate", "minecraft:iron_leggings", "minecraft:iron_boots",
        "minecraft:golden_helmet", "minecraft:golden_chestplate", "minecraft:golden_leggings", "minecraft:golden_boots",
        "minecraft:diamond_helmet", "minecraft:diamond_chestplate", "minecraft:diamond_leggings", "minecraft:diamond_boots",
        "minecraft:netherite_helmet_smithing", "minecraft:netherite_chestplate_smithing", "minecraft:netherite_leggings_smithing", "minecraft:netherite_boots_smithing"
    );

    /**
     * Each call adds one more SERVER_STARTED listener, and every listener runs when the server
     * finishes starting, so this should be called once.
     */
    public static void register() {
        ServerLifecycleEvents.SERVER_STARTED.register(server -> server.method_3772());
    }
}
