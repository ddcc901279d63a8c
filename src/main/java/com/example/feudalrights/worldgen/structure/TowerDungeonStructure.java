/*
 * Defines a structure whose placement method always yields exactly one TowerDungeonPiece, anchored
 * at the block position built from the chunk position's coordinates and a height looked up through
 * the context. The codec rebuilds instances from config, and the type getter ties them to
 * ModStructures.TOWER_DUNGEON.
 */
package com.example.feudalrights.worldgen.structure;

import com.example.feudalrights.registry.ModStructures;
import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3195;
import net.minecraft.class_7151;

public class TowerDungeonStructure extends class_3195 {
    /**
     * Decoding hands the config straight to the single-argument constructor.
     */
    public static final MapCodec<TowerDungeonStructure> CODEC = method_42699(TowerDungeonStructure::new);

    public TowerDungeonStructure(class_3195.class_7302 config) {
        super(config);
    }

    @Override
    public Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
        class_1923 chunkPos = context.comp_568();
        int x = chunkPos.method_8323().method_10263();
        int z = chunkPos.method_8323().method_10260();

        // Place the tower on the world-gen surface at the chunk's start corner
        int y = context.comp_562().method_16397(x, z, class_2902.class_2903.field_13194, context.comp_569(), context.comp_564());
        class_2338 startPos = new class_2338(x, y, z);

        // The result is never empty, so this method never rejects a chunk itself; the collector
        // receives one piece sharing startPos.
        return Optional.of(new class_3195.class_7150(startPos, collector -> collector.method_35462(new TowerDungeonPiece(startPos))));
    }

    @Override
    public class_7151<?> method_41618() {
        return ModStructures.TOWER_DUNGEON;
    }
}
