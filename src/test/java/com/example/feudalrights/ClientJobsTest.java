/*
 * Drives a game with a client for Alice through Game.type and checks what the client prints: the
 * HUD's synced pools and stealth eye, the held sword's poses, kingdom-map markers and death
 * markers, the saved map terrain, the minimap toggle, the renderer registry and the estate border.
 * Each type call clears the buffer first, so every assertion sees only the output of the lines in
 * that one call. Tests that open a second Game on the same run directory check what the first Game
 * wrote before it closed.
 */
package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientJobsTest {
    /**
     * A fresh directory for each test method; two Games opened one after the other on it share the
     * saved world, as a restart of the process would.
     */
    @TempDir Path run;

    @Test
    void hudDrawsTheSyncedStaminaAndManaAndTheStealthEye() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            String tired = game.type("join Bob", "Alice attack Bob", "Alice attack Bob", "hud");
            // The HUD value is checked only after the stamina payload has reached Alice's client
            // in the same call.
            assertTrue(tired.contains("[Alice] payload SyncStaminaPayload"), tired);
            // Two attacks on Bob bring the stamina pool from 100 down to 84.
            assertTrue(tired.contains("84 / 100"), tired);
            String spent = game.type("Alice give feudalrights:magic_wand", "Alice hold 1", "Alice useitem", "hud");
            assertTrue(spent.contains("[Alice] payload SyncManaPayload"), spent);
            assertTrue(spent.contains("42 / 50"), spent);
            // The closed eye must be missing before sneaking, so the next check shows that
            // sneaking alone makes the HUD draw it.
            assertFalse(spent.contains("( — )"), spent);
            String sneaking = game.type("Alice sneak on", "hud");
            assertTrue(sneaking.contains("( — )"), sneaking);
            // A goblin 3 blocks away, facing the sneaking player in the dark, is near enough to grow suspicious.
            String noticed = game.type("spawn g feudalrights:goblin 0.5 64 -2.5", "hud");
            // Only the glyph between the brackets changes, from the dash to the dot, once the
            // goblin is in the world.
            assertTrue(noticed.contains("( • )"), noticed);
        }
    }

    @Test
    void hudDrawsTheHeldSwordMidSwingAndInGuardAsTheCombatRendererPosesIt() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // With hand slot 5 selected nothing is held, so the swing is bare-handed and the
            // main-hand line prints as empty.
            String bare = game.type("join Bob", "Alice hold 5", "Alice attack Bob", "tick 3", "hud");
            assertTrue(bare.contains("hand: main empty\n"), bare);
            String held = game.type("Alice give feudalrights:medieval_sword", "Alice hold 1", "hud");
            // The line starts with the count and the item id, and the pose figures follow the word
            // translation.
            assertTrue(mainHand(held).startsWith("1 feudalrights:medieval_sword translation"), "the client holds what the server gave: " + held);
            String swing = game.type("Alice attack Bob", "tick 3", "hud");
            String guard = game.type("tick 6", "Alice useitem", "hud");
            // The frame's tick delta runs with the clock, so the poses are compared, not their figures.
            String swung = mainHand(swing), guarded = mainHand(guard);
            // The rest pose, with zero translation and rotation; the swing must differ from it,
            // and the guard must differ from it and from the swing.
            String unposed = "1 feudalrights:medieval_sword translation 0.00 0.00 0.00 rotation 0.0 0.0 0.0";
            assertTrue(swung.startsWith("1 feudalrights:medieval_sword") && !swung.equals(unposed), swing);
            assertTrue(guarded.startsWith("1 feudalrights:medieval_sword") && !guarded.equals(unposed) && !guarded.equals(swung), guard);
        }
    }

    private static String mainHand(String hud) {
        // Finds the first main-hand line; the dot stops at the line end, so only that line's text
        // is returned, or an empty string when no such line was printed.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("hand: main (.*)").matcher(hud);
        return m.find() ? m.group(1) : "";
    }

    @Test
    void markerMadeOnTheKingdomMapIsSavedAndLoadedAfterARestart() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // The player moves first, so the map opened by the key is centred on 30, -20.
            String map = game.type("Alice move 30 64 -20", "key key.feudalrights.map", "screen");
            assertTrue(map.contains("screen KingdomMapScreen"), map);
            // The map is centred on the player's new spot: the window's corner, where the mouse is, lies 213 and 120 blocks off.
            assertTrue(map.contains("X: -183 Z: -140"), map);
            String editor = game.type("mouse 405 170", "screen");
            assertTrue(editor.contains("screen MarkerEditScreen"), editor);
            // Field 0 takes the name Camp and button 2 creates the marker at the player's 30, -20;
            // it becomes the compass target at once, 0 m away because Alice stands on it.
            String made = game.type("type 0 Camp", "press 2", "hud");
            assertTrue(made.contains("[Alice] message.feudalrights.map.marker_created[📍, Camp, 30, -20]"), made);
            assertTrue(made.contains("Цель: 0м"), made);
            // Stop is typed before the Game closes, and the second Game on the same directory must
            // then find the marker on both the compass and the map.
            game.type("stop");
        }
        try (Game game = new Game(run, "Alice")) {
            String compass = game.type("hud");
            assertTrue(compass.contains("📍"), compass);
            String map = game.type("key key.feudalrights.map", "screen");
            assertTrue(map.contains("📍 Camp"), map);
        }
    }

    @Test
    void deathLeavesADeathMarkerThatClearsWhenReached() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            game.type("join Bob", "Alice move 20 64 0", "Bob move 20 64 2");
            String death = "";
            // Repeats ten ticks and one hit at most 30 times, stopping as soon as the accumulated
            // output holds the death payload; if it never appears, the assertion below fails and
            // prints everything gathered.
            for (int i = 0; i < 30 && !death.contains("payload PlayerDeathPayload"); i++) death += game.type("tick 10", "Bob attack Alice");
            // The death marker records Alice's position 20 64 0 at the moment she died.
            assertTrue(death.contains("[Alice] message.feudalrights.map.death_marked[20, 64, 0]"), death);
            String hud = game.type("tick 1", "hud");
            assertTrue(hud.contains("Смерть: 20м"), hud);
            String map = game.type("key key.feudalrights.map", "screen");
            // The current death is drawn starred in the red colour code.
            assertTrue(map.contains("★ §c💀 "), map);
            // Moving to 20 64 1, one block from the marker, counts as reaching it, so the marker
            // is cleared and its HUD line disappears.
            String reached = game.type("closescreen", "Alice move 20 64 1", "tick 1", "hud");
            assertTrue(reached.contains("[Alice] message.feudalrights.map.death_reached"), reached);
            assertFalse(reached.contains("Смерть"), reached);
            // A later death (past the 3 s in which repeated reports count once) keeps the earlier place as the previous death.
            Thread.sleep(3100);
            game.type("Alice move -20 64 0", "Bob move -20 64 2");
            death = "";
            for (int i = 0; i < 30 && !death.contains("payload PlayerDeathPayload"); i++) death += game.type("tick 10", "Bob attack Alice");
            assertTrue(death.contains("[Alice] message.feudalrights.map.death_marked[-20, 64, 0]"), death);
            map = game.type("key key.feudalrights.map", "screen");
            // Both deaths show: the new one starred in the red code and the earlier one in the
            // dark red code.
            assertTrue(map.contains("★ §c💀 ") && map.contains("§4💀 "), map);
        }
    }

    @Test
    void mapClicksToggleTheCompassTargetEditTheMarkerAndShiftRightClickDeletesIt() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            game.type("Alice move 30 64 -20", "key key.feudalrights.map", "mouse 405 170", "type 0 Camp", "press 2");
            // The new marker is already the compass target, so the first click on it at the map
            // centre clears the target and the second click sets it again.
            String untargeted = game.type("mouse 213 120", "hud");
            assertTrue(untargeted.contains("[Alice] message.feudalrights.map.waypoint_removed"), untargeted);
            assertFalse(untargeted.contains("Цель:"), untargeted);
            String targeted = game.type("mouse 213 120", "hud");
            assertTrue(targeted.contains("[Alice] message.feudalrights.map.marker_targeted[📍 Camp]"), targeted);
            assertTrue(targeted.contains("Цель: 0м"), targeted);
            // With no estate founded, the home button only reports that there is no home.
            String home = game.type("mouse 405 195");
            assertTrue(home.contains("[Alice] message.feudalrights.estate.no_home_error"), home);
            // The trailing 1 picks the other mouse button, which opens the editor for the marker
            // instead of toggling the target.
            String editor = game.type("mouse 213 120 1", "screen");
            assertTrue(editor.contains("screen MarkerEditScreen"), editor);
            // The click at 260 100 picks the castle icon, field 0 is renamed Keep, and button 3
            // saves the edit.
            String saved = game.type("mouse 260 100", "type 0 Keep", "press 3", "screen");
            assertTrue(saved.contains("[Alice] message.feudalrights.map.marker_saved[🏰, Keep]"), saved);
            assertTrue(saved.contains("★ 🏰 Keep"), saved);
            // The same button held with shift deletes the marker, and its icon leaves the HUD.
            String deleted = game.type("mouse 213 120 1 shift", "hud");
            assertTrue(deleted.contains("[Alice] message.feudalrights.map.marker_deleted[Keep]"), deleted);
            assertFalse(deleted.contains("🏰"), deleted);
            game.type("stop");
        }
        try (Game game = new Game(run, "Alice")) {
            String map = game.type("key key.feudalrights.map", "screen");
            // Neither the new name Keep nor the old name Camp returns after the restart, so the
            // deletion was saved.
            assertFalse(map.contains("Keep") || map.contains("Camp"), map);
        }
    }

    @Test
    void mapScansTheChunksAroundThePlayerSavesThemOnStopAndKeepsThemAfterARestart() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // The water at 3 63 3 lies in chunk 0,0; each hud call after a move draws the map
            // around the player, at chunks 0,0 and then 2,0.
            game.type("setblock 3 63 3 minecraft:water", "Alice move 8 64 8", "hud", "Alice move 40 64 8", "hud", "stop");
        }
        Map<Long, int[]> saved = terrain();
        // 35 fits a 5 by 5 square of chunks around each spot: around chunk 0,0 and chunk 2,0
        // together they cover 7 columns by 5 rows.
        assertEquals(35, saved.size());
        int[] home = saved.get(0L);
        // Key 0 is chunk 0,0; 255 of its 256 pixels share one colour, and the one that differs is
        // the water column.
        assertEquals(255, Arrays.stream(home).filter(p -> p == home[0]).count());
        // Index 3 << 4 | 3 = 51 is the pixel for x 3, z 3 inside the chunk.
        assertNotEquals(home[0], home[3 << 4 | 3]);
        try (Game game = new Game(run, "Alice")) {
            game.type("Alice move 200 64 200", "hud", "stop");
        }
        Map<Long, int[]> again = terrain();
        // Moving far off to 200, 200 adds 25 chunks that do not overlap the first 35, which makes
        // 60.
        assertEquals(60, again.size());
        // The home chunk loaded from the first save is written back unchanged and not scanned
        // over.
        assertArrayEquals(home, again.get(0L));
    }

    /** The kingdom map's terrain file: each chunk's key and its 256 pixels. */
    private Map<Long, int[]> terrain() throws Exception {
        // The file holds a count and then that many records, each a long key and 256 ints; a count
        // of zero or less gives an empty map, and a missing file makes the read throw.
        Map<Long, int[]> chunks = new HashMap<>();
        try (DataInputStream in = new DataInputStream(Files.newInputStream(run.resolve("world/feudal_map/watercolor_map_overworld.dat")))) {
            for (int n = in.readInt(); n > 0; n--) {
                long key = in.readLong();
                int[] pixels = new int[256];
                for (int i = 0; i < 256; i++) pixels[i] = in.readInt();
                chunks.put(key, pixels);
            }
        }
        return chunks;
    }

    @Test
    void minimapKeyTogglesTheMinimap() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            String off = game.type("key key.feudalrights.toggle_minimap", "hud");
            assertTrue(off.contains("[Alice] message.feudalrights.hud.minimap_off"), off);
            // The 0, 0 position text is printed only while the minimap is drawn, so its absence
            // shows that the minimap is off.
            assertFalse(off.contains("0, 0"), off);
            String on = game.type("key key.feudalrights.toggle_minimap", "hud");
            assertTrue(on.contains("[Alice] message.feudalrights.hud.minimap_on"), on);
            assertTrue(on.contains("0, 0"), on);
        }
    }

    @Test
    void clientStartMakesARendererForEachRegisteredFactory() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            String renderers = game.type("renderers");
            // Renderers are counted by the prefix of each line: 19 entity lines and 6 block-entity
            // lines.
            assertEquals(19, renderers.lines().filter(l -> l.startsWith("entity ")).count(), renderers);
            assertEquals(6, renderers.lines().filter(l -> l.startsWith("block_entity ")).count(), renderers);
            assertTrue(renderers.contains("entity feudalrights:goblin GoblinRenderer GoblinModel"), renderers);
            assertTrue(renderers.contains("entity feudalrights:peasant HumanoidRenderer"), renderers);
            assertTrue(renderers.contains("block_entity feudalrights:shrine_entity ShrineRenderer ShrineModel"), renderers);
            assertTrue(renderers.contains("item feudalrights:magic_wand WandRenderer WandModel"), renderers);
            assertTrue(renderers.contains("armor feudalrights:crown CrownRenderer CrownModel"), renderers);
            assertTrue(renderers.contains("armor feudalrights:crown_lich ArmorRenderer"), renderers);
        }
    }

    @Test
    void frameDrawsTheEstateBorderAroundAPlayerInsideTheEstate() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            String outside = game.type("hud");
            assertFalse(outside.contains("world:"), outside);
            // The hearthstone at 10 64 10 founds the estate, and ten ticks let the client receive
            // its border before the HUD is read.
            game.type("Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10", "Alice move 12 64 11", "tick 10");
            String inside = game.type("hud");
            // The border runs from 10 - 30 = -20 to 11 + 30 = 41 on both axes, 30 blocks out from
            // each face of the hearthstone's block.
            assertTrue(inside.contains("world: 24 vertices, x -20.0 to 41.0, z -20.0 to 41.0"), inside);
        }
    }
}
