/*
 * Registers the tower dungeon class_7151 as "feudalrights:tower_dungeon", a lambda that returns
 * TowerDungeonStructure.CODEC.
 */
package com.example.feudalrights.registry;

import com.example.feudalrights.worldgen.structure.TowerDungeonStructure;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7151;
import net.minecraft.class_7923;

public class ModStructures {
    public static final class_7151<TowerDungeonStructure> TOWER_DUNGEON = class_2378.method_10230(
        class_7923.field_41147,
        class_2960.method_60655("feudalrights", "tower_dungeon"),
        (class_7151<TowerDungeonStructure>) () -> TowerDungeonStructure.CODEC
    );

    public static void registerStructures() {
        // Calling registerStructures first initializes this class, which registers TOWER_DUNGEON;
        // this line then initializes ModStructurePieceTypes, so the piece type is registered right
        // after.
        ModStructurePieceTypes.registerPieceTypes();
    }
}
