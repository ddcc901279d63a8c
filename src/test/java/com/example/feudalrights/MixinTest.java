/*
 * Tests drive a scripted game through Game.type, which runs command lines and returns what they
 * printed, and check that a protected estate stops explosions, chorus fruit and ender pearls for
 * outsiders, and that the title and container screens use themed textures. Each test opens its
 * Game in try-with-resources on a fresh temporary directory, so nothing carries over between
 * tests. protectedEstate builds the shared starting state: Alice's estate under a protection
 * charter, with Bob joined.
 */
package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MixinTest {
    @TempDir Path run;

    @Test
    void explosionsSpareAProtectedEstateOnly() throws Exception {
        try (Game game = new Game(run)) {
            // Placing the hearthstone at 10 64 10 founds Alice's estate on the chunk that also
            // holds the blocks blasted below.
            game.type("join Alice", "join Bob", "Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10");
            // Before any charter, a radius 2 blast centred on the grass at 4 63 4 leaves air
            // there.
            assertEquals("minecraft:air", game.type("explode 4 63 4 2 Bob", "block 4 63 4").trim(), "an estate without a charter is not protected");
            String charter = game.type("Alice give feudalrights:charter_protection", "Alice hold 1", "Alice useitem");
            assertTrue(charter.contains("[Alice] message.feudalrights.charter.applied"), charter);
            // After the charter, a blast inside the same chunk leaves the grass standing.
            assertEquals("minecraft:grass_block", game.type("explode 2 63 12 2 Bob", "block 2 63 12").trim());
            assertEquals("minecraft:air", game.type("explode 200 63 200 2 Bob", "block 200 63 200").trim(), "outside the estate the blast goes on");
        }
    }

    /** Alice founds an estate on the chunk of blocks 0 to 15 and protects it with a charter; Bob joins inside it. */
    private static void protectedEstate(Game game) throws Exception {
        String out = game.type("join Alice", "join Bob", "Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10",
                "Alice give feudalrights:charter_protection", "Alice hold 1", "Alice useitem");
        assertTrue(out.contains("[Alice] message.feudalrights.charter.applied"), out);
    }

    @Test
    void aChorusFruitEatenInsideAProtectedEstateTeleportsOnlyTheTrusted() throws Exception {
        try (Game game = new Game(run)) {
            protectedEstate(game);
            String out = game.type("Bob give minecraft:chorus_fruit 2", "Bob hold 1", "Bob useitem", "Bob inventory");
            assertTrue(out.contains("[Bob] message.feudalrights.protection.teleport_blocked"), out);
            // Bob was given two fruits, so one left in slot 1 shows the blocked eat still used one
            // up.
            assertTrue(out.contains("[Bob] slot 1: 1 minecraft:chorus_fruit"), "the fruit is eaten all the same: " + out);
            out = game.type("Alice /estate trust Bob", "Bob useitem", "Bob inventory");
            // Once Bob is trusted, the second fruit both teleports him and empties the stack, so
            // neither string may appear.
            assertFalse(out.contains("teleport_blocked") || out.contains("chorus_fruit"), out);
        }
    }

    @Test
    void aPearlLandingInAProtectedEstateTakesOnlyATrustedThrowerThere() throws Exception {
        try (Game game = new Game(run)) {
            protectedEstate(game);
            // Facing south from outside, a pearl thrown from the eyes lands on the grass some 15 blocks on, inside the estate's chunk.
            String out = game.type("Bob move 8.5 64 -10", "Bob give minecraft:ender_pearl 2", "Bob hold 1", "Bob useitem", "tick 40");
            assertTrue(out.contains("[Bob] message.feudalrights.protection.ender_pearl_blocked"), out);
            assertFalse(out.contains("[Bob] message.feudalrights.zone.enter"), "Bob stays outside: " + out);
            out = game.type("Alice /estate trust Bob", "Bob useitem", "tick 40");
            assertFalse(out.contains("blocked"), out);
            // The bracketed Alice is the estate owner passed as the message's argument, so Bob has
            // entered her estate.
            assertTrue(out.contains("[Bob] message.feudalrights.zone.enter[Alice]"), out);
        }
    }

    /** Bob eats chorus fruit just west of the estate, from the same spot each time, until a fruit's jump would take him inside; returns what that try printed. */
    private static String chorusJumpIntoTheEstate(Game game) throws Exception {
        // A chorus jump lands at random, so up to 40 tries are made; an empty result makes the
        // caller's assertions fail.
        for (int i = 0; i < 40; i++) {
            // Moving Bob back first keeps every try starting from the same spot, whatever an
            // earlier jump did.
            String out = game.type("Bob move -1.5 64 8", "tick 10", "Bob useitem", "tick 10");
            // Only a blocked jump or an entry into the estate ends the loop; jumps that land
            // elsewhere outside are retried.
            if (out.contains("teleport_blocked") || out.contains("[Bob] message.feudalrights.zone.enter")) return out;
        }
        return "";
    }

    @Test
    void aTeleportIntoAProtectedEstateIsRefusedToAnOutsider() throws Exception {
        try (Game game = new Game(run)) {
            protectedEstate(game);
            game.type("Bob give minecraft:chorus_fruit 64", "Bob hold 1");
            String out = chorusJumpIntoTheEstate(game);
            assertTrue(out.contains("[Bob] message.feudalrights.protection.teleport_blocked"), out);
            assertFalse(out.contains("[Bob] message.feudalrights.zone.enter"), "Bob stays outside: " + out);
            game.type("Alice /estate trust Bob");
            out = chorusJumpIntoTheEstate(game);
            // After trust, the try that ends the loop must be an entry with no block message.
            assertTrue(out.contains("[Bob] message.feudalrights.zone.enter[Alice]") && !out.contains("teleport_blocked"), out);
        }
    }

    @Test
    void theTitleScreenIsTheFeudalMenuWithThemedBackgroundsAndRecordedLinks() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // Leaving the world brings up the title screen, which lists its buttons by index.
            String title = game.type("leave Alice", "screen");
            assertTrue(title.contains("screen FeudalMainMenuScreen"), title);
            assertTrue(title.contains("[0] FeudalButton menu.feudalrights.join_battle") && title.contains("[5] FeudalButton menu.feudalrights.quit"), title);
            assertTrue(title.contains("| menu.feudalrights.version"), title);
            // Pressing a link button records the link it opens, so the test can compare it.
            assertEquals("[Alice] opens link https://www.game-server.example", game.type("press 0").trim());
            assertEquals("[Alice] opens link https://t.me/+INVITE_CODE", game.type("press 4").trim());
            String worlds = game.type("press 1", "screen");
            // Button 1 opens the world list screen, whose first widget is the world list.
            assertTrue(worlds.contains("screen class_526") && worlds.contains("[0] WorldList"), worlds);
            assertTrue(worlds.contains("texture feudalrights:textures/gui/title/background.png"), worlds);
            // Any texture drawn under the minecraft namespace would mean a vanilla background or
            // separator was still used.
            assertFalse(worlds.contains("texture minecraft:"), "the vanilla menu and list backgrounds and separators give way to the themed ones: " + worlds);
        }
    }

    @Test
    void inTheWorldAContainerScreenKeepsTheDarkeningButDrawsTheThemedTexture() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // Using the guild table opens its screen while Alice is still in the world.
            String screen = game.type("setblock 5 64 5 feudalrights:guild_table", "Alice use 5 64 5", "screen");
            assertTrue(screen.contains("screen GuildScreen") && screen.contains("texture feudalrights:textures/gui/title/background.png"), screen);
            assertFalse(screen.contains("texture minecraft:textures/gui/inworld_menu_background.png"), screen);
        }
    }
}
