package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CreatureJobsTest {
    @TempDir Path run;

    @Test
    void aPeasantGivenAPickaxeMinesCobblestoneIntoTheNearestContainer() throws Exception {
        try (Game game = new Game(run)) {
            String out = game.type("join Alice", "spawn P feudalrights:peasant 10 64 10", "setblock 12 64 10 feudalrights:mailbox", "Alice use 12 64 10", "setblock 10 63 13 minecraft:field_10445",
                    "Alice give minecraft:field_8403", "Alice hold 1", "Alice useentity P", "Alice hold 5", "tick 150", "Alice useentity P", "Alice use 12 64 10", "Alice click 0", "Alice inventory");
            assertTrue(out.contains("[Alice] message.feudalrights.peasant.assigned_miner"), out);
            assertTrue(out.contains(", 1, entity.feudalrights.peasant.chest_found[12, 64, 10]]"), "one cobblestone gathered: " + out);
            assertTrue(out.contains("[Alice] slot 2: 1 minecraft:field_20412"), "and put into the mailbox: " + out);
        }
    }

    @Test
    void theHearthstoneHiresWorkersAndAGuardIsEquippedAndOrderedByItsOwner() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            String out = game.type("Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10", "Alice give feudalrights:coin_gold 30", "Alice use 10 64 10",
                    "press 1", "Alice drag 32 0", "tick 10", "press 7", "press 8", "press 8", "screen", "Alice close", "closescreen");
            assertTrue(out.contains("[Alice] message.feudalrights.estate.hired\n[Alice] message.feudalrights.estate.hired\n[Alice] message.feudalrights.estate.insufficient_vault_gold[15]"), out);
            assertTrue(out.contains("| gui.feudalrights.estate.population_short[2]"), out);
            out = game.type("join Bob", "spawn G feudalrights:guard 20 64 20", "Alice hold 5", "Alice useentity G", "Bob useentity G",
                    "Alice give minecraft:field_8802", "Alice hold 1", "Alice useentity G", "Alice give minecraft:field_8600", "Alice useentity G", "Alice inventory",
                    "Alice hold 5", "Alice sneak on", "Alice useentity G", "Alice useentity G");
            assertTrue(out.contains("[Alice] message.feudalrights.guard.hired_success"), out);
            assertTrue(out.contains("[Alice] slot 1: 1 minecraft:field_8802"), "the stick takes the sword's place: " + out);
            assertTrue(out.contains("mode_switched[message.feudalrights.guard.mode.follow]\n[Alice] message.feudalrights.guard.mode_switched[message.feudalrights.guard.mode.post]"), out);
            assertFalse(out.contains("[Bob] message.feudalrights.guard"), out);
        }
    }

    @Test
    void aGoblinSpawnerSendsItsGoblinAfterTheNearbyPlayerOnly() throws Exception {
        try (Game game = new Game(run)) {
            String out = game.type("join Alice", "join Bob", "Alice move 0 64 0", "Bob move 300 64 300", "setblock 3 64 0 feudalrights:spawner_goblin", "tick 400", "block 3 64 0");
            assertTrue(out.contains("[Alice] payload PlayerDeathPayload"), out);
            assertFalse(out.contains("[Bob] payload PlayerDeathPayload"), out);
        }
    }

    @Test
    void aResourceNodeFillsTheContainerAboveWhileAPeasantIsNear() throws Exception {
        try (Game game = new Game(run)) {
            String out = game.type("join Alice", "setblock 20 64 0 feudalrights:resource_node", "setblock 20 65 0 feudalrights:mailbox", "Alice use 20 65 0",
                    "setblock 60 64 0 feudalrights:resource_node", "setblock 60 65 0 feudalrights:mailbox", "Alice use 60 65 0",
                    "spawn P feudalrights:peasant 22 64 0", "tick 230", "Alice use 60 65 0", "Alice click 0", "Alice close", "Alice use 20 65 0", "Alice click 0", "Alice inventory");
            assertTrue(out.contains("[Alice] slot 1: 1 minecraft:field_33400"), out);
            assertFalse(out.contains("slot 2:"), "the node with no peasant near gave nothing: " + out);
        }
    }

    @Test
    void theOwnerSendsAnEstatePeasantToAPointPickedOnTheKingdomMap() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            game.type("Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 8 64 8", "spawn P feudalrights:peasant 0 64 0", "setblock 20 64 20 feudalrights:mailbox", "Alice hold 5");
            String before = game.type("Alice useentity P");
            assertTrue(before.contains("entity.feudalrights.peasant.chest_not_found"), before);
            // The map is centred on the client's player at 0 0; an alt right-click at 15 15 orders the minions there.
            String after = game.type("key key.feudalrights.map", "mouse 228.5 135 1 alt", "tick 200", "Alice useentity P");
            assertTrue(after.contains("entity.feudalrights.peasant.chest_found[20, 64, 20]"), after);
        }
    }

    @Test
    void aLichCastsItsSpellsAtAPlayerItKeepsAtRange() throws Exception {
        try (Game game = new Game(run)) {
            String out = game.type("join Alice", "Alice move 0 64 0", "spawn L feudalrights:lich 7 64 0", "tick 1200");
            assertTrue(out.contains("[Alice] payload PlayerDeathPayload"), out);
        }
    }

    @Test
    void theJackBossSlashHitsForFourteenAndSetsThePlayerOnFire() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice", "Alice move 3 64 0", "spawn J feudalrights:jack_boss 0 64 0");
            String health = "";
            for (int i = 0; i < 100 && (health = game.type("tick", "health Alice")).contains("Alice health 20.0"); i++);
            assertTrue(health.contains("Alice health 6.0 burning"), health);
        }
    }
}
