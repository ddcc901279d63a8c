/*
 * Generates a vertical dungeon as one structure piece: a walled surface entrance at the top of its
 * bounding box, then underground floors whose bases are 5 blocks apart, going down until near the
 * world bottom. The generate method takes the entrance centre back from the bounding box, builds
 * the entrance, then walks down and picks a layout for each floor number: an open oasis floor, an
 * open boss arena, or a 3x3 grid of carved rooms with randomly chosen furnishings. Every floor
 * ends with a staircase whose corner alternates with floor parity. All block writes go through one
 * bounded placer that drops positions outside the chunk box passed to generate or within two
 * blocks of the world's vertical limits. Chests and spawners are filled by reading their block
 * entity back right after placing the block, so placement must come first.
 */
package com.example.feudalrights.worldgen.structure;

import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.registry.ModStructurePieceTypes;

import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2636;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_6625;

/**
 * Holds no instance fields, so every layout is recomputed from the bounding box, the constants
 * below and the random source each time generation runs.
 */
public class TowerDungeonPiece extends class_3443 {

    /**
     * Sets the box depth and is the floor number of the last boss floor; the generation loop
     * itself stops by depth, not by this count.
     */
    private static final int TOTAL_FLOORS = 26;
    /**
     * Vertical spacing between floor bases; grid and oasis floors fill offsets 0 to 4, and the
     * staircase descends exactly this many blocks.
     */
    private static final int FLOOR_HEIGHT = 5;
    /**
     * Shells are tested by squared distance, so radius 24 gives a disk with x*x+z*z <= 576 and an
     * outer ring from squared distance 484 (radius 22) upward.
     */
    private static final int TOWER_RADIUS = 24;
    /**
     * Rooms carve a 7-wide interior (half size 3), leaving a two-block wall between neighbours:
     * the room at -9 spans -12 to -6 and the one at 0 spans -3 to 3.
     */
    private static final int ROOM_SIZE = 9;

    /**
     * With ROOM_SIZE 9 and a start offset of -13, the room centres sit at -9, 0 and 9 on each
     * axis.
     */
    private static final int GRID_SIZE = 3; // 3x3 Room layout per floor

    /**
     * pos itself is not stored; generation recovers it from the box that createBox builds.
     */
    public TowerDungeonPiece(class_2338 pos) {
        super(ModStructurePieceTypes.TOWER_DUNGEON_PIECE, 0, createBox(pos));
        // Orientation is set to null; every placement below writes absolute world coordinates
        // directly through the world, so no piece-relative transform is involved.
        this.method_14926(null);
    }

    /**
     * The superclass restores the bounding box from the saved data, and that box is all generation
     * needs, since no extra fields are written.
     */
    public TowerDungeonPiece(class_2487 nbt) {
        super(ModStructurePieceTypes.TOWER_DUNGEON_PIECE, nbt);
    }

    /**
     * Spans 24 blocks each side horizontally, from 130 blocks below pos (26 floors of 5) to 25
     * above. Example: pos (0, 64, 0) gives (-24, -66, -24) to (24, 89, 24).
     */
    private static class_3341 createBox(class_2338 pos) {
        return new class_3341(
                pos.method_10263() - TOWER_RADIUS, pos.method_10264() - TOTAL_FLOORS * FLOOR_HEIGHT, pos.method_10260() - TOWER_RADIUS,
                pos.method_10263() + TOWER_RADIUS, pos.method_10264() + 25, pos.method_10260() + TOWER_RADIUS
        );
    }

    /**
     * Nothing extra is written, matching the NBT constructor, which restores only the box.
     */
    @Override
    protected void method_14943(class_6625 context, class_2487 nbt) { }

    /**
     * Each call recomputes the whole tower and keeps only the writes that land inside chunkBox,
     * because every placement passes through addBlockSafe with that box. The entrance centre is
     * taken back from the bounding box: minX+24 and minZ+24 give pos.x and pos.z, and maxY-25
     * gives pos.y. A change to the radius or the +25 in createBox therefore needs the same change
     * here.
     */
    @Override
    public void method_14931(class_5281 world, class_5138 structureAccessor, class_2794 chunkGenerator,
                             class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot) {

        // 1. Spawn the Surface Entrance on top of the ground
        class_2338 surfaceEntrance = new class_2338(
                field_15315.method_35415() + TOWER_RADIUS,
                field_15315.method_35419() - 25,
                field_15315.method_35417() + TOWER_RADIUS
        );
        // The entrance is built first. The floor loop starts one floor below it and reuses the same
        // column centre.
        buildSurfaceDanmachiEntrance(world, surfaceEntrance, chunkBox);

        // 2. Drop down through the underground floors until near the world bottom
        int floorNum = 1;
        // The loop is bounded only by depth, so the number of floors depends on the world height.
        // Stopping at bottom+6 leaves room for the staircase. Example: the first floor is at
        // pos.y-5. Floor 26 is at pos.y-130, the last
        // base the 130-block box depth can hold.
        for (int currentY = surfaceEntrance.method_10264() - FLOOR_HEIGHT; currentY >= world.method_31607() + 6; currentY -= FLOOR_HEIGHT) {
            // Each floor keeps the entrance's x and z, so all floors stack on one vertical axis.
            class_2338 floorBase = new class_2338(surfaceEntrance.method_10263(), currentY, surfaceEntrance.method_10260());

            // Floor 26 counts as a boss floor only if the loop reaches it. Example: with pos.y 64
            // and world bottom -64, the loop needs base >= -58, so it ends after floor 24 (base
            // -56), and floor 26 is never built.
            boolean isBossFloor = (floorNum == 10 || floorNum == 20 || floorNum == TOTAL_FLOORS);
            // Floor 15 is not among the boss numbers, so the oasis and boss tests never both hold
            // for one floor.
            boolean isRiviraOasis = (floorNum == 15);

            if (isRiviraOasis) {
                buildRiviraOasisFloor(world, floorBase, floorNum, random, chunkBox);
            } else if (isBossFloor) {
                buildDanmachiBossFloor(world, floorBase, floorNum, currentY, random, chunkBox);
            } else {
                buildDanmachiFloor(world, floorBase, floorNum, currentY, random, chunkBox);
            }
            // floorNum starts at 1 for the floor directly below the entrance, so floor k has its
            // base 5*k blocks below pos.
            floorNum++;
        }
    }

    // --- BOUNDED BLOCK PLACER ---
    private void addBlockSafe(class_5281 world, class_2680 state, int x, int y, int z, class_3341 box) {
        // Each caller splits its BlockPos into plain x, y, z, and the position is rebuilt here.
        class_2338 pos = new class_2338(x, y, z);
        // A write happens only if the position is inside box and its y lies in [bottom+2, top-2).
        // Example: with bottom -64 and top 320, y from -62 to 317 is written, while -63 or 318 is
        // skipped without notice.
        if (box.method_14662(pos) && pos.method_10264() >= world.method_31607() + 2 && pos.method_10264() < world.method_31600() - 2) {
            // Flag 2 alone sends the change to listeners without triggering neighbour block
            // updates.
            world.method_8652(pos, state, 2);
        }
    }

    // ------------------- 3x3 ROOM GRID BUILDER -------------------
    private void buildDanmachiFloor(class_5281 world, class_2338 base, int floorNum, int currentY, class_5819 random, class_3341 box) {
        // Materials come from the absolute base y, not the floor number, so a floor with a given
        // number gets different blocks when the tower sits at a different height.
        class_2680 floorBlock = getFloorBlockForDepth(currentY);
        class_2680 wallBlock = getWallBlockForDepth(currentY);
        class_2680 secretBlock = getSecretWallBlockForDepth(currentY);

        int R = TOWER_RADIUS;

        // Cylinder Shell
        for (int x = -R; x <= R; x++) {
            // Scans the full square and keeps points with x*x+z*z <= R*R, tracing a disk of radius
            // 24.
            for (int z = -R; z <= R; z++) {
                double distSq = x * x + z * z;
                if (distSq <= R * R) {
                    for (int y = 0; y < FLOOR_HEIGHT; y++) {
                        class_2338 pos = base.method_10069(x, y, z);
                        // Bands by squared distance: 484 and up is the outer ring, 400 to 483 the
                        // second ring, below 400 the wall filler. Example: (22,0) gives 484
                        // (outer), (21,0) gives 441 (second), (19,5) gives 386 (filler).
                        boolean isBedrockOuterShell = distSq >= (R - 2) * (R - 2);
                        boolean isInnerObsidianLayer = distSq >= (R - 4) * (R - 4) && distSq < (R - 2) * (R - 2);
                        boolean isFloor = (y == 0);

                        // y 0 is tested first, so the floor layer covers the whole disk, rings
                        // included. Layers 1 to 4 are filled solid with the wall material, and the
                        // rooms are carved out of that fill afterwards, so this shell must be
                        // written before any carveRoom call.
                        if (isFloor) {
                            addBlockSafe(world, floorBlock, pos.method_10263(), pos.method_10264(), pos.method_10260(), box);
                        } else if (isBedrockOuterShell) {
                            addBlockSafe(world, class_2246.field_9987.method_9564(), pos.method_10263(), pos.method_10264(), pos.method_10260(), box);
                        } else if (isInnerObsidianLayer) {
                            addBlockSafe(world, class_2246.field_10540.method_9564(), pos.method_10263(), pos.method_10264(), pos.method_10260(), box);
                        } else {
                            addBlockSafe(world, wallBlock, pos.method_10263(), pos.method_10264(), pos.method_10260(), box);
                        }
                    }
                }
            }
        }

        // Generate 3x3 Grid of Rooms
        int startOffset = -(GRID_SIZE * ROOM_SIZE) / 2; // Centres the grid on the tower axis

        // Odd floors never get a secret room.
        boolean hasSecretRoom = (floorNum % 2 == 0); // Every 2nd floor holds a secret room
        // Both coordinates, each 0 to 2, are drawn on every floor, odd ones included, so the
        // random stream advances the same way whether or not a secret room exists.
        int secretX = random.method_43048(GRID_SIZE);
        int secretZ = random.method_43048(GRID_SIZE);

        // rx is the outer loop, so rooms are visited (0,0), (0,1), (0,2), (1,0) and so on; each
        // room's +x and +z neighbours come later in that order.
        for (int rx = 0; rx < GRID_SIZE; rx++) {
            for (int rz = 0; rz < GRID_SIZE; rz++) {
                // Center of the current sub-room cell
                class_2338 roomCenter = base.method_10069(startOffset + (rx * ROOM_SIZE) + 4, 0, startOffset + (rz * ROOM_SIZE) + 4);

                // Only the one cell matching both drawn coordinates becomes the secret room; all
                // other cells take the regular branch.
                boolean isSecret = hasSecretRoom && rx == secretX && rz == secretZ;

                // Carve the 7x7 room interior
                carveRoom(world, roomCenter, 3, 4, box);

                // Populate the room by a random room type
                if (isSecret) {
                    // This branch skips corridor carving, so a secret room gets no outgoing +x or
                    // +z corridor; only corridors from the rooms on its -x or -z side reach into
                    // it.
                    buildSecretRoom(world, roomCenter, floorNum, secretBlock, random, box);
                } else {
                    // Draws 0 to 7: values 0 to 6 pick a themed room, and 7 falls to the default
                    // spawner room, so about one room in eight.
                    int roomType = random.method_43048(8);

                    // Carve doors/corridors connecting adjacent rooms before the room is furnished
                    if (rx < GRID_SIZE - 1) carveCorridorX(world, roomCenter, ROOM_SIZE, currentY, random, box);
                    // Corridors start at this room's centre and end 9 blocks on, at the
                    // neighbour's centre. Carving them before furnishing keeps the corridor air
                    // from erasing this room's centrepiece at y 1. The neighbour is furnished
                    // later in loop order, so its centrepiece survives as well.
                    if (rz < GRID_SIZE - 1) carveCorridorZ(world, roomCenter, ROOM_SIZE, currentY, random, box);
                    switch (roomType) {
                        case 0 -> buildForgeRoom(world, roomCenter, floorNum, random, box);
                        case 1 -> buildLibraryRoom(world, roomCenter, floorNum, random, box);
                        case 2 -> buildCryptRoom(world, roomCenter, floorNum, random, box);
                        case 3 -> buildPrisonRoom(world, roomCenter, floorNum, random, box);
                        case 4 -> buildTrappedVaultRoom(world, roomCenter, floorNum, random, box);
                        case 5 -> buildAlchemyLabRoom(world, roomCenter, floorNum, random, box);
                        case 6 -> buildArmoryRoom(world, roomCenter, floorNum, random, box);
                        default -> populateNormalRoom(world, roomCenter, floorNum, currentY, random, box);
                    }
                }
            }
        }

        // Downwards staircase, corner alternates with the floor number
        boolean isEven = (floorNum % 2 == 0);
        // The staircase alternates between (11, 6) in the room at grid (2, 2) and (-12, 6) in the
        // room at grid (0, 2), clear of their centrepieces and corridors. Its steps run +z for up
        // to 5 blocks, ending at z offset 11, inside the same room of the floor below.
        class_2338 stairPos = isEven ? base.method_10069(11, 0, 6) : base.method_10069(-12, 0, 6);
        // Called after all rooms, so its air and steps overwrite whatever walls and furnishings
        // lie on its path.
        buildDownwardsStairs(world, stairPos, box);
    }

    // ------------------- RIVIRA OASIS (FLOOR 15) -------------------
    private void buildRiviraOasisFloor(class_5281 world, class_2338 base, int floorNum, class_5819 random, class_3341 box) {
        int R = TOWER_RADIUS;

        for (int x = -R; x <= R; x++) {
            for (int z = -R; z <= R; z++) {
                double distSq = x * x + z * z;
                if (distSq <= R * R) {
                    for (int y = 0; y < FLOOR_HEIGHT; y++) {
                        class_2338 pos = base.method_10069(x, y, z);
                        boolean isBedrockOuter = distSq >= (R - 2) * (R - 2);
                        // The ceiling test comes before the outer-ring test, so at y 4 the ring
                        // also takes ceiling blocks; only layers 1 to 3 of the ring use the
                        // outer-wall block, and everything else inside is air.
                        boolean isCeiling = (y == FLOOR_HEIGHT - 1);

                        if (y == 0) {
                            addBlockSafe(world, class_2246.field_10219.method_9564(), pos.method_10263(), pos.method_10264(), pos.method_10260(), box);
                        } else if (isCeiling) {
                            // One random draw per ceiling position picks between the two blocks,
                            // so the mix varies from block to block.
                            addBlockSafe(world, random.method_43056() ? class_2246.field_10174.method_9564() : class_2246.field_22122.method_9564(), pos.method_10263(), pos.method_10264(), pos.method_10260(), box);
                        } else if (isBedrockOuter) {
                            addBlockSafe(world, class_2246.field_9987.method_9564(), pos.method_10263(), pos.method_10264(), pos.method_10260(), box);
                        } else {
                            addBlockSafe(world, class_2246.field_10124.method_9564(), pos.method_10263(), pos.method_10264(), pos.method_10260(), box);
                        }
                    }
                }
            }
        }

        // Features sit on y 1 around the centre: 4 blocks east, 4 west, 5 north (-z) and 5 south
        // (+z), with the chest 4 blocks south at (0, 1, 4).
        class_2338 center = base.method_10086(1);
        addBlockSafe(world, class_2246.field_10382.method_9564(), center.method_10089(4).method_10263(), center.method_10089(4).method_10264(), center.method_10089(4).method_10260(), box);
        addBlockSafe(world, class_2246.field_17350.method_9564(), center.method_10088(4).method_10263(), center.method_10088(4).method_10264(), center.method_10088(4).method_10260(), box);
        addBlockSafe(world, ModBlocks.SHRINE.method_9564(), center.method_10076(5).method_10263(), center.method_10076(5).method_10264(), center.method_10076(5).method_10260(), box);
        addBlockSafe(world, ModBlocks.INFIRMARY.method_9564(), center.method_10077(5).method_10263(), center.method_10077(5).method_10264(), center.method_10077(5).method_10260(), box);

        class_2338 chestPos = center.method_10069(0, 0, 4);
        addBlockSafe(world, class_2246.field_10034.method_9564(), chestPos.method_10263(), chestPos.method_10264(), chestPos.method_10260(), box);
        // Must run after the chest block is written, since the fill reads the chest's block entity
        // back from the world.
        fillSafeChestLoot(world, chestPos, floorNum, random);

        boolean isEven = (floorNum % 2 == 0);
        // Same corner rule as the grid floors; this floor has no rooms, so the stair sits on open
        // floor.
        class_2338 stairPos = isEven ? base.method_10069(11, 0, 6) : base.method_10069(-12, 0, 6);
        buildDownwardsStairs(world, stairPos, box);
    }

    // ------------------- BOSS FLOORS (FLOOR 10, 20, 26) -------------------
    private void buildDanmachiBossFloor(class_5281 world, class_2338 base, int floorNum, int currentY, class_5819 random, class_3341 box) {
        // Uses the same depth thresholds as the grid floor; no secret-wall material is needed
        // here.
        class_2680 floorBlock = getFloorBlockForDepth(currentY);
        class_2680 wallBlock = getWallBlockForDepth(currentY);

        int R = TOWER_RADIUS;

        for (int x = -R; x <= R; x++) {
            for (int z = -R; z <= R; z++) {
                double distSq = x * x + z * z;
                if (distSq <= R * R) {
                    // This layout spans y = 0 to 5, one layer beyond the top of FLOOR_HEIGHT.
                    // Floors are built top-down, so the y=5 layer clears the base layer of the
                    // floor above it.
                    for (int y = 0; y < FLOOR_HEIGHT + 1; y++) {
                        class_2338 pos = base.method_10069(x, y, z);
                        // Only two bands: the outer ring from squared distance 484 up, and air
                        // everywhere inside; there is no second ring.
                        boolean isBedrockOuter = distSq >= (R - 2) * (R - 2);

                        // The floor is at y=0, the base layer, and every other row goes to the
                        // shell or to air.
                        if (y == 0) {
                            addBlockSafe(world, floorBlock, pos.method_10263(), pos.method_10264(), pos.method_10260(), box);
                        } else if (isBedrockOuter) {
                            addBlockSafe(world, class_2246.field_9987.method_9564(), pos.method_10263(), pos.method_10264(), pos.method_10260(), box);
                        } else {
                            addBlockSafe(world, class_2246.field_10124.method_9564(), pos.method_10263(), pos.method_10264(), pos.method_10260(), box);
                        }
                    }
                }
            }
        }

        // The altar sits at the centre on y 1, and the spawner goes directly above it at y 2.
        class_2338 center = base.method_10086(1);
        addBlockSafe(world, ModBlocks.MAGIC_ALTAR.method_9564(), center.method_10263(), center.method_10264(), center.method_10260(), box);
        setSafeSpawner(world, center.method_10086(1), getBossForFloor(floorNum, currentY), random, box);

        // Chests go at diagonal corners (6, 1, 6) and (-6, 1, -6). Both get the same floor's boss
        // loot, each with its own random draws.
        class_2338 chest1Pos = center.method_10069(6, 0, 6);
        class_2338 chest2Pos = center.method_10069(-6, 0, -6);
        addBlockSafe(world, class_2246.field_10034.method_9564(), chest1Pos.method_10263(), chest1Pos.method_10264(), chest1Pos.method_10260(), box);
        addBlockSafe(world, class_2246.field_10034.method_9564(), chest2Pos.method_10263(), chest2Pos.method_10264(), chest2Pos.method_10260(), box);
        fillBossChestLoot(world, chest1Pos, floorNum, random);
        fillBossChestLoot(world, chest2Pos, floorNum, random);

        boolean isEven = (floorNum % 2 == 0);
        // The stairs start at y=0 to match this floor's floor layer.
        class_2338 stairPos = isEven ? base.method_10069(11, 0, 6) : base.method_10069(-12, 0, 6);
        buildDownwardsStairs(world, stairPos, box);
    }

    // ------------------- SURFACE DANMACHI TOWER ENTRANCE -------------------
    private void buildSurfaceDanmachiEntrance(class_5281 world, class_2338 surfacePos, class_3341 box) {
        int R = TOWER_RADIUS;
        // Builds a 21-layer cylinder from y 0 to 20 above the floor stack, with the same 24-block
        // radius as the floors.
        for (int x = -R; x <= R; x++) {
            for (int z = -R; z <= R; z++) {
                double distSq = x * x + z * z;
                if (distSq <= R * R) {
                    for (int y = 0; y <= 20; y++) {
                        class_2338 pos = surfacePos.method_10069(x, y, z);
                        boolean isOuterWall = distSq >= (R - 2) * (R - 2);

                        // All 21 layers use the same two bands, so y 0 is cleared too, and the
                        // entrance has no floor of its own.
                        if (isOuterWall) {
                            addBlockSafe(world, class_2246.field_9987.method_9564(), pos.method_10263(), pos.method_10264(), pos.method_10260(), box);
                        } else {
                            addBlockSafe(world, class_2246.field_10124.method_9564(), pos.method_10263(), pos.method_10264(), pos.method_10260(), box);
                        }
                    }
                }
            }
        }

        // This opens a 7-wide, 5-tall doorway through the whole +z wall, offsets R-2 to R.
        for (int x = -3; x <= 3; x++) {
            for (int y = 1; y <= 5; y++) {
                // For every x from -3 to 3 the ring begins at z 22 (x=3, z=21 gives 450, below
                // 484), so clearing z 22 to 24 opens the full ring thickness.
                for (int z = R - 2; z <= R; z++) {
                    class_2338 wallPos = surfacePos.method_10069(x, y, z);
                    addBlockSafe(world, class_2246.field_10124.method_9564(), wallPos.method_10263(), wallPos.method_10264(), wallPos.method_10260(), box);
                }
            }
        }

        // The chest stands inside the entrance at (-4, 1, 0); its two slots are set inline rather
        // than by a fill helper.
        class_2338 chestPos = surfacePos.method_10069(-4, 1, 0);
        addBlockSafe(world, class_2246.field_10034.method_9564(), chestPos.method_10263(), chestPos.method_10264(), chestPos.method_10260(), box);
        class_2586 be = world.method_8321(chestPos);
        // If the chest block was skipped by the bounds check, no chest block entity is found here
        // and the slots are left unset.
        if (be instanceof class_2595 chest) {
            chest.method_5447(0, new class_1799(ModItems.GUIDE_BOOK, 1));
            chest.method_5447(1, new class_1799(ModItems.COIN_BRONZE, 32));
        }
    }

    // ------------------- ROOM VARIETY HELPER METHODS -------------------
    private void buildForgeRoom(class_5281 world, class_2338 center, int floorNum, class_5819 random, class_3341 box) {
        // Forge at the centre on y 1, anvil one block west and chest one block east, all in one
        // row along x.
        class_2338 basePos = center.method_10086(1);
        addBlockSafe(world, ModBlocks.FORGE.method_9564(), basePos.method_10263(), basePos.method_10264(), basePos.method_10260(), box);
        addBlockSafe(world, ModBlocks.FORGING_ANVIL.method_9564(), basePos.method_10067().method_10263(), basePos.method_10067().method_10264(), basePos.method_10067().method_10260(), box);
        addBlockSafe(world, class_2246.field_10034.method_9564(), basePos.method_10078().method_10263(), basePos.method_10078().method_10264(), basePos.method_10078().method_10260(), box);
        fillForgeChestLoot(world, basePos.method_10078(), random);
    }

    /**
     * Rune table at the centre, with a chest one block east filled with library loot.
     */
    private void buildLibraryRoom(class_5281 world, class_2338 center, int floorNum, class_5819 random, class_3341 box) {
        class_2338 basePos = center.method_10086(1);
        addBlockSafe(world, ModBlocks.RUNETABLE.method_9564(), basePos.method_10263(), basePos.method_10264(), basePos.method_10260(), box);
        addBlockSafe(world, class_2246.field_10034.method_9564(), basePos.method_10078().method_10263(), basePos.method_10078().method_10264(), basePos.method_10078().method_10260(), box);
        fillLibraryChestLoot(world, basePos.method_10078(), random);
    }

    /**
     * Uses the tiered secret loot, so the chest contents depend on floor number, as they do in a
     * secret room.
     */
    private void buildCryptRoom(class_5281 world, class_2338 center, int floorNum, class_5819 random, class_3341 box) {
        class_2338 basePos = center.method_10086(1);
        addBlockSafe(world, class_2246.field_23860.method_9564(), basePos.method_10263(), basePos.method_10264(), basePos.method_10260(), box);
        addBlockSafe(world, class_2246.field_10034.method_9564(), basePos.method_10072().method_10263(), basePos.method_10072().method_10264(), basePos.method_10072().method_10260(), box);
        fillSecretChestLoot(world, basePos.method_10072(), floorNum, random);
    }

    /**
     * Places a single block at the room centre and no chest.
     */
    private void buildPrisonRoom(class_5281 world, class_2338 center, int floorNum, class_5819 random, class_3341 box) {
        class_2338 basePos = center.method_10086(1);
        addBlockSafe(world, ModBlocks.IRON_SPIKES.method_9564(), basePos.method_10263(), basePos.method_10264(), basePos.method_10260(), box);
    }

    /**
     * Barrel one block north of centre and chest one block south; the chest gets tiered secret
     * loot.
     */
    private void buildTrappedVaultRoom(class_5281 world, class_2338 center, int floorNum, class_5819 random, class_3341 box) {
        class_2338 basePos = center.method_10086(1);
        addBlockSafe(world, ModBlocks.EXPLOSIVE_BARREL.method_9564(), basePos.method_10095().method_10263(), basePos.method_10095().method_10264(), basePos.method_10095().method_10260(), box);
        addBlockSafe(world, class_2246.field_10034.method_9564(), basePos.method_10072().method_10263(), basePos.method_10072().method_10264(), basePos.method_10072().method_10260(), box);
        fillSecretChestLoot(world, basePos.method_10072(), floorNum, random);
    }

    /**
     * Places a single block at the centre and no chest.
     */
    private void buildAlchemyLabRoom(class_5281 world, class_2338 center, int floorNum, class_5819 random, class_3341 box) {
        class_2338 basePos = center.method_10086(1);
        addBlockSafe(world, class_2246.field_10333.method_9564(), basePos.method_10263(), basePos.method_10264(), basePos.method_10260(), box);
    }

    /**
     * One block north of centre and a chest south of it, filled with the same loot as the forge
     * chest.
     */
    private void buildArmoryRoom(class_5281 world, class_2338 center, int floorNum, class_5819 random, class_3341 box) {
        class_2338 basePos = center.method_10086(1);
        addBlockSafe(world, class_2246.field_10535.method_9564(), basePos.method_10095().method_10263(), basePos.method_10095().method_10264(), basePos.method_10095().method_10260(), box);
        addBlockSafe(world, class_2246.field_10034.method_9564(), basePos.method_10072().method_10263(), basePos.method_10072().method_10264(), basePos.method_10072().method_10260(), box);
        fillForgeChestLoot(world, basePos.method_10072(), random);
    }

    /**
     * Half the time puts a spawner at the centre on y 1; an extra block always goes at (1, 2, -1)
     * from the centre.
     */
    private void populateNormalRoom(class_5281 world, class_2338 center, int floorNum, int currentY, class_5819 random, class_3341 box) {
        class_2338 floorPos = center.method_10086(1);
        // nextFloat returns 0 up to but not including 1, so this holds for roughly half the rooms.
        if (random.method_43057() < 0.5f) {
            setSafeSpawner(world, floorPos, getMobForFloor(floorNum, currentY, random), random, box);
        }

        // Chooses by absolute base y: a floor with base 0 takes the first block, and a floor with
        // base 5 takes the second.
        if (currentY <= 0) {
            addBlockSafe(world, class_2246.field_22110.method_9564(), floorPos.method_10069(1, 1, -1).method_10263(), floorPos.method_10069(1, 1, -1).method_10264(), floorPos.method_10069(1, 1, -1).method_10260(), box);
        } else {
            addBlockSafe(world, class_2246.field_16541.method_9564(), floorPos.method_10069(1, 1, -1).method_10263(), floorPos.method_10069(1, 1, -1).method_10264(), floorPos.method_10069(1, 1, -1).method_10260(), box);
        }
    }

    /**
     * The chest fills the centre at y 1. Because center lies at the floor's base y, the hidden
     * block replaces the floor layer at (0, 0, -2).
     */
    private void buildSecretRoom(class_5281 world, class_2338 center, int floorNum, class_2680 secretWall, class_5819 random, class_3341 box) {
        class_2338 floorPos = center.method_10086(1);

        // Hidden wall block two blocks north of the room center
        addBlockSafe(world, secretWall, center.method_10076(2).method_10263(), center.method_10076(2).method_10264(), center.method_10076(2).method_10260(), box);

        addBlockSafe(world, class_2246.field_10034.method_9564(), floorPos.method_10263(), floorPos.method_10264(), floorPos.method_10260(), box);
        fillSecretChestLoot(world, floorPos, floorNum, random);
    }

    // ------------------- LOOT & MOB CALCULATORS -------------------
    private void setSafeSpawner(class_5281 world, class_2338 pos, class_1299<?> entityType, class_5819 random, class_3341 box) {
        // Returns before touching the block entity when pos lies outside the box. If
        // addBlockSafe's y limits still skip the spawner, the instanceof check below fails and no
        // entity type is set.
        if (!box.method_14662(pos)) return;
        addBlockSafe(world, class_2246.field_10260.method_9564(), pos.method_10263(), pos.method_10264(), pos.method_10260(), box);
        class_2586 be = world.method_8321(pos);
        if (be instanceof class_2636 spawner) {
            // Sets the spawned entity type on the spawner's logic, passing null for the world
            // argument.
            spawner.method_11390().method_8274(entityType, null, random, pos);
        }
    }

    /**
     * Picks a pair by absolute base y, then flips one coin within it: above 45, above 15, above
     * -20, or -20 and lower. Example: base 50 gives the first pair, base 20 the second, and base
     * -20 the last, since -20 is not greater than -20.
     */
    private class_1299<?> getMobForFloor(int floorNum, int currentY, class_5819 random) {
        if (currentY > 45) return random.method_43056() ? ModEntities.GOBLIN : ModEntities.BANDIT;
        if (currentY > 15) return random.method_43056() ? ModEntities.KOBOLD : ModEntities.TROLL;
        if (currentY > -20) return random.method_43056() ? ModEntities.MINOTAUR : ModEntities.STONE_GOLEM;
        return random.method_43056() ? ModEntities.CAVE_DRAGON : ModEntities.LICH;
    }

    /**
     * Floors 10 and 20 each map to their own boss; every other number, in practice 26, gets the
     * third.
     */
    private class_1299<?> getBossForFloor(int floorNum, int currentY) {
        if (floorNum == 10) return ModEntities.CYCLOPS;
        if (floorNum == 20) return ModEntities.CAVE_DRAGON;
        return ModEntities.LICH;
    }

    /**
     * nextInt(n) returns 0 to n-1, so the counts are 2 to 5 bandages, 2 to 7 of the second item
     * and 2 to 9 silver coins, in fixed slots 0 to 2.
     */
    private void fillSafeChestLoot(class_5281 world, class_2338 chestPos, int floorNum, class_5819 random) {
        class_2586 be = world.method_8321(chestPos);
        if (be instanceof class_2595 chest) {
            chest.method_5447(0, new class_1799(ModItems.BANDAGE, 2 + random.method_43048(4)));
            chest.method_5447(1, new class_1799(class_1802.field_8176, 2 + random.method_43048(6)));
            chest.method_5447(2, new class_1799(ModItems.COIN_SILVER, 2 + random.method_43048(8)));
        }
    }

    /**
     * Steel count 1 to 4 and bloom count 2 to 7, in slots 0 and 1.
     */
    private void fillForgeChestLoot(class_5281 world, class_2338 chestPos, class_5819 random) {
        class_2586 be = world.method_8321(chestPos);
        if (be instanceof class_2595 chest) {
            chest.method_5447(0, new class_1799(ModItems.STEEL_INGOT, 1 + random.method_43048(4)));
            chest.method_5447(1, new class_1799(ModItems.IRON_BLOOM, 2 + random.method_43048(6)));
        }
    }

    /**
     * One grimoire and 1 to 3 scrolls.
     */
    private void fillLibraryChestLoot(class_5281 world, class_2338 chestPos, class_5819 random) {
        class_2586 be = world.method_8321(chestPos);
        if (be instanceof class_2595 chest) {
            chest.method_5447(0, new class_1799(ModItems.GRIMOIRE, 1));
            chest.method_5447(1, new class_1799(ModItems.EXP_SCROLL, 1 + random.method_43048(3)));
        }
    }

    /**
     * One stack goes in slot 0, chosen by floor tier: up to 5 bronze coins, 6 to 12 bloom (2 to
     * 7), 13 to 20 a blueprint, above 20 an elixir. Example: floor 12 gets bloom, and floor 14
     * gets the blueprint.
     */
    private void fillSecretChestLoot(class_5281 world, class_2338 chestPos, int floorNum, class_5819 random) {
        class_2586 be = world.method_8321(chestPos);
        if (be instanceof class_2595 chest) {
            if (floorNum <= 5) chest.method_5447(0, new class_1799(ModItems.COIN_BRONZE, 32));
            else if (floorNum <= 12) chest.method_5447(0, new class_1799(ModItems.IRON_BLOOM, 2 + random.method_43048(6)));
            else if (floorNum <= 20) chest.method_5447(0, new class_1799(ModItems.BLUEPRINT_SWORD, 1));
            else chest.method_5447(0, new class_1799(ModItems.METAMORPHOSIS_ELIXIR, 1));
        }
    }

    /**
     * Slots 0 and 1 are set on every tier (1 to 3 revelations, 10 to 33 gold); slot 2 onward
     * depends on the tier. With boss floors at 10, 20 and 26, each boss floor lands in a different
     * tier, and only the last fills slots 2 to 5.
     */
    private void fillBossChestLoot(class_5281 world, class_2338 chestPos, int floorNum, class_5819 random) {
        class_2586 be = world.method_8321(chestPos);
        if (be instanceof class_2595 chest) {
            chest.method_5447(0, new class_1799(ModItems.DIVINE_REVELATION, 1 + random.method_43048(3)));
            chest.method_5447(1, new class_1799(ModItems.COIN_GOLD, 10 + random.method_43048(24)));
            if (floorNum <= 10) {
                chest.method_5447(2, new class_1799(ModItems.BOUNTY_SCROLL, 3));
            } else if (floorNum <= 20) {
                chest.method_5447(2, new class_1799(ModItems.BLUEPRINT_CHESTPLATE, 1));
            } else {
                chest.method_5447(2, new class_1799(ModItems.CROWN, 1));
                chest.method_5447(3, new class_1799(ModItems.SOUL_SCYTHE, 1));
                chest.method_5447(4, new class_1799(ModItems.ROYAL_TOKEN, 25));
                chest.method_5447(5, new class_1799(ModItems.METAMORPHOSIS_ELIXIR, 2));
            }
        }
    }

    // --- DEPTH BLOCK RULES ---
    private class_2680 getFloorBlockForDepth(int currentY) {
        // Thresholds on absolute base y: above 40, 1 to 40, and 0 or lower. Example: base 45 takes
        // the first, 40 the second, 0 the third.
        if (currentY > 40) return class_2246.field_10056.method_9564();
        if (currentY > 0) return class_2246.field_28900.method_9564();
        return class_2246.field_10540.method_9564();
    }

    /**
     * Same thresholds as the floor rule, so floor and wall materials change at the same depths.
     */
    private class_2680 getWallBlockForDepth(int currentY) {
        if (currentY > 40) return class_2246.field_10416.method_9564();
        if (currentY > 0) return ModBlocks.REINFORCED_STONE.method_9564();
        return class_2246.field_22423.method_9564();
    }

    /**
     * Only two tiers, split at 40; at or below 40 the secret block is the same whether the base is
     * above or below 0.
     */
    private class_2680 getSecretWallBlockForDepth(int currentY) {
        if (currentY > 40) return class_2246.field_10416.method_9564();
        return class_2246.field_10092.method_9564();
    }

    // --- CARVING HELPERS ---
    private void carveRoom(class_5281 world, class_2338 center, int halfSize, int height, class_3341 box) {
        // Clears a square 2*halfSize+1 wide (7x7 for half size 3) from y 1 to height, leaving the
        // floor layer at y 0 untouched.
        for (int x = -halfSize; x <= halfSize; x++) {
            for (int z = -halfSize; z <= halfSize; z++) {
                for (int y = 1; y <= height; y++) {
                    addBlockSafe(world, class_2246.field_10124.method_9564(), center.method_10069(x, y, z).method_10263(), center.method_10069(x, y, z).method_10264(), center.method_10069(x, y, z).method_10260(), box);
                }
            }
        }
    }

    /**
     * Clears a 1-wide, 3-high line from offset 0 to length inclusive along +x, so length 9 ends
     * exactly at the next room centre.
     */
    private void carveCorridorX(class_5281 world, class_2338 center, int length, int currentY, class_5819 random, class_3341 box) {
        for (int x = 0; x <= length; x++) {
            for (int y = 1; y <= 3; y++) {
                addBlockSafe(world, class_2246.field_10124.method_9564(), center.method_10069(x, y, 0).method_10263(), center.method_10069(x, y, 0).method_10264(), center.method_10069(x, y, 0).method_10260(), box);
            }
        }
    }

    /**
     * Same as the x corridor, but along +z.
     */
    private void carveCorridorZ(class_5281 world, class_2338 center, int length, int currentY, class_5819 random, class_3341 box) {
        for (int z = 0; z <= length; z++) {
            for (int y = 1; y <= 3; y++) {
                addBlockSafe(world, class_2246.field_10124.method_9564(), center.method_10069(0, y, z).method_10263(), center.method_10069(0, y, z).method_10264(), center.method_10069(0, y, z).method_10260(), box);
            }
        }
    }

    /**
     * Writes a block at base+1, then air at the base and one block east of it, then the steps:
     * each step goes one block down and one block +z, with two blocks cleared above it. Example:
     * from (11, 0, 6) the steps run to (11, -5, 11).
     */
    private void buildDownwardsStairs(class_5281 world, class_2338 base, class_3341 box) {
        addBlockSafe(world, ModBlocks.PORTCULLIS.method_9564(), base.method_10086(1).method_10263(), base.method_10086(1).method_10264(), base.method_10086(1).method_10260(), box);
        addBlockSafe(world, class_2246.field_10124.method_9564(), base.method_10263(), base.method_10264(), base.method_10260(), box);
        addBlockSafe(world, class_2246.field_10124.method_9564(), base.method_10263() + 1, base.method_10264(), base.method_10260(), box);
        // Math.abs(y) turns the downward index into the +z distance, so the step at y -3 sits 3
        // blocks along z.
        for (int y = 0; y >= -FLOOR_HEIGHT; y--) {
            class_2338 stairPos = base.method_10069(0, y, Math.abs(y));
            addBlockSafe(world, class_2246.field_28901.method_9564(), stairPos.method_10263(), stairPos.method_10264(), stairPos.method_10260(), box);
            addBlockSafe(world, class_2246.field_10124.method_9564(), stairPos.method_10086(1).method_10263(), stairPos.method_10086(1).method_10264(), stairPos.method_10086(1).method_10260(), box);
            addBlockSafe(world, class_2246.field_10124.method_9564(), stairPos.method_10086(2).method_10263(), stairPos.method_10086(2).method_10264(), stairPos.method_10086(2).method_10260(), box);
        }
    }
}
