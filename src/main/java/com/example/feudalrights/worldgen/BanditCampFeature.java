/*
 * Builds a fortified bandit camp around the heightmap surface level at the feature's origin, then
 * fills it with structures, loot chests and mobs. method_13151 drives everything. It levels a
 * 31-by-31 patch, rings it with a moat and a log stockade, and then calls the build helpers at
 * fixed offsets from the camp centre. Last, it spawns the bandits and one captive peasant. Every
 * block goes through setBlockSafe and every mob goes through a spawn helper with the same vertical
 * window check, so anything too near the world's top or bottom is silently skipped. The steps run
 * in a fixed order because later placements overwrite earlier ones at shared positions.
 */
package com.example.feudalrights.worldgen;

import com.example.feudalrights.block.BallistaBlock;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.registry.ModItems;
import com.mojang.serialization.Codec;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2399;
import net.minecraft.class_2561;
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
 * World-generation feature with no per-instance state; each call to method_13151 builds one whole
 * camp from the context it is given.
 */
public class BanditCampFeature extends class_3031<class_3111> {

    /**
     * Hands the config codec to the superclass unchanged; method_13151 reads nothing from the
     * config.
     */
    public BanditCampFeature(Codec<class_3111> configCodec) {
        super(configCodec);
    }

    /**
     * Coordinates below are (x, y, z) offsets from center, with y = 0 at the surface level. With
     * size = 12, the stockade stands at ±12, the moat at ±13 and ±14, and the levelled patch
     * reaches out to ±15.
     */
    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();

        // Find highest surface position to base the camp on solid ground
        int surfaceY = world.method_8624(class_2902.class_2903.field_13194, origin.method_10263(), origin.method_10260());
        // The camp's y comes from the heightmap at the origin column only, so on uneven ground
        // every other column is filled below or cleared above to match this one level.
        class_2338 center = new class_2338(origin.method_10263(), surfaceY, origin.method_10260());

        int size = 12; // 25x25 square

        // 1. Terraform ground and clear 7 blocks above
        for (int x = -size - 3; x <= size + 3; x++) {
            // Covers x and z from -15 to 15, one ring wider than the moat, so the moat and its
            // spikes sit on levelled ground with a strip of it outside.
            for (int z = -size - 3; z <= size + 3; z++) {
                class_2338 floor = center.method_10069(x, 0, z);
                
                // Compute distance to cleared center to keep sides fair, and leave a wide gate corridor
                double dist = Math.sqrt(x * x + z * z);
                // The main area is a disc of radius under 4 plus a five-wide lane from z = -2 to
                // the gate at z = 12. Example: (3, 0) has dist 3.0 and is inside; (3, 3) has dist
                // about 4.24 and is outside; (0, 10) lies in the lane.
                boolean inMainArea = (dist < 4.0) || (Math.abs(x) <= 2 && z >= -2 && z <= size);
                
                if (!inMainArea) {
                    // Place varied ground outside main area for variety
                    float r = random.method_43057();
                    // One float per column picks the ground: below 0.5 (about half the columns)
                    // gives field_10253, 0.5 to 0.8 (about 30%) gives field_37556, and the rest
                    // get field_10255.
                    if (r < 0.5F) {
                        this.setBlockSafe(world, floor, class_2246.field_10253.method_9564());
                    } else if (r < 0.8F) {
                        this.setBlockSafe(world, floor, class_2246.field_37556.method_9564());
                    } else {
                        this.setBlockSafe(world, floor, class_2246.field_10255.method_9564());
                    }
                } else {
                    // Clear standard path inside
                    this.setBlockSafe(world, floor, random.method_43057() < 0.6F ? class_2246.field_10255.method_9564() : class_2246.field_10253.method_9564());
                }

                // Foundation fill 1 to 10 levels downward if needed
                for (int dy = -1; dy >= -10; dy--) {
                    // Walks down at most 10 blocks under the floor, replacing each block that
                    // passes any of the three tests with field_10566, and stops at the first block
                    // that passes none. Example: a floor over a 3-deep gap fills dy -1 to -3 and
                    // stops at -4.
                    class_2338 u = floor.method_10069(0, dy, 0);
                    class_2680 bs = world.method_8320(u);
                    if (bs.method_26215() || bs.method_27852(class_2246.field_10382) || !bs.method_26216(world, u)) {
                        this.setBlockSafe(world, u, class_2246.field_10566.method_9564());
                    } else {
                        break;
                    }
                }

                // Clear clutter above
                for (int uy = 1; uy <= 7; uy++) {
                    class_2338 airPos = floor.method_10069(0, uy, 0);
                    // Only blocks that fail the method_26215 test are rewritten, so up to seven
                    // writes per column are made above the floor.
                    if (!world.method_8320(airPos).method_26215()) {
                        this.setBlockSafe(world, airPos, class_2246.field_10124.method_9564());
                    }
                }
            }
        }

        // 2. Build Moat Ring (Radius size + 2)
        for (int x = -size - 2; x <= size + 2; x++) {
            // The moat is the two outermost rings of the 29-wide square, where |x| or |z| is 13 or
            // 14; it overwrites the terraformed floor there and puts spikes one block up.
            for (int z = -size - 2; z <= size + 2; z++) {
                boolean isMoat = Math.abs(x) == size + 2 || Math.abs(z) == size + 2 || Math.abs(x) == size + 1 || Math.abs(z) == size + 1;
                // For |x| ≤ 2 and z ≥ 12 the moat is skipped, which leaves a five-wide crossing on
                // the +z side only, in line with the gate.
                boolean isBridge = Math.abs(x) <= 2 && z >= size;
                
                if (isMoat && !isBridge) {
                    class_2338 moatPos = center.method_10069(x, 0, z);
                    this.setBlockSafe(world, moatPos, class_2246.field_37576.method_9564());
                    this.setBlockSafe(world, moatPos.method_10084(), ModBlocks.IRON_SPIKES.method_9564()); // Iron Spikes
                }
            }
        }

        // 3. Build Fortified Stockade & Parapet (radius size)
        for (int x = -size; x <= size; x++) {
            // Runs after the moat but never overlaps it: the wall is at |x| or |z| = 12 and the
            // walkway ring is at 11.
            for (int z = -size; z <= size; z++) {
                boolean isEdge = Math.abs(x) == size || Math.abs(z) == size;
                // Five-column gap in the z = 12 wall, lined up with the moat crossing and the
                // inner lane.
                boolean isGatePass = Math.abs(x) <= 2 && z == size;
                
                if (isEdge && !isGatePass) {
                    // Height alternates between 3 and 4 with the parity of |x| + |z|. Example:
                    // (12, 3) gives 15 % 2 = 1, so logs at y 1..4 and spikes at y 5; (12, 4) gives
                    // logs at y 1..3 and spikes at y 4.
                    int wallH = 3 + (Math.abs(x) + Math.abs(z)) % 2;
                    for (int y = 1; y <= wallH; y++) {
                        // Log type alternates by the parity of x + z. Java's % keeps the sign, so
                        // an odd negative sum yields -1 and takes the second state just as +1
                        // does.
                        class_2680 logState = (x + z) % 2 == 0 ? class_2246.field_10244.method_9564() : class_2246.field_10431.method_9564();
                        this.setBlockSafe(world, center.method_10069(x, y, z), logState);
                    }
                    this.setBlockSafe(world, center.method_10069(x, wallH + 1, z), ModBlocks.IRON_SPIKES.method_9564());
                }

                // Parapet walkway
                boolean isInnerRampart = (Math.abs(x) == size - 1 || Math.abs(z) == size - 1) && !isEdge && !isGatePass;
                // The ring one block inside the wall gets field_10620 at y 2 and field_10161 at y
                // 3. The gatehouse later clears part of this ring at z = 11, so steps 3 and 4 must
                // stay in this order.
                if (isInnerRampart) {
                    this.setBlockSafe(world, center.method_10069(x, 3, z), class_2246.field_10161.method_9564());
                    this.setBlockSafe(world, center.method_10069(x, 2, z), class_2246.field_10620.method_9564());
                }
            }
        }

        // 4. Main Gate
        buildGatehouse(world, center.method_10069(0, 0, size), random);

        // 5. Watchtower posts at corners
        buildWatchtower(world, center.method_10069(size - 2, 0, size - 2), 1);
        // Tower bases sit at (±10, ±10), and each tower occupies base+0 to base+2 on x and z; the
        // sentries spawned later stand at base+(1, 7, 1), the middle of each deck.
        buildWatchtower(world, center.method_10069(-size + 2, 0, size - 2), 2);
        buildWatchtower(world, center.method_10069(size - 2, 0, -size + 2), 3);
        buildWatchtower(world, center.method_10069(-size + 2, 0, -size + 2), 4);

        // 6. Unique specialized sections
        buildLeaderPavilion(world, center.method_10076(6), random);
        // Like the pavilion above, each specialized section is placed six blocks from the centre
        // via method_10076, method_10088 or method_10089. The wagon, kitchen and gallows take
        // explicit offsets, and all of them replace terraformed blocks in their footprint.
        buildSiegeWorkshop(world, center.method_10088(6), random);
        buildPrisonCell(world, center.method_10089(6), random);
        buildLootedCaravanWagon(world, center.method_10069(-3, 0, 2), random);
        buildCampKitchenAndTavern(world, center.method_10069(3, 0, -1), random);
        buildGallows(world, center.method_10069(-4, 0, -3));

        // 7. Spawning mobs and prisoners
        // Leader Logic
        spawnPersistentBandit(world, center.method_10069(0, 1, -5), true, random, class_2561.method_43471("entity.feudalrights.bandit_leader_black_wolf"));
        
        // Watchtower sentries
        spawnPersistentBandit(world, center.method_10069(size - 1, 7, size - 1), false, random, null);
        // Sentry y is 7, one block above the y 6 deck built by buildWatchtower; each x, z is the
        // tower base plus (1, 1), e.g. base (-10, 10) gives (-9, 11).
        spawnPersistentBandit(world, center.method_10069(-size + 3, 7, size - 1), false, random, null);
        spawnPersistentBandit(world, center.method_10069(size - 1, 7, -size + 3), false, random, null);
        spawnPersistentBandit(world, center.method_10069(-size + 3, 7, -size + 3), false, random, null);

        // Gate guards
        spawnPersistentBandit(world, center.method_10069(0, 1, size - 2), false, random, null);
        
        // Camp guards
        spawnPersistentBandit(world, center.method_10069(-2, 1, 0), false, random, null);
        // Guards pass false for leader and null for the name, so each one gets a random weapon kit
        // and stays unnamed.
        spawnPersistentBandit(world, center.method_10069(2, 1, -2), false, random, null);
        spawnPersistentBandit(world, center.method_10069(-5, 1, -4), false, random, null);
        
        // Captured Captive Peasant inside prison
        spawnPersistentPeasant(world, center.method_10069(6, 1, 0), class_2561.method_43471("entity.feudalrights.peasant.captive"));

        // Returns true unconditionally, even when setBlockSafe or the spawn helpers skipped work
        // near a vertical limit.
        return true;
    }

    /**
     * gateCenter is (0, 0, 12), the middle of the wall gap. The pylons and roof go in first, then
     * the 3-wide, 3-high passage is cleared on rows z 0 and -1, and the battlements and siege
     * pieces go on the roof level last.
     */
    private void buildGatehouse(class_5281 world, class_2338 gateCenter, class_5819 random) {
        // Outer pylons
        for (int y = 1; y <= 5; y++) {
            // Four 5-high pylons at x = ±3 on rows z = 0 and z = -1 (camp z 12 and 11) frame the
            // five-wide gap.
            this.setBlockSafe(world, gateCenter.method_10069(-3, y, 0), class_2246.field_10010.method_9564());
            this.setBlockSafe(world, gateCenter.method_10069(3, y, 0), class_2246.field_10010.method_9564());
            this.setBlockSafe(world, gateCenter.method_10069(-3, y, -1), class_2246.field_10010.method_9564());
            this.setBlockSafe(world, gateCenter.method_10069(3, y, -1), class_2246.field_10010.method_9564());
        }
        
        // Walkway roofing
        for (int x = -2; x <= 2; x++) {
            // Roof row at y 4 across x -2..2; the clearing loop below stops at y 3, so this roof
            // survives.
            this.setBlockSafe(world, gateCenter.method_10069(x, 4, 0), class_2246.field_10075.method_9564());
            this.setBlockSafe(world, gateCenter.method_10069(x, 4, -1), class_2246.field_10075.method_9564());
        }
        
        // Opening portal entry
        for (int x = -1; x <= 1; x++) {
            // Clears x -1..1, y 1..3 on both rows. At z = -1 this removes the walkway blocks at y
            // 2 and y 3 placed by step 3, which opens the way into the camp.
            for (int y = 1; y <= 3; y++) {
                this.setBlockSafe(world, gateCenter.method_10069(x, y, 0), class_2246.field_10124.method_9564());
                this.setBlockSafe(world, gateCenter.method_10069(x, y, -1), class_2246.field_10124.method_9564());
            }
        }

        // Parapet battlements
        for (int x = -2; x <= 2; x++) {
            // Battlement rows at y 5, one in front of the roof (z = 1) and one behind it (z = -2).
            this.setBlockSafe(world, gateCenter.method_10069(x, 5, 1), class_2246.field_10620.method_9564());
            this.setBlockSafe(world, gateCenter.method_10069(x, 5, -2), class_2246.field_10620.method_9564());
        }

        // Put ballistas on top of the gatehouse
        this.setBlockSafe(world, gateCenter.method_10069(0, 5, 0), ModBlocks.BALLISTA.method_9564().method_11657(BallistaBlock.FACING, class_2350.field_11035));
        // Like the ballista above, this one sits one block over the y 4 roof, but it faces
        // class_2350.field_11043 instead of field_11035.
        this.setBlockSafe(world, gateCenter.method_10069(-2, 5, -1), ModBlocks.BALLISTA.method_9564().method_11657(BallistaBlock.FACING, class_2350.field_11043));
        this.setBlockSafe(world, gateCenter.method_10069(2, 5, 0), class_2246.field_16332.method_9564());
    }

    /**
     * base is centre + (-3, 0, 2), and the wagon spans x -1..1 and z -1..2 around it. Wheels go at
     * the four corners at y 1 with the bed down the middle, side rails go at y 2, and the cargo
     * and a chest sit on the bed.
     */
    private void buildLootedCaravanWagon(class_5281 world, class_2338 base, class_5819 random) {
        // Wheels
        this.setBlockSafe(world, base.method_10069(-1, 1, -1), class_2246.field_16337.method_9564());
        this.setBlockSafe(world, base.method_10069(1, 1, -1), class_2246.field_16337.method_9564());
        this.setBlockSafe(world, base.method_10069(-1, 1, 2), class_2246.field_16337.method_9564());
        this.setBlockSafe(world, base.method_10069(1, 1, 2), class_2246.field_16337.method_9564());
        
        // Carriage wood bed
        for (int z = -1; z <= 2; z++) {
            // Each z step lays the bed at x 0, y 1 and the rails at x ±1, y 2; at z -1 and z 2 the
            // rails sit directly above the wheels.
            this.setBlockSafe(world, base.method_10069(0, 1, z), class_2246.field_10075.method_9564());
            // Carriage sides frame
            this.setBlockSafe(world, base.method_10069(-1, 2, z), class_2246.field_10246.method_9564());
            this.setBlockSafe(world, base.method_10069(1, 2, z), class_2246.field_10246.method_9564());
        }
        
        // Cargo
        this.setBlockSafe(world, base.method_10069(0, 2, 0), class_2246.field_10359.method_9564());
        this.setBlockSafe(world, base.method_10069(0, 2, 1), class_2246.field_16328.method_9564());
        
        // Storage Chest
        class_2338 chestPos = base.method_10069(0, 2, -1);
        // The chest is placed before its block entity is read. If setBlockSafe skipped the
        // placement, the instanceof test fails and no loot is written.
        this.setBlockSafe(world, chestPos, class_2246.field_10034.method_9564());
        if (world.method_8321(chestPos) instanceof class_2595 chest) {
            // Counts use method_43048(n) + k. With its usual 0..n-1 range, this slot holds 6..17
            // and the next holds 12..35, the two after hold 3..7 and 1..3, and slot 4 is a fixed
            // 6.
            chest.method_5447(0, new class_1799(ModItems.COIN_SILVER, random.method_43048(12) + 6));
            chest.method_5447(1, new class_1799(ModItems.COIN_BRONZE, random.method_43048(24) + 12));
            chest.method_5447(2, new class_1799(class_1802.field_8620, random.method_43048(5) + 3));
            chest.method_5447(3, new class_1799(class_1802.field_8687, random.method_43048(3) + 1));
            chest.method_5447(4, new class_1799(class_1802.field_8229, 6));
        }
    }

    /**
     * base is centre + (3, 0, -1). It gets field_17350 with class_3922.field_17352 set to true,
     * with one block above it, one beside it via method_10078, and a small group two blocks along
     * +x.
     */
    private void buildCampKitchenAndTavern(class_5281 world, class_2338 base, class_5819 random) {
        // Camping kitchen with provisions
        this.setBlockSafe(world, base, class_2246.field_17350.method_9564().method_11657(class_3922.field_17352, true));
        this.setBlockSafe(world, base.method_10084(), class_2246.field_23985.method_9564());
        
        this.setBlockSafe(world, base.method_10078(), class_2246.field_10593.method_9564());
        
        this.setBlockSafe(world, base.method_10069(2, 1, 0), class_2246.field_10020.method_9564());
        // Position (2, 2, 0) is written twice, with field_10332 here and field_10183 further down,
        // and only the later write remains.
        this.setBlockSafe(world, base.method_10069(2, 2, 0), class_2246.field_10332.method_9564());
        
        // Two field_10569 blocks flank the (2, 1, 0) column on z = ±1.
        this.setBlockSafe(world, base.method_10069(2, 1, 1), class_2246.field_10569.method_9564());
        this.setBlockSafe(world, base.method_10069(2, 1, -1), class_2246.field_10569.method_9564());
        
        // Tavern table
        this.setBlockSafe(world, base.method_10069(2, 2, 0), class_2246.field_10183.method_9564());
        this.setBlockSafe(world, base.method_10069(3, 1, 0), class_2246.field_16328.method_9564());
    }

    /**
     * Gallows at centre + (-4, 0, -3): a base block, a three-high upright, a crossbar at (1, 3, 0)
     * and two blocks hanging under it. It uses no random source, so every camp gets the same one.
     */
    private void buildGallows(class_5281 world, class_2338 base) {
        // Tall timber supports
        this.setBlockSafe(world, base, class_2246.field_10075.method_9564());
        this.setBlockSafe(world, base.method_10086(1), class_2246.field_10132.method_9564());
        this.setBlockSafe(world, base.method_10086(2), class_2246.field_10132.method_9564());
        this.setBlockSafe(world, base.method_10086(3), class_2246.field_10132.method_9564());
        
        // Horizontal cross bar
        this.setBlockSafe(world, base.method_10069(1, 3, 0), class_2246.field_10132.method_9564());
        
        // Hanging below the cross bar
        this.setBlockSafe(world, base.method_10069(1, 2, 0), class_2246.field_23985.method_9564());
        this.setBlockSafe(world, base.method_10069(1, 1, 0), class_2246.field_10481.method_9564());
    }

    /**
     * Builds a 3-by-3 tower on base+0..2 in x and z. It has four 6-high corner posts, a ladder
     * column at (1, y, 0) facing class_2350.field_11035, a deck at y 6, a wall ring at y 7 and a
     * corner block on top.
     */
    private void buildWatchtower(class_5281 world, class_2338 base, int index) {
        // Corner posts of a 3x3 tower
        for (int y = 1; y <= 6; y++) {
            this.setBlockSafe(world, base.method_10069(0, y, 0), class_2246.field_10431.method_9564());
            this.setBlockSafe(world, base.method_10069(2, y, 0), class_2246.field_10431.method_9564());
            this.setBlockSafe(world, base.method_10069(0, y, 2), class_2246.field_10431.method_9564());
            this.setBlockSafe(world, base.method_10069(2, y, 2), class_2246.field_10431.method_9564());
            
            // Ladder up the front
            this.setBlockSafe(world, base.method_10069(1, y, 0), class_2246.field_9983.method_9564().method_11657(class_2399.field_11253, class_2350.field_11035));
        }
        
        // Wooden post floor deck
        for (int x = 0; x <= 2; x++) {
            // The deck fills all nine cells at y 6 except (1, 0), which leaves the ladder column
            // open.
            for (int z = 0; z <= 2; z++) {
                if (!(x == 1 && z == 0)) {
                    this.setBlockSafe(world, base.method_10069(x, 6, z), class_2246.field_10161.method_9564());
                }
            }
        }
        
        // Watch walls
        for (int x = 0; x <= 2; x++) {
            for (int z = 0; z <= 2; z++) {
                // The y 7 wall covers the eight edge cells except (1, 0), the same ladder opening;
                // the centre (1, 1) stays empty where the sentry spawns.
                if ((x == 0 || x == 2 || z == 0 || z == 2) && !(x == 1 && z == 0)) {
                    this.setBlockSafe(world, base.method_10069(x, 7, z), class_2246.field_10620.method_9564());
                }
            }
        }
        
        // Overwrites the wall block just placed at the (2, 7, 2) corner with field_10336.
        this.setBlockSafe(world, base.method_10069(2, 7, 2), class_2246.field_10336.method_9564());
    }

    /**
     * The pavilion is 9 wide (x ±4) and 7 deep (z ±3). It has a floor at y 0, a shell at y 1..3
     * with its interior cleared, a solid roof at y 4, and then a doorway, furnishings and two loot
     * chests.
     */
    private void buildLeaderPavilion(class_5281 world, class_2338 base, class_5819 random) {
        int halfW = 4;
        int halfD = 3;
        
        // 1. Floor tilings
        for (int x = -halfW; x <= halfW; x++) {
            for (int z = -halfD; z <= halfD; z++) {
                this.setBlockSafe(world, base.method_10069(x, 0, z), class_2246.field_9975.method_9564());
            }
        }
        
        // 2. Timber frames structure
        for (int y = 1; y <= 4; y++) {
            for (int x = -halfW; x <= halfW; x++) {
                for (int z = -halfD; z <= halfD; z++) {
                    class_2338 p = base.method_10069(x, y, z);
                    // isWall marks the outer ring of the 9-by-7 rectangle. Every other cell in y
                    // 1..3 is set to field_10124, which wipes any terrain or camp blocks already
                    // in that volume.
                    boolean isWall = Math.abs(x) == halfW || Math.abs(z) == halfD;
                    if (y <= 3) {
                        if (isWall) {
                            this.setBlockSafe(world, p, class_2246.field_10244.method_9564());
                        } else {
                            this.setBlockSafe(world, p, class_2246.field_10124.method_9564());
                        }
                    } else {
                        // Checkered roof
                        class_2680 roofBlock = (x + z) % 2 == 0 ? class_2246.field_10314.method_9564() : class_2246.field_10146.method_9564();
                        this.setBlockSafe(world, p, roofBlock);
                    }
                }
            }
        }
        
        // 3. Entrance
        this.setBlockSafe(world, base.method_10069(0, 1, halfD), class_2246.field_10124.method_9564());
        // The doorway is two wide (x 0 and 1) and two high, cut into the z = +3 wall after the
        // shell is built.
        this.setBlockSafe(world, base.method_10069(0, 2, halfD), class_2246.field_10124.method_9564());
        this.setBlockSafe(world, base.method_10069(1, 1, halfD), class_2246.field_10124.method_9564());
        this.setBlockSafe(world, base.method_10069(1, 2, halfD), class_2246.field_10124.method_9564());
        
        // 4. Decorative Interiors
        this.setBlockSafe(world, base.method_10069(0, 1, 0), class_2246.field_16336.method_9564());
        this.setBlockSafe(world, base.method_10069(1, 1, 0), class_2246.field_16331.method_9564());
        // (0, 2, 0) stacks directly on the (0, 1, 0) block placed just before.
        this.setBlockSafe(world, base.method_10069(0, 2, 0), class_2246.field_27099.method_9564());
        
        this.setBlockSafe(world, base.method_10069(-halfW + 1, 1, -halfD + 1), class_2246.field_10069.method_9564());
        this.setBlockSafe(world, base.method_10069(-halfW + 1, 1, 0), class_2246.field_10473.method_9564());
        this.setBlockSafe(world, base.method_10069(0, 2, -halfD + 1), class_2246.field_10481.method_9564());
        
        // Chests of wealth
        class_2338 chestPos = base.method_10069(halfW - 1, 1, -halfD + 1);
        // Main chest at (3, 1, -2). Assuming method_43048's 0..n-1 range, gold is 1..3, silver
        // 8..25, lockpicks 2..5 and rubies 1..2; the other slots have fixed counts.
        this.setBlockSafe(world, chestPos, class_2246.field_10034.method_9564());
        if (world.method_8321(chestPos) instanceof class_2595 chest) {
            chest.method_5447(0, new class_1799(ModItems.BOUNTY_SCROLL, 3));
            chest.method_5447(1, new class_1799(ModItems.COIN_GOLD, random.method_43048(3) + 1));
            chest.method_5447(2, new class_1799(ModItems.COIN_SILVER, random.method_43048(18) + 8));
            chest.method_5447(3, new class_1799(ModItems.ROYAL_TOKEN, 1));
            chest.method_5447(4, new class_1799(ModItems.LOCKPICK, random.method_43048(4) + 2));
            chest.method_5447(5, new class_1799(ModItems.SHACKLES, 2));
            chest.method_5447(6, new class_1799(ModItems.STEEL_SWORD, 1));
            chest.method_5447(7, new class_1799(ModItems.RUBY, random.method_43048(2) + 1));
        }
        
        // Second chest at (-3, 1, 2), the opposite corner; all four stacks have fixed counts.
        class_2338 chest2Pos = base.method_10069(-halfW + 1, 1, halfD - 1);
        this.setBlockSafe(world, chest2Pos, class_2246.field_10034.method_9564());
        if (world.method_8321(chest2Pos) instanceof class_2595 chest2) {
            chest2.method_5447(0, new class_1799(ModItems.BLUEPRINT_SWORD, 1));
            chest2.method_5447(1, new class_1799(ModItems.DAGGER_ASSASSIN, 1));
            chest2.method_5447(2, new class_1799(ModItems.BANDAGE, 4));
            chest2.method_5447(3, new class_1799(class_1802.field_8071, 6));
        }
    }

    /**
     * 5-by-5 workshop: a floor at y 0 under every cell, 3-high posts only at the four corners, and
     * a roof at y 4 over all 25 cells, leaving the sides open between the posts.
     */
    private void buildSiegeWorkshop(class_5281 world, class_2338 base, class_5819 random) {
        int r = 2;
        // 5x5 floor tiling
        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) {
                this.setBlockSafe(world, base.method_10069(x, 0, z), class_2246.field_10445.method_9564());
                
                // Corners supports
                boolean isCorner = Math.abs(x) == r && Math.abs(z) == r;
                if (isCorner) {
                    for (int y = 1; y <= 3; y++) {
                        this.setBlockSafe(world, base.method_10069(x, y, z), class_2246.field_10132.method_9564());
                    }
                }
                // Runs for every cell, not just the corners, which gives a full roof one block
                // above the posts.
                this.setBlockSafe(world, base.method_10069(x, 4, z), class_2246.field_10071.method_9564());
            }
        }
        
        // Assault and artillery stands
        this.setBlockSafe(world, base.method_10069(0, 1, 0), ModBlocks.EXPLOSIVE_BARREL.method_9564());
        // The props fill cells around (0, 1, 0), and none of them touches the corner posts at |x|
        // = |z| = 2.
        this.setBlockSafe(world, base.method_10069(1, 1, 0), ModBlocks.EXPLOSIVE_BARREL.method_9564());
        this.setBlockSafe(world, base.method_10069(0, 1, 1), ModBlocks.SIEGE_LADDER.method_9564());
        this.setBlockSafe(world, base.method_10069(-1, 1, 0), ModBlocks.FORGING_ANVIL.method_9564());
        this.setBlockSafe(world, base.method_10069(0, 1, -1), ModBlocks.CANNON_FRAME.method_9564());
        
        // Chest at (1, 1, 1). Assuming method_43048's 0..n-1 range, cannonballs are 2..5, ingots
        // 2..5, blooms 2..6 and slot 5 holds 4..11.
        class_2338 chestPos = base.method_10069(1, 1, 1);
        this.setBlockSafe(world, chestPos, class_2246.field_10034.method_9564());
        if (world.method_8321(chestPos) instanceof class_2595 chest) {
            chest.method_5447(0, new class_1799(ModItems.CANNONBALL, random.method_43048(4) + 2));
            chest.method_5447(1, new class_1799(ModItems.STEEL_INGOT, random.method_43048(4) + 2));
            chest.method_5447(2, new class_1799(ModItems.IRON_BLOOM, random.method_43048(5) + 2));
            chest.method_5447(3, new class_1799(ModItems.WEAPON_KITE_SHIELD, 1));
            chest.method_5447(4, new class_1799(ModItems.BLACKSMITH_HAMMER, 1));
            chest.method_5447(5, new class_1799(class_1802.field_8054, random.method_43048(8) + 4));
        }
    }

    /**
     * Closed 5-by-5 cell with a floor at y 0, a two-high wall ring, a cleared interior spanning x
     * and z -1..1, a full ceiling at y 3, and a one-wide doorway in the +z wall.
     */
    private void buildPrisonCell(class_5281 world, class_2338 base, class_5819 random) {
        int r = 2;
        // 5x5 room
        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) {
                this.setBlockSafe(world, base.method_10069(x, 0, z), class_2246.field_10056.method_9564());
                
                boolean isWall = Math.abs(x) == r || Math.abs(z) == r;
                if (isWall) {
                    this.setBlockSafe(world, base.method_10069(x, 1, z), class_2246.field_10576.method_9564());
                    this.setBlockSafe(world, base.method_10069(x, 2, z), class_2246.field_10576.method_9564());
                } else {
                    this.setBlockSafe(world, base.method_10069(x, 1, z), class_2246.field_10124.method_9564());
                    this.setBlockSafe(world, base.method_10069(x, 2, z), class_2246.field_10124.method_9564());
                }
                // The ceiling covers all 25 cells at y 3, including the cells above the walls.
                this.setBlockSafe(world, base.method_10069(x, 3, z), class_2246.field_10131.method_9564());
            }
        }
        
        // Doorway in the south wall
        this.setBlockSafe(world, base.method_10069(0, 1, r), class_2246.field_10124.method_9564());
        // The doorway at (0, 1..2, 2) is cut after the walls, so it replaces two wall blocks.
        this.setBlockSafe(world, base.method_10069(0, 2, r), class_2246.field_10124.method_9564());
        
        // Furniture and loot chest
        this.setBlockSafe(world, base.method_10069(-1, 1, -1), class_2246.field_10359.method_9564());
        this.setBlockSafe(world, base.method_10069(1, 1, -1), class_2246.field_10481.method_9564());
        
        // Chest at (1, 1, 0), beside the field_10481 at (1, 1, -1); assuming method_43048's 0..n-1
        // range, bronze is 4..15.
        class_2338 chestPos = base.method_10069(1, 1, 0);
        this.setBlockSafe(world, chestPos, class_2246.field_10034.method_9564());
        if (world.method_8321(chestPos) instanceof class_2595 chest) {
            chest.method_5447(0, new class_1799(ModItems.SHACKLES, 1));
            chest.method_5447(1, new class_1799(ModItems.LOCKPICK, 2));
            chest.method_5447(2, new class_1799(ModItems.COIN_BRONZE, random.method_43048(12) + 4));
            chest.method_5447(3, new class_1799(class_1802.field_8229, 3));
        }
    }

    /**
     * Every block placement in this feature goes through here with flag value 2. The accepted
     * range is method_31607() + 2 ≤ y < method_31600() - 2; with -64 and 320 that is y -62 through
     * 317, and anything else is dropped without a signal to the caller.
     */
    private void setBlockSafe(class_5281 world, class_2338 pos, class_2680 state) {
        // Skip positions within two blocks of the world's vertical limits
        if (pos.method_10264() >= world.method_31607() + 2 && pos.method_10264() < world.method_31600() - 2) {
            world.method_8652(pos, state, 2);
        }
    }

    /**
     * Spawns one bandit only if pos passes the same vertical window as setBlockSafe. The entity
     * comes from ModEntities.BANDIT using world.method_8410(), and it is set up and added only
     * when it is a class_1308; otherwise nothing happens.
     */
    private void spawnPersistentBandit(class_5281 world, class_2338 pos, boolean isLeader, class_5819 random, class_2561 customName) {
        if (pos.method_10264() >= world.method_31607() + 2 && pos.method_10264() < world.method_31600() - 2) {
            class_1297 entity = ModEntities.BANDIT.method_5883(world.method_8410());
            if (entity instanceof class_1308 bandit) {
                // Adding 0.5 on x and z centres the mob on the block; yaw is a random float times
                // 360, and pitch is 0.
                bandit.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, random.method_43057() * 360.0F, 0.0F);
                bandit.method_5971();
                
                // A name is applied only when it is non-null, together with method_5880(true);
                // sentries and guards pass null and stay unnamed.
                if (customName != null) {
                    bandit.method_5665(customName);
                    bandit.method_5880(true);
                }
                
                // Equip the leader or a regular bandit
                if (isLeader) {
                    // The leader kit fills three slots: field_6173, field_6171 and field_6174.
                    bandit.method_5673(class_1304.field_6173, new class_1799(ModItems.MEDIEVAL_BATTLEAXE));
                    bandit.method_5673(class_1304.field_6171, new class_1799(ModItems.SHIELD_PAVESE));
                    bandit.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8523));
                } else {
                    // Non-leaders get one of two kits with even odds from method_43056: either
                    // field_8399 in field_6173 alone, or field_8371 there plus field_8255 in
                    // field_6171.
                    if (random.method_43056()) {
                        bandit.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8399));
                    } else {
                        bandit.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8371));
                        bandit.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8255));
                    }
                }
                
                // The mob is added to the world last, after its position, name and equipment are
                // set.
                world.method_8649(bandit);
            }
        }
    }

    /**
     * Same flow as spawnPersistentBandit, but using ModEntities.PEASANT, with a fixed yaw of 0 and
     * no equipment.
     */
    private void spawnPersistentPeasant(class_5281 world, class_2338 pos, class_2561 customName) {
        if (pos.method_10264() >= world.method_31607() + 2 && pos.method_10264() < world.method_31600() - 2) {
            class_1297 entity = ModEntities.PEASANT.method_5883(world.method_8410());
            if (entity instanceof class_1308 peasant) {
                peasant.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0.0F, 0.0F);
                peasant.method_5971();
                
                if (customName != null) {
                    peasant.method_5665(customName);
                    peasant.method_5880(true);
                }
                
                world.method_8649(peasant);
            }
        }
    }
}
