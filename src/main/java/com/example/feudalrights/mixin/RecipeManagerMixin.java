/*
 * Deletes a fixed set of recipe ids in the minecraft namespace from the map handed to apply,
 * before apply reads it, so those entries never load. The list covers the six smelting and
 * blasting routes from ore, deepslate ore and raw metal to iron ingots, and the same six for gold.
 * It also covers the wooden, stone, iron, golden and diamond sword recipes,
 * netherite_sword_smithing, and the helmet, chestplate, leggings and boots recipes for iron,
 * golden and diamond armor.
 */
package com.example.feudalrights.mixin;

import com.google.gson.JsonElement;

import java.util.Map;

import net.minecraft.class_1863;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3695;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1863.class)
public class RecipeManagerMixin {
    /**
     * Runs at the head of every apply call, so the removals repeat on each reload. They act on the
     * map object passed in, so apply's body and any other holder of that map see it without these
     * entries.
     */
    @Inject(method = "apply", at = @At("HEAD"))
    private void removeVanillaRecipes(Map<class_2960, JsonElement> map, class_3300 resourceManager, class_3695 profiler, CallbackInfo ci) {
        // Map.remove returns null for an absent key, so an id that is not present causes no error
        // here.
        map.remove(class_2960.method_60655("minecraft", "iron_ingot_from_smelting_iron_ore"));
        map.remove(class_2960.method_60655("minecraft", "iron_ingot_from_smelting_deepslate_iron_ore"));
        map.remove(class_2960.method_60655("minecraft", "iron_ingot_from_smelting_raw_iron"));
        map.remove(class_2960.method_60655("minecraft", "iron_ingot_from_blasting_iron_ore"));
        map.remove(class_2960.method_60655("minecraft", "iron_ingot_from_blasting_deepslate_iron_ore"));
        map.remove(class_2960.method_60655("minecraft", "iron_ingot_from_blasting_raw_iron"));

        // These mirror the six iron removals above: smelting and blasting from ore, deepslate ore
        // and raw gold.
        map.remove(class_2960.method_60655("minecraft", "gold_ingot_from_smelting_gold_ore"));
        map.remove(class_2960.method_60655("minecraft", "gold_ingot_from_smelting_deepslate_gold_ore"));
        map.remove(class_2960.method_60655("minecraft", "gold_ingot_from_smelting_raw_gold"));
        map.remove(class_2960.method_60655("minecraft", "gold_ingot_from_blasting_gold_ore"));
        map.remove(class_2960.method_60655("minecraft", "gold_ingot_from_blasting_deepslate_gold_ore"));
        map.remove(class_2960.method_60655("minecraft", "gold_ingot_from_blasting_raw_gold"));

        // Swords
        map.remove(class_2960.method_60655("minecraft", "wooden_sword"));
        map.remove(class_2960.method_60655("minecraft", "stone_sword"));
        map.remove(class_2960.method_60655("minecraft", "iron_sword"));
        map.remove(class_2960.method_60655("minecraft", "golden_sword"));
        map.remove(class_2960.method_60655("minecraft", "diamond_sword"));
        // The netherite sword recipe id carries a _smithing suffix, so it does not match the item
        // name the way the other sword ids do.
        map.remove(class_2960.method_60655("minecraft", "netherite_sword_smithing"));

        // Armor
        map.remove(class_2960.method_60655("minecraft", "iron_helmet"));
        map.remove(class_2960.method_60655("minecraft", "iron_chestplate"));
        map.remove(class_2960.method_60655("minecraft", "iron_leggings"));
        map.remove(class_2960.method_60655("minecraft", "iron_boots"));

        map.remove(class_2960.method_60655("minecraft", "golden_helmet"));
        map.remove(class_2960.method_60655("minecraft", "golden_chestplate"));
        map.remove(class_2960.method_60655("minecraft", "golden_leggings"));
        map.remove(class_2960.method_60655("minecraft", "golden_boots"));

        map.remove(class_2960.method_60655("minecraft", "diamond_helmet"));
        map.remove(class_2960.method_60655("minecraft", "diamond_chestplate"));
        map.remove(class_2960.method_60655("minecraft", "diamond_leggings"));
        map.remove(class_2960.method_60655("minecraft", "diamond_boots"));

    }
}
