/*
 * Generates an underground lair as a world feature: the one generate method picks a cavern height,
 * carves a round walled cavern, then calls helpers that place archways, an altar, a smeltery, a
 * burrow and three trapped tunnels, and finally spawns persistent mobs and sets a spawner block.
 * Every block write goes through setBlockSafe and every spawn through spawnPersistentMob, and both
 * silently skip positions within two blocks of the world's bottom or top. Later writes overwrite
 * earlier ones, so the order of steps decides what survives where pieces overlap. One shared
 * random source drives loot counts, wall blocks, mob facing and kobold weapons.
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
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_3922;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

/**
 * Takes its config codec from the caller and passes it straight to the base class; the config
 * value itself is never read during generation.
 */
public class KoboldLairFeature extends class_3031<class_3111> {
    public KoboldLairFeature(Codec<class_3111> configCodec) {
        super(configCodec);
    }

    /**
     * Entry point, given a context that supplies the world, origin and random source; it returns
     * true in every case, even when writes near the world bounds were skipped.
     */
    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();

        // Caps the floor at y 15 but keeps it at least 15 above the world bottom; for example,
        // with a bottom of -64, an origin at y 40 gives min(40, 15) = 15 and then max(-49, 15) =
        // 15, while an origin at y -60 gives max(-49, -60) = -49.
        int caveY = Math.max(world.method_31607() + 15, Math.min(origin.method_10264(), 15));
        class_2338 center = new class_2338(origin.method_10263(), caveY, origin.method_10260());

        // These two values also set positions further down: the smeltery, burrow and spawner sit
        // at distance 7, the tunnels start at 9, and the tunnel kobolds stand at 16.
        int mainRadius = 10;
        int cavernHeight = 6;

        // 1. Carve main treasure cavern
        for (int x = -mainRadius; x <= mainRadius; x++) {
            for (int z = -mainRadius; z <= mainRadius; z++) {
                double dist = Math.sqrt(x * x + z * z);
                // Only columns inside the circle are touched; for example x 6, z 8 gives dist 10
                // and is kept as wall, while x 7, z 8 gives about 10.63 and is skipped.
                if (dist > mainRadius) continue;

                // In each column y 0 is floor, y 6 is ceiling, and y 1 to 5 are wall where dist >=
                // 9 and air inside, so the open room is five blocks high.
                for (int y = 0; y <= cavernHeight; y++) {
                    class_2338 p = center.method_10069(x, y, z);
                    if (y == 0) {
                        // Floor: one block for the inner circle, another for the outer ring
                        setBlockSafe(world, p, dist < 4 ? class_2246.field_28892.method_9564() : class_2246.field_28896.method_9564());
                    } else if (dist >= mainRadius - 1 || y == cavernHeight) {
                        // Ceiling and outer wall ring: random ore mix
                        setBlockSafe(world, p, getRandomOreWall(random));
                    } else {
                        // Hollow interior
                        setBlockSafe(world, p, class_2246.field_10124.method_9564());
                    }
                }
            }
        }

        // 2. Build mine archways around the center
        buildMineArchway(world, center.method_10069(4, 1, 4));
        // Each archway base is one block above the floor, so its five-block post reaches y 5, just
        // under the ceiling, four blocks out on both diagonal axes.
        buildMineArchway(world, center.method_10069(-4, 1, 4));
        buildMineArchway(world, center.method_10069(4, 1, -4));
        buildMineArchway(world, center.method_10069(-4, 1, -4));

        // 3. Center hoard altar with loot chests
        buildGoldHoardAltar(world, center, random);

        // 4. Kobold smeltery (west side)
        buildKoboldSmeltery(world, center.method_10088(mainRadius - 3), random);

        // 5. Mushroom burrow (east side)
        buildMushroomBurrow(world, center.method_10089(mainRadius - 3), random);

        // 6. Carve 3 trapped tunnels out to the north, south and east
        carveTrappedMiningTunnel(world, center.method_10076(mainRadius - 1), class_2350.field_11043, 12, random); // North end
        // Tunnels start at distance 9, the inner edge of the wall ring, so their carving opens a
        // doorway through the wall.
        carveTrappedMiningTunnel(world, center.method_10077(mainRadius - 1), class_2350.field_11035, 12, random); // South end
        // No tunnel is carved toward the west.
        carveTrappedMiningTunnel(world, center.method_10089(mainRadius - 1), class_2350.field_11034, 12, random); // East end

        // 7. Spawn Minotaur guardian next to the treasure altar
        spawnPersistentMob(world, ModEntities.MINOTAUR, center.method_10069(2, 1, 2), random, true);

        // 8. Spawn 4 kobolds throughout the cavern
        spawnPersistentMob(world, ModEntities.KOBOLD, center.method_10069(-3, 1, 3), random, false);
        spawnPersistentMob(world, ModEntities.KOBOLD, center.method_10069(3, 1, -3), random, false);
        spawnPersistentMob(world, ModEntities.KOBOLD, center.method_10069(-4, 1, -2), random, false);
        spawnPersistentMob(world, ModEntities.KOBOLD, center.method_10069(0, 1, -5), random, false);

        // 9. Spawn 2 kobolds inside the north and south tunnels, above the tunnel floor
        spawnPersistentMob(world, ModEntities.KOBOLD, center.method_10076(mainRadius + 6).method_10084(), random, false); // North tunnel
        spawnPersistentMob(world, ModEntities.KOBOLD, center.method_10077(mainRadius + 6).method_10084(), random, false); // South tunnel

        // 10. Kobold spawner block on the west side of the main cavern
        class_2338 spawnerPos = center.method_10088(mainRadius - 3).method_10086(3);
        setBlockSafe(world, spawnerPos, ModBlocks.SPAWNER_KOBOLD.method_9564());

        return true;
    }

    /**
     * Builds on the center column: a 3x3 platform at y 1, a column stacked up to y 4, blocks on
     * each side, a campfire at z+1 and the hoard chest at z-1, then a second chest two blocks east
     * at platform height.
     */
    private void buildGoldHoardAltar(class_5281 world, class_2338 center, class_5819 random) {
        // 3x3 altar platform
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                setBlockSafe(world, center.method_10069(x, 1, z), class_2246.field_28892.method_9564());
            }
        }

        // Altar column in the center
        setBlockSafe(world, center.method_10069(0, 2, 0), class_2246.field_33510.method_9564());
        setBlockSafe(world, center.method_10069(0, 3, 0), class_2246.field_10205.method_9564());
        
        setBlockSafe(world, center.method_10069(0, 4, 0), class_2246.field_27159.method_9564());

        // Blocks on both sides of the column
        setBlockSafe(world, center.method_10069(1, 2, 0), class_2246.field_27099.method_9564());
        setBlockSafe(world, center.method_10069(-1, 2, 0), class_2246.field_27099.method_9564());

        // Lit campfire in front of the column
        setBlockSafe(world, center.method_10069(0, 2, 1), class_2246.field_23860.method_9564().method_11657(class_3922.field_17352, true));

        // Hoard chest containing coins, gems, a royal token, lockpicks and a dragon tooth
        class_2338 chestPos = center.method_10069(0, 2, -1);
        setBlockSafe(world, chestPos, class_2246.field_10034.method_9564());
        // The block entity is read back after placement; if setBlockSafe skipped the position or
        // no chest entity is there, the instanceof check fails and the chest stays empty.
        class_2586 be = world.method_8321(chestPos);
        if (be instanceof class_2595) {
            class_2595 chest = (class_2595) be;
            // method_43048(n) gives 0 to n-1, so gold is 3 to 8, silver 8 to 25, ruby and topaz 1
            // to 3, amethyst 2 to 5, and lockpicks 2 to 5.
            chest.method_5447(0, new class_1799(ModItems.COIN_GOLD, random.method_43048(6) + 3));
            chest.method_5447(1, new class_1799(ModItems.COIN_SILVER, random.method_43048(18) + 8));
            chest.method_5447(2, new class_1799(ModItems.RUBY, random.method_43048(3) + 1));
            chest.method_5447(3, new class_1799(ModItems.TOPAZ, random.method_43048(3) + 1));
            chest.method_5447(4, new class_1799(ModItems.AMETHYST, random.method_43048(4) + 2));
            chest.method_5447(5, new class_1799(ModItems.ROYAL_TOKEN, 1));
            chest.method_5447(6, new class_1799(ModItems.LOCKPICK, random.method_43048(4) + 2));
            chest.method_5447(7, new class_1799(ModItems.DRAGON_TOOTH, 1));
        }

        // Smithing supplies chest at the east side of the altar
        class_2338 chest2Pos = center.method_10069(2, 1, 0);
        setBlockSafe(world, chest2Pos, class_2246.field_10034.method_9564());
        class_2586 be2 = world.method_8321(chest2Pos);
        if (be2 instanceof class_2595) {
            class_2595 chest2 = (class_2595) be2;
            // Counts here run 6 to 17 for the first slot, 2 to 5 blooms and 10 to 34 bronze coins.
            chest2.method_5447(0, new class_1799(class_1802.field_33402, random.method_43048(12) + 6));
            chest2.method_5447(1, new class_1799(ModItems.IRON_BLOOM, random.method_43048(4) + 2));
            chest2.method_5447(2, new class_1799(ModItems.HOT_DAGGER_BLADE, 1));
            chest2.method_5447(3, new class_1799(ModItems.TONGS, 1));
            chest2.method_5447(4, new class_1799(ModItems.COIN_BRONZE, random.method_43048(25) + 10));
        }
    }

    /**
     * The base is on the floor level of the position passed in; blocks go on two neighbouring
     * sides and above it, and the chest one block along +x gets 1 to 3 steel, 4 to 11 and 8 to 23
     * of two other items, and one hammer.
     */
    private void buildKoboldSmeltery(class_5281 world, class_2338 base, class_5819 random) {
        setBlockSafe(world, base, class_2246.field_16333.method_9564());
        setBlockSafe(world, base.method_10095(), ModBlocks.BLOOMERY.method_9564()); // Bloomery
        setBlockSafe(world, base.method_10072(), ModBlocks.FORGING_ANVIL.method_9564()); // Anvil
        setBlockSafe(world, base.method_10084(), class_2246.field_27098.method_9564());
        class_2338 chestPos = base.method_10069(1, 0, 0);
        setBlockSafe(world, chestPos, class_2246.field_10034.method_9564());
        class_2586 be = world.method_8321(chestPos);
        if (be instanceof class_2595) {
            class_2595 chest = (class_2595) be;
            chest.method_5447(0, new class_1799(ModItems.STEEL_INGOT, random.method_43048(3) + 1));
            chest.method_5447(1, new class_1799(class_1802.field_8620, random.method_43048(8) + 4));
            chest.method_5447(2, new class_1799(class_1802.field_8713, random.method_43048(16) + 8));
            chest.method_5447(3, new class_1799(ModItems.BLACKSMITH_HAMMER, 1));
        }
    }

    /**
     * Sets the base, two neighbouring blocks and two blocks one level up, then a chest at z+1
     * holding 2 to 4 bandages, 4 to 11 of one item, exactly 2 of another and one soul shard.
     */
    private void buildMushroomBurrow(class_5281 world, class_2338 base, class_5819 random) {
        setBlockSafe(world, base, class_2246.field_10402.method_9564());
        setBlockSafe(world, base.method_10095(), class_2246.field_10240.method_9564());
        setBlockSafe(world, base.method_10072(), class_2246.field_10580.method_9564());
        setBlockSafe(world, base.method_10069(0, 1, 0), class_2246.field_10359.method_9564());
        setBlockSafe(world, base.method_10069(1, 1, 0), class_2246.field_16328.method_9564());
        
        class_2338 chestPos = base.method_10069(0, 0, 1);
        setBlockSafe(world, chestPos, class_2246.field_10034.method_9564());
        class_2586 be = world.method_8321(chestPos);
        if (be instanceof class_2595) {
            class_2595 chest = (class_2595) be;
            chest.method_5447(0, new class_1799(ModItems.BANDAGE, random.method_43048(3) + 2));
            chest.method_5447(1, new class_1799(class_1802.field_28659, random.method_43048(8) + 4));
            chest.method_5447(2, new class_1799(class_1802.field_8208, 2));
            chest.method_5447(3, new class_1799(ModItems.SHARD_SOUL, 1));
        }
    }

    /**
     * Raises a five-block post from the base, puts a cap block on each side along z at the top,
     * and one more block under the +z cap; it uses no randomness, so all four archways are the
     * same.
     */
    private void buildMineArchway(class_5281 world, class_2338 base) {
        for (int y = 0; y <= 4; y++) {
            setBlockSafe(world, base.method_10069(0, y, 0), class_2246.field_10431.method_9564()); // Post
        }
        setBlockSafe(world, base.method_10069(0, 4, 1), class_2246.field_10620.method_9564()); // Top horizontal
        setBlockSafe(world, base.method_10069(0, 4, -1), class_2246.field_10620.method_9564());
        setBlockSafe(world, base.method_10069(0, 3, 1), class_2246.field_16541.method_9564());
    }

    /**
     * Walks length steps from start along dir and lays a three-wide strip across it: floor at y 0,
     * a center line at y 1, and air at y 1 to 3 everywhere else. The strip runs along x for a
     * Z-axis direction and along z otherwise.
     */
    private void carveTrappedMiningTunnel(class_5281 world, class_2338 start, class_2350 dir, int length, class_5819 random) {
        for (int step = 0; step < length; step++) {
            class_2338 p = start.method_10079(dir, step);
            for (int w = -1; w <= 1; w++) {
                for (int y = 0; y <= 3; y++) {
                    class_2338 tile = dir.method_10166() == class_2350.class_2351.field_11051
                            ? p.method_10069(w, y, 0)
                            : p.method_10069(0, y, w);

                    if (y == 0) {
                        setBlockSafe(world, tile, class_2246.field_28900.method_9564()); // Tunnel floor
                        // Line along the center of the tunnel
                        if (w == 0) {
                            // The center line is set one block above the floor, at y 1, and the
                            // air pass skips that position for w 0 so it is kept.
                            setBlockSafe(world, tile.method_10084(), class_2246.field_10167.method_9564());
                        }
                    } else if (y != 1 || w != 0) {
                        setBlockSafe(world, tile, class_2246.field_10124.method_9564());
                    }
                }
            }

            // With length 12, posts go at steps 0, 4 and 8; they fill the two side columns at y 1
            // to 3 right after those were carved, so the passage narrows to the center column
            // there, and step 0 lies in the cavern's wall ring.
            if (step % 4 == 0) {
                // Support posts on both sides
                class_2338 archL = dir.method_10166() == class_2350.class_2351.field_11051 ? p.method_10069(-1, 0, 0) : p.method_10069(0, 0, -1);
                class_2338 archR = dir.method_10166() == class_2350.class_2351.field_11051 ? p.method_10069(1, 0, 0) : p.method_10069(0, 0, 1);
                for (int y = 1; y <= 3; y++) {
                    setBlockSafe(world, archL.method_10086(y), class_2246.field_10431.method_9564());
                    setBlockSafe(world, archR.method_10086(y), class_2246.field_10431.method_9564());
                }
            }

            // Mid tunnel trap with an explosive barrel in the side wall
            if (step == length / 2) {
                setBlockSafe(world, p.method_10086(1), class_2246.field_10589.method_9564());
                class_2338 trapBarrel = dir.method_10166() == class_2350.class_2351.field_11051 ? p.method_10069(-2, 1, 0) : p.method_10069(0, 1, -2);
                setBlockSafe(world, trapBarrel, ModBlocks.EXPLOSIVE_BARREL.method_9564());
            }
        }

        // Build a treasure reward chest at tunnel end
        class_2338 endPos = start.method_10079(dir, length - 1);
        setBlockSafe(world, endPos.method_10079(dir, 1).method_10086(1), class_2246.field_10034.method_9564());
        setBlockSafe(world, endPos.method_10086(1), ModBlocks.IRON_SPIKES.method_9564()); // Chest protected by spikes
        
        // Randomize loot in tunnel chest
        class_2586 be = world.method_8321(endPos.method_10079(dir, 1).method_10086(1));
        // As in the other chests, the loot is only filled when a chest entity is found; the counts
        // run 4 to 11, 5 to 14, 2 to 7 silver coins and 6 to 17.
        if (be instanceof class_2595) {
            class_2595 chest = (class_2595) be;
            chest.method_5447(0, new class_1799(class_1802.field_33402, random.method_43048(8) + 4));
            chest.method_5447(1, new class_1799(class_1802.field_33400, random.method_43048(10) + 5));
            chest.method_5447(2, new class_1799(ModItems.COIN_SILVER, random.method_43048(6) + 2));
            chest.method_5447(3, new class_1799(class_1802.field_8725, random.method_43048(12) + 6));
        }
    }

    // Mostly one wall block, with five rarer variants
    private class_2680 getRandomOreWall(class_5819 random) {
        // Values 0 to 4 each pick a variant with a chance of 1 in 12, and 5 to 11 fall through to
        // the common block, a chance of 7 in 12.
        int r = random.method_43048(12);
        if (r == 0) return class_2246.field_29026.method_9564();
        if (r == 1) return class_2246.field_29027.method_9564();
        if (r == 2) return class_2246.field_29030.method_9564();
        if (r == 3) return class_2246.field_27159.method_9564();
        if (r == 4) return class_2246.field_27114.method_9564();
        return class_2246.field_28900.method_9564();
    }

    // Skips positions too close to the bottom or top of the world
    private void setBlockSafe(class_5281 world, class_2338 pos, class_2680 state) {
        // For example, with a bottom of -64 and a top of 320, y -63 is skipped while y -62 is
        // written, and y 318 is skipped because it is >= 320 - 2.
        if (pos.method_10264() < world.method_31607() + 2 || pos.method_10264() >= world.method_31600() - 2) {
            return;
        }
        world.method_8652(pos, state, 2);
    }

    private void spawnPersistentMob(class_5281 world, class_1299<?> entityType, class_2338 pos, class_5819 random, boolean isBoss) {
        // Uses the same bounds as setBlockSafe, so no mob is spawned where the lair's blocks would
        // have been skipped.
        if (pos.method_10264() < world.method_31607() + 2 || pos.method_10264() >= world.method_31600() - 2) {
            return;
        }
        // If creation yields null or a non-mob entity, the instanceof check drops it and nothing
        // spawns.
        class_1297 entity = entityType.method_5883(world.method_8410());
        if (entity instanceof class_1308) {
            class_1308 mob = (class_1308) entity;
            // Centers the mob on the block with +0.5 on x and z, keeps y as given, and sets a
            // random yaw from 0 to 360 degrees with pitch 0.
            mob.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, random.method_43057() * 360f, 0f);
            mob.method_5971(); // Set persistence to avoid despawn
            
            // The boss flag is checked before the type; a non-boss kobold gets one of two
            // main-hand items on a coin flip, and any other non-boss type gets nothing.
            if (isBoss) {
                mob.method_5673(class_1304.field_6173, new class_1799(ModItems.MACE_WARHAMMER));
            } else if (entityType == ModEntities.KOBOLD) {
                if (random.method_43056()) {
                    mob.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8403));
                } else {
                    mob.method_5673(class_1304.field_6173, new class_1799(ModItems.MEDIEVAL_DAGGER));
                }
            }
            
            // The mob is added only after it is placed, made persistent and equipped, so it enters
            // the world with its gear.
            world.method_8649(mob);
        }
    }
}
