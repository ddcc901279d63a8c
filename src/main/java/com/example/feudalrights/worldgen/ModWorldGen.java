/*
 * Declares registry keys for four placed features under the feudalrights namespace and adds each
 * one to every overworld biome through Fabric's biome modification API. The keys only name
 * entries, and registerWorldGen refers to the features by these ids.
 */
package com.example.feudalrights.worldgen;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_7924;

public class ModWorldGen {
    /**
     * Each key pairs the placed-feature registry key from class_7924 with an id in the
     * feudalrights namespace.
     */
    public static final class_5321<class_6796> GOBLIN_VILLAGE_PLACED = class_5321.method_29179(class_7924.field_41245,
            class_2960.method_60655("feudalrights", "goblin_village_placed"));

    public static final class_5321<class_6796> KOBOLD_LAIR_PLACED = class_5321.method_29179(class_7924.field_41245,
            class_2960.method_60655("feudalrights", "kobold_lair_placed"));

    public static final class_5321<class_6796> BANDIT_CAMP_PLACED = class_5321.method_29179(class_7924.field_41245,
            class_2960.method_60655("feudalrights", "bandit_camp_placed"));

    public static final class_5321<class_6796> OVERLAND_MAZE_PLACED = class_5321.method_29179(class_7924.field_41245,
            class_2960.method_60655("feudalrights", "overland_maze_placed"));

    /**
     * Every call uses the same overworld selector; only the lair uses a different generation step
     * from the other three.
     */
    public static void registerWorldGen() {
        // Inject Goblin Village into overworld biomes
        BiomeModifications.addFeature(BiomeSelectors.foundInOverworld(),
                class_2893.class_2895.field_13173,
                GOBLIN_VILLAGE_PLACED);

        // Inject Bandit Camp into overworld biomes
        BiomeModifications.addFeature(BiomeSelectors.foundInOverworld(),
                class_2893.class_2895.field_13173,
                BANDIT_CAMP_PLACED);

        // Inject Kobold Lair underground cavern features
        BiomeModifications.addFeature(BiomeSelectors.foundInOverworld(),
                class_2893.class_2895.field_13172, // Underground structures level
                KOBOLD_LAIR_PLACED);

        // Inject Overland Maze into overworld biomes
        BiomeModifications.addFeature(BiomeSelectors.foundInOverworld(),
                class_2893.class_2895.field_13173,
                OVERLAND_MAZE_PLACED);
    }
}
