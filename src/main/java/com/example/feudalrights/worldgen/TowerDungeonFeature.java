/*
 * Generates a tower dungeon as a world feature: a walled citadel at the surface above a stack of
 * floors that descends toward the bottom of the world. method_13151 reads the column's surface
 * height, clamps it to 62..85 and builds the citadel there. It then steps down ten blocks at a
 * time, picking an oasis, boss-arena or room-grid floor for each level, and carves a central
 * atrium well through each one. Each floor builder first lays a shell of slab, outer wall and air
 * whose materials depend on depth, then adds rooms, corridors, chests, spawners and mobs. Every
 * block write goes through setBlockSafe, and carving always precedes furnishing because later air
 * carving would erase placed blocks.
 */
package com.example.feudalrights.worldgen;

import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.registry.ModItems;
import com.mojang.serialization.Codec;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2636;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2902;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public class TowerDungeonFeature extends class_3031<class_3111> {

    // Tower Architecture Geometry parameters
    private static final int TOWER_RADIUS = 26; // radius = 26 blocks
    /**
     * Also the vertical step between floors, so each floor's shell (offsets 0 to 9) ends just
     * under the slab of the floor above.
     */
    private static final int FLOOR_HEIGHT = 10;  // Floor-to-ceiling = 10 blocks
    private static final int ROOM_GRID = 3;      // 3x3 Room Grid
    /**
     * With ROOM_GRID 3 this puts room centres at offsets -12, 0 and 12 on each axis.
     */
    private static final int ROOM_SIZE = 12;      // Room spacing on the grid
    /**
     * The room at offset 12 spans offsets 7 to 17, so the well and that room meet only in the
     * single column on the axis at offset 7.
     */
    private static final int ATRIUM_RADIUS = 7;   // 7-block-radius central atrium

    public TowerDungeonFeature(Codec<class_3111> configCodec) {
        super(configCodec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();

        // 1. Determine Surface Level
        int surfaceY = world.method_8624(class_2902.class_2903.field_13194, origin.method_10263(), origin.method_10260());
        // Clamp surface level to a fixed range
        surfaceY = Math.min(Math.max(surfaceY, 62), 85);

        // Shift surface origin to ground
        class_2338 centerPos = new class_2338(origin.method_10263(), surfaceY, origin.method_10260());

        // 2. Construct Surface Citadel
        buildSurfaceCitadel(world, centerPos, random);

        // 3. Generate floors every 10 blocks going downwards
        int floorNum = 1;
        int bottomLimit = world.method_31607() + 8; // Stay above the world's bottom
        // Example: a surface of 70 gives floors at 60, 50, 40 and so on, with floor 4 at y 30 a
        // boss arena and floor 7 at y 0 the oasis; a surface above 85 is first clamped down to 85,
        // one below 62 up to 62.
        for (int currentY = surfaceY - FLOOR_HEIGHT; currentY >= bottomLimit; currentY -= FLOOR_HEIGHT) {
            class_2338 floorBase = new class_2338(centerPos.method_10263(), currentY, centerPos.method_10260());

            // Determine Floor Type
            boolean isBossFloor = (floorNum % 4 == 0);
            // The window -4..4 is nine blocks wide and floors are ten apart, so a tower gets at
            // most one oasis floor and sometimes none; a surface of 65 gives floors at 5 and -5.
            boolean isOasisFloor = (currentY >= -4 && currentY <= 4); // Floor around y=0

            // The oasis test comes first and wins over a boss floor: with a surface of 80, floor 8
            // lands at y 0 and becomes an oasis rather than an arena.
            if (isOasisFloor) {
                buildOasisFloor(world, floorBase, random);
            } else if (isBossFloor) {
                buildBossArenaFloor(world, floorBase, floorNum, currentY, random);
            } else {
                buildQuadrantFloor(world, floorBase, floorNum, currentY, random);
            }

            // Always carve the central atrium shaft; a boss arena carves its own before its altar
            if (isOasisFloor || !isBossFloor) buildCentralAtrium(world, floorBase, currentY);

            // Counts every level, the oasis included, so boss floors stay on every fourth step no
            // matter which level became the oasis.
            floorNum++;
        }

        return true;
    }

    /**
     * Fills a 26-block-radius cylinder 51 layers tall with a banded outer wall, a foundation layer
     * and an air interior, then adds four corner towers and an apex.
     */
    private void buildSurfaceCitadel(class_5281 world, class_2338 origin, class_5819 random) {
        int R = TOWER_RADIUS;

        // Carve tower massing shell (hollow shaft)
        for (int x = -R; x <= R; x++) {
            for (int z = -R; z <= R; z++) {
                // True distance is used, so the outer wall band covers distances 23 through 26.
                double dist = Math.sqrt(x * x + z * z);
                if (dist <= R) {
                    // Tower body spans y offsets 0 to 50
                    for (int y = 0; y <= 50; y++) {
                        class_2338 pos = origin.method_10069(x, y, z);
                        boolean isOuterWall = (dist >= R - 3);
                        
                        // The wall test comes before the foundation test, so the wall ring's
                        // bottom layer also gets the wall block; bands fall on offsets 0, 5, ...,
                        // 50, eleven layers in all.
                        if (isOuterWall) {
                            // Outer wall with a banded block every 5 layers
                            setBlockSafe(world, pos, (y % 5 == 0) ? class_2246.field_10552.method_9564() : class_2246.field_10056.method_9564());
                        } else if (y == 0) {
                            setBlockSafe(world, pos, class_2246.field_10093.method_9564()); // Ground foundation
                        } else {
                            setBlockSafe(world, pos, class_2246.field_10124.method_9564()); // Air inside
                        }
                    }
                }
            }
        }

        // 4. Build Four Corner Towers (Radius 3, Height 58)
        buildCornerTower(world, origin.method_10069(R - 4, 0, R - 4), 58);
        // Centres sit 22 blocks out on both axes, about 31 blocks from the middle, so each corner
        // tower stands outside the 26-block body.
        buildCornerTower(world, origin.method_10069(-R + 4, 0, -R + 4), 58);
        buildCornerTower(world, origin.method_10069(R - 4, 0, -R + 4), 58);
        buildCornerTower(world, origin.method_10069(-R + 4, 0, R - 4), 58);

        // 5. Apex block with a 3x3 layer beneath it
        class_2338 peak = origin.method_10069(0, 51, 0);
        // The apex sits at offset 51, one above the body's top layer, and the 3x3 beneath it
        // replaces air the body loop left at offset 50.
        setBlockSafe(world, peak, class_2246.field_10327.method_9564());
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                setBlockSafe(world, peak.method_10069(x, -1, z), class_2246.field_22108.method_9564());
            }
        }
    }

    private void buildCornerTower(class_5281 world, class_2338 base, int height) {
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                // A column joins the ring only when x²+z² is between 5 and 9: (3,0) and (1,2)
                // become wall, (1,1) does not, and the core columns are never written here.
                if (x * x + z * z <= 9) {
                    // Inclusive bound, so a height of 58 yields 59 layers.
                    for (int y = 0; y <= height; y++) {
                        class_2338 p = base.method_10069(x, y, z);
                        if (x * x + z * z >= 5) {
                            setBlockSafe(world, p, class_2246.field_28892.method_9564()); // Hollow ring wall
                        }
                    }
                }
            }
        }
    }

    /**
     * Lays the depth-tier shell, then carves and furnishes eight rooms of a 3x3 grid.
     */
    private void buildQuadrantFloor(class_5281 world, class_2338 base, int floorNum, int currentY, class_5819 random) {
        // Construct floor slab
        buildShellFloor(world, base, currentY);

        // Grid offset for the first room on each axis
        int startOffset = -(ROOM_SIZE + ROOM_SIZE / 2); // -18

        // Room centers fall half a room in, at offsets -12, 0 and 12 on each axis.
        for (int rx = 0; rx < ROOM_GRID; rx++) {
            for (int rz = 0; rz < ROOM_GRID; rz++) {
                // rx 0 gives -18 + 0 + 6 = -12, rx 1 gives 0 and rx 2 gives 12; the following
                // under-10 test matches only the (0,0) room, since every other centre is 12 away
                // on at least one axis.
                class_2338 roomCenter = base.method_10069(startOffset + rx * ROOM_SIZE + ROOM_SIZE / 2, 0, startOffset + rz * ROOM_SIZE + ROOM_SIZE / 2);
                
                // Rooms close to the center on both axes remain uncarved
                if (Math.abs(roomCenter.method_10263() - base.method_10263()) < 10 &&
                    Math.abs(roomCenter.method_10260() - base.method_10260()) < 10) {
                    // Only the centre room, under the atrium, is skipped, and so are its corridors.
                    continue;
                }

                // Carve 11x11 room bounds
                carveVaultRoom(world, roomCenter, 5, 8);

                // Carve corridors toward the next room along each axis, before the room is furnished
                if (rx < ROOM_GRID - 1) carveCorridorX(world, roomCenter, ROOM_SIZE);
                // Each corridor runs from this centre to the centre of a room the loop reaches
                // later (the next rz for Z, the next rx for X), so every corridor end is carved
                // before that room is furnished; the start at offset 0 also clears this centre's
                // column at heights 1 to 3, which is why furnishing must follow.
                if (rz < ROOM_GRID - 1) carveCorridorZ(world, roomCenter, ROOM_SIZE);

                // Assign Quadrant theme based on relative position
                int relX = roomCenter.method_10263() - base.method_10263();
                int relZ = roomCenter.method_10260() - base.method_10260();

                // Zero counts as non-negative, giving Royal three rooms ((0,12), (12,0), (12,12)),
                // Botanical two ((-12,0), (-12,12)), Forge two ((0,-12), (12,-12)) and Sculk one
                // ((-12,-12)).
                if (relX >= 0 && relZ >= 0) {
                    // Royal Quartz Vault
                    buildRoyalQuartzSector(world, roomCenter, floorNum, random);
                } else if (relX < 0 && relZ >= 0) {
                    // Botanical Conservatory
                    buildBotanicalSector(world, roomCenter, random);
                } else if (relX >= 0 && relZ < 0) {
                    // Infernal Forge
                    buildInfernalForgeSector(world, roomCenter, currentY, random);
                } else {
                    // Sculk Sanctuary
                    buildSculkSector(world, roomCenter, random);
                }
            }
        }
    }

    /**
     * Runs after a floor's contents, so its air replaces anything within radius 7 in all ten
     * layers, including the slab at offset 0, which opens a well into the level below.
     */
    private void buildCentralAtrium(class_5281 world, class_2338 base, int currentY) {
        int R = ATRIUM_RADIUS;
        // Carve central open well
        for (int x = -R; x <= R; x++) {
            for (int z = -R; z <= R; z++) {
                if (x * x + z * z <= R * R) {
                    for (int y = 0; y < FLOOR_HEIGHT; y++) {
                        setBlockSafe(world, base.method_10069(x, y, z), class_2246.field_10124.method_9564());
                    }
                }
            }
        }
        // Cross-shaped paths through the atrium
        for (int i = -R; i <= R; i++) {
            // The cross at offset 1 covers (0,1,0), the spot where a boss arena later places its
            // altar.
            setBlockSafe(world, base.method_10069(i, 1, 0), class_2246.field_10500.method_9564());
            setBlockSafe(world, base.method_10069(0, 1, i), class_2246.field_10500.method_9564());
        }
        // Water and lava sources near the ceiling
        setBlockSafe(world, base.method_10069(R - 1, 9, 0), class_2246.field_10382.method_9564());
        // The two sources sit on opposite sides of the well at x offsets 6 and -6, one block
        // inside its radius.
        setBlockSafe(world, base.method_10069(-R + 1, 9, 0), class_2246.field_10164.method_9564());
    }

    // -- Quadrant Sectors --

    private void buildRoyalQuartzSector(class_5281 world, class_2338 center, int floorNum, class_5819 random) {
        // Display pedestal
        class_2338 aboveFloor = center.method_10086(1);
        // Pedestal blocks fill heights 1 and 2, so the chest lands at height 3, inside the room's
        // eight-high carve.
        setBlockSafe(world, aboveFloor, class_2246.field_23868.method_9564());
        setBlockSafe(world, aboveFloor.method_10086(1), class_2246.field_10205.method_9564());

        // Loot chest on top of the pedestal
        fillBossChestLoot(world, aboveFloor.method_10086(2), floorNum, random);
    }

    private void buildBotanicalSector(class_5281 world, class_2338 center, class_5819 random) {
        class_2338 aboveFloor = center.method_10086(1);
        setBlockSafe(world, aboveFloor, class_2246.field_28681.method_9564());
        setBlockSafe(world, aboveFloor.method_10086(1), class_2246.field_28679.method_9564());
        // Heights 3 and 4 are left as carved air, so the top block at height 5 has a two-block gap
        // beneath it.
        setBlockSafe(world, aboveFloor.method_10086(4), class_2246.field_28677.method_9564());
    }

    private void buildInfernalForgeSector(class_5281 world, class_2338 center, int currentY, class_5819 random) {
        class_2338 aboveFloor = center.method_10086(1);
        setBlockSafe(world, aboveFloor, ModBlocks.FORGE.method_9564()); // Mod forge block
        
        // Spawner on one side of the forge, a minotaur on the other
        createMobSpawner(world, aboveFloor.method_10089(2), class_1299.field_6099);
        // The minotaur is equipped and buffed only when this floor lies below y 0.
        spawnEquippedMob(world, ModEntities.MINOTAUR, aboveFloor.method_10088(2), currentY, random);
    }

    private void buildSculkSector(class_5281 world, class_2338 center, class_5819 random) {
        class_2338 aboveFloor = center.method_10086(1);
        setBlockSafe(world, aboveFloor, class_2246.field_37571.method_9564().method_11657(class_2741.field_38423, true));
        setBlockSafe(world, aboveFloor.method_10089(2), class_2246.field_28108.method_9564());
    }

    // -- Special Floor Types --

    private void buildOasisFloor(class_5281 world, class_2338 base, class_5819 random) {
        // Passes 0 instead of currentY; any oasis level from -4 to 4 falls in the same depth tier
        // as 0, so the materials match either way.
        buildShellFloor(world, base, 0);
        // Circular garden floor
        for (int x = -15; x <= 15; x++) {
            for (int z = -15; z <= 15; z++) {
                // 225 is 15 squared; the atrium pass afterwards clears the inner radius 7 of this
                // circle again.
                if (x * x + z * z <= 225) {
                    setBlockSafe(world, base.method_10069(x, 0, z), class_2246.field_28681.method_9564());
                }
            }
        }
        // Water source
        setBlockSafe(world, base.method_10069(10, 1, 10), class_2246.field_10382.method_9564());
    }

    private void buildBossArenaFloor(class_5281 world, class_2338 base, int floorNum, int currentY, class_5819 random) {
        buildShellFloor(world, base, currentY);
        // Carved here, before the altar, because the atrium's cross path at offset 1 covers the
        // altar's spot; method_13151 skips its own atrium pass on boss floors for the same reason.
        buildCentralAtrium(world, base, currentY);
        
        // The boss stands one block above the altar, and the chest at offset (8,0,8), about 11
        // blocks from the axis, rests on the slab beyond the atrium well.
        class_2338 center = base.method_10086(1);
        setBlockSafe(world, center, ModBlocks.MAGIC_ALTAR.method_9564()); // Magic altar central pedestal
        
        // Spawn Equipped Tower Boss
        spawnEquippedMob(world, getBossForFloor(floorNum, currentY), center.method_10086(1), currentY, random);

        // Place Boss loot chest
        fillBossChestLoot(world, center.method_10069(8, 0, 8), floorNum, random);
    }

    // -- Helpers --

    private void spawnEquippedMob(class_5281 world, class_1299<?> type, class_2338 pos, int currentY, class_5819 random) {
        // Refuses positions within two blocks of the vertical bounds, a wider margin than
        // setBlockSafe's single block.
        if (pos.method_10264() < world.method_31607() + 2 || pos.method_10264() >= world.method_31600() - 2) return;
        
        class_1297 entity = type.method_5883(world.method_8410());
        // A created entity that is not a mob is never added to the world.
        if (entity instanceof class_1308 mob) {
            // The 0.5 offsets centre the mob on the block; yaw is the random value scaled by 360.
            mob.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, random.method_43057() * 360.0F, 0.0F);
            mob.method_5971(); // Keep it from despawning

            // Deeper mobs get equipment and a buff
            if (currentY < 0) {
                // Bosses from the LICH tier down sit at y 0 or lower, and y 0 itself is always an
                // oasis level, so every such boss takes this branch.
                mob.method_5673(class_1304.field_6169, new class_1799(class_1802.field_22027));
                mob.method_5673(class_1304.field_6174, new class_1799(class_1802.field_22028));
                mob.method_5673(class_1304.field_6173, new class_1799(class_1802.field_22022));

                // Duration 999999 with amplifier 1.
                mob.method_6092(new class_1293(class_1294.field_5910, 999999, 1)); // Long-lasting effect, amplifier 1
            }

            // Added only after position, equipment and effect are all set.
            world.method_8649(mob);
        }
    }

    /**
     * Fills the tower's 26-block radius over ten layers: depth-tier floor at offset 0, depth-tier
     * wall in the outer three-block ring, air elsewhere.
     */
    private void buildShellFloor(class_5281 world, class_2338 base, int currentY) {
        int R = TOWER_RADIUS;
        class_2680 floorBlock = getFloorBlockForDepth(currentY);
        class_2680 wallBlock = getWallBlockForDepth(currentY);

        for (int x = -R; x <= R; x++) {
            for (int z = -R; z <= R; z++) {
                double distSq = x * x + z * z;
                if (distSq <= R * R) {
                    for (int y = 0; y < FLOOR_HEIGHT; y++) {
                        class_2338 pos = base.method_10069(x, y, z);
                        // Compares squared distances, 529 for radius 23, matching the citadel's
                        // distance test without a square root.
                        boolean isOuter = distSq >= (R - 3) * (R - 3);

                        // The slab test comes first, so the outer ring's bottom layer gets the
                        // floor block, not the wall.
                        if (y == 0) {
                            setBlockSafe(world, pos, floorBlock);
                        } else if (isOuter) {
                            setBlockSafe(world, pos, wallBlock);
                        } else {
                            setBlockSafe(world, pos, class_2246.field_10124.method_9564()); // Air
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears heights 1 to height and never offset 0, so the slab stays; half 5 gives an 11 by 11
     * room.
     */
    private void carveVaultRoom(class_5281 world, class_2338 center, int half, int height) {
        for (int x = -half; x <= half; x++) {
            for (int z = -half; z <= half; z++) {
                for (int y = 1; y <= height; y++) {
                    setBlockSafe(world, center.method_10069(x, y, z), class_2246.field_10124.method_9564());
                }
            }
        }
    }

    private void carveCorridorX(class_5281 world, class_2338 center, int length) {
        // Both ends are included: 13 columns for length 12, reaching the next room's centre.
        for (int x = 0; x <= length; x++) {
            for (int y = 1; y <= 3; y++) {
                setBlockSafe(world, center.method_10069(x, y, 0), class_2246.field_10124.method_9564());
            }
        }
    }

    private void carveCorridorZ(class_5281 world, class_2338 center, int length) {
        for (int z = 0; z <= length; z++) {
            for (int y = 1; y <= 3; y++) {
                setBlockSafe(world, center.method_10069(0, y, z), class_2246.field_10124.method_9564());
            }
        }
    }

    // Skips positions at the world's vertical bounds
    private void setBlockSafe(class_5281 world, class_2338 pos, class_2680 state) {
        // Writes only when bottom+1 <= y < top-1; skipped writes are silent, so callers that read
        // a block entity back must handle finding none.
        if (pos.method_10264() >= world.method_31607() + 1 && pos.method_10264() < world.method_31600() - 1) {
            world.method_8652(pos, state, 2);
        }
    }

    private void createMobSpawner(class_5281 world, class_2338 pos, class_1299<?> entityType) {
        setBlockSafe(world, pos, class_2246.field_10260.method_9564());
        // The spawner type is set only when the block entity read back is a spawner.
        class_2586 be = world.method_8321(pos);
        if (be instanceof class_2636 spawner) {
            spawner.method_46408(entityType, world.method_8409());
        }
    }

    private class_2680 getFloorBlockForDepth(int currentY) {
        // Tiers are checked from the top: y 30 falls to the second branch, and y -20 itself
        // reaches the last one.
        if (currentY > 40) return class_2246.field_10056.method_9564();
        if (currentY > 10) return class_2246.field_28900.method_9564();
        if (currentY > -20) return class_2246.field_23874.method_9564();
        return class_2246.field_10540.method_9564();
    }

    private class_2680 getWallBlockForDepth(int currentY) {
        if (currentY > 40) return class_2246.field_10416.method_9564();
        if (currentY > 10) return ModBlocks.REINFORCED_STONE.method_9564(); // Reinforced Stone Custom
        if (currentY > -20) return class_2246.field_23151.method_9564();
        return class_2246.field_22423.method_9564();
    }

    private class_1299<?> getBossForFloor(int floorNum, int currentY) {
        // currentY 50 gives JACK_BOSS, 10 gives CYCLOPS, -10 gives LICH, and -30 gives CAVE_DRAGON
        // because -30 is not above -30.
        if (currentY > 40) return ModEntities.JACK_BOSS;
        if (currentY > 0) return ModEntities.CYCLOPS;
        if (currentY > -30) return ModEntities.LICH;
        return ModEntities.CAVE_DRAGON;
    }

    private void fillBossChestLoot(class_5281 world, class_2338 chestPos, int floorNum, class_5819 random) {
        setBlockSafe(world, chestPos, class_2246.field_10034.method_9564());
        // Loot is written only if the block entity read back is a chest.
        class_2586 be = world.method_8321(chestPos);
        if (be instanceof class_2595 chest) {
            // Fixed items plus randomized stack sizes
            chest.method_5447(0, new class_1799(ModItems.DIVINE_REVELATION, 1));
            // The stack size is 16 plus a random draw bounded by 32.
            chest.method_5447(1, new class_1799(ModItems.COIN_GOLD, random.method_43048(32) + 16));
            chest.method_5447(2, new class_1799(ModItems.SOUL_SCYTHE, 1));
            // The stack size is 1 plus a random draw bounded by 4.
            chest.method_5447(3, new class_1799(class_1802.field_22020, random.method_43048(4) + 1));
        }
    }
}
