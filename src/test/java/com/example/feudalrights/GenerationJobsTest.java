/*
 * Places the mod's features and structures in a game with no client and inspects the result
 * through console queries: block prints a block id, state its full block state, contents a
 * container's slots or a spawner's mob, and entities lists mobs around a point within a radius.
 * Each test sends all its queries in one type call and matches their output in sequence, so the
 * order of the queries fixes the order of the expected text.
 */
package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GenerationJobsTest {
    @TempDir Path run;

    @Test
    void theGoblinVillageBuildsTheChieftainsHutWithItsHoardAndItsGoblins() throws Exception {
        try (Game game = new Game(run)) {
            String out = game.type("generate feature feudalrights:goblin_village 0 64 0", "block 0 64 0", "state 0 65 0", "state 12 66 -12", "contents -3 65 -3", "entities 0 64 0 20");
            // The queries print in order: the floor at 0 64 0, the lit campfire above it and the
            // ladder at 12 66 -12.
            assertTrue(out.contains("Placed feature feudalrights:goblin_village at 0, 64, 0\nminecraft:spruce_planks\nBlock{minecraft:campfire}{lit=true}\nBlock{minecraft:ladder}{facing=north}"), out);
            // Slot counts are left open; only the coin kinds in the first slots are fixed.
            assertTrue(out.contains("slot 0: ") && out.contains(" feudalrights:coin_gold\nslot 1: ") && out.contains(" feudalrights:coin_silver\nslot 2: "), out);
            assertTrue(out.contains("entity feudalrights:troll at 0 65 -2 named entity.feudalrights.goblin.chieftain_grogg holding 1 feudalrights:medieval_battleaxe"), out);
            assertTrue(out.contains("entity feudalrights:goblin at 10 66 -4 named entity.feudalrights.goblin.blacksmith holding 1 "), out);
            // Splitting on the goblin prefix gives one more part than there are matches, because
            // the prefix is never the last text, so minus one counts exactly 8 goblins.
            assertTrue(out.split("entity feudalrights:goblin ").length - 1 == 8, out);
        }
    }

    @Test
    void theKoboldLairCarvesItsCavernAtYFifteenWithTheHoardAndItsGuards() throws Exception {
        try (Game game = new Game(run)) {
            String out = game.type("generate feature feudalrights:kobold_lair 0 64 0", "block 0 18 0", "state 0 17 1", "block 0 63 0", "entities 0 15 0 20");
            // The lair is carved near y 15 although the feature was placed at 64: the gold block
            // is at 18 and the campfire at 17, while the grass at 63 shows the surface was left
            // alone.
            assertTrue(out.contains("Placed feature feudalrights:kobold_lair at 0, 64, 0\nminecraft:gold_block\nBlock{minecraft:soul_campfire}{lit=true}\nminecraft:grass_block"), out);
            assertTrue(out.contains("entity feudalrights:minotaur at 2 16 2 holding 1 "), out);
            // The same split count as in the village test: exactly 6 kobolds.
            assertTrue(out.split("entity feudalrights:kobold ").length - 1 == 6, out);
        }
    }

    @Test
    void theBanditCampRaisesItsStockadeWithTheLeaderAndACaptive() throws Exception {
        try (Game game = new Game(run)) {
            String out = game.type("generate feature feudalrights:bandit_camp 0 64 0", "state 0 69 12", "state 11 65 10", "contents -3 66 1", "entities 0 64 0 20", "block 0 65 -5", "block 0 64 -5");
            assertTrue(out.contains("Block{feudalrights:ballista}{facing=south}\nBlock{minecraft:ladder}{facing=south}"), out);
            assertTrue(out.contains(" feudalrights:coin_silver\nslot 1: ") && out.contains("slot 4: 6 minecraft:bread"), out);
            assertTrue(out.contains("entity feudalrights:bandit at 0 65 -5 named entity.feudalrights.bandit_leader_black_wolf holding 1 feudalrights:medieval_battleaxe"), out);
            // The last two queries, for the leader's own block and the block under it, close the
            // output as air on spruce planks.
            assertTrue(out.endsWith("minecraft:air\nminecraft:spruce_planks\n"), "the leader stands on the pavilion floor: " + out);
            assertTrue(out.contains("entity feudalrights:peasant at 6 65 0 named entity.feudalrights.peasant.captive"), out);
        }
    }

    @Test
    void theOverlandMazeHidesItsTempleVaultWithTheMinotaurAtItsHeart() throws Exception {
        try (Game game = new Game(run)) {
            String out = game.type("generate feature feudalrights:overland_maze_dungeon 0 64 0", "block 0 65 0", "block 0 66 0", "state 6 66 6", "contents 0 65 -5", "entities 0 67 0 1");
            // Two stacked blocks at the maze's centre, a spawner under the shrine, then the
            // campfire's state.
            assertTrue(out.contains("feudalrights:spawner_minotaur\nfeudalrights:shrine\nBlock{minecraft:soul_campfire}{lit=true}"), out);
            assertTrue(out.contains("slot 0: 1 feudalrights:greatsword_claymore\nslot 1: 1 feudalrights:mace_warhammer\nslot 2: 1 feudalrights:steel_sword"), out);
            assertTrue(out.contains("entity feudalrights:minotaur at 0 67 0 named entity.feudalrights.boss.asterius_minotaur holding 1 feudalrights:mace_warhammer"), out);
        }
    }

    @Test
    void theTowerDungeonFeatureStacksFloorsWithABossOnEveryFourth() throws Exception {
        try (Game game = new Game(run)) {
            String out = game.type("generate feature feudalrights:tower_dungeon 0 64 0", "contents 8 25 8", "entities 0 26 0 0", "entities 0 -14 0 0", "block 0 25 0", "block 0 55 -12", "contents 12 57 12", "contents 2 55 -12");
            assertTrue(out.contains("Placed feature feudalrights:tower_dungeon at 0, 64, 0\nslot 0: 1 feudalrights:divine_revelation"), out);
            // The final query reads a spawner, so the output ends with its mob.
            assertTrue(out.endsWith("spawns minecraft:blaze\n"), "the first floor's forge room: " + out);
            assertTrue(out.contains("slot 2: 1 feudalrights:soul_scythe"), out);
            // The line ends right after the coordinates, with no holding part, so the boss above y
            // 0 carries nothing.
            assertTrue(out.contains("entity feudalrights:cyclops at 0 26 0\n"), "above y 0 the boss comes unarmed: " + out);
            // The boss 40 blocks lower, below y 0, comes with a netherite sword.
            assertTrue(out.contains("entity feudalrights:lich at 0 -14 0 holding 1 minecraft:netherite_sword"), out);
            // The atrium leaves the boss's altar, the corridors the forge, and the quartz vault stands in a room that is built.
            assertTrue(out.contains("\nfeudalrights:magic_altar\nfeudalrights:forge\nslot 0: 1 feudalrights:divine_revelation"), out);
        }
    }

    @Test
    void theTowerStructurePlacesItsPieceChunkByChunkDownToTheBossFloors() throws Exception {
        try (Game game = new Game(run)) {
            String out = game.type("generate structure feudalrights:tower_dungeon 20 64 5", "block 39 75 0", "block 16 15 0", "contents 16 16 0", "contents 22 15 6", "contents 16 -34 0", "contents 16 -10 4",
                    "block 16 65 22", "block 16 65 24", "contents 12 65 0");
            // Placed at 20, 64, 5, the tower's bedrock is found at 39 75 0, and the spawner under
            // the altar at 16 16 0 makes cyclopes.
            assertTrue(out.contains("Generated structure feudalrights:tower_dungeon at 20, 64, 5\nminecraft:bedrock\nfeudalrights:magic_altar\nspawns feudalrights:cyclops\n"), "the tower stands on the corner of the chunk: " + out);
            assertTrue(out.contains("minecraft:air\nminecraft:air\nslot 0: 1 feudalrights:guide_book"), "the doorway is open and the entrance chest kept: " + out);
            assertTrue(out.contains("slot 2: 3 feudalrights:bounty_scroll\nspawns feudalrights:cave_dragon\nslot 0: "), out);
            assertTrue(out.contains(" feudalrights:bandage\n"), "floor 15 is the oasis with its chest: " + out);
            // Room types are random: the corner room of floors 1 to 14 keeps a centrepiece on some floor, and a chest with loot on some.
            StringBuilder rooms = new StringBuilder();
            // Y runs from 60 down to -5 in steps of 5: (60 - (-5)) / 5 + 1 = 14 values, one for
            // each of floors 1 to 14.
            for (int y = 60; y >= -5; y -= 5) rooms.append(game.type("block 7 " + y + " -9", "contents 8 " + y + " -9", "contents 7 " + y + " -8"));
            // The (?s) flag lets the dots span line breaks, so a centrepiece name ending a block
            // line anywhere in the output matches.
            assertTrue(rooms.toString().matches("(?s).*(forge|runetable|soul_campfire|iron_spikes|brewing_stand|spawner)\n.*"), rooms.toString());
            assertTrue(rooms.toString().contains("slot 0: "), rooms.toString());
        }
    }

    @Test
    void aGeneratedSpawnerMakesItsMobOnlyWhileAPlayerIsNear() throws Exception {
        try (Game game = new Game(run)) {
            // Alice stands on the ground far above the boss floor's spawner, then beside it.
            String far = game.type("generate structure feudalrights:tower_dungeon 20 64 5", "join Alice", "Alice move 16 64 0", "contents 16 16 0", "tick 900", "entities 16 16 0 5");
            assertTrue(far.contains("spawns feudalrights:cyclops"), far);
            // 900 ticks pass with Alice on the surface, and still no cyclops has appeared.
            assertFalse(far.contains("entity feudalrights:cyclops"), far);
            // Standing beside the spawner, 21 ticks are enough for a cyclops to appear.
            String near = game.type("Alice move 16 16 8", "tick 21", "entities 16 16 0 5");
            assertTrue(near.contains("entity feudalrights:cyclops at "), near);
        }
    }

    @Test
    void theLairFloorStaysBetweenFifteenAboveTheWorldBottomAndYFifteen() throws Exception {
        try (Game game = new Game(run)) {
            // Placed at y -60, the floor lifts to 15 above the world bottom of -64, which is -49,
            // so the minotaur stands at -48; placed at y 0, within the range, it stays and the
            // minotaur stands at 1.
            String out = game.type("generate feature feudalrights:kobold_lair 0 -60 0", "generate feature feudalrights:kobold_lair 100 0 100", "entities 2 -48 2 0", "entities 102 1 102 0");
            assertTrue(out.contains("entity feudalrights:minotaur at 2 -48 2 ") && out.contains("entity feudalrights:minotaur at 102 1 102 "), out);
        }
    }

    @Test
    void onHighGroundTheTowerIsCappedAtEightyFiveSoItsFirstBossFloorGetsTheJackBoss() throws Exception {
        try (Game game = new Game(run)) {
            // The stone at 120 raises the ground the tower is measured from, yet its top is capped
            // at 85.
            String out = game.type("setblock 0 120 0 minecraft:stone", "generate feature feudalrights:tower_dungeon 0 64 0", "block 0 120 0", "block 10 85 0", "entities 0 47 0 0");
            // The stone block is cleared to air, polished andesite stands at 85, and the floor at
            // 47 holds the jack boss.
            assertTrue(out.contains("minecraft:air\nminecraft:polished_andesite\nentity feudalrights:jack_boss at 0 47 0\n"), out);
            assertFalse(out.contains("cyclops"), out);
        }
    }
}
