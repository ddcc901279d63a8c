/*
 * Tests for peasant jobs, guards, hiring at the hearthstone, mob spawners, the resource node and
 * the attacks of the mod's mobs. Each test builds a Game on a temporary directory, types text
 * commands into it, and checks the printed output: block names, inventories, health readings,
 * effects and payloads. Mob tests share three helpers. netherite arms Alice, untilHurt ticks until
 * her health first changes, and assertFirstBlow spawns a mob a set distance from her and checks
 * the health that first blow leaves.
 */
package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CreatureJobsTest {
    /**
     * JUnit injects a fresh directory for each test method; tests that loop build one Game after
     * another on this same directory.
     */
    @TempDir Path run;

    @Test
    void aPeasantGivenAPickaxeMinesCobblestoneIntoTheNearestContainer() throws Exception {
        try (Game game = new Game(run)) {
            // The mailbox at 12 64 10 is the container nearest to the peasant, and the cobblestone
            // lies under 10 64 13. Holding the empty slot 5, Alice's second use on the peasant
            // asks for its status report.
            String out = game.type("join Alice", "spawn P feudalrights:peasant 10 64 10", "setblock 12 64 10 feudalrights:mailbox", "Alice use 12 64 10", "setblock 10 63 13 minecraft:cobblestone",
                    "Alice give minecraft:iron_pickaxe", "Alice hold 1", "Alice useentity P", "Alice hold 5", "tick 150", "Alice useentity P", "Alice use 12 64 10", "Alice click 0", "Alice inventory");
            assertTrue(out.contains("[Alice] message.feudalrights.peasant.assigned_miner"), out);
            // In the status report, the count before the chest is what the peasant has gathered,
            // and the chest named is the mailbox.
            assertTrue(out.contains(", 1, entity.feudalrights.peasant.chest_found[12, 64, 10]]"), "one cobblestone gathered: " + out);
            assertTrue(out.contains("[Alice] slot 2: 1 minecraft:cobblestone"), "and put into the mailbox: " + out);
        }
    }

    @Test
    void aMinerDigsIronOreIntoRawIronAndLeavesCobblestone() throws Exception {
        try (Game game = new Game(run)) {
            String out = game.type("join Alice", "spawn P feudalrights:peasant 10 64 10", "setblock 12 64 10 feudalrights:mailbox", "Alice use 12 64 10", "setblock 10 63 13 minecraft:iron_ore",
                    "Alice give minecraft:iron_pickaxe", "Alice hold 1", "Alice useentity P", "Alice hold 5", "tick 150", "block 10 63 13", "Alice use 12 64 10", "Alice click 0", "Alice inventory");
            // Mining the ore leaves cobblestone where it stood, while raw iron goes to the
            // mailbox.
            assertTrue(out.contains("minecraft:cobblestone\n"), out);
            assertTrue(out.contains(" minecraft:raw_iron"), "raw iron in the mailbox: " + out);
        }
    }

    @Test
    void aPeasantGivenAHoeSowsWheatOnFarmland() throws Exception {
        try (Game game = new Game(run)) {
            String out = game.type("join Alice", "spawn P feudalrights:peasant 10 64 10", "setblock 12 63 10 minecraft:farmland",
                    "Alice give minecraft:iron_hoe", "Alice hold 1", "Alice useentity P", "tick 150", "block 12 64 10");
            assertTrue(out.contains("[Alice] message.feudalrights.peasant.assigned_farmer"), out);
            assertTrue(out.endsWith("minecraft:wheat\n"), "wheat above the farmland: " + out);
        }
    }

    @Test
    void aFarmerHarvestsARipeCropIntoTheNearestContainerAndReplantsIt() throws Exception {
        try (Game game = new Game(run)) {
            String out = game.type("join Alice", "spawn P feudalrights:peasant 10 64 10", "setblock 14 64 10 feudalrights:mailbox", "Alice use 14 64 10",
                    "setblock 12 63 10 minecraft:farmland", "setblock 12 64 10 minecraft:wheat[age=7]", "Alice give minecraft:iron_hoe", "Alice hold 1", "Alice useentity P",
                    "tick 150", "state 12 64 10", "Alice use 14 64 10", "Alice click 0", "Alice inventory");
            // After the harvest, the crop is back at age 0.
            assertTrue(out.contains("Block{minecraft:wheat}{age=0}"), "replanted: " + out);
            assertTrue(out.contains(" minecraft:wheat\n"), "wheat in the mailbox: " + out);
        }
    }

    @Test
    void aFarmerTillsGrassOnlyNearWater() throws Exception {
        for (String fluid : new String[] {"water", "lava", "none"}) {
            try (Game game = new Game(run)) {
                // When there is no fluid, "tick" takes the setblock's place, so every run types
                // the same number of lines.
                game.type("join Alice", "spawn P feudalrights:peasant 10 64 10", fluid.equals("none") ? "tick" : "setblock 12 63 12 minecraft:" + fluid,
                        "Alice give minecraft:iron_hoe", "Alice hold 1", "Alice useentity P", "tick 150");
                String out = "";
                // This scans the 5 × 5 square at y 63 from x and z 10 to 14, which contains the
                // fluid at 12 63 12.
                for (int x = 10; x <= 14; x++) for (int z = 10; z <= 14; z++) out += game.type("block " + x + " 63 " + z);
                // Farmland must appear when the fluid is water and nowhere else.
                assertTrue(out.contains("minecraft:farmland") == fluid.equals("water"), fluid + ": " + out);
            }
        }
    }

    @Test
    void aFarmerLeavesAnUnripeCropAndGathersTwoOrThreeCarrotsFromARipeOne() throws Exception {
        for (String crop : new String[] {"wheat[age=6]", "carrots[age=7]"}) {
            try (Game game = new Game(run)) {
                String out = game.type("join Alice", "spawn P feudalrights:peasant 10 64 10", "setblock 14 64 10 feudalrights:mailbox", "Alice use 14 64 10",
                        "setblock 12 63 10 minecraft:farmland", "setblock 12 64 10 minecraft:" + crop, "Alice give minecraft:iron_hoe", "Alice hold 1", "Alice useentity P",
                        "tick 150", "state 12 64 10", "Alice hold 5", "Alice useentity P");
                // Wheat at age 6 stays at age 6 with 0 gathered; ripe carrots are reset to age 0
                // and yield 2 or 3.
                assertTrue(crop.startsWith("wheat")
                        ? out.contains("{age=6}") && out.contains(", 0, entity.feudalrights.peasant.chest_found")
                        : out.contains("Block{minecraft:carrots}{age=0}") && out.matches("(?s).*, [23], entity.feudalrights.peasant.chest_found.*"), out);
            }
        }
    }

    @Test
    void aPeasantRestsAtNightAndWorksAgainByDay() throws Exception {
        try (Game game = new Game(run)) {
            // The 13000 ticks pass before the peasant is spawned, so its 150 ticks of work fall in
            // the night.
            String night = game.type("join Alice", "tick 13000", "spawn P feudalrights:peasant 10 64 10", "setblock 12 63 10 minecraft:farmland",
                    "Alice give minecraft:iron_hoe", "Alice hold 1", "Alice useentity P", "tick 150", "block 12 64 10");
            assertTrue(night.endsWith("minecraft:air\n"), "nothing sown at night: " + night);
            // 13000 + 150 + 9850 brings the count to 23000 ticks before the last 150, and then the
            // wheat is sown.
            String day = game.type("tick 9850", "tick 150", "block 12 64 10");
            assertTrue(day.endsWith("minecraft:wheat\n"), "sown by day: " + day);
        }
    }

    @Test
    void anEstatePeasantWorksInANeighboursEstateOnlyWhereItsOwnerIsTrusted() throws Exception {
        for (boolean trusted : new boolean[] {true, false}) {
            try (Game game = new Game(run, "Alice")) {
                // The 30 gold is enough for one hire at 15, press 7; the peasant is then given the
                // name P.
                game.type("Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 14 64 10", "Alice give feudalrights:coin_gold 30", "Alice use 14 64 10",
                        "press 1", "Alice drag 32 0", "tick 10", "press 7", "Alice close", "closescreen", "name P feudalrights:peasant");
                // Bob's estate is placed at 18 64 10 and the farmland at 16 64 12. On the
                // untrusted run, "tick" replaces the trust command so the line count stays the
                // same.
                String out = game.type("join Bob", "Bob give feudalrights:hearthstone", "Bob hold 1", "Bob place 18 64 10", trusted ? "Bob /estate trust Alice" : "tick",
                        "setblock 16 64 12 minecraft:farmland", "Alice give minecraft:iron_hoe", "Alice hold 1", "Alice useentity P", "tick 300", "block 16 65 12");
                assertTrue(out.endsWith(trusted ? "minecraft:wheat\n" : "minecraft:air\n"), "trusted: " + trusted + ": " + out);
            }
        }
    }

    @Test
    void aPeasantSentAwayByASneakingEmptyHandStopsWorking() throws Exception {
        try (Game game = new Game(run)) {
            String out = game.type("join Alice", "spawn P feudalrights:peasant 10 64 10", "setblock 12 63 10 minecraft:farmland",
                    "Alice give minecraft:iron_hoe", "Alice hold 1", "Alice useentity P", "Alice hold 5", "Alice sneak on", "Alice useentity P", "tick 150", "block 12 64 10");
            assertTrue(out.contains("[Alice] message.feudalrights.peasant.unemployed"), out);
            assertTrue(out.endsWith("minecraft:air\n"), "nothing sown: " + out);
        }
    }

    @Test
    void aPeasantGivenAnAxeFellsATrunkAndPlantsASapling() throws Exception {
        try (Game game = new Game(run)) {
            String out = game.type("join Alice", "spawn P feudalrights:peasant 10 64 10", "setblock 14 64 10 feudalrights:mailbox", "Alice use 14 64 10",
                    "setblock 12 64 10 minecraft:birch_log", "setblock 12 65 10 minecraft:birch_log", "Alice give minecraft:iron_axe", "Alice hold 1", "Alice useentity P",
                    "tick 150", "block 12 64 10", "block 12 65 10", "Alice hold 5", "Alice useentity P");
            assertTrue(out.contains("[Alice] message.feudalrights.peasant.assigned_lumberjack"), out);
            // Both logs at 12 64 10 and 12 65 10 are gone, and a birch sapling stands where the
            // lower one was.
            assertTrue(out.contains("minecraft:birch_sapling\nminecraft:air\n"), "both logs felled, a sapling on the ground: " + out);
            // The status report shows the peasant idle with 2 gathered, stored in the mailbox at
            // 14 64 10.
            assertTrue(out.contains("entity.feudalrights.peasant.state_idle, 2, entity.feudalrights.peasant.chest_found[14, 64, 10]]"), out);
            // The chest holds the two birch logs; a shift-click moves them to the end of Alice's hotbar.
            String stored = game.type("contents 14 64 10", "Alice use 14 64 10", "Alice click 0 shift", "Alice inventory");
            // contents lists the mailbox's own slot 0; after the shift-click, the logs sit in
            // Alice's slot 8.
            assertTrue(stored.contains("slot 0: 2 minecraft:birch_log") && stored.contains("[Alice] slot 8: 2 minecraft:birch_log"), stored);
        }
    }

    @Test
    void theHearthstoneHiresWorkersAndAGuardIsEquippedAndOrderedByItsOwner() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            String out = game.type("Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10", "Alice give feudalrights:coin_gold 30", "Alice use 10 64 10",
                    "press 1", "Alice drag 32 0", "tick 10", "press 7", "press 8", "press 8", "screen", "Alice close", "closescreen");
            // Two hires of 15 each spend all 30 gold, so the third press finds 15 missing.
            assertTrue(out.contains("[Alice] message.feudalrights.estate.hired\n[Alice] message.feudalrights.estate.hired\n[Alice] message.feudalrights.estate.insufficient_vault_gold[15]"), out);
            assertTrue(out.contains("| gui.feudalrights.estate.population_short[2]"), out);
            // Alice uses the guard G with an empty hand to hire it; Bob's use of the same guard
            // draws no guard message.
            out = game.type("join Bob", "spawn G feudalrights:guard 20 64 20", "Alice hold 5", "Alice useentity G", "Bob useentity G",
                    "Alice give minecraft:diamond_sword", "Alice hold 1", "Alice useentity G", "Alice useentity G", "Alice give minecraft:stick", "Alice hold 2", "Alice useentity G",
                    "Alice sneak on", "Alice useentity G", "Alice useentity G", "Alice inventory");
            assertTrue(out.contains("[Alice] message.feudalrights.guard.hired_success"), out);
            // The sword it held is handed back for the diamond one, and back again; a stick is no gear and switches its mode.
            assertTrue(out.contains("[Alice] slot 1: 1 minecraft:diamond_sword") && out.contains("[Alice] slot 2: 1 minecraft:stick"), out);
            assertTrue(out.contains("mode_switched[message.feudalrights.guard.mode.follow]\n[Alice] message.feudalrights.guard.mode_switched[message.feudalrights.guard.mode.post]"), out);
            assertFalse(out.contains("[Bob] message.feudalrights.guard"), out);
        }
    }

    @Test
    void aWorkerHiredAtTheHearthstoneAnswersItsOwnerAndNotAStranger() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            game.type("Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10", "Alice give feudalrights:coin_gold 30", "Alice use 10 64 10",
                    "press 1", "Alice drag 32 0", "tick 10", "press 7", "Alice close", "closescreen");
            String out = game.type("name P feudalrights:peasant", "join Bob", "Bob useentity P", "Alice hold 5", "Alice useentity P");
            assertTrue(out.contains("[Bob] message.feudalrights.peasant.not_your_worker"), out);
            assertTrue(out.contains("[Alice] message.feudalrights.peasant.status_report[entity.feudalrights.peasant.unemployed"), out);
        }
    }

    @Test
    void aGuardFollowingItsOwnerComesToHimAndFightsABanditThereOneOnPostStays() throws Exception {
        // One sneaking use sets the guard to follow and a second sets it to post.
        for (int presses = 1; presses <= 2; presses++) {
            try (Game game = new Game(run)) {
                game.type("join Alice", "spawn G feudalrights:guard 0 64 0", "Alice move 2 64 0", "Alice hold 5", "Alice useentity G", "Alice sneak on");
                for (int i = 0; i < presses; i++) game.type("Alice useentity G");
                // Alice walks 60 blocks away and a bandit appears 3 blocks from her; only a
                // following guard comes after her and fights it.
                String out = game.type("Alice sneak off", "Alice move 60 64 0", "spawn B feudalrights:bandit 63 64 0", "tick 100", "health B");
                // 24.0 is the bandit's untouched health, so it must show exactly when the guard
                // stayed on post.
                assertTrue(out.contains("B health 24.0") == (presses == 2), "follow: fought; post: stayed: " + out);
            }
        }
    }

    @Test
    void aGuardOnPatrolWandersOffOneOnPostHoldsItsGround() throws Exception {
        // presses takes 0 and 2, so the guard is either left on patrol or set to post, and the
        // follow mode is skipped.
        for (int presses = 0; presses <= 2; presses += 2) {
            try (Game game = new Game(run)) {
                game.type("join Alice", "spawn G feudalrights:guard 0 64 0", "Alice move 2 64 0", "Alice hold 5", "Alice useentity G", "Alice sneak on");
                for (int i = 0; i < presses; i++) game.type("Alice useentity G");
                String out = game.type("Alice sneak off", "Alice move 30 64 0", "tick 1000", "entities 0 64 0 3");
                // After 1000 ticks, a guard on post is still found at its spawn point; a
                // patrolling one has wandered off.
                assertTrue(out.contains("entity feudalrights:guard at 0 64 0") == (presses == 2), "patrol: gone; post: there: " + out);
            }
        }
    }

    @Test
    void theOwnerSendsHisGuardAndAnEstatePeasantToAPointPickedOnTheKingdomMap() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            game.type("Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 8 64 8", "spawn P feudalrights:peasant 0 64 0", "setblock 20 64 20 feudalrights:mailbox", "Alice hold 5",
                    "spawn G feudalrights:guard 0 64 0", "Alice useentity G");
            // Before the order, no container is within the peasant's reach; the mailbox is at 20
            // 64 20.
            String before = game.type("Alice useentity P");
            assertTrue(before.contains("entity.feudalrights.peasant.chest_not_found"), before);
            // The map is centred on the client's player at 0 0; an alt right-click at 15 15 orders the minions there.
            String guard = game.type("key key.feudalrights.map", "mouse 228.5 135 1 alt", "tick 60", "entities 15 64 15 1");
            assertTrue(guard.contains("entity feudalrights:guard at 15 64 15"), guard);
            String after = game.type("tick 140", "Alice useentity P");
            // Once moved to 15 15, the peasant finds the mailbox at 20 64 20.
            assertTrue(after.contains("entity.feudalrights.peasant.chest_found[20, 64, 20]"), after);
        }
    }

    @Test
    void aGoblinSpawnerSendsItsGoblinAfterTheNearbyPlayerOnly() throws Exception {
        try (Game game = new Game(run)) {
            // Bob stands at 300 300, far from the spawner at 3 64 0, and only Alice is killed
            // within the 400 ticks.
            String out = game.type("join Alice", "join Bob", "Alice move 0 64 0", "Bob move 300 64 300", "setblock 3 64 0 feudalrights:spawner_goblin", "tick 400", "block 3 64 0");
            assertTrue(out.contains("[Alice] payload PlayerDeathPayload"), out);
            assertFalse(out.contains("[Bob] payload PlayerDeathPayload"), out);
        }
    }

    @Test
    void aSpawnerDeepUndergroundMakesItsMobHitHarder() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice", "Alice move 0 40 0", "setblock 3 40 0 feudalrights:spawner_kobold");
            String health = untilHurt(game);
            // 20 − 7 = 13.0, and 7 is 5 × 1.4.
            assertTrue(health.contains("Alice health 13.0"), "20 blocks deep: five times 1.4: " + health);
        }
    }

    @Test
    void aBossSpawnerTriplesItsMobsHealthAndDepthAddsHealth() throws Exception {
        try (Game game = new Game(run)) {
            String out = game.type("join Alice", "Alice move 0 52 0", "setblock 3 64 0 feudalrights:spawner_lich_boss", "setblock 3 40 0 feudalrights:spawner_troll", "tick 20",
                    "name L feudalrights:lich", "name T feudalrights:troll", "health L", "health T");
            assertTrue(out.contains("L health 600.0\nT health 280.0"), "200 three times; 140 doubled 20 blocks deep: " + out);
        }
    }

    @Test
    void aSpawnerWhoseMobWasKilledSpawnsNoOtherForItsLongCooldown() throws Exception {
        try (Game game = new Game(run)) {
            // The blast high above the spawner kills the goblin it has just spawned and spares the block and the player.
            String out = game.type("join Alice", "Alice move 15 64 0", "setblock 3 64 0 feudalrights:spawner_goblin", "tick 20", "explode 3.5 69.6 0.5 5",
                    "tick 400", "health Alice", "block 3 64 0");
            // Full health right before the spawner's name shows that, in 400 ticks, no new goblin
            // came out to hurt her.
            assertTrue(out.contains("Alice health 20.0\nfeudalrights:spawner_goblin"), out);
        }
    }

    @Test
    void aResourceNodeFillsTheContainerAboveWhileAPeasantIsNear() throws Exception {
        try (Game game = new Game(run)) {
            String out = game.type("join Alice", "setblock 20 64 0 feudalrights:resource_node", "setblock 20 65 0 feudalrights:mailbox", "Alice use 20 65 0",
                    "setblock 60 64 0 feudalrights:resource_node", "setblock 60 65 0 feudalrights:mailbox", "Alice use 60 65 0",
                    "spawn P feudalrights:peasant 22 64 0", "tick 230", "Alice use 60 65 0", "Alice click 0", "Alice close", "Alice use 20 65 0", "Alice click 0", "Alice inventory");
            assertTrue(out.contains("[Alice] slot 1: 1 minecraft:raw_iron"), out);
            assertFalse(out.contains("slot 2:"), "the node with no peasant near gave nothing: " + out);
        }
    }

    @Test
    void aBanditHitsWithItsAxeAndDrinksAPotionWhenLow() throws Exception {
        try (Game game = new Game(run)) {
            netherite(game);
            String hurt = game.type("Alice give feudalrights:steel_sword", "spawn B feudalrights:bandit 3 64 0");
            // Once it has come up to her, it faces her, so her blows are not struck from behind.
            for (int i = 0; i < 200 && !game.type("tick", "entities 0 64 0 1").contains("bandit"); i++);
            // Two swings of the steel sword's 10 that its shield lets through, each past the cooldown of the last, less the 0.08
            // its leather cap's armor of 1 takes.
            for (int i = 0; i < 6 && !hurt.contains("B health 4.16"); i++) hurt += game.type("tick 10", "Alice attack B", "health Alice", "health B");
            assertTrue(hurt.contains("B health 14.08") && hurt.contains("B health 4.16"), hurt);
            // As she runs round it, a block a tick, it goes off to drink rather than chase her, which it would never catch.
            String fled = "";
            // Around a circle of radius 4, a step of 0.25 radians is about one block; Locale.ROOT
            // keeps the decimal point a dot in the command.
            for (int i = 1; i <= 40; i++) fled = game.type(String.format(java.util.Locale.ROOT, "Alice move %.2f 64 %.2f", 4 * Math.cos(i / 4.0), 4 * Math.sin(i / 4.0)), "tick", "health B");
            // 4.16 + 6 = 10.16, so the potion gave back 6.
            assertTrue(fled.contains("B health 10.16"), fled);
            // Its own 7 and the iron axe's 8, less the netherite's share.
            String hit = hurt + untilHurt(game);
            // 7 + 8 = 15, and the 32 % that gets through is 4.8, so 20 − 4.8 = 15.2.
            assertTrue(hit.contains("Alice health 15.2"), hit);
            String healed = game.type("tick 100", "health B");
            // A hundred ticks later it is still at 10.16, so nothing else has healed it.
            assertTrue(healed.contains("B health 10.16"), healed);
        }
    }

    @Test
    void aBanditSpawnedWithItsGearRaisesItsShieldAtAPlayersSwingAndBlocksOneBlow() throws Exception {
        try (Game game = new Game(run)) {
            netherite(game);
            // Each of her attacks is followed by a health reading. "Alice hit 0 63 0" is a swing
            // at the ground, which raises the shield before the next blow.
            String out = game.type("spawn B feudalrights:bandit 2 64 0", "tick 40", "entities 0 64 0 4", "Alice attack B", "health B", "tick 10", "Alice attack B", "health B",
                    "tick 8", "Alice hit 0 63 0", "tick 2", "Alice attack B", "health B", "Alice attack B", "health B");
            assertTrue(out.contains(" holding 1 minecraft:iron_axe\n"), "the axe of its spawn setup: " + out);
            // The first blow takes 1, or 4 as a backstab while the bandit has not yet targeted her, less its leather cap's share.
            java.util.List<Float> health = java.util.regex.Pattern.compile("B health (\\S+)").matcher(out).results().map(m -> Float.valueOf(m.group(1))).toList();
            assertTrue(health.get(0) < 24.0F && health.get(1) < health.get(0), "the shield raised at her swing is lowered when the swing ends: " + out);
            assertTrue(health.get(2).equals(health.get(1)) && health.get(3) < health.get(2), "the shield raised at her swing takes the blow that follows and is lowered: " + out);
        }
    }

    @Test
    void aGoblinsDelayedBlowHitsForFour() throws Exception {
        // Alice starts at 20 with the goblin 4 blocks east, so 16.0 means a blow of 4.
        assertFirstBlow("goblin", 4, "16.0");
    }

    @Test
    void aKoboldsDelayedBlowHitsForFive() throws Exception {
        assertFirstBlow("kobold", 4, "15.0");
    }

    @Test
    void aTrollsDelayedBlowHitsForFifteen() throws Exception {
        // 20 − 15 = 5.0.
        assertFirstBlow("troll", 4, "5.0");
    }

    @Test
    void aTrollKilledDropsItsFangs() throws Exception {
        try (Game game = new Game(run)) {
            // Two blasts twenty blocks above it, each 80, and far from the player, who then walks over the drops.
            String out = game.type("join Alice", "Alice move 100 64 0", "spawn T feudalrights:troll 0 64 0", "explode 0 84 0 20", "tick 10", "explode 0 84 0 20",
                    "health T", "Alice move 0 64 0", "tick 20", "Alice inventory");
            assertTrue(out.contains("T health 0.0"), out);
            assertTrue(out.contains(" feudalrights:troll_fang"), out);
        }
    }

    @Test
    void aMinotaursDelayedBlowHitsForTwelve() throws Exception {
        assertFirstBlow("minotaur", 4, "8.0");
    }

    @Test
    void aStoneGolemsDelayedBlowHitsForSixteen() throws Exception {
        assertFirstBlow("stone_golem", 4, "4.0");
    }

    @Test
    void aCyclopsDelayedBlowHitsForFourteen() throws Exception {
        assertFirstBlow("cyclops", 4, "6.0");
    }

    @Test
    void aCaveDragonBitesWhipsOrBreathesFire() throws Exception {
        try (Game game = new Game(run)) {
            // A bite or a tail whip takes 20; the fire breath takes 3.5 a tick, burns and gives its effect.
            game.type("join Alice", "Alice move 0 64 0", "spawn D feudalrights:cave_dragon 4 64 0");
            // 20 − 3.5 = 16.5 is one tick of breath. A bite or whip of 20 leaves 0.0, which is
            // also accepted.
            String out = untilHurt(game) + game.type("Alice effects");
            assertTrue(out.contains("Alice health 0.0") || out.contains("Alice health 16.5 burning") && out.contains("effect minecraft:slowness 1 40"), out);
        }
    }

    @Test
    void aCaveDragonRoarsBackAtAHeavyHitAndOnceMoreWhenEnragedAtHalfHealth() throws Exception {
        // blasts takes only the values 1 and 12.
        for (int blasts = 1; blasts <= 12; blasts += 11) {
            try (Game game = new Game(run)) {
                // Blasts out of the player's reach take 16 less the dragon's armor of 12, 13.44 each, past the cooldown of the last; its shockwave
                // reaches 8 blocks, so Alice stays away between the first blast and the last.
                game.type("join Alice", "Alice move 0 64 7", "spawn D feudalrights:cave_dragon 0 64 0", "tick");
                // This runs blasts − 1 times, so there are 0 or 11 earlier blasts, each followed
                // by Alice stepping out of the shockwave's reach.
                for (int i = 1; i < blasts; i++) game.type("explode 0 67 0 3.5", "tick", "Alice move 100 64 0", "tick 10");
                String out = game.type("Alice move 0 64 7", "explode 0 67 0 3.5", "tick", "health Alice", "Alice effects");
                // 20 − 8 = 12.0 for the first roar, and 20 − 16 = 4.0 for the one once enraged.
                assertTrue(out.contains(blasts == 1 ? "Alice health 12.0" : "Alice health 4.0"), out);
                assertTrue(out.contains("[Alice] effect minecraft:weakness 0 100"), out);
            }
        }
    }

    @Test
    void aLichCastsItsSpellsAtAPlayerItKeepsAtRange() throws Exception {
        try (Game game = new Game(run)) {
            // 1200 ticks at range 7 are allowed for the spells to kill her.
            String out = game.type("join Alice", "Alice move 0 64 0", "spawn L feudalrights:lich 7 64 0", "tick 1200");
            assertTrue(out.contains("[Alice] payload PlayerDeathPayload"), out);
        }
    }

    @Test
    void aLichAtRangeHitsByABeamOrABoltEachWithItsEffects() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice", "Alice move 0 64 0", "spawn L feudalrights:lich 6 64 0");
            String out = untilHurt(game) + game.type("Alice effects");
            // The beam leaves 8.0, a hit of 12, with wither and slowness; the bolt leaves 10.0, a
            // hit of 10, with blindness.
            boolean beam = out.contains("Alice health 8.0") && out.contains("effect minecraft:wither 1 100") && out.contains("effect minecraft:slowness 2 60");
            boolean bolt = out.contains("Alice health 10.0") && out.contains("effect minecraft:blindness 0 80");
            assertTrue(beam || bolt, out);
        }
    }

    @Test
    void aLichAtRangeNowAndThenSummonsSkeletons() throws Exception {
        // One spell in three is the summons; the player may die of the other two before it comes, so the fight is tried again.
        String out = "";
        // Up to 20 fresh fights, stopping at the first whose listing near the lich shows a
        // skeleton.
        for (int i = 0; i < 20 && !out.contains("minecraft:skeleton"); i++) {
            try (Game game = new Game(run)) {
                out = game.type("join Alice", "Alice move 0 64 0", "spawn L feudalrights:lich 6 64 0", "tick 300", "entities 6 64 0 3");
            }
        }
        assertTrue(out.contains("entity minecraft:skeleton at "), out);
    }

    @Test
    void aLichCloseBySwipesForTen() throws Exception {
        assertFirstBlow("lich", 3, "10.0");
    }

    @Test
    void theJackBossSlashHitsForFourteenAndSetsThePlayerOnFire() throws Exception {
        // 20 − 14 = 6.0, and the slash also sets her burning.
        assertFirstBlow("jack_boss", 4, "6.0 burning");
    }

    @Test
    void theJackBossStompsEveryTenSecondsOnPlayersAroundItEvenOutOfReach() throws Exception {
        try (Game game = new Game(run)) {
            // Alice stands four blocks above the boss's level, out of its reach, so only the stomp
            // can hurt her.
            game.type("join Alice", "Alice move 0 68 0", "spawn J feudalrights:jack_boss 3 64 0");
            String health = untilHurt(game);
            assertTrue(health.contains("Alice health 12.0 burning"), health);
        }
    }

    @Test
    void aFloatingPumpkinShootsAFireballAtAPlayerAfar() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice", "Alice move 0 64 0", "spawn P feudalrights:floating_pumpkin 10 64 0");
            String health = untilHurt(game);
            // 20 − 5 = 15.0, and the fireball leaves her burning.
            assertTrue(health.contains("Alice health 15.0 burning"), health);
        }
    }

    /** Alice's health when the mob spawned DISTANCE blocks from her first hurts her. */
    private void assertFirstBlow(String mob, int distance, String health) throws Exception {
        // The mob spawns distance blocks east of Alice at the origin.
        try (Game game = new Game(run)) {
            game.type("join Alice", "Alice move 0 64 0", "spawn M feudalrights:" + mob + " " + distance + " 64 0");
            String out = untilHurt(game);
            assertTrue(out.contains("Alice health " + health), out);
        }
    }

    /** Ticks one by one until Alice's health first changes, and returns that reading. */
    /** Alice joins and puts on a netherite set, which takes 68 % of a bandit's blow of 15, so she outlasts its axe. */
    private static void netherite(Game game) throws Exception {
        // Slot 1 is held first, so each piece given lands there and is worn by useitem at once,
        // freeing slot 1 for the next.
        game.type("join Alice", "Alice move 0 64 0", "Alice hold 1");
        for (String piece : new String[] {"helmet", "chestplate", "leggings", "boots"}) game.type("Alice give minecraft:netherite_" + piece, "Alice useitem");
    }

    private static String untilHurt(Game game) throws Exception {
        String health = "";
        // The loop's work is in its condition: tick, then read. After 400 unchanged readings, the
        // last "20.0" line is returned, so the caller's assertion prints it.
        for (int i = 0; i < 400 && (health = game.type("tick", "health Alice")).contains("Alice health 20.0"); i++);
        return health;
    }
}
