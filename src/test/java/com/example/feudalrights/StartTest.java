/*
 * Drives a Game over a temporary run directory by typing scripted lines and checks the text it
 * returns. The first test joins a player and runs the estate hierarchy command. The second founds
 * an estate and stops, then opens a second Game on the same directory and expects the estate to
 * still be listed.
 */
package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    /**
     * JUnit injects a fresh empty directory for each test method, so the two tests never share a
     * saved world; only the two Games inside the second test share one.
     */
    @TempDir Path run;

    @Test
    void joiningPlayerRunsAModCommand() throws Exception {
        try (Game game = new Game(run)) {
            String out = game.type("join Alice", "Alice /estate hierarchy");
            assertTrue(out.contains("[Alice] message.feudalrights.login.guide_book_given"), out);
            assertTrue(out.contains("[Alice] payload SyncMapPayload"), out);
            assertTrue(out.contains("[Alice] §7В королевстве пока нет основанных владений."), out);
        }
    }

    @Test
    void anEstateFoundedBeforeStopIsThereAfterRestart() throws Exception {
        try (Game game = new Game(run)) {
            String out = game.type("join Alice", "Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10", "stop");
            assertTrue(out.contains("[Alice] message.feudalrights.estate.founded"), out);
        }
        // Checked after the first Game is closed and before the second Game opens on the same
        // directory.
        assertTrue(Files.exists(run.resolve("world/data/feudal_estates.json")));
        try (Game game = new Game(run)) {
            String out = game.type("join Alice", "Alice /estate hierarchy");
            assertTrue(out.contains("Alice §8[§eNew Estate§8, Ур. 1]"), out);
            assertFalse(out.contains("пока нет основанных владений"), out);
        }
    }
}
