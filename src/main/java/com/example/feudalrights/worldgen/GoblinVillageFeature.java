/*
 * Generates a goblin village around one column of the world. method_13151 reads the world, origin
 * and random source from its context, reshapes a disc of ground 18 blocks in radius, and then
 * calls a chain of private builders, each at a fixed offset from the center. After the buildings
 * it spawns named and unnamed mobs and places one ModBlocks block. Every block write goes through
 * setBlockSafe, and the mob spawner applies the same height band. All builders draw from the one
 * random source passed down, so floor rolls, chest counts and mob weapons depend on the order of
 * the calls.
 */
package com.example.feudalrights.worldgen;

import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.registry.ModItems;
import com.mojang.serialization.Codec;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2399;
import net.minecraft.class_2533;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_3922;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

/**
 * The layout comes from fixed offsets in this class and the context's random source, not from
 * fields of a config object.
 */
public class GoblinVillageFeature extends class_3031<class_3111> {
    public GoblinVillageFeature(Codec<class_3111> configCodec) {
        super(configCodec);
    }

    /**
     * Runs the whole village in one pass: ground first, then buildings, then defenses, then mobs
     * and the spawner block. Later steps write over earlier ones wherever their blocks meet, so
     * the order here decides what ends up in the world.
     */
    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();

        // The center keeps the origin's x and z but takes its y from the height reported for that
        // column, not from the origin's own y. For example, origin (100, 64, 200) with a reported
        // height of 70 gives center (100, 70, 200).
        int surfaceY = world.method_8624(class_2902.class_2903.field_13194, origin.method_10263(), origin.method_10260());
        class_2338 center = new class_2338(origin.method_10263(), surfaceY, origin.method_10260());
        
        // 1. Clear surface, flatten a sprawling area 18 blocks out, and decorate ground
        int villageRadius = 18;
        // The square loop covers 37 by 37 columns, and the distance test keeps only those within
        // 18 blocks. For example, (13, 13) has distance about 18.38 and is skipped, while (12, 13)
        // has distance about 17.69 and is kept.
        for (int x = -villageRadius; x <= villageRadius; x++) {
            for (int z = -villageRadius; z <= villageRadius; z++) {
                double dist = Math.sqrt(x * x + z * z);
                if (dist > villageRadius) continue;

                // Each column reads its own height instead of reusing the center's, so the new
                // floor follows the existing terrain rather than levelling it to one y.
                int curY = world.method_8624(class_2902.class_2903.field_13194, center.method_10263() + x, center.method_10260() + z);
                class_2338 floor = new class_2338(center.method_10263() + x, curY, center.method_10260() + z);

                // Paths near the center and along the axes, mixed ground elsewhere
                float roll = random.method_43057();
                // A column counts as path when it lies within 5 of the center, or inside a 5-wide
                // strip (offset -2 to 2) along either axis out to distance 14. For example, x = 1,
                // z = 10 has distance about 10.05 and is path, while x = 3, z = 10 is ground. Path
                // columns split the roll 45 / 30 / 25 percent, and ground columns split it 40 / 30
                // / 18 / 12 percent.
                if (dist < 5 || (Math.abs(x) <= 2 && dist < 14) || (Math.abs(z) <= 2 && dist < 14)) {
                    // Main paths
                    if (roll < 0.45f) setBlockSafe(world, floor, class_2246.field_10253.method_9564());
                    else if (roll < 0.75f) setBlockSafe(world, floor, class_2246.field_37556.method_9564());
                    else setBlockSafe(world, floor, class_2246.field_37547.method_9564());
                } else {
                    // Surrounding village floors & overgrowth
                    if (roll < 0.40f) setBlockSafe(world, floor, class_2246.field_10520.method_9564());
                    else if (roll < 0.70f) setBlockSafe(world, floor, class_2246.field_10253.method_9564());
                    else if (roll < 0.88f) setBlockSafe(world, floor, class_2246.field_28685.method_9564());
                    else setBlockSafe(world, floor, class_2246.field_28681.method_9564());
                }

                // Fill air, water and non-solid gaps below the floor with dirt
                for (int dy = -1; dy >= -10; dy--) {
                    // The descent stops at the first block that is not empty, is not
                    // class_2246.field_10382, and passes method_26216. Every block above that
                    // point is replaced. The depth is capped at ten, so a deeper gap gets ten
                    // filled blocks and stays open underneath.
                    class_2338 under = floor.method_10069(0, dy, 0);
                    class_2680 cur = world.method_8320(under);
                    if (!cur.method_26215() && !cur.method_27852(class_2246.field_10382) && cur.method_26216(world, under)) {
                        break;
                    }
                    setBlockSafe(world, under, class_2246.field_10566.method_9564());
                }

                // Clear space above the floor
                for (int uy = 1; uy <= 6; uy++) {
                    // Only blocks that are not already empty are written, which skips needless
                    // writes. This clearing runs before any builder, so it never removes structure
                    // blocks.
                    class_2338 airPos = floor.method_10069(0, uy, 0);
                    if (!world.method_8320(airPos).method_26215()) {
                        setBlockSafe(world, airPos, class_2246.field_10124.method_9564());
                    }
                }
            }
        }

        // 2. Build Clan Chieftain's Sprawling Great Hut at the center
        buildChiefGreatHut(world, center, random);

        // 3. Scrap Metal Forge with NPC Goblin Blacksmith
        class_2338 forgePos = getSurfacePos(world, center.method_10069(10, 0, -4));
        // The forge position is looked up after the ground pass, so its height reflects the
        // reshaped floor. Each builder anchors to the height of its own column, so neighbouring
        // structures can sit at different levels.
        buildScrapForge(world, forgePos, random);

        // 4. Shaman and Alchemist Herb Hut
        class_2338 shamanPos = getSurfacePos(world, center.method_10069(-10, 0, -4));
        // Placed at (-10, -4), mirroring the forge at (10, -4). With its radius of 2 the hut spans
        // x offsets -12 to -8.
        buildShamanAlchemistHut(world, shamanPos, random);

        // 5. Multiple Living Huts (Varying themes)
        class_2338 hut1Pos = getSurfacePos(world, center.method_10069(8, 0, 8));
        // The int is the variant. Variant 1 picks its own wall block and chest set. Variants 2 and
        // 3 share a wall block, and 3 falls through to the final chest branch.
        buildLivingHut(world, hut1Pos, 1, random);

        class_2338 hut2Pos = getSurfacePos(world, center.method_10069(-8, 0, -10));
        buildLivingHut(world, hut2Pos, 2, random);

        class_2338 hut3Pos = getSurfacePos(world, center.method_10069(-10, 0, 7));
        buildLivingHut(world, hut3Pos, 3, random);

        // 6. Hidden Underground Burrow/Cache Cavern
        class_2338 dugoutPos = getSurfacePos(world, center.method_10069(6, 0, -11));
        // Only the hatch sits at this surface point. The ladder and cavern are dug from four
        // blocks below it downward.
        buildUndergroundBurrowCache(world, dugoutPos, random);

        // 7. Beast Pen and Animal Handling Pen
        class_2338 penPos = getSurfacePos(world, center.method_10069(11, 0, 4));
        // The pen at (11, 4) with radius 2 spans z offsets 2 to 6, clear of the forge, which spans
        // z -6 to -2.
        buildBeastPen(world, penPos, random);

        // 8. Towering Watchtowers at sides
        class_2338 tower1Pos = getSurfacePos(world, center.method_10069(12, 0, -11));
        // Passing true adds a block at the platform's middle, (1, 7, 1), which the railing loop
        // leaves open.
        buildWatchtower(world, tower1Pos, true); // has bell

        class_2338 tower2Pos = getSurfacePos(world, center.method_10069(-12, 0, -11));
        buildWatchtower(world, tower2Pos, false);

        // 9. Captive Cage Pen in southern side
        class_2338 captivePos = getSurfacePos(world, center.method_10069(0, 0, 12));
        // The pen at (0, 12) spans z offsets 10 to 14. The southern barricade built later at (0,
        // 1, 15) sits one block beyond its bars.
        buildCaptivePen(world, captivePos, random);

        // 10. Village Perimeter Defenses and Traps
        buildDefensesAndTraps(world, center, random);

        // 11. Spawn persistent inhabitants
        spawnPersistentMob(world, ModEntities.TROLL, center.method_10069(0, 1, -2), random, true,
                class_2561.method_43471("entity.feudalrights.goblin.chieftain_grogg"));

        // The shaman's offset (1, 1, 1) falls inside the hut's hollow interior, which runs from -1
        // to 1 at y 1 to 3.
        spawnPersistentMob(world, ModEntities.GOBLIN, shamanPos.method_10069(1, 1, 1), random, false,
                class_2561.method_43471("entity.feudalrights.goblin.shaman"));

        spawnPersistentMob(world, ModEntities.GOBLIN, forgePos.method_10069(0, 1, 0), random, false,
                class_2561.method_43471("entity.feudalrights.goblin.blacksmith"));

        // At y plus 7 the mob stands on the tower platform, at offset (0, 0), the corner left
        // open in the railing.
        spawnPersistentMob(world, ModEntities.GOBLIN, tower1Pos.method_10069(0, 7, 0), random, false, null);
        spawnPersistentMob(world, ModEntities.GOBLIN, tower2Pos.method_10069(0, 7, 0), random, false, null);
        
        // The first two goblins stand inside the Great Hut, whose hollow interior spans offsets -3
        // to 3. The other two stand at z -6 and z 8, outside its walls at plus and minus 4. All
        // four use the center's height, not the height of their own column.
        spawnPersistentMob(world, ModEntities.GOBLIN, center.method_10069(3, 1, 3), random, false, null);
        spawnPersistentMob(world, ModEntities.GOBLIN, center.method_10069(-3, 1, 3), random, false, null);
        spawnPersistentMob(world, ModEntities.GOBLIN, center.method_10069(3, 1, -6), random, false, null);
        spawnPersistentMob(world, ModEntities.GOBLIN, center.method_10069(-3, 1, 8), random, false, null);

        // 12. Spawner of Goblins
        setBlockSafe(world, center.method_10069(9, 1, -4), ModBlocks.SPAWNER_GOBLIN.method_9564());

        // No path returns false, so every call reports the feature as placed, even when
        // setBlockSafe skipped writes.
        return true;
    }

    /**
     * Keeps x and z and replaces y with the height reported for that column. The incoming y is
     * ignored, so callers pass offsets with y set to 0.
     */
    private class_2338 getSurfacePos(class_5281 world, class_2338 pos) {
        int y = world.method_8624(class_2902.class_2903.field_13194, pos.method_10263(), pos.method_10260());
        return new class_2338(pos.method_10263(), y, pos.method_10260());
    }

    /**
     * Builds a 9 by 9 hut: the floor at the center's y, walls on the outer ring at y 1 to 3, an
     * eave ring at y 4 and a 7 by 7 roof at y 5. Interior furnishings and two chests come next,
     * and the chests' loot counts draw from the shared random source.
     */
    private void buildChiefGreatHut(class_5281 world, class_2338 center, class_5819 random) {
        int radius = 4; // 9x9 floor
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                class_2338 floor = center.method_10069(x, 0, z);
                
                // Inner floor differs from the outer ring
                if (Math.abs(x) <= 2 && Math.abs(z) <= 2) {
                    // The inner 5 by 5 (offsets -2 to 2) takes one block and the outer ring of the
                    // 9 by 9 takes another.
                    setBlockSafe(world, floor, class_2246.field_9975.method_9564());
                } else {
                    setBlockSafe(world, floor, class_2246.field_37557.method_9564());
                }

                // Below hut support pillars if needed
                for (int dy = -1; dy >= -6; dy--) {
                    // Each floor column extends downward, up to six blocks, while the block below
                    // is empty or class_2246.field_10382. It stops at the first other block, so on
                    // solid ground no support is placed.
                    class_2338 u = floor.method_10069(0, dy, 0);
                    if (world.method_8320(u).method_26215() || world.method_8320(u).method_27852(class_2246.field_10382)) {
                        setBlockSafe(world, u, class_2246.field_37557.method_9564());
                    } else {
                        break;
                    }
                }
            }
        }

        // Walls (3 tall), eave ring and flat roof of the Great Hut
        for (int y = 1; y <= 5; y++) {
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    class_2338 p = center.method_10069(x, y, z);
                    // isEdge is also true on corners, so the corner test must come first for
                    // corners to receive their own block.
                    boolean isEdge = (Math.abs(x) == radius || Math.abs(z) == radius);
                    boolean isCorner = (Math.abs(x) == radius && Math.abs(z) == radius);

                    // Interior cells at y 1 to 3 are set empty, clearing terrain the ground pass
                    // left above its six-block limit or that sat inside the footprint.
                    if (y <= 3) {
                        if (isCorner) {
                            setBlockSafe(world, p, class_2246.field_10244.method_9564());
                        } else if (isEdge) {
                            setBlockSafe(world, p, class_2246.field_37567.method_9564());
                        } else {
                            setBlockSafe(world, p, class_2246.field_10124.method_9564());
                        }
                    } else if (y == 4) {
                        // At y 5 nothing is written on the outer ring, so the roof sits one block
                        // in from the eave.
                        if (isEdge) {
                            setBlockSafe(world, p, class_2246.field_10359.method_9564());
                        } else {
                            setBlockSafe(world, p, class_2246.field_10124.method_9564());
                        }
                    } else if (y == 5) {
                        // Roof inset by one block
                        if (Math.abs(x) <= radius - 1 && Math.abs(z) <= radius - 1) {
                            setBlockSafe(world, p, class_2246.field_10359.method_9564());
                        }
                    }
                }
            }
        }

        // Main Door
        setBlockSafe(world, center.method_10069(0, 1, radius), class_2246.field_10124.method_9564());
        setBlockSafe(world, center.method_10069(0, 2, radius), class_2246.field_10124.method_9564());
        setBlockSafe(world, center.method_10069(1, 1, radius), class_2246.field_10124.method_9564());
        setBlockSafe(world, center.method_10069(1, 2, radius), class_2246.field_10124.method_9564());

        // Porch Decoration
        setBlockSafe(world, center.method_10069(-1, 1, radius + 1), class_2246.field_10166.method_9564());
        setBlockSafe(world, center.method_10069(-1, 2, radius + 1), class_2246.field_10147.method_9564());
        setBlockSafe(world, center.method_10069(2, 1, radius + 1), class_2246.field_10166.method_9564());
        setBlockSafe(world, center.method_10069(2, 2, radius + 1), class_2246.field_10336.method_9564());

        // Hearth
        setBlockSafe(world, center.method_10069(0, 1, 0), class_2246.field_17350.method_9564().method_11657(class_3922.field_17352, true));
        setBlockSafe(world, center.method_10069(0, 2, 0), class_2246.field_23985.method_9564());
        setBlockSafe(world, center.method_10069(1, 1, 0), class_2246.field_10593.method_9564());

        // Chief's Throne at opposite wall
        class_2338 thronePos = center.method_10069(0, 1, -radius + 1);
        setBlockSafe(world, thronePos, class_2246.field_28893.method_9564());
        setBlockSafe(world, thronePos.method_10084(), class_2246.field_10481.method_9564());
        setBlockSafe(world, thronePos.method_10067(), class_2246.field_10536.method_9564());
        setBlockSafe(world, thronePos.method_10078(), class_2246.field_10536.method_9564());

        // Great Loot Chest
        class_2338 chestPos = center.method_10069(-radius + 1, 1, -radius + 1);
        // The chest is placed first, and its block entity is read back afterwards. When
        // setBlockSafe skipped the write near a height limit, or the entity is not a class_2595,
        // the slots are never filled and no error is raised. With method_43048(n) giving 0 to n -
        // 1, gold is 2 to 6, silver 8 to 25 and bronze 16 to 47.
        setBlockSafe(world, chestPos, class_2246.field_10034.method_9564());
        class_2586 be = world.method_8321(chestPos);
        if (be instanceof class_2595 chest) {
            chest.method_5447(0, new class_1799(ModItems.COIN_GOLD, 2 + random.method_43048(5)));
            chest.method_5447(1, new class_1799(ModItems.COIN_SILVER, 8 + random.method_43048(18)));
            chest.method_5447(2, new class_1799(ModItems.COIN_BRONZE, 16 + random.method_43048(32)));
            chest.method_5447(3, new class_1799(ModItems.BOUNTY_SCROLL, 2));
            // A coin flip picks one of the two blueprints, so only one of them appears in this
            // chest.
            chest.method_5447(4, new class_1799(random.method_43056() ? ModItems.BLUEPRINT_DAGGER : ModItems.BLUEPRINT_SWORD, 1));
            chest.method_5447(5, new class_1799(ModItems.RUBY, 1 + random.method_43048(2)));
            chest.method_5447(6, new class_1799(ModItems.METAMORPHOSIS_ELIXIR, 1));
            chest.method_5447(7, new class_1799(class_1802.field_8176, 8));
        }

        // Second loot chest
        class_2338 chest2Pos = center.method_10069(radius - 1, 1, -radius + 1);
        setBlockSafe(world, chest2Pos, class_2246.field_10034.method_9564());
        class_2586 be2 = world.method_8321(chest2Pos);
        if (be2 instanceof class_2595 chest2) {
            chest2.method_5447(0, new class_1799(ModItems.MEDIEVAL_DAGGER, 1));
            chest2.method_5447(1, new class_1799(ModItems.LOCKPICK, 2 + random.method_43048(4)));
            chest2.method_5447(2, new class_1799(ModItems.BANDAGE, 3));
            // Only slots 0 to 3 are set here, so the lockpick count is 2 to 5 and the slot 3 count
            // is 2 to 7.
            chest2.method_5447(3, new class_1799(class_1802.field_8687, 2 + random.method_43048(6)));
        }
    }

    /**
     * Builds the burrow top-down. The hatch goes at the surface point with its property set to
     * false, a block goes beside it, and a ladder runs one to three blocks down. The cavern is
     * centered four blocks below the hatch.
     */
    private void buildUndergroundBurrowCache(class_5281 world, class_2338 base, class_5819 random) {
        // Closed trapdoor hatch
        setBlockSafe(world, base, class_2246.field_10323.method_9564().method_11657(class_2533.field_11631, false));
        setBlockSafe(world, base.method_10078(), class_2246.field_10359.method_9564());
        // Ladder into underground
        for (int dy = 1; dy <= 3; dy++) {
            // Every rung gets the same facing property, so the shaft is one straight column.
            setBlockSafe(world, base.method_10087(dy), class_2246.field_9983.method_9564().method_11657(class_2399.field_11253, class_2350.field_11043));
        }

        // Hidden Cavern 3x3
        class_2338 caveCenter = base.method_10087(4);
        // The cavern covers four layers above caveCenter. Layer 0 (four below the hatch) is the
        // floor, layers 1 and 2 are carved open, and layer 3 (one below the hatch) is the ceiling.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                for (int y = 0; y <= 3; y++) {
                    class_2338 p = caveCenter.method_10069(x, y, z);
                    if (y > 0 && x == 0 && z == 0) continue; // the ladder shaft runs through this column
                    if (y == 0) {
                        setBlockSafe(world, p, class_2246.field_10445.method_9564());
                    } else if (y == 3) {
                        setBlockSafe(world, p, class_2246.field_9975.method_9564());
                    } else {
                        setBlockSafe(world, p, class_2246.field_10124.method_9564()); // carved void
                    }
                }
            }
        }

        // Cavern decors
        setBlockSafe(world, caveCenter.method_10086(1), class_2246.field_16541.method_9564());
        // Offset (1, 1, 0) from the cavern center puts the chest in the first carved layer, beside
        // the ladder column.
        class_2338 chestPos = caveCenter.method_10069(1, 1, 0);
        setBlockSafe(world, chestPos, class_2246.field_10034.method_9564());
        class_2586 be = world.method_8321(chestPos);
        if (be instanceof class_2595 chest) {
            chest.method_5447(0, new class_1799(class_1802.field_8557, 1));
            chest.method_5447(1, new class_1799(class_1802.field_8251, 1));
            // Silver is 4 to 15 and gold 1 to 3. Slots 4 and 5 hold 2 to 5 and 2 to 7
            // respectively.
            chest.method_5447(2, new class_1799(ModItems.COIN_SILVER, 4 + random.method_43048(12)));
            chest.method_5447(3, new class_1799(ModItems.COIN_GOLD, 1 + random.method_43048(3)));
            chest.method_5447(4, new class_1799(class_1802.field_8695, 2 + random.method_43048(4)));
            chest.method_5447(5, new class_1799(class_1802.field_27063, 2 + random.method_43048(6)));
            chest.method_5447(6, new class_1799(ModItems.LOCKPICK, 3));
        }
    }

    /**
     * Paves a 5 by 5 floor and, one block above it, sets a fence ring on the edge with a gate at
     * (0, 2) in the +z side. The 3 by 3 interior is cleared to one block of height only.
     */
    private void buildBeastPen(class_5281 world, class_2338 base, class_5819 random) {
        int r = 2;
        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) {
                class_2338 p = base.method_10069(x, 0, z);
                setBlockSafe(world, p, class_2246.field_37576.method_9564());
                
                boolean isEdge = Math.abs(x) == r || Math.abs(z) == r;
                // The gate square is also an edge, so the fence branch must exclude it. Otherwise
                // the gate branch below would never run.
                if (isEdge && !(x == 0 && z == r)) {
                    // Fence rails
                    setBlockSafe(world, p.method_10084(), class_2246.field_10620.method_9564());
                } else if (x == 0 && z == r) {
                    // Gate
                    setBlockSafe(world, p.method_10084(), class_2246.field_10188.method_9564());
                } else {
                    setBlockSafe(world, p.method_10084(), class_2246.field_10124.method_9564());
                }
            }
        }

        // Feeding trough
        setBlockSafe(world, base.method_10069(-1, 1, -1), class_2246.field_27097.method_9564());
        // Both furnishings sit in the back row at z = -1, on the opposite side from the gate.
        setBlockSafe(world, base.method_10069(1, 1, -1), class_2246.field_10359.method_9564());
    }

    /**
     * Builds an open-sided shelter: a 5 by 5 floor, three-block posts at the four corners, and a
     * full 5 by 5 roof at y 4. The forge blocks go at y 1 around the center and a chest goes at
     * (1, 1, 1). The interior is not cleared, so terrain left inside the footprint stays.
     */
    private void buildScrapForge(class_5281 world, class_2338 base, class_5819 random) {
        int r = 2;
        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) {
                class_2338 floor = base.method_10069(x, 0, z);
                setBlockSafe(world, floor, class_2246.field_10445.method_9564());
                
                boolean isCorner = Math.abs(x) == r && Math.abs(z) == r;
                if (isCorner) {
                    for (int y = 1; y <= 3; y++) {
                        setBlockSafe(world, base.method_10069(x, y, z), class_2246.field_10620.method_9564());
                    }
                }
                // Written for all 25 columns, so the roof also caps each corner post.
                setBlockSafe(world, base.method_10069(x, 4, z), class_2246.field_10500.method_9564()); // roof
            }
        }

        // Forge array
        setBlockSafe(world, base.method_10069(0, 1, 0), ModBlocks.FORGING_ANVIL.method_9564());
        // The forge blocks form a cross around the ModBlocks anvil: one on each side along x and
        // one at z = -1.
        setBlockSafe(world, base.method_10069(1, 1, 0), class_2246.field_16333.method_9564());
        setBlockSafe(world, base.method_10069(-1, 1, 0), class_2246.field_16337.method_9564());
        setBlockSafe(world, base.method_10069(0, 1, -1), class_2246.field_27098.method_9564());

        class_2338 chestPos = base.method_10069(1, 1, 1);
        setBlockSafe(world, chestPos, class_2246.field_10034.method_9564());
        class_2586 be = world.method_8321(chestPos);
        if (be instanceof class_2595 chest) {
            chest.method_5447(0, new class_1799(ModItems.HOT_DAGGER_BLADE, 1));
            chest.method_5447(1, new class_1799(ModItems.IRON_BLOOM, 2 + random.method_43048(4)));
            chest.method_5447(2, new class_1799(ModItems.BLACKSMITH_HAMMER, 1));
            chest.method_5447(3, new class_1799(class_1802.field_8620, 3 + random.method_43048(6)));
            chest.method_5447(4, new class_1799(class_1802.field_8713, 4 + random.method_43048(12)));
            chest.method_5447(5, new class_1799(ModItems.COIN_BRONZE, 5 + random.method_43048(15)));
        }
    }

    /**
     * Builds a 5 by 5 hut: the floor at y 0, a wall ring at y 1 to 3, the interior cleared, and a
     * full roof at y 4. A two-high opening is then cut in the middle of the x = +2 wall.
     */
    private void buildShamanAlchemistHut(class_5281 world, class_2338 base, class_5819 random) {
        int r = 2;
        // foundation
        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) {
                class_2338 floor = base.method_10069(x, 0, z);
                setBlockSafe(world, floor, class_2246.field_9989.method_9564());
                for (int y = 1; y <= 3; y++) {
                    class_2338 p = base.method_10069(x, y, z);
                    boolean isWall = Math.abs(x) == r || Math.abs(z) == r;
                    if (isWall) {
                        setBlockSafe(world, p, class_2246.field_37567.method_9564());
                    } else {
                        setBlockSafe(world, p, class_2246.field_10124.method_9564());
                    }
                }
                setBlockSafe(world, base.method_10069(x, 4, z), class_2246.field_10359.method_9564());
            }
        }

        // The arch must be cut after the wall loop, which has already filled this cell.
        setBlockSafe(world, base.method_10069(r, 1, 0), class_2246.field_10124.method_9564()); // open side arch
        setBlockSafe(world, base.method_10069(r, 2, 0), class_2246.field_10124.method_9564());

        // Furnished
        setBlockSafe(world, base.method_10069(-1, 1, -1), class_2246.field_10333.method_9564());
        setBlockSafe(world, base.method_10069(0, 1, -1), class_2246.field_27097.method_9564());
        setBlockSafe(world, base.method_10069(1, 1, -1), class_2246.field_10240.method_9564());
        
        // Ceiling decoration
        setBlockSafe(world, base.method_10069(0, 3, 0), class_2246.field_10343.method_9564());

        // Herb chest
        class_2338 chestPos = base.method_10069(-1, 1, 1);
        setBlockSafe(world, chestPos, class_2246.field_10034.method_9564());
        class_2586 be = world.method_8321(chestPos);
        if (be instanceof class_2595 chest) {
            // The counts run from 2 to 5 in slot 0, 1 to 3 in slot 1, 2 to 7 in slot 2 and 1 to 2
            // in slot 3. Slot 4 always holds 4.
            chest.method_5447(0, new class_1799(ModItems.BANDAGE, 2 + random.method_43048(4)));
            chest.method_5447(1, new class_1799(class_1802.field_8711, 1 + random.method_43048(3)));
            chest.method_5447(2, new class_1799(class_1802.field_28659, 2 + random.method_43048(6)));
            chest.method_5447(3, new class_1799(ModItems.SHARD_SOUL, 1 + random.method_43048(2)));
            chest.method_5447(4, new class_1799(class_1802.field_8469, 4));
        }
    }

    /**
     * Builds a 5 by 5 dwelling whose wall block and chest contents depend on variant. Variant 1
     * has its own wall block and loot. Any other value uses the shared wall block, and any value
     * besides 1 and 2 receives the last loot set.
     */
    private void buildLivingHut(class_5281 world, class_2338 base, int variant, class_5819 random) {
        int r = 2; // 5x5 hut size
        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) {
                class_2338 floor = base.method_10069(x, 0, z);
                setBlockSafe(world, floor, class_2246.field_9975.method_9564());

                for (int y = 1; y <= 3; y++) {
                    class_2338 p = base.method_10069(x, y, z);
                    boolean isWall = Math.abs(x) == r || Math.abs(z) == r;
                    
                    if (isWall) {
                        if (variant == 1) {
                            setBlockSafe(world, p, class_2246.field_10519.method_9564());
                        } else {
                            setBlockSafe(world, p, class_2246.field_10431.method_9564());
                        }
                    } else {
                        setBlockSafe(world, p, class_2246.field_10124.method_9564());
                    }
                }

                // Roof
                setBlockSafe(world, base.method_10069(x, 4, z), class_2246.field_10359.method_9564());
            }
        }

        // The doorway is one wide and two tall, in the middle of the z = +2 wall, cut after the
        // wall loop has filled it.
        setBlockSafe(world, base.method_10069(0, 1, r), class_2246.field_10124.method_9564()); // door
        setBlockSafe(world, base.method_10069(0, 2, r), class_2246.field_10124.method_9564());

        setBlockSafe(world, base.method_10069(-1, 1, -1), class_2246.field_10359.method_9564());
        setBlockSafe(world, base.method_10069(0, 2, -1), class_2246.field_10336.method_9564());

        // Storage Chest, contents depend on the variant
        class_2338 chestPos = base.method_10069(1, 1, -1);
        setBlockSafe(world, chestPos, class_2246.field_10034.method_9564());
        class_2586 be = world.method_8321(chestPos);
        if (be instanceof class_2595 chest) {
            // Slots 0 and 1 are the same for all variants: bronze 5 to 19, and 1 to 4 of the
            // second item.
            chest.method_5447(0, new class_1799(ModItems.COIN_BRONZE, 5 + random.method_43048(15)));
            chest.method_5447(1, new class_1799(class_1802.field_8229, 1 + random.method_43048(4)));

            if (variant == 1) {
                chest.method_5447(2, new class_1799(class_1802.field_8102, 1));
                chest.method_5447(3, new class_1799(class_1802.field_8107, 8 + random.method_43048(16)));
                chest.method_5447(4, new class_1799(class_1802.field_8745, 2 + random.method_43048(5)));
            } else if (variant == 2) {
                chest.method_5447(2, new class_1799(ModItems.COIN_SILVER, 1 + random.method_43048(4)));
                chest.method_5447(3, new class_1799(ModItems.LOCKPICK, 1 + random.method_43048(2)));
                chest.method_5447(4, new class_1799(class_1802.field_8397, 4 + random.method_43048(12)));
            } else {
                chest.method_5447(2, new class_1799(ModItems.BANDAGE, 2));
                chest.method_5447(3, new class_1799(class_1802.field_8279, 4));
                chest.method_5447(4, new class_1799(class_1802.field_8511, 5));
            }
        }
    }

    /**
     * Builds a tower on four posts at offsets (0, 0), (2, 0), (0, 2) and (2, 2), from y 1 to 6,
     * with a ladder at (0, y, -1). A 3 by 3 platform at y 6 caps the posts, and a railing goes at
     * y 7. The base block itself is left unchanged.
     */
    private void buildWatchtower(class_5281 world, class_2338 base, boolean withBell) {
        // Four corner pillars up to height 6
        for (int y = 1; y <= 6; y++) {
            setBlockSafe(world, base.method_10069(0, y, 0), class_2246.field_10431.method_9564());
            setBlockSafe(world, base.method_10069(2, y, 0), class_2246.field_10431.method_9564());
            setBlockSafe(world, base.method_10069(0, y, 2), class_2246.field_10431.method_9564());
            setBlockSafe(world, base.method_10069(2, y, 2), class_2246.field_10431.method_9564());
            // side ladder
            setBlockSafe(world, base.method_10069(0, y, -1), class_2246.field_9983.method_9564().method_11657(class_2399.field_11253, class_2350.field_11043));
        }

        // Platform top
        for (int x = -1; x <= 3; x++) {
            for (int z = -1; z <= 3; z++) {
                if (x >= 0 && x <= 2 && z >= 0 && z <= 2) {
                    // The platform at y 6 replaces the top block of each post, so the posts show
                    // five blocks below the deck.
                    setBlockSafe(world, base.method_10069(x, 6, z), class_2246.field_10161.method_9564());
                }
            }
        }

        // Railing
        for (int x = 0; x <= 2; x++) {
            for (int z = 0; z <= 2; z++) {
                boolean isEdge = x == 0 || x == 2 || z == 0 || z == 2;
                // The 3 by 3 edge ring has eight cells, so the railing uses seven fence blocks.
                // The center (1, 1) stays open for the optional bell.
                if (isEdge && !(x == 0 && z == 0)) { // don't block ladder
                    setBlockSafe(world, base.method_10069(x, 7, z), class_2246.field_10620.method_9564());
                }
            }
        }

        // Top features
        setBlockSafe(world, base.method_10069(2, 7, 2), class_2246.field_10336.method_9564());
        if (withBell) {
            setBlockSafe(world, base.method_10069(1, 7, 1), class_2246.field_16332.method_9564());
        }
    }

    /**
     * Builds a 5 by 5 cage: a paved floor, bars two high on the edge ring, and the 3 by 3 interior
     * cleared to two blocks. A two-high gap is then opened at (0, 2) and three furnishings are set
     * inside.
     */
    private void buildCaptivePen(class_5281 world, class_2338 base, class_5819 random) {
        int r = 2;
        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) {
                class_2338 floor = base.method_10069(x, 0, z);
                setBlockSafe(world, floor, class_2246.field_10253.method_9564());
                
                boolean isEdge = Math.abs(x) == r || Math.abs(z) == r;
                if (isEdge) {
                    setBlockSafe(world, base.method_10069(x, 1, z), class_2246.field_10576.method_9564());
                    setBlockSafe(world, base.method_10069(x, 2, z), class_2246.field_10576.method_9564());
                } else {
                    setBlockSafe(world, base.method_10069(x, 1, z), class_2246.field_10124.method_9564());
                    setBlockSafe(world, base.method_10069(x, 2, z), class_2246.field_10124.method_9564());
                }
            }
        }

        // Gap in the bars for access
        setBlockSafe(world, base.method_10069(0, 1, r), class_2246.field_10124.method_9564());
        setBlockSafe(world, base.method_10069(0, 2, r), class_2246.field_10124.method_9564());

        setBlockSafe(world, base.method_10069(0, 1, 0), class_2246.field_10359.method_9564());
        setBlockSafe(world, base.method_10069(1, 1, -1), class_2246.field_10481.method_9564());
        setBlockSafe(world, base.method_10069(-1, 1, -1), class_2246.field_10166.method_9564());
    }

    /**
     * Places small pieces around the village: barricades 14 or 15 blocks out on three sides, pit
     * traps, tanning racks, a cooking fire and trophy poles. Every piece takes its y from the
     * center, not from the local column height, so on sloped ground these pieces sit at the
     * center's level.
     */
    private void buildDefensesAndTraps(class_5281 world, class_2338 center, class_5819 random) {
        // Spiked barricades to the south, east and west
        buildBarricade(world, center.method_10069(0, 1, 15));
        buildBarricade(world, center.method_10069(14, 1, 0));
        buildBarricade(world, center.method_10069(-14, 1, 0));

        // Hidden spike pit traps
        buildSpikePitTrap(world, center.method_10069(6, 0, 13));
        buildSpikePitTrap(world, center.method_10069(-6, 0, 13));
        buildSpikePitTrap(world, center.method_10069(13, 0, -8));

        // Tanning racks
        buildTanningRack(world, center.method_10069(5, 1, -6));
        buildTanningRack(world, center.method_10069(-6, 1, -4));

        // Cooking Fire
        class_2338 campfire = center.method_10069(4, 1, 2);
        // The fire's property is set to true, as for the hearth. The two blocks beside it are
        // ordinary placements.
        setBlockSafe(world, campfire, class_2246.field_17350.method_9564().method_11657(class_3922.field_17352, true));
        setBlockSafe(world, campfire.method_10078(), class_2246.field_10359.method_9564());
        setBlockSafe(world, campfire.method_10067(), class_2246.field_10519.method_9564());
        
        // Trophy Poles
        setBlockSafe(world, center.method_10069(2, 1, -12), class_2246.field_10620.method_9564());
        setBlockSafe(world, center.method_10069(2, 2, -12), class_2246.field_10481.method_9564());
        setBlockSafe(world, center.method_10069(-2, 1, -12), class_2246.field_10620.method_9564());
        setBlockSafe(world, center.method_10069(-2, 2, -12), class_2246.field_10241.method_9564());
    }

    /**
     * The post stands at pos with spikes above it and a fence block on each side, forming a
     * three-wide barrier.
     */
    private void buildBarricade(class_5281 world, class_2338 pos) {
        setBlockSafe(world, pos, class_2246.field_10431.method_9564());
        setBlockSafe(world, pos.method_10084(), ModBlocks.IRON_SPIKES.method_9564());
        setBlockSafe(world, pos.method_10078(), class_2246.field_10620.method_9564());
        setBlockSafe(world, pos.method_10067(), class_2246.field_10620.method_9564());
    }

    private void buildSpikePitTrap(class_5281 world, class_2338 pos) {
        // The spikes sit one block below the cover, so the pit's depth is one block under pos.
        setBlockSafe(world, pos.method_10087(1), ModBlocks.IRON_SPIKES.method_9564()); // Spikes below
        setBlockSafe(world, pos, class_2246.field_28680.method_9564()); // cover over the spikes
    }

    /**
     * Builds a 2 by 2 frame two blocks tall out of fence blocks: one column at pos and one beside
     * it.
     */
    private void buildTanningRack(class_5281 world, class_2338 pos) {
        setBlockSafe(world, pos, class_2246.field_10620.method_9564());
        setBlockSafe(world, pos.method_10084(), class_2246.field_10620.method_9564());
        setBlockSafe(world, pos.method_10078(), class_2246.field_10620.method_9564());
        setBlockSafe(world, pos.method_10078().method_10084(), class_2246.field_10620.method_9564());
    }

    private void setBlockSafe(class_5281 world, class_2338 pos, class_2680 state) {
        // Skips any y below bottom + 2 or at or above top - 2. With a bottom of -64 and a top of
        // 320, writes are allowed for y from -62 to 317. A skipped write is silent, so later code
        // such as the chest block-entity lookups must cope with the block being absent.
        if (pos.method_10264() < world.method_31607() + 2 || pos.method_10264() >= world.method_31600() - 2) return;
        world.method_8652(pos, state, 2);
    }

    /**
     * Dedicated spawner to guarantee no despawning.
     */
    private void spawnPersistentMob(class_5281 world, class_1299<?> entityType, class_2338 pos, class_5819 random, boolean isLeader, class_2561 customName) {
        // Uses the same height band as setBlockSafe and returns without spawning outside it. Only
        // a class_1308 instance is positioned, given a weapon and added to the world; any other
        // result of method_5883 is dropped.
        if (pos.method_10264() < world.method_31607() + 2 || pos.method_10264() >= world.method_31600() - 2) return;
        class_1297 entity = entityType.method_5883(world.method_8410());
        if (entity instanceof class_1308 mob) {
            // Adding 0.5 to x and z centers the mob in its block. Yaw is a random value from 0 to
            // 360 and pitch is 0.
            mob.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, random.method_43057() * 360f, 0f);
            mob.method_5971();
            
            // Only callers that pass a name get one, and for them method_5880(true) is also set.
            // Unnamed goblins skip both.
            if (customName != null) {
                mob.method_5665(customName);
                mob.method_5880(true);
            }

            // The leader gets the battleaxe whatever its type. Non-leader goblins get one of two
            // items on a coin flip. A non-leader of any other type is spawned with nothing in that
            // slot.
            if (isLeader) {
                mob.method_5673(class_1304.field_6173, new class_1799(ModItems.MEDIEVAL_BATTLEAXE));
            } else if (entityType == ModEntities.GOBLIN) {
                if (random.method_43056()) {
                    mob.method_5673(class_1304.field_6173, new class_1799(ModItems.MEDIEVAL_DAGGER));
                } else {
                    mob.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8102));
                }
            }
            
            world.method_8649(mob);
        }
    }
}
