/*
 * Creates five class_3031 features, each built with class_3111.field_24893, and registers them
 * into class_7923.field_41144 under "feudalrights" identifiers. The registrations run in
 * declaration order the first time the class is initialized, which the empty registerFeatures
 * triggers.
 */
package com.example.feudalrights.registry;

import com.example.feudalrights.worldgen.BanditCampFeature;
import com.example.feudalrights.worldgen.GoblinVillageFeature;
import com.example.feudalrights.worldgen.KoboldLairFeature;
import com.example.feudalrights.worldgen.OverlandMazeDungeonFeature;
import com.example.feudalrights.worldgen.TowerDungeonFeature;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_7923;

public class ModFeatures {
    /**
     * ModStructures.TOWER_DUNGEON also uses the path "tower_dungeon", but it goes to
     * class_7923.field_41147 rather than field_41144.
     */
    public static final class_3031<class_3111> TOWER_DUNGEON = class_2378.method_10230(
            class_7923.field_41144,
            class_2960.method_60655("feudalrights", "tower_dungeon"),
            new TowerDungeonFeature(class_3111.field_24893)
    );

    public static final class_3031<class_3111> OVERLAND_MAZE_DUNGEON = class_2378.method_10230(
            class_7923.field_41144,
            class_2960.method_60655("feudalrights", "overland_maze_dungeon"),
            new OverlandMazeDungeonFeature(class_3111.field_24893)
    );

    public static final class_3031<class_3111> GOBLIN_VILLAGE = class_2378.method_10230(
            class_7923.field_41144,
            class_2960.method_60655("feudalrights", "goblin_village"),
            new GoblinVillageFeature(class_3111.field_24893)
    );

    public static final class_3031<class_3111> KOBOLD_LAIR = class_2378.method_10230(
            class_7923.field_41144,
            class_2960.method_60655("feudalrights", "kobold_lair"),
            new KoboldLairFeature(class_3111.field_24893)
    );

    public static final class_3031<class_3111> BANDIT_CAMP = class_2378.method_10230(
            class_7923.field_41144,
            class_2960.method_60655("feudalrights", "bandit_camp"),
            new BanditCampFeature(class_3111.field_24893)
    );

    public static void registerFeatures() {
    }
}
