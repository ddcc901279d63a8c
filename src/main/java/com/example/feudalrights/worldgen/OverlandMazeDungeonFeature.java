/*
 * Generates a walled, ruined maze as a world feature. A 13×13 cell maze is first carved in memory
 * by a depth-first backtracker, then stamped onto a 67×67 footprint centred on the surface point
 * under the origin. method_13151 runs every stage in a fixed order: flatten and underpin the
 * ground, raise decayed walls from the southWall/eastWall grids, add the walkway and traps, build
 * the two special rooms and the dead-end alcoves, cut the outer gates, then build the central
 * vault. Later stages overwrite blocks placed by earlier ones. The two wall grids are the only
 * shared maze state; isWallAt and isDeadEnd read them, and every block write goes through
 * setBlockSafe.
 */
package com.example.feudalrights.worldgen;

import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.registry.ModItems;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2399;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2601;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_3922;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

/**
 * Nothing in the shown code reads the feature config from the context; all sizes come from the
 * constants below.
 */
public class OverlandMazeDungeonFeature extends class_3031<class_3111> {
    private static final int MAZE_SIZE = 13; // 13x13 chambers
    private static final int CELL_WIDTH = 3; // Passage width
    /**
     * Each cell's passage takes offsets 0–2 of its 5-block step, and its east or south wall strip
     * takes offsets 3–4; isWallAt decodes block coordinates with this split.
     */
    private static final int WALL_THICKNESS = 2;
    private static final int STEP = CELL_WIDTH + WALL_THICKNESS; // 5
    /**
     * The two blocks past the last cell's step (indices 65–66) always count as wall in isWallAt,
     * which thickens the south and east borders.
     */
    private static final int TOTAL_BLOCKS = MAZE_SIZE * STEP + WALL_THICKNESS; // 67
    /**
     * Walls fill y 1–5 above the floor layer; the clearing pass reaches two higher (y 7), so the
     * caps and walkway at y 6 are placed into air.
     */
    private static final int WALL_HEIGHT = 5;

    public OverlandMazeDungeonFeature(Codec<class_3111> configCodec) {
        super(configCodec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();

        // 1. Snap to surface height dynamically
        int surfaceY = world.method_8624(class_2902.class_2903.field_13194, origin.method_10263(), origin.method_10260());
        class_2338 centerPos = new class_2338(origin.method_10263(), surfaceY, origin.method_10260());

        // Base corner of the 67x67 footprint
        int halfSize = TOTAL_BLOCKS / 2; // 33
        // With halfSize 33, the origin column lands at footprint index 33, the exact middle of
        // indices 0–66.
        class_2338 startCorner = centerPos.method_10069(-halfSize, 0, -halfSize);

        // 2. Generate Maze Topology (DFS Backtracker)
        boolean[][] visited = new boolean[MAZE_SIZE][MAZE_SIZE];
        // southWall[x][z] is the wall between cells (x,z) and (x,z+1), and eastWall[x][z] is the
        // wall between (x,z) and (x+1,z); both grids start closed and the backtracker only opens
        // them.
        boolean[][] southWall = new boolean[MAZE_SIZE][MAZE_SIZE];
        boolean[][] eastWall = new boolean[MAZE_SIZE][MAZE_SIZE];

        // Fill walls initially
        for (int x = 0; x < MAZE_SIZE; x++) {
            for (int z = 0; z < MAZE_SIZE; z++) {
                southWall[x][z] = true;
                eastWall[x][z] = true;
            }
        }

        // The backtracker visits every cell from any start, so starting at (0,0) still yields a
        // single tree of passages over the whole grid.
        generateMazeDFS(0, 0, visited, southWall, eastWall, random);

        // 3. Clear space, Terrain Smoothing, and Grounding
        for (int x = 0; x < TOTAL_BLOCKS; x++) {
            for (int z = 0; z < TOTAL_BLOCKS; z++) {
                // Flatten floor and pour a foundation downward
                class_2338 floorPos = startCorner.method_10069(x, 0, z);
                // Every column gets a floor block whatever the terrain there; the vault and
                // special rooms later replace this floor inside their own squares.
                setBlockSafe(world, floorPos, getRandomRuinsFloor(random));

                // Underpinning: pour pillars down to grounding foundation
                for (int downY = -1; downY >= -15; downY--) {
                    class_2338 underPos = floorPos.method_10069(0, downY, 0);
                    class_2680 existingState = world.method_8320(underPos);
                    if (!existingState.method_26215() && existingState.method_26216(world, underPos) && !existingState.method_27852(class_2246.field_10382)) {
                        break;
                    }
                    setBlockSafe(world, underPos, class_2246.field_9989.method_9564());
                }

                // Clear air above floor for the maze blocks
                for (int y = 1; y <= WALL_HEIGHT + 2; y++) {
                    setBlockSafe(world, floorPos.method_10086(y), class_2246.field_10124.method_9564());
                }
            }
        }

        // 4. Place Ruined Walls and decay
        for (int x = 0; x < TOTAL_BLOCKS; x++) {
            for (int z = 0; z < TOTAL_BLOCKS; z++) {
                // Skip the 3x3 center cells of the maze (indices 5..7) and the two special chambers
                int cellX = x / STEP;
                int cellZ = z / STEP;
                if ((cellX >= 5 && cellX <= 7 && cellZ >= 5 && cellZ <= 7) || // Central chambers
                    (cellX == 2 && cellZ == 2) || (cellX == 10 && cellZ == 10)) { // Fountain plaza and library cells
                    continue;
                }

                if (isWallAt(x, z, southWall, eastWall)) {
                    // Build up to ruined wall height
                    for (int y = 1; y <= WALL_HEIGHT; y++) {
                        class_2338 wallPos = startCorner.method_10069(x, y, z);
                        // Apply structure decay with occasional random blocks
                        if (y == 2 && random.method_43057() < 0.08f) {
                            setBlockSafe(world, wallPos, class_2246.field_10576.method_9564());
                        } else if (random.method_43057() < 0.05f) {
                            setBlockSafe(world, wallPos, class_2246.field_10416.method_9564());
                        } else {
                            setBlockSafe(world, wallPos, getRandomRuinsWall(random));
                        }
                    }
                    // Occasionally cap the wall with an extra block
                    if (random.method_43057() < 0.35f) {
                        setBlockSafe(world, startCorner.method_10069(x, WALL_HEIGHT + 1, z), class_2246.field_10131.method_9564());
                    }
                }
            }
        }

        // 5. Build Elevated Guard Walkway (Y = 6) across the middle row
        buildElevatedWalkways(world, startCorner, random);

        // 6. Place Corridor Trap Arrow Dispensers / Iron Spikes
        placeCorridorTraps(world, startCorner, southWall, eastWall, random);

        // 7. Build Special Chambers
        // 7a. Fountain Lobby (at cell (2, 2))
        buildFountainPlaza(world, startCorner.method_10069(10, 0, 10), random);
        
        // 7b. Architect Library (at cell (10, 10))
        buildArchitectLibrary(world, startCorner.method_10069(50, 0, 50), random);

        // 7c. Dead-End Rewards Alcoves (Randomized themes: Treasure, Crypt, Shrine, Ambush)
        for (int cx = 0; cx < MAZE_SIZE; cx++) {
            for (int cz = 0; cz < MAZE_SIZE; cz++) {
                if (cx >= 5 && cx <= 7 && cz >= 5 && cz <= 7) continue; // Skip center
                if (cx == 2 && cz == 2) continue; // Skip lobby
                if (cx == 10 && cz == 10) continue; // Skip library
                // Dead ends are judged on the final wall grids, after every other cell has been
                // carved.
                if (isDeadEnd(cx, cz, southWall, eastWall)) {
                    // cx * STEP + 1 is the middle column of the cell's three-wide passage, one
                    // block above the floor.
                    class_2338 deadEndPos = startCorner.method_10069(cx * STEP + 1, 1, cz * STEP + 1);
                    // method_43048(4) yields 0–3, so each of the four themes gets an equal share
                    // of dead ends.
                    int variant = random.method_43048(4);
                    if (variant == 0) {
                        buildTreasureAlcove(world, deadEndPos, random);
                    } else if (variant == 1) {
                        buildFallenWarriorCrypt(world, deadEndPos, random);
                    } else if (variant == 2) {
                        buildShrineAlcove(world, deadEndPos, random);
                    } else {
                        buildAmbushDeadEnd(world, deadEndPos, random);
                    }
                }
            }
        }

        // 8. Carve 4 Main Cardinal Gates
        carveEntranceGate(world, startCorner.method_10069(halfSize, 1, 0), class_2350.field_11035); // North
        // The south and east borders span indices 63–66: the last row's wall strip (12 × 5 + 3 =
        // 63, 64) plus the two blocks past the grid (65, 66), which stay closed because the
        // backtracker never opens an outer edge. Cutting one slice per depth opens all four.
        for (int d = (MAZE_SIZE - 1) * STEP + CELL_WIDTH; d < TOTAL_BLOCKS; d++) {
            carveEntranceGate(world, startCorner.method_10069(halfSize, 1, d), class_2350.field_11043); // South
        }
        carveEntranceGate(world, startCorner.method_10069(0, 1, halfSize), class_2350.field_11034); // West
        for (int d = (MAZE_SIZE - 1) * STEP + CELL_WIDTH; d < TOTAL_BLOCKS; d++) {
            carveEntranceGate(world, startCorner.method_10069(d, 1, halfSize), class_2350.field_11039); // East
        }

        // 9. Build Final Central Asterius Temple Vault
        class_2338 templeCenter = startCorner.method_10069(halfSize, 1, halfSize);
        buildCentralTempleVault(world, templeCenter, random);
        // The vault's ring is opened wherever a maze path runs into the centre cells, so every
        // path that leads there reaches the vault.
        int ringLow = halfSize - 8, ringHigh = halfSize + 8;
        for (int k = 5; k <= 7; k++) {
            for (int i = k * STEP; i < k * STEP + CELL_WIDTH; i++) {
                for (int y = 1; y <= 3; y++) {
                    if (!eastWall[4][k]) setBlockSafe(world, startCorner.method_10069(ringLow, y, i), class_2246.field_10124.method_9564());
                    if (!eastWall[7][k]) setBlockSafe(world, startCorner.method_10069(ringHigh, y, i), class_2246.field_10124.method_9564());
                    if (!southWall[k][4]) setBlockSafe(world, startCorner.method_10069(i, y, ringLow), class_2246.field_10124.method_9564());
                    if (!southWall[k][7]) setBlockSafe(world, startCorner.method_10069(i, y, ringHigh), class_2246.field_10124.method_9564());
                }
            }
        }

        return true;
    }

    // --- Guard Walkways ---
    private void buildElevatedWalkways(class_5281 world, class_2338 startCorner, class_5819 random) {
        // midCell 6 puts the walkway at z = 31, the middle of row 6's passage (30..32).
        int midCell = 6; // Center row/col of the maze

        // 1. Walkway along the X axis across the middle row at Y = 6
        for (int dx = 10; dx <= 50; dx += 2) {
            class_2338 walkPos = startCorner.method_10069(dx, 6, midCell * STEP + 1);
            setBlockSafe(world, walkPos, class_2246.field_10131.method_9564());
            setBlockSafe(world, walkPos.method_10095(), class_2246.field_10252.method_9564());
            setBlockSafe(world, walkPos.method_10072(), class_2246.field_10252.method_9564());
        }

        // 2. Access Ladders from the ground up to Y = 6
        class_2338 ladderPos1 = startCorner.method_10069(15, 1, midCell * STEP);
        for (int y = 0; y <= 5; y++) {
            setBlockSafe(world, ladderPos1.method_10086(y), class_2246.field_9983.method_9564().method_11657(class_2399.field_11253, class_2350.field_11043));
        }

        class_2338 ladderPos2 = startCorner.method_10069(45, 1, midCell * STEP);
        for (int y = 0; y <= 5; y++) {
            setBlockSafe(world, ladderPos2.method_10086(y), class_2246.field_9983.method_9564().method_11657(class_2399.field_11253, class_2350.field_11043));
        }
    }

    // --- Lobby Chambers ---
    private void buildFountainPlaza(class_5281 world, class_2338 corner, class_5819 random) {
        // sz 4 makes a 5×5 room (0..4 inclusive), exactly one cell step.
        int sz = 4;
        for (int x = 0; x <= sz; x++) {
            for (int z = 0; z <= sz; z++) {
                class_2338 p = corner.method_10069(x, 0, z);
                setBlockSafe(world, p, class_2246.field_10065.method_9564());
                // Clear volume
                for (int y = 1; y <= WALL_HEIGHT; y++) {
                    setBlockSafe(world, p.method_10086(y), class_2246.field_10124.method_9564());
                }
            }
        }
        // Fountain in center
        class_2338 fCenter = corner.method_10069(sz / 2, 0, sz / 2);
        setBlockSafe(world, fCenter, class_2246.field_10382.method_9564());
        setBlockSafe(world, fCenter.method_10086(1), class_2246.field_10552.method_9564());
        setBlockSafe(world, fCenter.method_10086(2), class_2246.field_22110.method_9564());

        // Supply chest with Bandages and Divine Revelation
        class_2338 chestPos = corner.method_10069(1, 1, 1);
        setBlockSafe(world, chestPos, class_2246.field_10034.method_9564());
        class_2586 be = world.method_8321(chestPos);
        if (be instanceof class_2595 chest) {
            chest.method_5447(0, new class_1799(ModItems.BANDAGE, 4));
            chest.method_5447(1, new class_1799(ModItems.DIVINE_REVELATION, 1));
            chest.method_5447(2, new class_1799(class_1802.field_8463, 1));
            chest.method_5447(3, new class_1799(ModItems.COIN_SILVER, 10));
        }
    }

    /**
     * Uses the same 5×5 cleared room as the plaza with a different floor block. It puts two-high
     * shelves at the (0,0) and (4,0) corners, a centrepiece at (2,1,2) and the chest at (0,1,4).
     */
    private void buildArchitectLibrary(class_5281 world, class_2338 corner, class_5819 random) {
        int sz = 4;
        for (int x = 0; x <= sz; x++) {
            for (int z = 0; z <= sz; z++) {
                class_2338 p = corner.method_10069(x, 0, z);
                setBlockSafe(world, p, class_2246.field_10552.method_9564());
                for (int y = 1; y <= WALL_HEIGHT; y++) {
                    setBlockSafe(world, p.method_10086(y), class_2246.field_10124.method_9564());
                }
            }
        }
        // Bookshelves in the two back corners
        setBlockSafe(world, corner.method_10069(0, 1, 0), class_2246.field_10504.method_9564());
        setBlockSafe(world, corner.method_10069(0, 2, 0), class_2246.field_10504.method_9564());
        setBlockSafe(world, corner.method_10069(sz, 1, 0), class_2246.field_10504.method_9564());
        setBlockSafe(world, corner.method_10069(sz, 2, 0), class_2246.field_10504.method_9564());

        // Centerpiece in the middle of the room
        setBlockSafe(world, corner.method_10069(sz / 2, 1, sz / 2), class_2246.field_16330.method_9564());
        
        // Chest containing Architect Grimoires and EXP scrolls
        class_2338 chestPos = corner.method_10069(0, 1, sz);
        setBlockSafe(world, chestPos, class_2246.field_10034.method_9564());
        class_2586 be = world.method_8321(chestPos);
        if (be instanceof class_2595 chest) {
            chest.method_5447(0, new class_1799(ModItems.GRIMOIRE, 1));
            chest.method_5447(1, new class_1799(ModItems.EXP_SCROLL, 2));
            chest.method_5447(2, new class_1799(ModItems.BOUNTY_SCROLL, 1));
            chest.method_5447(3, new class_1799(class_1802.field_8598, 1));
        }
    }

    // --- Traps ---
    private void placeCorridorTraps(class_5281 world, class_2338 startCorner, boolean[][] southWall, boolean[][] eastWall, class_5819 random) {
        // Only inner cells 1..11 on each axis are eligible, minus the 3×3 centre, which leaves 112
        // cells. Each gets one 0.14 draw, so about 16 traps are rolled on average.
        for (int cx = 1; cx < MAZE_SIZE - 1; cx++) {
            for (int cz = 1; cz < MAZE_SIZE - 1; cz++) {
                // Skip center chambers
                if (cx >= 5 && cx <= 7 && cz >= 5 && cz <= 7) continue;

                if (random.method_43057() < 0.14f) {
                    class_2338 trapPos = startCorner.method_10069(cx * STEP + 1, 1, cz * STEP + 1);
                    
                    // A coin flip chooses between the spike block and the dispenser trap.
                    if (random.method_43056()) {
                        // Iron Spikes trap
                        setBlockSafe(world, trapPos, ModBlocks.IRON_SPIKES.method_9564());
                    } else {
                        // Dispenser slit (shooting arrows)
                        class_2338 dispenserPos = trapPos.method_10067();
                        // The dispenser is placed before its arrows are added, because its block
                        // entity exists only after the block is set; it gets a fixed facing.
                        setBlockSafe(world, dispenserPos, class_2246.field_10200.method_9564().method_11657(class_2315.field_10918, class_2350.field_11034));
                        
                        // Load with arrows
                        class_2586 be = world.method_8321(dispenserPos);
                        if (be instanceof class_2601 dispenser) {
                            dispenser.method_5447(0, new class_1799(class_1802.field_8107, 12));
                        }
                        // Trigger block in the corridor and a marker above the dispenser
                        setBlockSafe(world, trapPos, class_2246.field_10589.method_9564());
                        setBlockSafe(world, dispenserPos.method_10084(), class_2246.field_10056.method_9564());
                    }
                }
            }
        }
    }

    // --- Dead-End Alcoves ---
    private void buildTreasureAlcove(class_5281 world, class_2338 pos, class_5819 random) {
        // Chest with treasure loot
        setBlockSafe(world, pos, class_2246.field_10034.method_9564());
        class_2586 be = world.method_8321(pos);
        if (be instanceof class_2595 chest) {
            // Counts are method_43048(n) plus a base: gold 1–3, silver 6–17, ruby 1–2, lockpick
            // 1–3. IRON_BLOOM is always 2.
            chest.method_5447(0, new class_1799(ModItems.COIN_GOLD, random.method_43048(3) + 1));
            chest.method_5447(1, new class_1799(ModItems.COIN_SILVER, random.method_43048(12) + 6));
            chest.method_5447(2, new class_1799(ModItems.RUBY, random.method_43048(2) + 1));
            chest.method_5447(3, new class_1799(ModItems.LOCKPICK, random.method_43048(3) + 1));
            chest.method_5447(4, new class_1799(ModItems.IRON_BLOOM, 2));
        }
        // Protecting defense: Kobold spawner above the chest and iron spikes beside it
        setBlockSafe(world, pos.method_10086(2), ModBlocks.SPAWNER_KOBOLD.method_9564());
        setBlockSafe(world, pos.method_10095(), ModBlocks.IRON_SPIKES.method_9564());
    }

    /**
     * A tomb block with another block on top and a third beside it, plus a chest on a further
     * side; silver ranges 3–10.
     */
    private void buildFallenWarriorCrypt(class_5281 world, class_2338 pos, class_5819 random) {
        // Tomb with a skull on top and an equipment chest beside it
        setBlockSafe(world, pos, class_2246.field_10552.method_9564());
        setBlockSafe(world, pos.method_10084(), class_2246.field_10481.method_9564());
        setBlockSafe(world, pos.method_10095(), class_2246.field_10343.method_9564());
        
        class_2338 chestPos = pos.method_10078();
        setBlockSafe(world, chestPos, class_2246.field_10034.method_9564());
        class_2586 be = world.method_8321(chestPos);
        if (be instanceof class_2595 chest) {
            chest.method_5447(0, new class_1799(ModItems.MEDIEVAL_SWORD, 1));
            chest.method_5447(1, new class_1799(ModItems.SHIELD_BUCKLER, 1));
            chest.method_5447(2, new class_1799(ModItems.COIN_SILVER, random.method_43048(8) + 3));
            chest.method_5447(3, new class_1799(ModItems.BOUNTY_SCROLL, 1));
            chest.method_5447(4, new class_1799(ModItems.BANDAGE, 2));
        }
    }

    /**
     * The shrine takes the alcove position itself, with a block two above it and a chest beside
     * it; bandages range 2–5 and bronze 5–19.
     */
    private void buildShrineAlcove(class_5281 world, class_2338 pos, class_5819 random) {
        setBlockSafe(world, pos, ModBlocks.SHRINE.method_9564());
        setBlockSafe(world, pos.method_10086(2), class_2246.field_22110.method_9564());
        
        class_2338 chestPos = pos.method_10072();
        setBlockSafe(world, chestPos, class_2246.field_10034.method_9564());
        class_2586 be = world.method_8321(chestPos);
        if (be instanceof class_2595 chest) {
            chest.method_5447(0, new class_1799(ModItems.BANDAGE, random.method_43048(4) + 2));
            chest.method_5447(1, new class_1799(ModItems.DIVINE_REVELATION, 1));
            chest.method_5447(2, new class_1799(class_1802.field_8463, 1));
            chest.method_5447(3, new class_1799(ModItems.COIN_BRONZE, random.method_43048(15) + 5));
        }
    }

    /**
     * The barrel takes the alcove position, while the mob and the chest stand on two other sides;
     * silver ranges 2–7 and lockpicks 1–2.
     */
    private void buildAmbushDeadEnd(class_5281 world, class_2338 pos, class_5819 random) {
        // Explosive Barrel with iron spikes beside it
        setBlockSafe(world, pos, ModBlocks.EXPLOSIVE_BARREL.method_9564());
        setBlockSafe(world, pos.method_10095(), ModBlocks.IRON_SPIKES.method_9564());
        
        // Chest guarded by a Bandit/Troll
        class_1299<?> mobType = random.method_43056() ? ModEntities.TROLL : ModEntities.BANDIT;
        spawnPersistentMob(world, mobType, pos.method_10078(), random, false, null);

        class_2338 chestPos = pos.method_10072();
        setBlockSafe(world, chestPos, class_2246.field_10034.method_9564());
        class_2586 be = world.method_8321(chestPos);
        if (be instanceof class_2595 chest) {
            chest.method_5447(0, new class_1799(ModItems.COIN_SILVER, random.method_43048(6) + 2));
            chest.method_5447(1, new class_1799(ModItems.LOCKPICK, random.method_43048(2) + 1));
            chest.method_5447(2, new class_1799(class_1802.field_8229, 4));
        }
    }

    // --- Final Temple Vault ---
    private void buildCentralTempleVault(class_5281 world, class_2338 center, class_5819 random) {
        // 17x17 square central vault with its floor one block below the center
        int radius = 8;
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                class_2338 floor = center.method_10069(x, -1, z);
                setBlockSafe(world, floor, class_2246.field_10065.method_9564());

                // Walls 8 blocks tall on the outer ring, air inside
                for (int y = 0; y <= 7; y++) {
                    class_2338 p = center.method_10069(x, y, z);
                    // Only the outermost ring of the square is wall; the interior, including any
                    // maze wall strips from cell column or row 8, becomes air.
                    boolean isWall = (Math.abs(x) == radius || Math.abs(z) == radius);
                    if (isWall) {
                        setBlockSafe(world, p, class_2246.field_10056.method_9564());
                    } else {
                        setBlockSafe(world, p, class_2246.field_10124.method_9564());
                    }
                }
            }
        }

        // 4 ancient stone statues at temple corners
        buildTempleGuardianStatue(world, center.method_10069(4, 0, 4));
        buildTempleGuardianStatue(world, center.method_10069(-4, 0, 4));
        buildTempleGuardianStatue(world, center.method_10069(4, 0, -4));
        buildTempleGuardianStatue(world, center.method_10069(-4, 0, -4));

        // 4 soul braziers near the statues
        buildSoulBrazier(world, center.method_10069(6, 0, 6));
        buildSoulBrazier(world, center.method_10069(-6, 0, 6));
        buildSoulBrazier(world, center.method_10069(6, 0, -6));
        buildSoulBrazier(world, center.method_10069(-6, 0, -6));

        // Pedestal in center with the Shrine and the Minotaur spawner
        for (int px = -1; px <= 1; px++) {
            for (int pz = -1; pz <= 1; pz++) {
                setBlockSafe(world, center.method_10069(px, 0, pz), class_2246.field_28892.method_9564());
            }
        }
        // The shrine goes above the centre, then the spawner replaces the pedestal's middle block,
        // and the boss spawns two above the centre, on top of the shrine.
        setBlockSafe(world, center.method_10086(1), ModBlocks.SHRINE.method_9564());
        setBlockSafe(world, center, ModBlocks.SPAWNER_MINOTAUR.method_9564());

        // Spawn Asterius, the named Minotaur boss
        spawnPersistentMob(world, ModEntities.MINOTAUR, center.method_10086(2), random, true, class_2561.method_43471("entity.feudalrights.boss.asterius_minotaur"));

        // 4 loot chests surrounding the center platform
        class_2338 chestNorth = center.method_10069(0, 0, -5);
        setBlockSafe(world, chestNorth, class_2246.field_10034.method_9564());
        fillTempleChest(world, chestNorth, 1, random);

        class_2338 chestEast = center.method_10069(5, 0, 0);
        setBlockSafe(world, chestEast, class_2246.field_10034.method_9564());
        fillTempleChest(world, chestEast, 2, random);

        class_2338 chestSouth = center.method_10069(0, 0, 5);
        setBlockSafe(world, chestSouth, class_2246.field_10034.method_9564());
        fillTempleChest(world, chestSouth, 3, random);

        class_2338 chestWest = center.method_10069(-5, 0, 0);
        setBlockSafe(world, chestWest, class_2246.field_10034.method_9564());
        fillTempleChest(world, chestWest, 4, random);
    }

    /**
     * Layers 0 and 5 use one block and layers 1–4 another; a single block at y 6 on the (0,0)
     * column makes the statue seven tall.
     */
    private void buildTempleGuardianStatue(class_5281 world, class_2338 base) {
        // 2x2x6 stone statues
        for (int dx = 0; dx <= 1; dx++) {
            for (int dz = 0; dz <= 1; dz++) {
                for (int y = 0; y <= 5; y++) {
                    class_2680 s = (y == 0 || y == 5) ? class_2246.field_10552.method_9564() : class_2246.field_28892.method_9564();
                    setBlockSafe(world, base.method_10069(dx, y, dz), s);
                }
            }
        }
        setBlockSafe(world, base.method_10069(0, 6, 0), class_2246.field_10481.method_9564());
    }

    /**
     * A pedestal block with a block above it whose class_3922 property field_17352 is set to true.
     */
    private void buildSoulBrazier(class_5281 world, class_2338 pos) {
        setBlockSafe(world, pos, class_2246.field_28892.method_9564());
        setBlockSafe(world, pos.method_10084(), class_2246.field_23860.method_9564().method_11657(class_3922.field_17352, true));
    }

    /**
     * Any chestType other than 1–3 falls into the jackpot branch. Ranges: weapon silver 10–24,
     * steel 2–5, bloom 3–7, gold 3–8, jackpot silver 15–39, ruby and topaz 1–3 each.
     */
    private void fillTempleChest(class_5281 world, class_2338 chestPos, int chestType, class_5819 random) {
        class_2586 be = world.method_8321(chestPos);
        if (be instanceof class_2595 chest) {
            if (chestType == 1) {
                // Weapon Chest
                chest.method_5447(0, new class_1799(ModItems.GREATSWORD_CLAYMORE, 1));
                chest.method_5447(1, new class_1799(ModItems.MACE_WARHAMMER, 1));
                chest.method_5447(2, new class_1799(ModItems.STEEL_SWORD, 1));
                chest.method_5447(3, new class_1799(ModItems.COIN_SILVER, random.method_43048(15) + 10));
            } else if (chestType == 2) {
                // Blueprints & Tomes Chest
                chest.method_5447(0, new class_1799(ModItems.BLUEPRINT_MACE, 1));
                chest.method_5447(1, new class_1799(ModItems.BLUEPRINT_SHIELD, 1));
                chest.method_5447(2, new class_1799(ModItems.GRIMOIRE, 1));
                chest.method_5447(3, new class_1799(ModItems.DIVINE_REVELATION, 1));
                chest.method_5447(4, new class_1799(ModItems.EXP_SCROLL, 2));
            } else if (chestType == 3) {
                // Minotaur Hide Chest
                chest.method_5447(0, new class_1799(ModItems.MINOTAURS_HORN, 2));
                chest.method_5447(1, new class_1799(ModItems.MINOTAUR_HIDE, 4));
                chest.method_5447(2, new class_1799(ModItems.LIVE_ROCK, 2));
                chest.method_5447(3, new class_1799(ModItems.STEEL_INGOT, random.method_43048(4) + 2));
                chest.method_5447(4, new class_1799(ModItems.IRON_BLOOM, random.method_43048(5) + 3));
            } else {
                // Jackpot Chest
                chest.method_5447(0, new class_1799(ModItems.COIN_GOLD, random.method_43048(6) + 3));
                chest.method_5447(1, new class_1799(ModItems.COIN_SILVER, random.method_43048(25) + 15));
                chest.method_5447(2, new class_1799(ModItems.ROYAL_TOKEN, 1));
                chest.method_5447(3, new class_1799(ModItems.RUBY, random.method_43048(3) + 1));
                chest.method_5447(4, new class_1799(ModItems.TOPAZ, random.method_43048(3) + 1));
                chest.method_5447(5, new class_1799(ModItems.BOUNTY_SCROLL, 2));
            }
        }
    }

    // --- Backtracker Maze Helper ---
    private void generateMazeDFS(int startX, int startZ, boolean[][] visited, boolean[][] southWall, boolean[][] eastWall, class_5819 random) {
        // The stack holds positions whose x and z are cell indices (y is unused), and its top is
        // the current cell.
        Stack<class_2338> stack = new Stack<>();
        // Cells are marked visited when pushed, so each of the 169 cells is pushed exactly once.
        // The walk carves 168 walls, a spanning tree with exactly one route between any two cells.
        visited[startX][startZ] = true;
        stack.push(new class_2338(startX, 0, startZ));

        while (!stack.isEmpty()) {
            class_2338 current = stack.peek();
            int x = current.method_10263();
            int z = current.method_10260();

            // Check unvisited neighbors
            List<Integer> neighbors = new ArrayList<>();
            if (x > 0 && !visited[x - 1][z]) neighbors.add(0); // West
            if (x < MAZE_SIZE - 1 && !visited[x + 1][z]) neighbors.add(1); // East
            if (z > 0 && !visited[x][z - 1]) neighbors.add(2); // North
            if (z < MAZE_SIZE - 1 && !visited[x][z + 1]) neighbors.add(3); // South

            if (!neighbors.isEmpty()) {
                // Shuffle and choose a random neighbor
                for (int i = neighbors.size() - 1; i > 0; i--) {
                    int j = random.method_43048(i + 1);
                    int temp = neighbors.get(i);
                    neighbors.set(i, neighbors.get(j));
                    neighbors.set(j, temp);
                }

                int dir = neighbors.get(0);
                // Each branch clears the wall shared with the chosen neighbour, which is stored on
                // the western or northern cell of the pair; for example, moving west from (4,2)
                // clears eastWall[3][2].
                if (dir == 0) {
                    // West: carve eastWall at (x-1, z)
                    eastWall[x - 1][z] = false;
                    visited[x - 1][z] = true;
                    stack.push(new class_2338(x - 1, 0, z));
                } else if (dir == 1) {
                    // East: carve eastWall at (x, z)
                    eastWall[x][z] = false;
                    visited[x + 1][z] = true;
                    stack.push(new class_2338(x + 1, 0, z));
                } else if (dir == 2) {
                    // North: carve southWall at (x, z-1)
                    southWall[x][z - 1] = false;
                    visited[x][z - 1] = true;
                    stack.push(new class_2338(x, 0, z - 1));
                } else {
                    // South: carve southWall at (x, z)
                    southWall[x][z] = false;
                    visited[x][z + 1] = true;
                    stack.push(new class_2338(x, 0, z + 1));
                }
            } else {
                // With no unvisited neighbour left, the walk backtracks to the previous cell.
                stack.pop();
            }
        }
    }

    /**
     * Maps a footprint block to wall or passage: offsets 0–2 are passage, 3–4 are the cell's east
     * strip (for x) or south strip (for z). For x 23, z 7 the cell is (4,1) with x offset 3, so
     * the block is wall iff eastWall[4][1]. Where both offsets are ≥ 3, either wall is enough.
     */
    private boolean isWallAt(int x, int z, boolean[][] southWall, boolean[][] eastWall) {
        int cellX = x / STEP;
        int cellZ = z / STEP;
        int offsetX = x % STEP;
        int offsetZ = z % STEP;

        // Outermost bounds
        if (cellX >= MAZE_SIZE || cellZ >= MAZE_SIZE || x == 0 || z == 0) {
            return true;
        }

        // Cell internal border space: offsetX or offsetZ >= CELL_WIDTH (3, 4)
        if (offsetX >= CELL_WIDTH && eastWall[cellX][cellZ]) {
            // Vertical wall (eastWall)
            return true;
        }
        if (offsetZ >= CELL_WIDTH && southWall[cellX][cellZ]) {
            // Horizontal wall (southWall)
            return true;
        }

        return false;
    }

    /**
     * Counts closed sides, treating the grid edge as closed and reading each shared wall from the
     * western or northern cell of the pair.
     */
    private boolean isDeadEnd(int cx, int cz, boolean[][] southWall, boolean[][] eastWall) {
        int walls = 0;
        if (cx == 0 || eastWall[cx - 1][cz]) walls++; // West
        if (cx == MAZE_SIZE - 1 || eastWall[cx][cz]) walls++; // East
        if (cz == 0 || southWall[cx][cz - 1]) walls++; // North
        if (cz == MAZE_SIZE - 1 || southWall[cx][cz]) walls++; // South
        // Since the backtracker joins every cell to at least one neighbour, a count of 3 or more
        // here always means exactly three closed sides.
        return walls >= 3;
    }

    /**
     * Cuts a three-wide opening centred on pos, spread along x or z according to dir's axis, for y
     * 0..3 above pos. It then puts a marker back in the top row, which leaves three blocks of
     * clear height.
     */
    private void carveEntranceGate(class_5281 world, class_2338 pos, class_2350 dir) {
        for (int dx = -1; dx <= 1; dx++) {
            for (int y = 0; y <= 3; y++) {
                class_2338 p;
                if (dir.method_10166() == class_2350.class_2351.field_11051) {
                    p = pos.method_10069(dx, y, 0);
                } else {
                    p = pos.method_10069(0, y, dx);
                }
                setBlockSafe(world, p, class_2246.field_10124.method_9564());
            }
        }
        // Marker block at the top of the gate
        setBlockSafe(world, pos.method_10086(3), class_2246.field_10336.method_9564());
    }

    private void setBlockSafe(class_5281 world, class_2338 pos, class_2680 state) {
        // Every block write goes through here. Any position whose Y is not at least two above
        // method_31607 and below method_31600 minus two is skipped without notice, so underpinning
        // near the bottom of the world just stops being written.
        if (pos.method_10264() >= world.method_31607() + 2 && pos.method_10264() < world.method_31600() - 2) {
            world.method_8652(pos, state, 2);
        }
    }

    private void spawnPersistentMob(class_5281 world, class_1299<?> entityType, class_2338 pos, class_5819 random, boolean isBoss, class_2561 name) {
        // Uses the same Y band as setBlockSafe.
        if (pos.method_10264() >= world.method_31607() + 2 && pos.method_10264() < world.method_31600() - 2) {
            class_1297 entity = entityType.method_5883(world.method_8410());
            // The entity is spawned only if it is a class_1308; any other type is created and then
            // dropped.
            if (entity instanceof class_1308 mob) {
                // The mob is centred on the block (x + 0.5, z + 0.5) with a random yaw from 0 up
                // to 360 degrees.
                mob.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, random.method_43057() * 360f, 0f);
                mob.method_5971();
                // A name is applied and made visible only when one is given; isBoss alone decides
                // whether the warhammer is equipped.
                if (name != null) {
                    mob.method_5665(name);
                    mob.method_5880(true);
                }
                if (isBoss) {
                    mob.method_5673(class_1304.field_6173, new class_1799(ModItems.MACE_WARHAMMER));
                }
                world.method_8649(mob);
            }
        }
    }

    private class_2680 getRandomRuinsWall(class_5819 random) {
        // A uniform pick of four wall blocks; field_10416 also appears in the floor pick and in
        // the decay branch of method_13151.
        int r = random.method_43048(4);
        if (r == 0) return class_2246.field_10065.method_9564();
        if (r == 1) return class_2246.field_10416.method_9564();
        if (r == 2) return class_2246.field_10552.method_9564();
        return class_2246.field_10056.method_9564();
    }

    private class_2680 getRandomRuinsFloor(class_5819 random) {
        // A uniform pick of three floor blocks; the first, field_9989, is also the block poured
        // under the floor.
        int r = random.method_43048(3);
        if (r == 0) return class_2246.field_9989.method_9564();
        if (r == 1) return class_2246.field_10416.method_9564();
        return class_2246.field_10445.method_9564();
    }
}
