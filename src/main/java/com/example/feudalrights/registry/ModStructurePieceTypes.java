/*
 * Registers one class_3773 into class_7923.field_41146 as "feudalrights:tower_dungeon_piece",
 * whose factory rebuilds a TowerDungeonPiece from nbt.
 */
package com.example.feudalrights.registry;

import com.example.feudalrights.worldgen.structure.TowerDungeonPiece;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3773;
import net.minecraft.class_7923;

public class ModStructurePieceTypes {
    /**
     * The cast makes class_3773.class_6615 the lambda's target type, the form whose factory takes
     * only the nbt.
     */
    public static final class_3773 TOWER_DUNGEON_PIECE = class_2378.method_10230(
        class_7923.field_41146,
        class_2960.method_60655("feudalrights", "tower_dungeon_piece"),
        (class_3773.class_6615) (nbt) -> {
            return new TowerDungeonPiece(nbt);
        }
    );

    public static void registerPieceTypes() {
    }
}
