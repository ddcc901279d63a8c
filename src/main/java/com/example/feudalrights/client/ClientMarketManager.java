/*
 * Holds the market snapshot last sent by the server and its activation flag in static fields,
 * which updateFromServer replaces together. getItemsByCategory resolves each entry's item id
 * through the item registry and classifies the item. Items with the component checked first are
 * FOOD; otherwise the id path is tested against substring lists in a fixed order, and the first
 * match wins. Category gives each tab a translation key and an icon item.
 */
package com.example.feudalrights.client;

import com.example.feudalrights.network.ModNetworking;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

public class ClientMarketManager {
    /**
     * Replaced as a whole by updateFromServer. ALL returns this same list, so callers see the live
     * snapshot.
     */
    public static List<ModNetworking.MarketItemData> marketItems = new ArrayList<>();
    public static boolean isActivated = false;

    public enum Category {
        ALL("category.feudalrights.market.all", class_1802.field_8137),
        FOOD("category.feudalrights.market.food", class_1802.field_8279),
        RESOURCES("category.feudalrights.market.resources", class_1802.field_20390),
        MINERALS("category.feudalrights.market.minerals", class_1802.field_8477),
        DROPS("category.feudalrights.market.drops", class_1802.field_8511),
        MISC("category.feudalrights.market.misc", class_1802.field_8239);

        public final String translationKey;
        public final class_1792 icon;

        Category(String key, class_1792 icon) {
            this.translationKey = key;
            this.icon = icon;
        }

        public class_2561 getDisplayName() {
            return class_2561.method_43471(translationKey);
        }
    }

    public static void updateFromServer(ModNetworking.SyncMarketPayload payload) {
        marketItems = payload.items();
        isActivated = payload.isActivated();
    }

    public static List<ModNetworking.MarketItemData> getItemsByCategory(Category category) {
        if (category == Category.ALL) return marketItems;

        // Every call resolves and classifies every item again; nothing is cached.
        return marketItems.stream().filter(data -> {
            class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(data.itemId()));
            return getCategoryForItem(item) == category;
        }).collect(Collectors.toList());
    }

    // 简化的分类逻辑
    private static Category getCategoryForItem(class_1792 item) {
        if (item.method_57347().method_57832(class_9334.field_50075)) return Category.FOOD;

        // Only the path is used, so the namespace is ignored. Order matters: "redstone_block"
        // contains "stone" but hits MINERALS first, "sandstone" falls to RESOURCES, "blaze_rod"
        // reaches DROPS, and "wheat_seeds" lands in FOOD at the last test.
        String id = class_7923.field_41178.method_10221(item).method_12832();

        // 矿物
        if (id.contains("ingot") || id.contains("diamond") || id.contains("coal") || id.contains("emerald") || id.contains("lapis") || id.contains("quartz") || id.contains("redstone") || id.contains("amethyst") || id.contains("raw"))
            return Category.MINERALS;

        // 资源
        if (id.contains("log") || id.contains("planks") || id.contains("stone") || id.contains("dirt") || id.contains("cobble") || id.contains("sand") || id.contains("gravel") || id.contains("glass") || id.contains("wool") || id.contains("concrete") || id.contains("terracotta") || id.contains("brick"))
            return Category.RESOURCES;

        // 掉落物
        if (id.contains("flesh") || id.contains("bone") || id.contains("pearl") || id.contains("rod") || id.contains("tear") || id.contains("spider") || id.contains("string") || id.contains("leather") || id.contains("gunpowder") || id.contains("slime") || id.contains("feather") || id.contains("ink"))
            return Category.DROPS;

        // 食物/植物补充
        if (id.contains("seed") || id.contains("wheat") || id.contains("sugar") || id.contains("carrot") || id.contains("potato") || id.contains("melon") || id.contains("pumpkin"))
            return Category.FOOD;

        // Anything unmatched, such as "compass", ends here.
        return Category.MISC;
    }
}
