/*
 * Scripted end-to-end checks of wars, sieges, defences and siege engines, each driving a Game over
 * a per-test temporary directory with command strings and matching the text that type returns.
 * Most tests start from twoEstates, which founds Alice's estate near the origin and Bob's about
 * ninety blocks away, so the enemy-territory and protection rules can be exercised. The steps
 * inside a type call run in the order given, and the output of several steps comes back joined as
 * one string. One test closes its Game and opens a new one on the same directory to show that war
 * state survives a restart; another reads the saved estates file after closing.
 */
package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WarJobsTest {
    /**
     * JUnit supplies a fresh directory for each test, so tests share no saved world; within a test
     * the same directory can be reopened to simulate a restart.
     */
    @TempDir Path run;

    /** Alice's estate at 10 64 10, Bob's at 100 64 100. */
    private static Game twoEstates(Path run) throws Exception {
        // The estates are about ninety blocks apart on each axis, so coordinates near 104 lie on
        // Bob's land and coordinates near 12 lie on Alice's. Later messages refer to either estate
        // as "New Estate".
        Game game = new Game(run);
        game.type("join Alice", "join Bob", "Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10",
                "Bob give feudalrights:hearthstone", "Bob hold 1", "Bob place 100 64 100");
        return game;
    }

    @Test
    void aWarIsDeclaredForAFeeScoredByKillsAndEndedBySurrender() throws Exception {
        try (Game game = twoEstates(run)) {
            // The first declaration fails because Alice has no gold coin. The second succeeds and
            // spends the coin. The third is refused because the two kingdoms are already at war.
            // The inventory listing then shows that no coin_gold is left.
            String out = game.type("Alice /kingdom war declare Bob", "Alice give feudalrights:coin_gold", "Alice /kingdom war declare Bob", "Alice /kingdom war declare Bob", "Alice inventory");
            assertTrue(out.contains("[Alice] §cДля объявления войны требуется 1 Золотая монета"), out);
            assertTrue(out.contains("[Bob] §4§l[ВОЙНА] §6Alice §cобъявил войну §6Bob§c!"), out);
            assertTrue(out.contains("[Alice] §cВы уже находитесь в состоянии войны"), out);
            assertFalse(out.contains("coin_gold"), "the coin is paid: " + out);
            // Seven attacks spaced ten ticks apart, followed by tick 20, are meant to yield one
            // kill, which the info line shows as 10. That adds 90 ticks, or 4.5 seconds, so 1200
            // seconds becomes 1195 and the bossbar reads 19:55. Ten points of a 100-point goal is
            // 10%.
            for (int i = 0; i < 7; i++) game.type("tick 10", "Alice attack Bob");
            out = game.type("tick 20", "Bob /kingdom war info", "Bob bossbars");
            assertTrue(out.contains("[Bob] §6⚔ Война: §cАтака 10 §7vs §9Защита 0 §7| Осталось времени: §e1195 сек"), "a kill scores 10: " + out);
            assertTrue(out.contains("[Bob] bossbar §4⚔ §cAlice §f[10] §7vs §9Bob §f[0] §8(Цель: 100) | §e19:55 §4⚔ 10%"), out);
            // Bob's first surrender ends the war, so Alice's info finds no active war. Bob's
            // second surrender is refused, and Alice's bossbar list has to be empty.
            out = game.type("Bob /kingdom war surrender", "Alice /kingdom war info", "Bob /kingdom war surrender", "Alice bossbars");
            assertTrue(out.contains("[Alice] §6§l[ВОЙНА ЗАВЕРШЕНА] §fПобедитель: §eAlice§f!"), out);
            assertTrue(out.contains("[Alice] §7У вашего королевства нет активных войн."), out);
            assertTrue(out.contains("[Bob] §cВы не участвуете в активных войнах."), out);
            assertFalse(out.contains("bossbar"), out);
        }
    }

    @Test
    void aWarIsKeptAcrossARestartAndRunsOutAfterTwentyMinutes() throws Exception {
        try (Game game = twoEstates(run)) {
            // 6000 ticks at twenty per second are 300 seconds, leaving 900 of the 1200. The stop
            // step ends this session so that the next Game reopens the same directory.
            String out = game.type("Bob give feudalrights:coin_gold", "Bob /kingdom war declare Alice", "tick 6000", "Alice /kingdom war info", "stop");
            assertTrue(out.contains("Осталось времени: §e900 сек"), out);
        }
        try (Game game = new Game(run)) {
            // The restarted world still shows 900 seconds. Another 18000 ticks, or 900 seconds,
            // bring the timer to 0 without ending the war. One more tick ends it, and with the
            // score at 0 to 0 the attacker Bob is named the winner.
            String out = game.type("join Alice", "Alice /kingdom war info", "tick 18000", "Alice /kingdom war info", "tick 1", "Alice /kingdom war info");
            assertTrue(out.contains("Осталось времени: §e900 сек"), "the world's time goes on from where it was saved: " + out);
            assertTrue(out.contains("[Alice] §6⚔ Война: §cАтака 0 §7vs §9Защита 0 §7| Осталось времени: §e0 сек"), out);
            assertTrue(out.contains("[Alice] §6§l[ВОЙНА ЗАВЕРШЕНА] §fПобедитель: §eBob§f!"), "a tie goes to the attacker: " + out);
            assertTrue(out.contains("[Alice] §7У вашего королевства нет активных войн."), out);
        }
    }

    @Test
    void aSiegeBannerBrokenEarlyScoresForTheDefenderAndOneLeftStandingOpensTheEstate() throws Exception {
        try (Game game = twoEstates(run)) {
            // The banner placed at 200 64 200 is refused because that is not enemy land. The one
            // at 104 64 104 is refused because there is no war yet, and the block query confirms
            // that nothing was placed there.
            String out = game.type("Alice give feudalrights:siege_banner 4", "Alice hold 1", "Alice place 200 64 200", "Alice place 104 64 104", "block 104 64 104");
            assertTrue(out.contains("[Alice] message.feudalrights.siege.place_on_enemy_territory"), out);
            assertTrue(out.contains("[Alice] message.feudalrights.siege.need_war\nminecraft:air"), out);
            game.type("Alice give feudalrights:coin_gold", "Alice /kingdom war declare Bob", "Alice move 104 64 104");
            // After war is declared Alice stands at the spot. Forty ticks, or 2 seconds, bring the
            // siege timer down to 118 of 120 seconds, shown as 2%. Bob then breaks the banner
            // early, which scores 30 for the defence.
            out = game.type("Alice place 104 64 104", "tick 40", "Alice bossbars", "Bob break 104 64 104", "Alice /kingdom war info");
            assertTrue(out.contains("[Bob] §c§l[ОСАДА] §6Alice §cустановил Осадное Знамя во владении"), out);
            assertTrue(out.contains("[Alice] bossbar bossbar.feudalrights.siege.timer[118] 2%"), out);
            assertTrue(out.contains("[Bob] message.feudalrights.siege.repelled_broadcast[New Estate]"), out);
            assertTrue(out.contains("§cАтака 0 §7vs §9Защита 30"), "the defender scores 30: " + out);
            // A new banner that survives 2400 ticks, or the full 120 seconds, breaks the estate's
            // defence. It then disappears, a 30:00 disabled-protection bar appears, the attack
            // scores 50, and a second banner on the same estate is refused as already sieged.
            out = game.type("Alice place 104 64 104", "tick 2400", "block 104 64 104", "Alice bossbars", "Alice /kingdom war info", "Alice place 106 64 106");
            assertTrue(out.contains("[Bob] message.feudalrights.siege.defense_broken_broadcast[New Estate]"), out);
            assertTrue(out.contains("minecraft:air\n"), "the banner is gone: " + out);
            assertTrue(out.contains("[Alice] bossbar §6⚔ §eОсада: §fNew Estate §8| §cЗащита отключена: §e30:00 §6⚔ 100%"), out);
            assertTrue(out.contains("§cАтака 50 §7vs §9Защита 30"), out);
            assertTrue(out.contains("[Alice] message.feudalrights.siege.already_sieged"), out);
        }
    }

    @Test
    void aProtectedEstateSlowsDiggingOnTheClientAsOnTheServerForTheTrustedAndAtWar() throws Exception {
        // This Game is built with Alice's name as a second argument so that a client-side breaking
        // speed can be compared against the server's value for her.
        try (Game game = new Game(run, "Alice")) {
            game.type("join Bob", "Bob give feudalrights:hearthstone", "Bob hold 1", "Bob place 100 64 100", "Bob give feudalrights:charter_protection", "Bob hold 1", "Bob useitem",
                    "Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10", "Alice move 104 64 104", "Bob /estate trust Alice");
            // Bob already trusted Alice during setup, so both speeds start at 1.0. Repeating the
            // trust command withdraws that trust and the client speed falls to 0.01. Declaring war
            // then sets both speeds to 0.3.
            String out = game.type("Alice breakspeed 105 63 105", "Alice clientbreakspeed 105 63 105", "Bob /estate trust Alice", "Alice clientbreakspeed 105 63 105",
                    "Alice give feudalrights:coin_gold", "Alice /kingdom war declare Bob", "Alice breakspeed 105 63 105", "Alice clientbreakspeed 105 63 105");
            assertTrue(out.startsWith("[Alice] breaking speed 1.0\n[Alice] client breaking speed 1.0\n") && out.contains("[Alice] client breaking speed 0.01\n"), "trusted, then no longer: " + out);
            assertTrue(out.endsWith("[Alice] breaking speed 0.3\n[Alice] client breaking speed 0.3\n"), "at war: " + out);
        }
    }

    @Test
    void aProtectedEstateYieldsToExplosionsAndDiggingOnlyOfItsEnemies() throws Exception {
        try (Game game = twoEstates(run)) {
            game.type("Bob give feudalrights:charter_protection", "Bob hold 1", "Bob useitem", "Alice move 104 64 104");
            // Alice is not at war with Bob, so she digs on his protected land at 0.01 while Bob as
            // owner digs at 1.0. Her explosion of power 2 leaves the grass block in place.
            String out = game.type("Alice breakspeed 105 63 105", "Bob breakspeed 105 63 105", "explode 104 63 104 2 Alice", "block 104 63 104");
            assertEquals("[Alice] breaking speed 0.01\n[Bob] breaking speed 1.0\nminecraft:grass_block\n", out);
            // Held in slot 1, the siege hammer breaks a reinforced door at full speed but still
            // digs ordinary protected ground at 0.01. Switching back to slot 0 puts the hammer
            // away again.
            out = game.type("setblock 105 64 105 feudalrights:reinforced_door", "Alice give feudalrights:siege_hammer", "Alice hold 1", "Alice breakspeed 105 64 105", "Alice breakspeed 105 63 105", "Alice hold 0");
            assertEquals("[Alice] breaking speed 1.0\n[Alice] breaking speed 0.01\n", out, "the siege hammer takes doors at full speed only");
            game.type("Alice give feudalrights:coin_gold", "Alice /kingdom war declare Bob");
            // Once at war, the same dig runs at 0.3 and the same explosion clears the block.
            out = game.type("Alice breakspeed 105 63 105", "explode 104 63 104 2 Alice", "block 104 63 104");
            assertEquals("[Alice] breaking speed 0.3\nminecraft:air\n", out);
        }
    }

    @Test
    void aBallistaShootsOnlyAtMonstersAndBanditsInRange() throws Exception {
        try (Game game = new Game(run)) {
            // The villager two blocks from the ballista is not a valid target, and the goblin
            // seventy blocks away is out of range. Neither should draw a shot.
            game.type("join Alice", "setblock 10 64 10 feudalrights:ballista", "spawn V minecraft:villager 12 64 10", "spawn G feudalrights:goblin 80 64 10");
            // Three arrows load the ballista. With an empty hand a use reports the count: 3 while
            // no target exists. After the bandit spawns the count drops to 2, stays 2 across the
            // next forty ticks, and drops to 1 one tick later.
            String out = game.type("Alice give minecraft:arrow 3", "Alice hold 1", "Alice use 10 64 10", "tick 5", "Alice hold 0", "Alice use 10 64 10",
                    "spawn B feudalrights:bandit 14 64 10", "tick 1", "Alice use 10 64 10", "tick 40", "Alice use 10 64 10", "tick 1", "Alice use 10 64 10");
            assertTrue(out.contains("[Alice] message.feudalrights.ballista.loaded[3]\n[Alice] message.feudalrights.ballista.count[3]"), "no target in range: " + out);
            assertTrue(out.contains("count[2]\n[Alice] message.feudalrights.ballista.count[2]\n[Alice] message.feudalrights.ballista.count[1]"), "one shot, then a two-second reload: " + out);
        }
    }

    @Test
    void anOilCauldronBurnsStrangersBelowAndSparesTheOwner() throws Exception {
        try (Game game = twoEstates(run)) {
            // The cauldron hangs two blocks above the spot both players move to on Alice's land.
            game.type("setblock 12 66 12 feudalrights:oil_cauldron", "Alice move 12 64 12", "Bob move 12 64 12");
            // The first pour, made before the cauldron holds lava, leaves Bob at 20 health. The
            // lava bucket fills the cauldron and comes back empty in slot 1. An empty-handed use
            // then pours: Alice stays at 20 while Bob drops by 8 to 12 and burns.
            String out = game.type("Alice use 12 66 12", "health Bob", "Alice give minecraft:lava_bucket", "Alice hold 1", "Alice use 12 66 12", "Alice inventory",
                    "Alice hold 0", "Alice use 12 66 12", "health Alice", "health Bob");
            assertTrue(out.contains("Bob health 20.0\n"), "an empty cauldron pours nothing: " + out);
            assertTrue(out.contains("[Alice] slot 1: 1 minecraft:bucket"), "the lava bucket is emptied into it: " + out);
            assertTrue(out.contains("Alice health 20.0\nBob health 12.0 burning"), out);
        }
    }

    @Test
    void redstoneRaisesAWholePortcullisAndPoursOilOnItsRisingEdge() throws Exception {
        try (Game game = new Game(run)) {
            // The first three portcullis blocks touch one another and form a single gate. The one
            // at 25 64 20 stands apart.
            game.type("setblock 20 64 20 feudalrights:portcullis", "setblock 20 65 20 feudalrights:portcullis", "setblock 21 65 20 feudalrights:portcullis", "setblock 25 64 20 feudalrights:portcullis");
            // The redstone block touches only 20 64 20, yet 21 65 20 opens with it, while the lone
            // block stays shut. Removing the power closes the gate again.
            String out = game.type("setblock 19 64 20 minecraft:redstone_block", "state 21 65 20", "state 25 64 20", "setblock 19 64 20 minecraft:air", "state 21 65 20");
            assertEquals("Block{feudalrights:portcullis}{open=true, facing=north}\nBlock{feudalrights:portcullis}{open=false, facing=north}\n"
                    + "Block{feudalrights:portcullis}{open=false, facing=north}\n", out, "the connected gate follows, the lone one stays shut");
            game.type("join Alice", "setblock 12 66 12 feudalrights:oil_cauldron", "Alice give minecraft:lava_bucket", "Alice hold 1", "Alice use 12 66 12", "spawn V minecraft:villager 12 64 12");
            // The redstone above the cauldron pours once, taking the villager from 20 to 12. A
            // second source beside it keeps the cauldron powered without a new rising edge, so
            // health stays at 12.
            out = game.type("setblock 12 67 12 minecraft:redstone_block", "health V", "setblock 13 66 12 minecraft:redstone_block", "health V");
            assertEquals("V health 12.0 burning\nV health 12.0 burning\n", out, "staying powered pours no more");
            // Using the reinforced door toggles it: the first use opens it and the second closes
            // it.
            out = game.type("setblock 30 64 30 feudalrights:reinforced_door", "Alice use 30 64 30", "state 30 64 30", "Alice use 30 64 30", "state 30 64 30");
            assertTrue(out.contains("{open=true}\nBlock{feudalrights:reinforced_door}{open=false}"), out);
        }
    }

    @Test
    void spikesHurtStrangersBarrelsChainAndARallyPointHealsAndBuffsGuards() throws Exception {
        try (Game game = twoEstates(run)) {
            // Alice stands on the spikes on her own land and is unhurt. Bob, a stranger there,
            // takes 4 damage and is slowed.
            game.type("setblock 12 64 14 feudalrights:iron_spikes", "Alice move 12 64 14", "tick 1", "Alice move 0 64 0", "Bob move 12 64 14", "tick 1");
            String out = game.type("health Alice", "health Bob", "Bob effects");
            assertTrue(out.contains("Alice health 20.0\nBob health 16.0\n[Bob] effect minecraft:slowness 2 20"), out);
            game.type("setblock 40 64 40 feudalrights:explosive_barrel", "setblock 43 64 40 feudalrights:explosive_barrel", "setblock 46 64 40 minecraft:stone");
            // The blast at 40 65 40 removes the first barrel at once. The second, three blocks
            // away, is still there but gone ten ticks later, while the stone three blocks further
            // on lasts until another ten ticks pass. The regex strips any bracketed chat line from
            // the output.
            out = game.type("explode 40 65 40 1", "block 40 64 40", "block 43 64 40", "tick 10", "block 43 64 40", "block 46 64 40", "tick 10", "block 46 64 40");
            assertEquals("minecraft:air\nfeudalrights:explosive_barrel\nminecraft:air\nminecraft:stone\nminecraft:air\n",
                    out.replaceAll("\\[\\w+\\] .*\n", ""), "each barrel leaves a lit charge behind");
            // The steel sword hits lower the guard's health before it stands within reach of the
            // rally point.
            game.type("spawn G feudalrights:guard 60 64 60", "setblock 62 64 60 feudalrights:rally_point", "Alice move 58 64 60", "Alice give feudalrights:steel_sword", "Alice attack G", "tick 10", "Alice attack G");
            // Over 100 ticks the guard's health rises from 23.6 to 25.6, and it then carries
            // strength and resistance effects.
            out = game.type("health G", "tick 100", "health G", "G effects");
            assertEquals("G health 23.599998\nG health 25.599998\n", out.replaceAll("\\[\\w+\\] .*\n", ""), "healed by 2 each pulse");
            assertTrue(out.endsWith("G health 25.599998\n[G] effect minecraft:strength 0 168\n[G] effect minecraft:resistance 0 168\n"), "and strengthened for ten seconds: " + out);
        }
    }

    @Test
    void aSiegeCampIsTheRespawnAFrameBecomesACannonAndLaddersMayBeSetOnForeignLand() throws Exception {
        try (Game game = twoEstates(run)) {
            // Bob sets his respawn at a siege camp on his own land, then moves away so that his
            // later return can only come from respawning.
            String out = game.type("setblock 104 64 104 feudalrights:siege_camp", "Bob use 104 64 104", "Bob move 300 64 300", "tick 10");
            assertTrue(out.contains("[Bob] message.feudalrights.siege.spawn_point_set"), out);
            // Five rounds of attacks are meant to kill Bob. Within the next ten ticks he reappears
            // inside his estate, announced by the zone entry message.
            for (int i = 0; i < 5; i++) game.type("tick 10", "Alice attack Bob");
            assertTrue(game.type("tick 10").contains("[Bob] message.feudalrights.zone.enter[Bob]"), "Bob rises at his camp");
            // An empty-handed use on the frame only gives instructions. Each use with the hammer
            // in slot 1 raises the frame's progress, which is 1 after the first blow. The fifth
            // blow completes the cannon and the frame block becomes air. The sixth use finds
            // nothing left to build.
            out = game.type("setblock 50 64 50 feudalrights:cannon_frame", "Alice use 50 64 50", "Alice give feudalrights:siege_hammer", "Alice hold 1",
                    "Alice use 50 64 50", "state 50 64 50", "Alice use 50 64 50", "Alice use 50 64 50", "Alice use 50 64 50", "block 50 64 50", "Alice use 50 64 50", "block 50 64 50");
            assertTrue(out.contains("[Alice] message.feudalrights.siege_frame.instructions\nBlock{feudalrights:cannon_frame}{progress=1}"), out);
            assertTrue(out.contains("feudalrights:cannon_frame\n[Alice] message.feudalrights.siege_frame.completed\nminecraft:air"), "the fifth blow builds it: " + out);
            // Alice protects her estate. Bob then tries a siege ladder and reinforced stone at the
            // same spot on her land, from slots 1 and 2 in turn.
            out = game.type("Alice give feudalrights:charter_protection", "Alice hold 2", "Alice useitem", "Bob give feudalrights:siege_ladder", "Bob give feudalrights:reinforced_stone",
                    "Bob hold 1", "Bob use 3 63 3", "Bob hold 2", "Bob use 3 63 3");
            assertTrue(out.contains("[Bob] message.feudalrights.protection.cannot_build"), out);
            // Splitting with limit -1 counts every occurrence, including a trailing one. Exactly
            // one refusal means only the reinforced stone was blocked.
            assertEquals(1, out.split("cannot_build", -1).length - 1, "the ladder is let through: " + out);
        }
    }

    @Test
    void aCreatureOnASiegeLadderClimbsDownSlowlyWhileOneBesideItFalls() throws Exception {
        try (Game game = new Game(run)) {
            for (int y = 64; y <= 72; y++) game.type("setblock 20 " + y + " 20 feudalrights:siege_ladder");
            // Villager A starts at the top of the ladder column and villager B starts in open air
            // ten blocks away. Both fall for ten ticks before the entities within six blocks of
            // the midpoint are listed.
            String out = game.type("spawn A minecraft:villager 20.5 72 20.5", "spawn B minecraft:villager 30.5 72 20.5", "tick 10", "entities 25 66 20 6");
            // The pattern expects A listed before B. The check then requires A's block height to
            // exceed B's, meaning A fell more slowly.
            java.util.regex.Matcher at = java.util.regex.Pattern.compile("villager at 20 (\\d+) 20\nentity minecraft:villager at 30 (\\d+) 20").matcher(out);
            assertTrue(at.find() && Integer.parseInt(at.group(1)) > Integer.parseInt(at.group(2)), "slowed on the ladder, falling freely beside it: " + out);
        }
    }

    /** A siege frame at X Y Z struck five times with the siege hammer, which the player holds in slot 1. */
    private static void build(Game game, String frame, int x, int y, int z) throws Exception {
        // Alice must already have joined, and the hammer takes slot 1, so anything she holds there
        // is replaced.
        game.type("setblock " + x + " " + y + " " + z + " feudalrights:" + frame, "Alice give feudalrights:siege_hammer", "Alice hold 1");
        // The five identical use commands are sent as one varargs call.
        game.type(Collections.nCopies(5, "Alice use " + x + " " + y + " " + z).toArray(new String[0]));
    }

    @Test
    void aRamDrivenAgainstAnEnemyWallBreaksItOnlyAtWarAndTakesTheBlows() throws Exception {
        try (Game game = twoEstates(run)) {
            // The ram frame stands at z 90, on the edge of Bob's land, facing the two stone blocks
            // at z 96.
            build(game, "ram_frame", 100, 64, 90);
            // Before war the ram reports that the land is protected. After forty ticks driving
            // forward the stone still stands and the ram keeps its full 100 health.
            String out = game.type("setblock 100 64 96 minecraft:stone", "setblock 100 65 96 minecraft:stone", "name R feudalrights:ram",
                    "Alice useentity R", "Alice input forward", "tick 40", "block 100 64 96", "health R");
            assertTrue(out.contains("[Alice] message.feudalrights.ram.land_protected"), out);
            assertTrue(out.endsWith("minecraft:stone\nR health 100.0\n"), "Bob's wall holds at peace: " + out);
            // At war, 100 ticks are enough to break both stone blocks. Each blow costs the ram 5
            // health, so two blows leave it at 90.
            out = game.type("Alice give feudalrights:coin_gold", "Alice /kingdom war declare Bob", "tick 100", "block 100 64 96", "block 100 65 96", "health R");
            assertTrue(out.endsWith("minecraft:air\nminecraft:air\nR health 90.0\n"), "two blows, each costing the ram 5: " + out);
        }
    }

    @Test
    void aMountedCannonFiresAHeldCannonballOnTheJumpKeyAndItsBlastBreaksAWall() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice");
            build(game, "cannon_frame", 50, 64, 50);
            game.type("setblock 50 64 56 minecraft:stone", "setblock 50 65 56 minecraft:stone", "setblock 50 66 56 minecraft:stone", "name C feudalrights:cannon");
            // Without ammunition the jump key only yields the no-ammo message, and the wall stays
            // stone.
            String out = game.type("Alice useentity C", "Alice input jump", "tick 20", "block 50 65 56");
            assertTrue(out.contains("[Alice] message.feudalrights.cannon.instructions\n[Alice] message.feudalrights.cannon.no_ammo\nminecraft:stone"), out);
            // The jump input set earlier is still held when cannonballs arrive in slot 2, so the
            // next tick fires. An input step with no key then releases it. The three wall blocks
            // at heights 64 to 66 are cleared, the grass at 63 remains, and one of the two balls
            // is left.
            out = game.type("Alice give feudalrights:cannonball 2", "Alice hold 2", "tick 1", "Alice input", "tick 3", "block 50 64 56", "block 50 65 56", "block 50 66 56", "block 50 63 56", "Alice inventory");
            assertTrue(out.startsWith("minecraft:air\nminecraft:air\nminecraft:air\nminecraft:grass_block\n"), "the ground beyond the blast stays: " + out);
            assertTrue(out.contains("[Alice] slot 2: 1 feudalrights:cannonball"), out);
        }
    }

    @Test
    void aTrebuchetLoadedWithGunpowderHurlsTntThatExplodesWhereItLands() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice");
            build(game, "trebuchet_frame", 70, 64, 20);
            // The first use fires and spends one gunpowder. The second use, made at once, is
            // refused by the cooldown.
            String out = game.type("name T feudalrights:trebuchet", "Alice give minecraft:gunpowder 2", "Alice hold 2", "Alice useentity T", "Alice useentity T", "Alice inventory");
            assertTrue(out.contains("[Alice] message.feudalrights.trebuchet.fired\n[Alice] message.feudalrights.trebuchet.cooldown"), out);
            assertTrue(out.contains("[Alice] slot 2: 1 minecraft:gunpowder"), "one charge is spent: " + out);
            // The landing point is 108 blocks along z from the engine at z 20, which is z 128.
            // After 131 ticks the ground there is intact and one tick later it is gone. The ground
            // by the engine stays, and the trebuchet keeps its 150 health.
            out = game.type("tick 131", "block 70 63 128", "tick 1", "block 70 63 128", "block 70 63 24", "health T");
            assertEquals("minecraft:grass_block\nminecraft:air\nminecraft:grass_block\nT health 150.0\n", out, "the charge lands 108 blocks ahead and goes off when its fuse is out");
        }
    }

    @Test
    void aTrebuchetTurnsFiveDegreesAUseLeftWhenSneakingAndAimsWhereItFaces() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice");
            build(game, "trebuchet_frame", 70, 64, 20);
            // A single use while sneaking turns the engine five degrees left.
            String out = game.type("name T feudalrights:trebuchet", "Alice sneak on", "Alice useentity T", "Alice sneak off");
            assertEquals("[Alice] message.feudalrights.trebuchet.turn_left\n", out);
            // Nineteen plain uses turn it right. From five degrees left that nets 90 degrees
            // right, so the 108-block throw lands at x 70 minus 108, which is -38 at z 20.
            game.type(Collections.nCopies(19, "Alice useentity T").toArray(new String[0]));
            out = game.type("Alice give minecraft:gunpowder", "Alice hold 2", "Alice useentity T", "tick 132", "block 70 63 128", "block -38 63 20");
            assertTrue(out.endsWith("minecraft:grass_block\nminecraft:air\n"), "a quarter turn right sends the charge west: " + out);
        }
    }

    @Test
    void reinforcedStoneOutlastsABlastThatLevelsTheStoneBesideItButYieldsToARam() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice", "setblock 30 64 30 feudalrights:reinforced_stone", "setblock 30 65 30 feudalrights:reinforced_stone", "setblock 31 64 31 minecraft:stone");
            // A power-2 blast beside the blocks leaves the reinforced stone standing but removes
            // the plain stone.
            assertEquals("feudalrights:reinforced_stone\nminecraft:air\n", game.type("explode 30 65 31 2", "block 30 64 30", "block 31 64 31"));
            build(game, "ram_frame", 30, 64, 26);
            // The ram built at z 26 is driven for eighty ticks into the two reinforced blocks at z
            // 30. Both break even though no war exists, because they lie outside any estate.
            String out = game.type("name R feudalrights:ram", "Alice useentity R", "Alice input forward", "tick 80", "block 30 64 30", "block 30 65 30");
            assertEquals("minecraft:air\nminecraft:air\n", out, "outside any estate the ram needs no war");
        }
    }

    @Test
    void aCannonballStrikesTheFirstCreatureInItsWayAndBreachesAProtectedEstateOnlyAtWar() throws Exception {
        try (Game game = twoEstates(run)) {
            game.type("Bob give feudalrights:charter_protection", "Bob hold 1", "Bob useitem");
            build(game, "cannon_frame", 100, 64, 88);
            // The cannon stands at z 88 on Bob's protected land and faces a wall at z 98. It has
            // three balls in slot 2.
            game.type("setblock 100 64 98 minecraft:stone", "setblock 100 65 98 minecraft:stone", "name C feudalrights:cannon", "Alice give feudalrights:cannonball 3", "Alice hold 2", "Alice useentity C");
            // One shot presses jump, waits a tick, releases, waits forty ticks for the flight, and
            // then reads the upper wall block.
            String[] shot = {"Alice input jump", "tick 1", "Alice input", "tick 40", "block 100 65 98"};
            // The villager at z 93 stands between the cannon and the wall.
            game.type("spawn V minecraft:villager 100.5 64 93");
            // The first ball kills the villager and stops there, so the wall holds. The second
            // ball reaches the wall, but Bob's charter keeps it standing while there is no war.
            String out = (game.type(shot) + game.type("health V") + game.type(shot)).replaceAll("\\[\\w+\\] .*\n", "");
            assertEquals("minecraft:stone\nV health 0.0\nminecraft:stone\n", out, "the villager takes the first ball, Bob's charter the second");
            game.type("Alice give feudalrights:coin_gold", "Alice /kingdom war declare Bob");
            // The third ball, fired after war is declared, breaks the wall.
            assertTrue(game.type(shot).endsWith("minecraft:air\n"), "at war the wall gives way");
        }
    }

    @Test
    void strangersMayTearDownSiegeLaddersOnAProtectedEstateButNothingElse() throws Exception {
        try (Game game = twoEstates(run)) {
            game.type("Alice give feudalrights:charter_protection", "Alice hold 1", "Alice useitem", "setblock 3 64 3 feudalrights:siege_ladder");
            // Hitting the ladder draws no refusal, while hitting Alice's ground does. The exact
            // match allows only the one refusal line.
            assertEquals("[Bob] message.feudalrights.protection.cannot_break\n", game.type("Bob hit 3 64 3", "Bob hit 4 63 4"));
        }
    }

    @Test
    void breakingTheEnemyHearthstoneWinsTheWarForInfluence() throws Exception {
        try (Game game = twoEstates(run)) {
            // Alice's war is declared and she breaks Bob's hearthstone directly, which ends the
            // war in her favour at once. The stop step precedes closing so that the estates file
            // is up to date.
            String out = game.type("Alice give feudalrights:coin_gold", "Alice /kingdom war declare Bob", "Alice move 100 64 101", "Alice break 100 64 100", "Alice /kingdom war info", "stop");
            assertTrue(out.contains("[Bob] §4§l[ВЕЛИКАЯ ПОБЕДА] §6Alice §cсокрушил Ядро Поместья §eNew Estate"), out);
            assertTrue(out.contains("[Bob] §6§l[ВОЙНА ЗАВЕРШЕНА] §fПобедитель: §eAlice§f!"), out);
            assertTrue(out.contains("[Alice] §7У вашего королевства нет активных войн."), out);
        }
        // The file is read after the Game is closed, and it must hold the influence entry written
        // for the winner.
        assertTrue(Files.readString(run.resolve("world/data/feudal_estates.json")).contains("\"Influence\":{\"t\":3,\"v\":25}"), "the winner gains 25 influence");
    }

    @Test
    void warIsRefusedWithoutEstatesAndAgainstOnesOwnLiege() throws Exception {
        try (Game game = twoEstates(run)) {
            // Alice receives three coins so that no refusal can be put down to her lacking the
            // fee.
            game.type("join Carol", "Alice give feudalrights:coin_gold 3", "Carol give feudalrights:coin_gold");
            // Carol, who has no estate, cannot declare war, cannot be the target of a war, and
            // Alice cannot declare war on herself. Once Bob pledges himself and Alice accepts him
            // as her vassal, his declaration against her is refused and his coin stays in slot 1.
            String out = game.type("Carol /kingdom war declare Alice", "Alice /kingdom war declare Carol", "Alice /kingdom war declare Alice",
                    "Bob /estate pledge Alice", "Alice /estate vassal accept Bob", "Bob give feudalrights:coin_gold", "Bob /kingdom war declare Alice", "Bob inventory");
            assertTrue(out.contains("[Carol] §cУ вас нет поместья для ведения войны!"), out);
            assertTrue(out.contains("[Alice] §cУ противника нет поместья для ведения войны!"), out);
            assertTrue(out.contains("[Alice] §cВы не можете объявить войну самому себе!"), out);
            assertTrue(out.contains("[Bob] §cЭтот правитель — ваш законный сеньор!"), out);
            assertTrue(out.endsWith("[Bob] slot 1: 1 feudalrights:coin_gold\n"), "a refused war takes no fee: " + out);
        }
    }
}
