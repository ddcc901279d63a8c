package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MixinTest {
    @TempDir Path run;

    @Test
    void explosionsSpareAProtectedEstateOnly() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice", "join Bob", "Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10");
            assertEquals("minecraft:field_10124", game.type("explode 4 63 4 2 Bob", "block 4 63 4").trim(), "an estate without a charter is not protected");
            String charter = game.type("Alice give feudalrights:charter_protection", "Alice hold 1", "Alice useitem");
            assertTrue(charter.contains("[Alice] message.feudalrights.charter.applied"), charter);
            assertEquals("minecraft:field_10219", game.type("explode 2 63 12 2 Bob", "block 2 63 12").trim());
            assertEquals("minecraft:field_10124", game.type("explode 200 63 200 2 Bob", "block 200 63 200").trim(), "outside the estate the blast goes on");
        }
    }
}
