/*
 * Tests for combat, era restrictions, active skills and the trade post. Each test builds a Game on
 * a temporary directory, types text commands into it, and checks what the game printed back. The
 * repeat and character helpers bundle command sequences that several tests share, and frame builds
 * the setblock lines for an obsidian portal frame. A test can only use the character helper and
 * the key, mouse and screen lines when its Game is built with Alice's name.
 */
package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Combat, era restrictions, active skills and the trade post. Players and mobs all face south (+z). */
class CombatJobsTest {
    /**
     * JUnit injects a fresh directory into this field for each test method, and every Game in the
     * class is built on it; the beastmaster test builds its second Game on a sub-directory of it
     * instead.
     */
    @TempDir Path run;

    /** Types the line N times and returns all that was printed. */
    private static String repeat(Game game, String line, int n) throws Exception {
        // Each typing's output is appended in order, so callers can search the whole run at once;
        // with n of 0 the result is empty.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(game.type(line));
        return b.toString();
    }

    /** Race dwarf, then the class at row Y of the class list, XP for all classes, and the skill tree nodes clicked in order. */
    private static void character(Game game, int classRow, int xp, String... nodes) throws Exception {
        // The steps run in a fixed order: race and class are picked on their screens, Alice is
        // made an operator before the /feudal xp line is typed, and the skills key opens the tree
        // that the node clicks below land on.
        game.type("tick 20", "mouse 80 90", "mouse 248 220", "key key.feudalrights.class", "mouse 80 " + classRow, "mouse 248 220", "op Alice", "Alice /feudal xp " + xp, "key key.feudalrights.skills");
        // Each node is an "x y" screen position, so "213 54" becomes "mouse 213 54"; the tests
        // pass the tree's root first and each later node after the one it follows.
        for (String node : nodes) game.type("mouse " + node);
        // Closing the tree keeps it from catching the test's later keys and clicks.
        game.type("closescreen");
    }

    /**
     * useitem raises the dagger's guard just before Bob's blow, so that blow falls inside the
     * parry window; every later blow meets only the weaker guard.
     */
    @Test
    void guardParriesAHitInItsWindowThenScalesTheBlowsThatFollow() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice", "join Bob", "Bob move 0.5 64 3", "Alice give feudalrights:medieval_dagger", "Alice hold 1");
            String parried = game.type("Alice useitem", "Bob attack Alice");
            assertTrue(parried.contains("[Alice] message.feudalrights.combat.parry_success"), parried);
            assertTrue(parried.contains("[Bob] message.feudalrights.combat.parried_by_enemy"), parried);
            // This waits in real time, not in game ticks: 400 ms is past the 300 ms window, so the
            // guard no longer parries.
            Thread.sleep(400);
            // Past the dagger's 300 ms window the guard takes 65 %: a swing's backstab deals 1.95 instead of 3 and its hit 0.65
            // instead of 1, so Alice's 20 health last seven swings and fall to the eighth.
            String blows = "";
            // Each swing takes 1.95 + 0.65 = 2.6, so seven swings take 7 × 2.6 = 18.2 and leave
            // Alice 1.8 health.
            for (int i = 0; i < 7; i++) blows += game.type("tick 10", "Bob attack Alice");
            assertTrue(blows.contains("[Bob] message.feudalrights.combat.backstab"), blows);
            assertFalse(blows.contains("killed_innocent"), blows);
            String last = game.type("tick 10", "Bob attack Alice");
            // The eighth swing brings the total to 8 × 2.6 = 20.8, past her 20, and the
            // killed_innocent message carries -10.
            assertTrue(last.contains("[Bob] message.feudalrights.justice.killed_innocent[-10]"), last);
        }
    }

    /**
     * Alice's Game takes her name, so she is the player the key, mouse and screen lines act for;
     * Bob joins separately.
     */
    @Test
    void riposteAfterAParryStrikesBackOnceAndFree() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // The combat class, then the tree's root, shield bash and riposte.
            character(game, 38, 12250, "213 54", "121 92", "121 120");
            game.type("join Bob", "Bob move 0.5 64 3", "Alice give feudalrights:medieval_dagger", "Alice hold 1");
            String parried = game.type("Alice useitem", "Bob attack Alice");
            assertTrue(parried.contains("[Alice] message.feudalrights.combat.riposte_ready"), parried);
            String riposte = game.type("Alice attack Bob", "hud");
            assertTrue(riposte.contains("[Alice] message.feudalrights.combat.riposte_hit"), riposte);
            // The hud still shows a full 100 / 100 after the riposte, so the riposte spent no
            // stamina.
            assertTrue(riposte.contains("100 / 100"), riposte);
            // The next swing is a plain one: a dagger costs a combat-class player 4 stamina.
            String next = game.type("Alice attack Bob", "hud");
            assertFalse(next.contains("riposte_hit"), next);
            assertTrue(next.contains("96 / 100"), next);
        }
    }

    /**
     * Bob is moved close by and Carol to x 100, so one stands inside the 64-block relay range and
     * the other outside it.
     */
    @Test
    void aSwordSwingIsAnimatedAndRelayedToPlayersNearbyOnly() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            game.type("join Bob", "join Carol", "Bob move 0.5 64 3", "Carol move 100 64 0");
            // Alice's client starts the swing's animation on the attack key and tells the server, which passes it to the players within 64 blocks.
            String bare = game.type("Alice attack Bob");
            // With a bare hand, no animation payload appears at all, sent or relayed.
            assertFalse(bare.contains("AttackAnimationPayload"), bare);
            String swung = game.type("Alice give feudalrights:medieval_sword", "Alice hold 1", "Alice attack Bob");
            assertTrue(swung.contains("[Bob] payload SyncAttackAnimationPayload"), swung);
            // Carol is too far away, and Alice started the animation herself, so neither of them
            // gets the relayed payload.
            assertFalse(swung.contains("[Carol] payload SyncAttackAnimationPayload") || swung.contains("[Alice] payload SyncAttackAnimationPayload"), swung);
        }
    }

    @Test
    void vanillaArmourIsPutOnAndSlowsItsWearerAndAVanillaSwordOutstrikesABareHand() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice", "join Dana", "join Bob", "join Carl", "Alice move 0 64 3", "Dana move 5 64 3", "Bob move 0 64 0");
            String worn = game.type("Carl give minecraft:diamond_chestplate", "Carl hold 1", "Carl useitem", "tick 20", "Carl inventory", "Carl effects");
            // Slot 38 holds the worn chestplate and slot 1 is empty, so useitem moved it out of
            // the hotbar.
            assertTrue(worn.contains("[Carl] slot 38: 1 minecraft:diamond_chestplate") && !worn.contains("slot 1:"), worn);
            // Effect lines read name, amplifier, then ticks; amplifier 1 here is slowness II.
            assertTrue(worn.contains("[Carl] effect minecraft:slowness 1 "), "diamond is heavy: " + worn);
            // Each blow is a backstab of at least 3, then the swing itself: the iron sword's 6 against the bare hand's 1.
            String hit = game.type("Bob attack Alice", "Bob give minecraft:iron_sword", "Bob hold 1", "Bob move 5 64 0", "Bob attack Dana", "health Alice", "health Dana");
            // Alice takes 3 + 1 = 4 and drops to 16.0; Dana takes 3.6 + 6 = 9.6 and drops to 10.4.
            // With the iron sword, the backstab rises above its floor of 3 to 3.6, which is 60 %
            // of 6, just as 4.8 is 60 % of the arming sword's 8 below.
            assertTrue(hit.contains("Alice health 16.0\nDana health 10.4\n"), hit);
        }
    }

    @Test
    void wornArmourLessensAHitByItsArmorAndToughness() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Carl", "join Dana", "join Bob", "Carl move 0 64 3", "Dana move 5 64 3", "Bob move 0 64 0", "Carl give feudalrights:heavy_steel_chestplate", "Carl hold 1", "Carl useitem",
                    "Bob give feudalrights:sword_arming", "Bob hold 1");
            // The arming sword's 8 after a backstab of 4.8: the chestplate's armor of 8 and toughness of 2.5 take about a fifth.
            String hit = game.type("Bob attack Carl", "Bob move 5 64 0", "Bob attack Dana", "health Carl", "health Dana");
            // Unarmoured Dana loses 8 + 4.8 = 12.8 and drops to 7.2, while Carl loses only 20 −
            // 9.96 = 10.04, so the chestplate held back 2.76 of the 12.8.
            assertTrue(hit.contains("Carl health 9.96") && hit.contains("Dana health 7.2\n"), hit);
        }
    }

    @Test
    void twoHanderWithAFullOffHandCostsMoreStaminaAndTwoSwordsStrikeAFlurry() throws Exception {
        try (Game game = new Game(run)) {
            // The greatsword lands in slot 1 and the shield in slot 2; holding slot 2 and swapping
            // puts the shield in the off hand before slot 1 is held again.
            game.type("join Alice", "join Bob", "Alice move 0.5 64 -3", "Alice give feudalrights:greatsword_gothic", "Alice give minecraft:shield", "Alice hold 2", "Alice swap", "Alice hold 1");
            // 15 a swing and 5 more for the shield in the off hand: five swings spend the 100, the sixth is refused.
            String swings = repeat(game, "Alice attack Bob", 5);
            assertTrue(swings.contains("[Alice] message.feudalrights.combat.two_handed_offhand_warning"), swings);
            assertFalse(swings.contains("exhausted"), swings);
            // After five swings of 20, stamina is at 0, so the sixth is refused before any damage,
            // and no backstab message appears.
            String refused = game.type("Alice attack Bob");
            assertTrue(refused.contains("[Alice] message.feudalrights.stamina.exhausted"), refused);
            assertFalse(refused.contains("backstab"), refused);
            // Bob gets the medieval sword in slot 1 and the arming sword in slot 2, swaps the
            // arming sword into his off hand, then swings with both blades.
            String flurry = game.type("Bob give feudalrights:medieval_sword", "Bob give feudalrights:sword_arming", "Bob hold 2", "Bob swap", "Bob hold 1", "Bob attack Alice");
            assertTrue(flurry.contains("[Bob] message.feudalrights.combat.dual_flurry"), flurry);
        }
    }

    @Test
    void stoneAgeBarsIronOreIronRedstoneAndEnderEyeItemsThePortalAndVillagers() throws Exception {
        try (Game game = new Game(run)) {
            // No era is raised in this test, so every check below meets the first age's limits.
            game.type("join Alice", "setblock 3 63 3 minecraft:iron_ore", "setblock 5 63 5 minecraft:obsidian", "spawn v minecraft:villager 2 64 2",
                    "Alice give feudalrights:iron_bloom", "Alice give minecraft:redstone", "Alice give minecraft:ender_eye", "Alice give minecraft:flint_and_steel");
            String ore = game.type("Alice break 3 63 3", "block 3 63 3");
            // The refusal message comes first, then the refused break, and the block still reads
            // as iron ore afterwards.
            assertTrue(ore.contains("[Alice] message.feudalrights.restriction.no_iron_era\n[Alice] break refused\nminecraft:iron_ore"), ore);
            // Slots 1, 2 and 3 hold the bloom, the redstone and the ender eye in the order they
            // were given, so the three refusals are printed in that order.
            String items = game.type("Alice hold 1", "Alice useitem", "Alice hold 2", "Alice useitem", "Alice hold 3", "Alice useitem");
            assertTrue(items.contains("[Alice] message.feudalrights.restriction.cannot_use_iron\n[Alice] message.feudalrights.restriction.cannot_use_redstone\n[Alice] message.feudalrights.restriction.cannot_use_ender_eye"), items);
            // The flint and steel is used on the lone obsidian block and then Alice tries to trade
            // with the villager v; both are refused, and the test checks for each message.
            String portal = game.type("Alice hold 4", "Alice use 5 63 5", "Alice useentity v");
            assertTrue(portal.contains("[Alice] message.feudalrights.restriction.cannot_light_portal"), portal);
            assertTrue(portal.contains("[Alice] message.feudalrights.restriction.no_villager_trade"), portal);
        }
    }

    @Test
    void anEstateRaisedToTheIronAgeMinesIronOreAndUsesIronItems() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice", "op Alice", "setblock 3 63 3 minecraft:iron_ore", "Alice give feudalrights:iron_bloom", "Alice give feudalrights:hearthstone", "Alice hold 2", "Alice place 10 64 10",
                    "Alice /feudal influence add 600", "Alice give feudalrights:divine_revelation 11", "Alice hold 2", "Alice sneak on");
            // Agriculture, masonry, the bronze age and the iron age take 1, 2, 3 and 5 revelations.
            String donated = repeat(game, "Alice use 10 64 10", 11);
            assertTrue(donated.contains("message.feudalrights.ages.revelation_donated[4]\n[Alice] message.feudalrights.ages.revelation_donated[0]"), donated);
            // Once the iron age is reached, the ore breaks to air and the bloom in slot 1 can be
            // used without any restriction message.
            String mined = game.type("Alice break 3 63 3", "block 3 63 3", "Alice hold 1", "Alice useitem");
            assertFalse(mined.contains("restriction"), mined);
            assertTrue(mined.contains("minecraft:air"), mined);
        }
    }

    /** An obsidian frame along x with a 2 x 3 opening whose bottom left corner is X 64 Z. */
    private static String[] frame(int x, int z) {
        java.util.List<String> lines = new java.util.ArrayList<>();
        // The bottom row at y 63 and the top row at y 67 cover only the two opening columns x and
        // x + 1, so the corners stay empty; frame(12, 12) puts obsidian at x 12 and 13 on both
        // rows.
        for (int i = 0; i < 2; i++) { lines.add("setblock " + (x + i) + " 63 " + z + " minecraft:obsidian"); lines.add("setblock " + (x + i) + " 67 " + z + " minecraft:obsidian"); }
        // The side columns stand at x − 1 and x + 2 for y 64, 65 and 66, which leaves an opening
        // two blocks wide and three tall.
        for (int y = 64; y < 67; y++) { lines.add("setblock " + (x - 1) + " " + y + " " + z + " minecraft:obsidian"); lines.add("setblock " + (x + 2) + " " + y + " " + z + " minecraft:obsidian"); }
        return lines.toArray(new String[0]);
    }

    @Test
    void anEstateInTheInfernalAgeLightsAPortalWithinItsLandOnly() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice", "op Alice", "Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10", "Alice /feudal influence add 5000",
                    "Alice give feudalrights:divine_revelation 64", "Alice give feudalrights:divine_revelation 24", "Alice sneak on", "Alice hold 1");
            // The nine eras up to the infernal age take 88 revelations in all.
            repeat(game, "Alice use 10 64 10", 64);
            game.type("Alice hold 2");
            repeat(game, "Alice use 10 64 10", 24);
            game.type(frame(12, 12));
            game.type(frame(200, 12));
            // Each lighter use strikes the bottom obsidian of a frame. Block 13 66 12 is the top
            // right of the first opening, and 200 64 12 is the bottom left of the second frame,
            // far from the hearthstone at 10 64 10.
            String lit = game.type("Alice give minecraft:flint_and_steel", "Alice hold 1", "Alice use 12 63 12", "Alice use 200 63 12", "block 13 66 12", "block 200 64 12");
            assertFalse(lit.contains("cannot_light_portal"), lit);
            assertTrue(lit.endsWith("minecraft:nether_portal\nminecraft:air\n"), lit);
        }
    }

    @Test
    void aTwoHanderEmptiesTheOffHandHeavyArmourWeighsAndRoadsSpeedUp() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice", "Alice give feudalrights:greatsword_gothic", "Alice give minecraft:shield", "Alice hold 2", "Alice swap", "Alice hold 1");
            // After one tick, the shield has left the off hand (slot 40) and is back in slot 2.
            String hands = game.type("tick", "Alice inventory");
            assertTrue(hands.contains("[Alice] Двуручное оружие требует обеих рук!"), hands);
            assertTrue(hands.contains("[Alice] slot 2: 1 minecraft:shield") && !hands.contains("slot 40"), hands);
            // A netherite crown is heavy for a player without the tempering perk or combat level 5: slowness II and mining fatigue.
            String worn = game.type("Alice give feudalrights:crown_lich", "Alice hold 3", "Alice useitem", "tick 19", "Alice effects", "Alice inventory");
            // Effect lines read amplifier then ticks, so this is slowness at amplifier 1 and
            // hunger at 0, each for 40 ticks; slot 39 is where the worn crown is listed.
            assertTrue(worn.contains("[Alice] effect minecraft:slowness 1 40") && worn.contains("[Alice] effect minecraft:hunger 0 40"), worn);
            assertTrue(worn.contains("[Alice] slot 39: 1 feudalrights:crown_lich"), worn);
            assertFalse(worn.contains("minecraft:speed"), worn);
            // Before any path is placed, there is no speed effect; the path block set at y 63 then
            // brings it.
            String road = game.type("setblock 0 63 0 minecraft:dirt_path", "tick 10", "Alice effects");
            assertTrue(road.contains("[Alice] effect minecraft:speed 0 40"), road);
            // A dirt path is a sixteenth lower than a full block, so one standing on it is within its block.
            road = game.type("setblock 5 64 5 minecraft:dirt_path", "Alice move 5 64.9375 5", "tick 10", "Alice effects");
            assertTrue(road.contains("[Alice] effect minecraft:speed 0 40"), road);
        }
    }

    @Test
    void skillWheelShowsTheUnlockedSkillAndTheUseKeyCastsItForItsCostThenWaitsOutItsCooldown() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            character(game, 38, 12250, "213 54", "121 92");
            // The wheel is listed right after it opens, then again three ticks later, by which
            // time it has closed.
            String wheel = game.type("join Bob", "Bob move 0.5 64 3", "key key.feudalrights.skill_menu", "screen", "tick 3", "screen");
            // cost_sp[20, 8] matches what follows: the cast takes stamina from 100 to 80, and the
            // cooldown later shows 8.
            assertTrue(wheel.contains("screen SkillWheelScreen\n  | perk.feudalrights.warrior_shield_bash.name\n  | gui.feudalrights.skills.cost_sp[20, 8]"), wheel);
            assertTrue(wheel.contains("no screen"), wheel);
            String cast = game.type("key key.feudalrights.activate", "hud", "Bob effects");
            assertTrue(cast.contains("[Alice] message.feudalrights.skills.warrior_shield_bash"), cast);
            assertTrue(cast.contains("80 / 100"), cast);
            // Bob, standing in front of Alice, gets slowness at amplifier 2 for 60 ticks.
            assertTrue(cast.contains("[Bob] effect minecraft:slowness 2 60"), cast);
            // A second cast during the cooldown prints no skill message and spends nothing, and
            // the reopened wheel shows the 8 still to wait.
            String again = game.type("key key.feudalrights.activate", "hud", "key key.feudalrights.skill_menu", "screen");
            assertFalse(again.contains("[Alice] message.feudalrights.skills.warrior_shield_bash"), again);
            assertTrue(again.contains("80 / 100"), again);
            assertTrue(again.contains("gui.feudalrights.skills.cooldown_remaining[8]"), again);
        }
    }

    @Test
    void beastmasterRidesTheNearestCreatureAndTheAlchemistThrowsAcid() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            character(game, 214, 12250, "213 54", "305 92", "305 120");
            String ride = game.type("spawn v minecraft:villager 2 64 2", "key key.feudalrights.activate", "hud");
            assertTrue(ride.contains("[Alice] message.feudalrights.beastmaster.ride_success[minecraft:villager]"), ride);
            assertTrue(ride.contains("80 / 100"), ride);
        }
        // The second Game gets its own sub-directory, so it does not start on the files the first
        // one left in run.
        try (Game game = new Game(run.resolve("alchemist"), "Alice")) {
            character(game, 192, 12250, "213 54", "121 92");
            String acid = game.type("key key.feudalrights.activate", "hud");
            assertTrue(acid.contains("[Alice] message.feudalrights.alchemist.acid_thrown"), acid);
            assertTrue(acid.contains("80 / 100"), acid);
        }
    }

    @Test
    void mobsLoseASneakingPlayerTheyCannotSeeAndTheStealthyBlowIsASneakAttack() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            character(game, 38, 81000, "213 54", "121 92", "121 120", "121 148", "121 176", "121 204");
            // The unyielding wall, the third skill of the wheel, turns the mobs around on Alice. Both villagers face south:
            // one stands in front of Alice with its back to her, the other behind her, looking at her from 2 blocks.
            game.type("spawn near minecraft:villager 0.5 64 2.5", "spawn behind minecraft:villager 0.5 64 -1.5", "key key.feudalrights.skill_menu", "screen", "closescreen");
            // Two ticks after the cast, the villager in front has turned its back to her, so her
            // blow counts as a backstab.
            String taunt = game.type("key key.feudalrights.activate", "tick 2", "Alice attack near");
            assertTrue(taunt.contains("[Alice] message.feudalrights.skills.warrior_unyielding_wall"), taunt);
            assertTrue(taunt.contains("[Alice] message.feudalrights.combat.backstab"), taunt);
            String hidden = game.type("Alice sneak on", "tick 2", "Alice attack near");
            assertTrue(hidden.contains("[Alice] message.feudalrights.combat.sneak_attack[2.0]"), hidden);
            // The villager behind her is facing her, so sneaking does not hide her from it and the
            // blow is only a backstab.
            String seen = game.type("Alice attack behind");
            assertTrue(seen.contains("[Alice] message.feudalrights.combat.backstab") && !seen.contains("sneak_attack"), seen);
        }
    }

    @Test
    void aTumblingRogueDodgesForHalfTheStaminaAndNotAgainWhileStillRolling() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            character(game, 126, 12250, "213 54", "305 92");
            String dodge = game.type("key key.feudalrights.dodge", "hud");
            // The dodge costs 9 stamina, so 100 drops to 91; the second press comes while she is
            // still rolling and costs nothing.
            assertTrue(dodge.contains("91 / 100"), dodge);
            String again = game.type("key key.feudalrights.dodge", "hud");
            assertTrue(again.contains("91 / 100"), again);
        }
    }

    @Test
    void tradePostSendsACaravanForFourGoldWhichComesBackWithTheProfit() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // A new post refuses the upgrade button when Alice has given it nothing, and its first
            // route button stays inactive.
            String opened = game.type("setblock 5 64 5 feudalrights:trade_post", "Alice use 5 64 5", "press 0", "screen");
            assertTrue(opened.contains("[Alice] message.feudalrights.tradepost.upgrade_failed"), opened);
            assertTrue(opened.contains("[2] FeudalButton gui.feudalrights.tradepost.route.1 (inactive)"), opened);
            // Ten gold ingots into the input slot; the fair route takes four and sends the caravan 80 blocks east.
            String sent = game.type("Alice give minecraft:gold_ingot 10", "Alice drag 32 0", "press 5", "Alice use 5 64 5", "screen");
            // The post stands at x 5 z 5, so a caravan sent 80 blocks east is headed for 85, 5.
            assertTrue(sent.contains("[Alice] message.feudalrights.tradepost.caravan_sent[85, 5]"), sent);
            assertTrue(sent.contains("[5] FeudalButton gui.feudalrights.tradepost.btn.in_transit (inactive)"), sent);
            // After 400 ticks the caravan is back, and three shift-clicks move the post's slots 0
            // to 2 into Alice's inventory.
            String back = game.type("Alice close", "tick 400", "Alice use 5 64 5", "Alice click 0 shift", "Alice click 1 shift", "Alice click 2 shift", "Alice inventory");
            assertTrue(back.contains("[Alice] message.feudalrights.tradepost.caravan_success[6]"), back);
            assertTrue(back.contains(" 12 minecraft:gold_ingot") && back.contains(" 16 feudalrights:coin_bronze"), back);
            // A caravan blown up as it sets out is removed 20 ticks later, on a tick that would keep its chunks loaded again.
            String lost = game.type("Alice drag 39 0", "press 5", "Alice close", "explode 6 65 5 8", "tick 20", "forced");
            // The second caravan is reported sent, and after the blast and 20 ticks the count of
            // forced chunks is 0.
            assertTrue(lost.contains("caravan_sent") && lost.contains("forced chunks 0"), lost);
        }
    }

    @Test
    void tradePostUpgradesHireAGuardForSilverAndAtLevelThreeTradeSilverByItself() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // The iron, silver and bricks given here are the level-two upgrade's price, which
            // press 0 spends.
            game.type("setblock 5 64 5 feudalrights:trade_post", "Alice give minecraft:iron_ingot 48", "Alice give feudalrights:coin_silver 16", "Alice give minecraft:stone_bricks 32", "Alice use 5 64 5");
            // A screen listing shows the widgets as the last frame left them, so the second one shows the new level's buttons.
            String level2 = game.type("press 0", "screen", "screen");
            assertTrue(level2.contains("[Alice] message.feudalrights.tradepost.upgrade_success[2]"), level2);
            assertTrue(level2.contains("[2] FeudalButton gui.feudalrights.tradepost.route.1\n") && level2.contains("gui.feudalrights.tradepost.level.2"), level2);
            // The guard for the fair route costs two silver coins, which the upgrade has spent.
            String noGuard = game.type("Alice give minecraft:gold_ingot 4", "Alice drag 32 0", "press 4", "press 5");
            assertTrue(noGuard.contains("[Alice] message.feudalrights.tradepost.guard_insufficient_silver"), noGuard);
            String guarded = game.type("Alice give feudalrights:coin_silver 2", "press 5", "Alice inventory");
            assertTrue(guarded.contains("[Alice] message.feudalrights.tradepost.caravan_sent[85, 5]"), guarded);
            // The two coins given for the guard are spent, so no silver remains in her inventory.
            assertFalse(guarded.contains("coin_silver"), guarded);
            String level3 = game.type("Alice give minecraft:gold_ingot 32", "Alice give feudalrights:coin_gold 8", "Alice give minecraft:emerald 16", "Alice give minecraft:diamond 4",
                    "Alice use 5 64 5", "press 0", "screen");
            assertTrue(level3.contains("[Alice] message.feudalrights.tradepost.upgrade_success[3]") && level3.contains("gui.feudalrights.tradepost.level.3"), level3);
            // Alice leaves the screen and 12000 ticks pass; the level-three post's own silver
            // trade then yields 2 coins, shift-clicked out of slots 1 to 3.
            String silver = game.type("Alice close", "tick 12000", "Alice use 5 64 5", "Alice click 1 shift", "Alice click 2 shift", "Alice click 3 shift", "Alice inventory");
            assertTrue(silver.contains(" 2 feudalrights:coin_silver"), silver);
        }
    }

    @Test
    void silkRoadCaravanIsAmbushedOnTheWayAndTheBanditsDestroyIt() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            game.type("setblock 5 64 5 feudalrights:trade_post", "Alice give minecraft:iron_ingot 48", "Alice give feudalrights:coin_silver 16", "Alice give minecraft:stone_bricks 32",
                    "Alice use 5 64 5", "press 0", "Alice give minecraft:gold_ingot 32", "Alice give feudalrights:coin_gold 8", "Alice give minecraft:emerald 16", "Alice give minecraft:diamond 4",
                    "press 0", "Alice close", "closescreen");
            // The silk road runs 350 blocks south for 32 gold; four caravans in five meet the ambush, which waits until 55 % of the way is left.
            String out = "";
            // Each round feeds 32 gold, picks the third route and sends a caravan, then waits 1500
            // ticks; the loop stops at the first ambush or after four rounds.
            for (int i = 0; i < 4 && !out.contains("caravan_ambush"); i++)
                out += game.type("Alice give minecraft:gold_ingot 32", "Alice use 5 64 5", "Alice drag 32 0", "press 3", "press 5", "tick 1500");
            // The post at z 5 plus 350 south gives z 355. The ambush comes after 45 % of the way,
            // 350 × 0.45 = 157.5 blocks, so near z 5 + 157.5 = 162.5, which starts with 16.
            assertTrue(out.contains("[Alice] message.feudalrights.tradepost.caravan_sent[5, 355]\n[Alice] message.feudalrights.tradepost.caravan_ambush[5, 16"), out);
            assertTrue(out.endsWith("[Alice] message.feudalrights.tradepost.caravan_destroyed\n"), out);
            String bandits = game.type("entities 5 64 170 120");
            // With a limit of −1, split keeps trailing empty parts, so 3 parts means exactly two
            // bandits within 120 blocks of z 170.
            assertTrue(bandits.split("entity feudalrights:bandit at", -1).length == 3, bandits);
            String again = game.type("Alice give minecraft:gold_ingot 32", "Alice use 5 64 5", "Alice drag 32 0", "press 3", "press 5");
            assertTrue(again.contains("[Alice] message.feudalrights.tradepost.caravan_sent[5, 355]"), again);
            // The destroyed caravan is gone, and the gold invested in it lies where it fell.
            assertFalse(bandits.contains("caravan"), bandits);
            // The negative lookahead skips bandits, so the first other entity found is taken as
            // the dropped gold, and its three coordinates become the position Alice moves to.
            java.util.regex.Matcher gold = java.util.regex.Pattern.compile("entity (?!feudalrights:bandit)\\S+ at (\\S+ \\S+ \\S+)").matcher(bandits);
            assertTrue(gold.find(), bandits);
            String picked = game.type("Alice move " + gold.group(1), "tick 1", "Alice inventory");
            assertTrue(picked.contains(" 32 minecraft:gold_ingot"), picked);
        }
    }

    @Test
    void tradePostRefusesACaravanShortOfGoldAndTheCaravanSentReportsItsRoadAndEscort() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            game.type("setblock 5 64 5 feudalrights:trade_post", "Alice give minecraft:iron_ingot 48", "Alice give feudalrights:coin_silver 16", "Alice give minecraft:stone_bricks 32",
                    "Alice use 5 64 5", "press 0", "screen");
            String shortOfGold = game.type("Alice give minecraft:gold_ingot 3", "Alice drag 32 0", "press 5");
            // The fair route's price of 4 is in the message; three ingots fall one short.
            assertTrue(shortOfGold.contains("[Alice] message.feudalrights.tradepost.insufficient_gold_error[4]"), shortOfGold);
            // One more ingot makes the 4, two silver coins pay for the guard, and then the caravan
            // is named c so Alice can ask it for its report.
            String report = game.type("Alice give minecraft:gold_ingot 1", "Alice drag 32 0", "Alice give feudalrights:coin_silver 2", "press 4", "press 5",
                    "name c feudalrights:caravan", "Alice useentity c");
            assertTrue(report.endsWith("[Alice] §6[Караван] §fМаршрут: §eЯрмарка §8| §fЗдоровье: §c50/50 §8| §fОсталось пути: §b80 бл. §8| §a[Охраняется]\n"), report);
            String later = game.type("tick 200", "Alice useentity c");
            // 80 blocks left becomes 24 after 200 ticks, so the caravan covers 56 blocks, 0.28 a
            // tick.
            assertTrue(later.contains("§fОсталось пути: §b24 бл. §8| §a[Охраняется]"), later);
        }
    }

    @Test
    void caravanEatsFoodOnlyWhileItLacksHealthOrRegeneration() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            game.type("setblock 5 64 5 feudalrights:trade_post", "Alice give minecraft:gold_ingot 4", "Alice use 5 64 5", "Alice drag 32 0", "press 5", "name c feudalrights:caravan");
            // At full health but without regeneration the caravan still eats; with the regeneration the meal gave it, it only reports.
            String fed = game.type("Alice give minecraft:wheat 2", "Alice hold 1", "Alice useentity c", "Alice inventory");
            // One of the two wheat is gone, and no report is printed, so the first use fed the
            // caravan.
            assertTrue(fed.contains("[Alice] slot 1: 1 minecraft:wheat"), fed);
            assertFalse(fed.contains("[Караван]"), fed);
            String full = game.type("Alice useentity c", "Alice inventory");
            assertTrue(full.contains("[Alice] §6[Караван] §fМаршрут: §eЯрмарка §8| §fЗдоровье: §c50/50"), full);
            // The second use prints the report instead, and the wheat count stays at 1.
            assertTrue(full.contains("[Alice] slot 1: 1 minecraft:wheat"), full);
        }
    }
}
