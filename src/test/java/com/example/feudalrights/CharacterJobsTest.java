/*
 * End-to-end tests that drive a scripted game session through Game.type, which takes console-style
 * commands (ticks, mouse clicks, key presses, player actions) and returns their output as text.
 * Each test asserts on substrings of that text, mostly translation keys with their arguments. A
 * test opens a session in a temporary run directory and usually picks a race, and often a class,
 * through the selection screens. It then checks chat lines, effects, inventory slots, HUD bars and
 * the current screen. The last test closes one session and opens another on the same directory to
 * see what survives a restart.
 */
package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Race, class, perks, stamina and mana, played through the client (window 427 x 240). */
class CharacterJobsTest {
    /**
     * JUnit gives each test a fresh directory, so no race, class or XP carries over between tests;
     * sessions opened within one test share its saved state.
     */
    @TempDir Path run;

    // Race and class lists: entry N is clicked at x 80; the accept button at 248 220.
    private static final String FORGED = "mouse 80 190", DWARF = "mouse 80 90", UNATHI = "mouse 80 140", DIONA = "mouse 80 165", MINING = "mouse 80 60", MAGIC = "mouse 80 170", ACCEPT = "mouse 248 220";

    /**
     * The race comes first; the class key then opens the class selection screen, where the class
     * entry and the same accept button complete the choice. The leading 20 ticks let the forced
     * race screen appear.
     */
    private static void pickRaceAndClass(Game game, String race, String cls) throws Exception {
        game.type("tick 20", race, ACCEPT, "key key.feudalrights.class", cls, ACCEPT);
    }

    @Test
    void raceIsChosenOnTheForcedScreenGivesPassiveAndAbilityAndTheElixirResetsIt() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // After 20 ticks the race screen is already open without any key press, because the
            // player has no race yet.
            String screen = game.type("tick 20", "screen");
            assertTrue(screen.contains("screen RaceSelectionScreen"), screen);
            // Accepting closes the screen, and the ability key is pressed at once to check that
            // the chosen race now answers it.
            String chosen = game.type(FORGED, ACCEPT, "screen", "key key.feudalrights.ability");
            assertTrue(chosen.contains("[Alice] message.feudalrights.race.select_success[race.feudalrights.forged.name]"), chosen);
            assertTrue(chosen.contains("no screen"), chosen);
            assertTrue(chosen.contains("[Alice] message.feudalrights.ability.forged"), chosen);
            // Forged mend themselves with iron: a hurt Alice uses up one ingot.
            String repaired = game.type("join Bob", "Bob attack Alice", "Alice give minecraft:iron_ingot 3", "Alice hold 1", "Alice useitem", "Alice inventory");
            // Three ingots were given and one was spent on healing, so slot 1 holds 2.
            assertTrue(repaired.contains("[Alice] slot 1: 2 minecraft:iron_ingot"), repaired);
            // The elixir clears the race, so 20 ticks later the selection screen is forced again.
            String reset = game.type("Alice give feudalrights:metamorphosis_elixir", "Alice hold 2", "Alice useitem", "tick 20", "screen");
            assertTrue(reset.contains("[Alice] message.feudalrights.race.metamorphosis_start"), reset);
            assertTrue(reset.contains("screen RaceSelectionScreen"), reset);
        }
    }

    @Test
    void anUnathiKeepsItsRaceEffectAndIsNotChilledOnTheWarmPlains() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // Forty ticks after choosing give the race time to apply its effects; slowness
            // appearing would mean the cold penalty had applied.
            String warm = game.type("tick 20", UNATHI, ACCEPT, "tick 40", "Alice effects");
            assertTrue(warm.contains("[Alice] message.feudalrights.race.select_success[race.feudalrights.unathi.name]"), warm);
            assertTrue(warm.contains("[Alice] effect minecraft:water_breathing 0 "), warm);
            assertFalse(warm.contains("minecraft:slowness"), warm);
        }
    }

    @Test
    void aDionaRegeneratesByDayUnderOpenSkyButNotUnderARoof() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            String open = game.type("tick 20", DIONA, ACCEPT, "tick 40", "Alice effects");
            assertTrue(open.contains("[Alice] message.feudalrights.race.select_success[race.feudalrights.diona.name]"), open);
            assertTrue(open.contains("[Alice] effect minecraft:regeneration 0 "), open);
            // Stone placed six blocks above the player's position at y 64 roofs the player; 80
            // ticks later regeneration must no longer be listed.
            String roofed = game.type("Alice move 0 64 0", "setblock 0 70 0 minecraft:stone", "tick 80", "Alice effects");
            assertFalse(roofed.contains("minecraft:regeneration"), roofed);
            // The next morning, under the open sky again.
            String nextDay = game.type("setblock 0 70 0 minecraft:air", "tick 24000", "Alice effects");
            // A full 24000-tick day passes with the roof removed, so the player is under open sky
            // in daylight again.
            assertTrue(nextDay.contains("[Alice] effect minecraft:regeneration 0 "), nextDay);
        }
    }

    @Test
    void classIsChosenGainsXpFromMiningScrollAndCommandAndIsRenounced() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // With a race but no class, the class key opens the selection screen rather than the
            // info screen.
            String none = game.type("tick 20", DWARF, ACCEPT, "key key.feudalrights.class", "screen");
            assertTrue(none.contains("screen ClassSelectionScreen"), none);
            // Breaking one block earns 1 XP toward the 250 of the first level, so the info screen
            // shows 1 of 250 at rank novice 0.
            String chosen = game.type(MINING, ACCEPT, "Alice break 3 62 3", "key key.feudalrights.class", "screen");
            assertTrue(chosen.contains("[Alice] message.feudalrights.class.select_success[class.feudalrights.mining.name]"), chosen);
            assertTrue(chosen.contains("screen ClassInfoScreen"), chosen);
            assertTrue(chosen.contains("gui.feudalrights.classinfo.rank_line[title.feudalrights.mastery.novice, 0]"), chosen);
            assertTrue(chosen.contains("gui.feudalrights.classinfo.xp_line[1, 250]"), chosen);
            // The scroll grants 500 XP, more than the 250 threshold, so level 1 is announced.
            String scroll = game.type("Alice give feudalrights:exp_scroll", "Alice hold 1", "Alice useitem");
            assertTrue(scroll.contains("[Alice] message.feudalrights.skills.level_up_chat[class.feudalrights.mining.name, 1, title.feudalrights.mastery.novice]"), scroll);
            assertTrue(scroll.contains("[Alice] message.feudalrights.skills.xp_scroll_read[500, Mining]"), scroll);
            // The XP command needs operator level, so op is granted first; another 500 XP reaches
            // level 2.
            String xp = game.type("op Alice", "Alice /feudal xp 500", "key key.feudalrights.class", "screen");
            assertTrue(xp.contains("[Alice] message.feudalrights.skills.level_up_chat[class.feudalrights.mining.name, 2, title.feudalrights.mastery.novice]"), xp);
            // Renounce, the second button of the class screen.
            String renounced = game.type("mouse 213 170", "key key.feudalrights.class", "screen");
            assertTrue(renounced.contains("[Alice] message.feudalrights.class.reset_success"), renounced);
            assertTrue(renounced.contains("screen ClassSelectionScreen"), renounced);
        }
    }

    @Test
    void perkIsUnlockedFromTheSkillTreeAndTheRespecIsPaidFromTheWallet() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            pickRaceAndClass(game, DWARF, MAGIC);
            // A large XP grant up front gives the skill tree points for the clicks that follow.
            game.type("op Alice", "Alice /feudal xp 12250");
            // Skill tree of the magic class: the root node, then the first two of the right branch.
            String unlocked = game.type("key key.feudalrights.skills", "screen", "mouse 213 54", "mouse 305 92", "mouse 305 120", "tick 20", "hud");
            assertTrue(unlocked.contains("screen SkillTreeScreen"), unlocked);
            assertTrue(unlocked.contains("[Alice] message.feudalrights.skills.unlocked_chat[perk.feudalrights.magic_meditation.name]"), unlocked);
            assertTrue(unlocked.contains("[Alice] message.feudalrights.skills.unlocked_chat[perk.feudalrights.magic_reservoir.name]"), unlocked);
            // The HUD shows a maximum of 135 here and 85 after the respec below, so these perks
            // raise that bar by 50.
            assertTrue(unlocked.contains("/ 135"), unlocked);
            // The coins are moved into the wallet and both screens are closed, leaving no loose
            // silver; the respec fee must then come from the wallet.
            String wallet = game.type("closescreen", "Alice give feudalrights:wallet", "Alice give feudalrights:coin_silver 3", "Alice hold 1", "Alice useitem", "press 0", "Alice close", "closescreen", "Alice inventory");
            assertFalse(wallet.contains("coin_silver"), wallet);
            // Respec, the first button of the class screen.
            String respec = game.type("key key.feudalrights.class", "mouse 213 144", "tick 20", "hud");
            // The fee line names the 3 silver coins, which leaves the inventory with no coins at
            // all.
            assertTrue(respec.contains("[Alice] §a[Сброс навыков] Списана пошлина из кошелька: §f3 Серебряные монеты§a."), respec);
            assertTrue(respec.contains("[Alice] message.feudalrights.skills.respec_success"), respec);
            assertTrue(respec.contains("/ 85"), respec);
        }
    }
    @Test
    void sprintingAndDodgingSpendStaminaAndTheWandSpendsManaWhichRegenerates() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            String sprint = game.type("Alice sprint on", "tick 3", "hud");
            // Three sprinting ticks sync stamina to the client and cost 1 point, taking it from
            // 100 to 99.
            assertTrue(sprint.contains("[Alice] payload SyncStaminaPayload"), sprint);
            assertTrue(sprint.contains("99 / 100"), sprint);
            String dodge = game.type("Alice sprint off", "tick 1", "key key.feudalrights.dodge", "hud");
            // The dodge takes stamina from 99 to 82, a cost of 17.
            assertTrue(dodge.contains("82 / 100"), dodge);
            String cast = game.type("Alice give feudalrights:magic_wand", "Alice hold 1", "Alice useitem", "hud");
            assertTrue(cast.contains("[Alice] payload SyncManaPayload"), cast);
            // The wand costs 8 mana, taking it from 50 to 42.
            assertTrue(cast.contains("42 / 50"), cast);
            String later = game.type("tick 40", "hud");
            assertTrue(later.contains("50 / 50"), "0.2 mana a tick refills the 8 spent within 40 ticks: " + later);
            // Stamina is back to full within the same 40 ticks.
            assertTrue(later.contains("100 / 100"), later);
            // 340 ticks of sprinting forward drain all 100 points of stamina.
            String spent = game.type("Alice sprint on", "Alice input forward", "tick 340", "Alice effects");
            assertTrue(spent.contains("[Alice] effect minecraft:slowness 1 "), "run out of stamina, the sprint ends slowed: " + spent);
        }
    }
    @Test
    void withoutRaceClassOrOpLevelNothingIsGranted() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // The player has no race, no class and no operator level, so the ability key, the
            // scroll and the XP command are each refused.
            String out = game.type("key key.feudalrights.ability", "Alice give feudalrights:exp_scroll", "Alice hold 1", "Alice useitem", "Alice /feudal xp 100", "Alice inventory");
            assertTrue(out.contains("[Alice] message.feudalrights.ability.none"), out);
            assertTrue(out.contains("[Alice] message.feudalrights.skills.no_class_error"), out);
            // A refused scroll is not used up, so it stays in slot 1.
            assertTrue(out.contains("[Alice] slot 1: 1 feudalrights:exp_scroll"), out);
            // The XP command's grant message never appears, because the player is not an operator.
            assertFalse(out.contains("Выдан опыт"), out);
        }
    }

    @Test
    void branchesExcludeEachOtherRespecWithoutCoinsCostsXpAndAllIsKeptAfterRestart() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            pickRaceAndClass(game, DWARF, MAGIC);
            // Root, then the left branch; the right branch is then refused.
            String tree = game.type("op Alice", "Alice /feudal xp 4000", "key key.feudalrights.skills", "mouse 213 54", "mouse 121 92", "mouse 305 92", "closescreen");
            // With the left branch taken first, the click on the right branch's first node is
            // refused, so only overcharge is unlocked.
            assertTrue(tree.contains("unlocked_chat[perk.feudalrights.magic_overcharge.name]"), tree);
            assertFalse(tree.contains("unlocked_chat[perk.feudalrights.magic_blink.name]"), tree);
            // The player holds no coins, so this respec is paid in XP; stop then ends the session
            // and the run directory keeps its saved state.
            String respec = game.type("key key.feudalrights.class", "mouse 213 144", "Alice /feudal reset_perks", "stop");
            // The penalty is 15% of the 4000 XP on the path, which is 600.
            assertTrue(respec.contains("[Alice] §e[Сброс навыков] Недостаточно монет! Штраф: §c-600 XP §e(-15% опыта пути)."), respec);
            assertTrue(respec.contains("[Alice] §aОчки навыков успешно сброшены! Уровень и опыт сохранены."), respec);
        }
        // A second session on the same run directory acts as the restart, and the race, class and
        // reduced XP must have been saved.
        try (Game game = new Game(run, "Alice")) {
            String out = game.type("tick 20", "screen", "key key.feudalrights.class", "screen");
            // The saved race means no selection screen is forced on joining.
            assertTrue(out.contains("no screen"), out);
            assertTrue(out.contains("class.feudalrights.magic.name"), out);
            // 3400 is the 4000 granted minus the 600 penalty.
            assertTrue(out.contains("gui.feudalrights.classinfo.xp_line[3400, 4000]"), out);
            // reset_class is an operator command, so op has to be granted again in the new
            // session.
            String reset = game.type("op Alice", "Alice /feudal reset_class", "key key.feudalrights.class", "screen");
            assertTrue(reset.contains("[Alice] §eКласс сброшен"), reset);
            assertTrue(reset.contains("screen ClassSelectionScreen"), reset);
        }
    }
}
