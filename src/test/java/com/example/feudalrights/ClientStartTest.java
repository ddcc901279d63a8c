/*
 * Checks client start-up paths through a Game with a client: a block that opens a screen whose
 * button press reaches the server, the skills key together with HUD pools synced in the first
 * ticks, and the title screen's quit button shutting the client down.
 */
package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientStartTest {
    @TempDir Path run;

    @Test
    void guildTableOpensTheGuildScreenAndItsDonateButtonReachesTheServer() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            String opened = game.type("setblock 5 64 5 feudalrights:guild_table", "Alice use 5 64 5", "screen");
            assertTrue(opened.contains("[Alice] opens GuildScreenHandler"), opened);
            assertTrue(opened.contains("screen GuildScreen"), opened);
            // The donate button is listed at index 2, the index the press below uses.
            assertTrue(opened.contains("[2] FeudalButton gui.feudalrights.guild.btn.donate"), opened);
            String pressed = game.type("press 2");
            // Alice belongs to no guild, so the server answers the donation with the no-guild
            // message, which shows the press reached it.
            assertTrue(pressed.contains("[Alice] message.feudalrights.guild.no_guild"), pressed);
        }
    }

    @Test
    void skillsKeyOpensTheSkillTreeAndTheHudShowsTheSyncedPools() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            String hud = game.type("tick 2", "hud");
            // Two ticks are enough for the full stamina pool of 100 to reach the HUD.
            assertTrue(hud.contains("100 / 100"), hud);
            String screen = game.type("key key.feudalrights.skills", "screen");
            assertTrue(screen.contains("screen SkillTreeScreen"), screen);
        }
    }

    @Test
    void quitOnTheTitleScreenStopsTheClient() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // Leaving returns the client to its title screen, where button 5 quits; the screen
            // query then finds no client at all.
            String quit = game.type("leave Alice", "press 5", "screen");
            assertTrue(quit.contains("Client stopped\nno client"), quit);
        }
    }
}
