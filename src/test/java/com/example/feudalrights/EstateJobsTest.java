/*
 * Drives estates, outposts, oaths, heirs, zones, protection, the map and the estate screen end to
 * end. Each test opens a Game on a JUnit temporary directory, feeds it player and server commands
 * through type, and asserts on the returned text, where a bracketed name tags what that player
 * received. Tests that stop one Game and open another on the same directory check that state saved
 * before stop is read back. Tests that name a player at construction are the ones that send keys,
 * mouse clicks and screen reads.
 */
package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EstateJobsTest {
    /**
     * A fresh directory for each test; the restart tests reuse it within one test, so the second
     * Game sees the world the first one saved.
     */
    @TempDir Path run;

    /**
     * Hierarchy text expected once no estate is left; it is checked after the only hearthstone is
     * broken and after the outpost lapses.
     */
    private static final String NO_ESTATES = "пока нет основанных владений";

    @Test
    void aHearthstoneFoundsOneEstateAndBreakingItRemovesIt() throws Exception {
        try (Game game = new Game(run)) {
            // Two hearthstones are given so that the second, placed 30 blocks away, shows that a
            // player who already has an estate is refused another; reading block 40 64 10
            // afterwards proves the refused stone was removed.
            String out = game.type("join Alice", "Alice give feudalrights:hearthstone 2", "Alice hold 1", "Alice place 10 64 10", "Alice place 40 64 10", "block 40 64 10", "Alice /estate hierarchy");
            assertTrue(out.contains("[Alice] message.feudalrights.estate.founded"), out);
            assertTrue(out.contains("[Alice] message.feudalrights.estate.already_have\n[Alice] payload SyncMapPayload\nminecraft:air"), "a second hearthstone is refused and broken: " + out);
            assertTrue(out.contains("§fAlice §8[§eNew Estate§8, Ур. 1]"), out);
            // Breaking the first stone at 10 64 10 dissolves the estate, so the hierarchy falls
            // back to NO_ESTATES.
            out = game.type("Alice break 10 64 10", "Alice /estate hierarchy");
            assertTrue(out.contains(NO_ESTATES), out);
        }
    }

    @Test
    void anOutpostFoundsALevelZeroEstateThatLapsesAfterAnHour() throws Exception {
        try (Game game = new Game(run)) {
            String out = game.type("join Bob", "Bob give feudalrights:outpost", "Bob hold 1", "Bob place 300 64 300", "Bob /estate hierarchy");
            assertTrue(out.contains("[Bob] message.feudalrights.outpost.founded"), out);
            assertTrue(out.contains("§fBob §8[§ename.feudalrights.outpost.prefix[Bob]§8, Ур. 0]"), out);
            // 36000 ticks is half an hour at 20 ticks a second; stop ends the run, so the next
            // Game must reload the time that remains.
            game.type("tick 36000", "stop");
        }
        // Its hour runs on across a restart.
        try (Game game = new Game(run)) {
            // 36000 ticks before the restart plus 35990 here makes 71990, so the block still reads
            // as the outpost; 10 more reach 72000, one hour, and it turns to air.
            String out = game.type("join Bob", "tick 35990", "block 300 64 300", "tick 10", "block 300 64 300", "Bob /estate hierarchy");
            assertTrue(out.contains("feudalrights:outpost\nminecraft:air"), out);
            assertTrue(out.contains(NO_ESTATES), out);
        }
    }

    @Test
    void estateCommandsRenameTrustHoldATournamentAndPassTheEstateToTheHeir() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice", "join Bob", "Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10", "op Alice");
            // Trusting Bob twice checks the toggle, which adds him the first time and removes him
            // the second; the second tournament call is refused while the first is still running.
            String out = game.type("Alice /estate name Camelot", "Alice /estate trust Bob", "Alice /estate trust Bob",
                    "Alice give feudalrights:coin_gold 12", "Alice /feudal influence add 60", "Alice /estate tournament", "Alice /estate tournament", "Alice inventory");
            assertTrue(out.contains("§aПоместье переименовано!"), out);
            assertTrue(out.contains("§aИгрок добавлен.\n[Bob] payload SyncMapPayload\n[Alice] §eИгрок удален."), "trust toggles, and Bob's map follows: " + out);
            assertTrue(out.contains("[Bob] message.feudalrights.event.tournament_announced[Alice, Camelot]"), out);
            assertTrue(out.contains("§6Турнир уже идет во владении! Осталось ~21 мин."), out);
            // 12 coins were given, so 2 left in slot 1 shows one fee was taken and the refused
            // second tournament cost nothing.
            assertTrue(out.contains("[Alice] slot 1: 2 feudalrights:coin_gold"), "ten gold coins paid: " + out);
            // The heir's claim is refused while Alice lives; abdication then hands the estate to
            // Bob with its name and level kept.
            out = game.type("Alice /estate heir set Bob", "Alice /estate heir info", "Bob /estate heir claim", "Alice /estate abdicate", "Bob /estate hierarchy");
            assertTrue(out.contains("§6Законный наследник поместья: §eBob"), out);
            assertTrue(out.contains("§cВладелец поместья §eAlice §cеще жив и правит!"), out);
            assertTrue(out.contains("[Bob] §f[Рыцарь]§r §fBob §8[§eCamelot§8, Ур. 1]"), out);
            // Bob is not an op, so the admin subcommand fails to parse for him; Alice, made op
            // earlier, creates the region where she stands, and Bob stepping 20 blocks away into
            // it is greeted with the server tag.
            out = game.type("Bob /estate admin create Market 1 FF0000", "Alice move 500 64 500", "Alice /estate admin create Market 1 FF0000", "Bob move 520 64 500", "tick 10");
            assertTrue(out.contains("[Bob] Incorrect argument"), "only an op creates admin regions: " + out);
            assertTrue(out.contains("[Alice] §aАдмин-регион создан!"), out);
            assertTrue(out.contains("[Bob] message.feudalrights.zone.enter[§c[SERVER]]"), out);
        }
    }

    @Test
    void theHeirClaimsTheEstateOnlyAfterTheOwnerFalls() throws Exception {
        try (Game game = new Game(run)) {
            // Setting, removing and setting the heir again checks that removal leaves the place
            // free for a new designation.
            game.type("join Alice", "join Bob", "Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10", "Alice /estate heir set Bob", "Alice /estate heir remove", "Alice /estate heir set Bob");
            // Twenty rounds of ten ticks and one blow must kill Alice, because the claim below
            // succeeds only once the owner has fallen.
            for (int i = 0; i < 20; i++) game.type("tick 10", "Bob attack Alice");
            String out = game.type("Bob /estate heir claim", "Bob /estate hierarchy");
            assertTrue(out.contains("[ПРЕСТОЛОНАСЛЕДИЕ] §eИгрок §fBob"), out);
            assertTrue(out.contains("[Bob] §f[Рыцарь]§r §fBob §8[§eNew Estate§8, Ур. 1]"), out);
        }
    }

    @Test
    void vassalsPledgeAreAcceptedPayTributeAndLeave() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice", "join Bob", "Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10",
                    "Bob give feudalrights:hearthstone", "Bob hold 1", "Bob place 100 64 100");
            // Order matters: the pledge comes before acceptance, the rate is set before the
            // listings show 20%, and 6000 ticks pass before the call to arms and the collection;
            // Bob has put nothing in his vault, so there is no tribute to collect.
            String out = game.type("Bob /estate pledge Alice", "Alice /estate vassal accept Bob", "Alice /estate vassal list", "Bob /estate liege",
                    "Alice /estate vassal tribute 20", "Alice /estate vassals", "Bob /feudal ladder", "Alice /feudal title", "tick 6000", "Alice /estate vassal call_to_arms", "Alice /estate vassal collect");
            // The pledge sends Alice a clickable accept prompt that also names the command to
            // type.
            assertTrue(out.contains("[Alice] §a[✔ ПРИНЯТЬ ПРИСЯГУ] §7(или /estate vassal accept Bob)"), out);
            assertTrue(out.contains("[ФЕОДАЛЬНЫЙ СОЮЗ] §eЛорд §fAlice §eпринял вассальную клятву от §aBob"), out);
            assertTrue(out.contains("=== ВАШИ ВЕРНЫЕ ВАССАЛЫ (1) ===") && out.contains("§aДань: §720% налога"), out);
            assertTrue(out.contains("§eЛорд: §fAlice"), out);
            assertTrue(out.contains("[Bob] §eСюзерен §fAlice §eустановил новую ставку дани: §620%"), out);
            assertTrue(out.contains("[Bob] §7   └── §f[Рыцарь]§r §fBob §8[§6New Estate§8] §7(Дань: 20%, Верность: 100%)"), out);
            assertTrue(out.contains("[Alice] §6Ваш феодальный титул: §a[Барон]§r"), out);
            assertTrue(out.contains("[Bob] §c§l[ПРИЗЫВ К ОРУЖИЮ!] §eСюзерен §fAlice"), out);
            assertTrue(out.contains("Оповещено верных вассалов онлайн: 1"), out);
            assertTrue(out.contains("§7В казне нет накопленной дани от вассалов."), out);
            // Release, renounce and rebel each end the oath a different way; Bob pledges and is
            // accepted again before each of the last two, and the final list confirms no vassal
            // remains.
            out = game.type("Alice /estate vassal release Bob", "Bob /estate liege", "Bob /estate pledge Alice", "Alice /estate vassal accept Bob", "Bob /estate pledge renounce",
                    "Bob /estate pledge Alice", "Alice /estate vassal accept Bob", "Bob /estate vassal rebel", "Alice /estate vassal list");
            assertTrue(out.contains("[Bob] §aСюзерен §fAlice §aдаровал вашему владению независимость!"), out);
            assertTrue(out.contains("[Alice] §c§l[ИЗМЕНА] §eВаш вассал §fBob"), out);
            assertTrue(out.contains("[Bob] §c§l[ВЕРОЛОМСТВО]"), "rebelling against a fair liege costs honour: " + out);
            assertTrue(out.contains("[ВОССТАНИЕ ВАССАЛА] §eВладение §6New Estate"), out);
            assertTrue(out.contains("[Alice] §7У вас нет вассалов."), out);
        }
    }

    @Test
    void zonesGreetVisitorsAndAProtectedEstateRefusesStrangers() throws Exception {
        try (Game game = new Game(run)) {
            // The guild table at 3 64 3 stands inside Alice's estate and serves as the container
            // for hit and use; Bob, inside after the first ticks, is greeted, then moving to 200
            // 64 200 reports wilderness.
            String out = game.type("join Alice", "join Bob", "Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10", "setblock 3 64 3 feudalrights:guild_table",
                    "tick 10", "Bob move 200 64 200", "tick 10", "Bob hit 3 64 3", "Bob use 3 64 3");
            assertTrue(out.contains("[Bob] message.feudalrights.zone.enter[Alice]\n[Bob] payload SyncZonePayload"), out);
            assertTrue(out.contains("[Bob] message.feudalrights.zone.wilderness\n[Bob] payload SyncZonePayload"), out);
            assertTrue(out.contains("[Bob] message.feudalrights.protection.foreign_property"), "containers are the owner's: " + out);
            assertFalse(out.contains("cannot_break"), "without a charter the estate is not protected: " + out);
            // Using the charter turns on break protection: the stranger's hit is refused, Alice's
            // own is not, and once trusted Bob may both hit and open the table.
            out = game.type("Alice give feudalrights:charter_protection", "Alice hold 1", "Alice useitem", "Bob hit 3 64 3", "Alice hit 3 64 3", "Alice /estate trust Bob", "Bob hit 3 64 3", "Bob use 3 64 3");
            assertTrue(out.contains("[Alice] message.feudalrights.charter.applied"), out);
            assertTrue(out.contains("[Bob] message.feudalrights.protection.cannot_break\n[Alice] §aИгрок добавлен."), "only the stranger is refused: " + out);
            assertFalse(out.contains("foreign_property"), out);
        }
    }

    @Test
    void aCharteredEstateLeftWithoutFoodLosesItsProtection() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice", "join Bob", "Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10", "Alice give feudalrights:charter_protection", "Alice hold 1", "Alice useitem");
            // 1200 ticks after the charter, protection still holds, so Bob's break is refused at
            // the first blow and the block never reads as air.
            String out = game.type("tick 1200", "Bob hit 3 63 3", "Bob break 3 63 3", "block 3 63 3");
            assertTrue(out.contains("[Bob] message.feudalrights.protection.cannot_break"), out);
            assertTrue(out.contains("[Bob] break refused\n") && !out.contains("minecraft:air"), "the stranger's break is stopped at its first blow: " + out);
            // 18000 more ticks without food let stability fall below 20; the same break then
            // succeeds and the output ends with the air read.
            out = game.type("tick 18000", "Bob hit 3 63 3", "Bob break 3 63 3", "block 3 63 3");
            assertFalse(out.contains("cannot_break"), "stability below 20 ends the protection: " + out);
            assertTrue(out.endsWith("minecraft:air\n"), out);
        }
    }

    @Test
    void theMapClaimsAndUnclaimsChunksAndIsResentOnChange() throws Exception {
        // Alice is named at construction and never joined by command, yet she acts, receives
        // messages, and is the one whose map the key and mouse input below open and click.
        try (Game game = new Game(run, "Alice")) {
            // The key opens the map and the click tries to claim a chunk before Alice has the 12
            // influence the refusal names.
            String out = game.type("join Bob", "Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10", "key key.feudalrights.map", "mouse 233.5 125 1");
            // Comparing positions proves the order: Bob's map must arrive before his join
            // announcement.
            assertTrue(out.indexOf("[Bob] payload SyncMapPayload") < out.indexOf("Bob joined the game"), "map sent on join: " + out);
            assertTrue(out.contains("[Alice] message.feudalrights.estate.founded\n[Alice] payload SyncMapPayload\n[Bob] payload SyncMapPayload"), out);
            assertTrue(out.contains("[Alice] payload SyncMapPayload\n[Alice] message.feudalrights.estate.insufficient_influence[12]"), "the opened map asks for the map first: " + out);
            // With 12 influence added the same click claims; Bob at block x 20, z 5 stands in
            // chunk 1,0, since 20 / 16 = 1 and 5 / 16 = 0, so he enters Alice's zone.
            out = game.type("op Alice", "Alice /feudal influence add 12", "mouse 233.5 125 1", "Bob move 20 64 5", "tick 10");
            assertTrue(out.contains("[Alice] message.feudalrights.estate.claim_success\n[Alice] payload SyncMapPayload\n[Bob] payload SyncMapPayload"), out);
            assertTrue(out.contains("[Bob] message.feudalrights.zone.enter[Alice]"), "chunk 1,0 is now Alice's: " + out);
            // The same click with shift releases the chunk, so Bob's zone turns to wilderness.
            out = game.type("mouse 233.5 125 1 shift", "tick 10");
            assertTrue(out.contains("[Alice] message.feudalrights.estate.unclaimed"), out);
            assertTrue(out.contains("[Bob] message.feudalrights.zone.wilderness"), out);
        }
    }

    @Test
    void refusalsOfFoundingAndOfOathsAndHeirs() throws Exception {
        try (Game game = new Game(run)) {
            // One script gathers the refusals: a hearthstone 2 blocks from Alice's, naming without
            // an estate, pledging to oneself or without an estate, releasing a non-vassal,
            // accepting an oath never sent, naming oneself heir, and abdicating with no heir.
            String out = game.type("join Alice", "join Bob", "Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10", "Alice /estate trust Bob",
                    "Bob give feudalrights:hearthstone", "Bob hold 1", "Bob place 12 64 12", "block 12 64 12", "Bob /estate name Foo", "Bob /estate pledge Bob",
                    "Bob /estate pledge Alice", "Alice /estate vassal release Bob", "Bob /estate vassal accept Alice", "Alice /estate heir set Alice", "Alice /estate abdicate");
            assertTrue(out.contains("[Bob] message.feudalrights.estate.busy"), "no estate inside another: " + out);
            assertTrue(out.contains("SyncMapPayload\nminecraft:air"), out);
            assertTrue(out.contains("[Bob] §cУ вас нет поместья."), out);
            assertTrue(out.contains("[Bob] §cВы не можете присягнуть самому себе!"), out);
            assertTrue(out.contains("[Bob] §cУ вас нет поместья, чтобы присягнуть им!"), out);
            assertTrue(out.contains("[Alice] §cЭтот игрок не является вашим вассалом!"), out);
            assertTrue(out.contains("[Bob] §cИгрок §eAlice §cне отправлял вам прошение о присяге."), out);
            assertTrue(out.contains("[Alice] §cВы не можете назначить наследником самого себя!"), out);
            assertTrue(out.contains("[Alice] §cУ вас нет назначенного наследника!"), out);
        }
    }

    @Test
    void titlesFollowTheChainOfOathsAndOathsOutliveARestart() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice", "join Bob", "join Carol");
            // Each player founds an estate on z 10, at x 10, 100 and 200, so none lies inside
            // another.
            for (String[] p : new String[][] {{"Alice", "10"}, {"Bob", "100"}, {"Carol", "200"}})
                game.type(p[0] + " give feudalrights:hearthstone", p[0] + " hold 1", p[0] + " place " + p[1] + " 64 10");
            // Bob's second acceptance of Carol must fail because the first used up her request;
            // Carol pledging to herself adds only a refusal; stop ends the run so the reload can
            // be checked.
            String out = game.type("Carol /estate pledge Bob", "Bob /estate vassal accept Carol", "Bob /estate pledge Alice", "Bob /estate vassal accept Carol",
                    "Alice /estate vassal accept Bob", "Carol /estate pledge Carol", "Alice /feudal title", "Carol /feudal ladder", "stop");
            assertTrue(out.contains("[Bob] §cИгрок §eCarol §cне отправлял вам прошение о присяге."), "an accepted oath is used up: " + out);
            assertTrue(out.contains("[Alice] §6Ваш феодальный титул: §9[Граф]§r"), "a vassal with a vassal makes a count: " + out);
            // Bob, with Carol under him, is a baron at the default 15% tribute, and Carol, two
            // oaths down, is a knight.
            assertTrue(out.contains("[Carol] §9[Граф]§r §fAlice §8[§eNew Estate§8, Ур. 1] §7(Вассалов: 1)\n"
                    + "[Carol] §7   └── §a[Барон]§r §fBob §8[§6New Estate§8] §7(Дань: 15%, Верность: 100%)\n"
                    + "[Carol] §7   └──     └── §f[Рыцарь]§r §fCarol"), out);
        }
        try (Game game = new Game(run)) {
            // Only Bob joins; a liege of Alice proves the oath was read back from the saved
            // directory.
            String out = game.type("join Bob", "Bob /estate liege");
            assertTrue(out.contains("§eЛорд: §fAlice"), out);
        }
    }

    @Test
    void outpostsAreOneAPlayerAndTheirOwnerHearsOfTheirFall() throws Exception {
        try (Game game = new Game(run)) {
            // A second outpost is refused and read back as air, a hearthstone is still accepted,
            // and breaking the outpost tells its owner, after which no level 0 entry remains.
            String out = game.type("join Bob", "Bob give feudalrights:outpost 2", "Bob hold 1", "Bob place 300 64 300", "Bob place 400 64 400", "block 400 64 400",
                    "Bob give feudalrights:hearthstone", "Bob hold 1", "Bob place 100 64 100", "Bob break 300 64 300", "Bob /estate hierarchy");
            assertTrue(out.contains("[Bob] message.feudalrights.outpost.already_have"), out);
            assertTrue(out.contains("minecraft:air"), out);
            assertTrue(out.contains("[Bob] message.feudalrights.estate.founded"), "an outpost does not stop a hearthstone: " + out);
            assertTrue(out.contains("[Bob] message.feudalrights.outpost.destroyed"), out);
            assertFalse(out.contains("Ур. 0"), out);
        }
    }

    @Test
    void strangersMayNotBuildAndOnlyTheLiegeAndAlliesOpenAVassalsDoors() throws Exception {
        try (Game game = new Game(run)) {
            // Bob becomes Alice's vassal, and the reinforced door at 102 64 100 stands in his
            // estate.
            game.type("join Alice", "join Bob", "join Carol", "Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10",
                    "Bob give feudalrights:hearthstone", "Bob hold 1", "Bob place 100 64 100", "Bob /estate pledge Alice", "Alice /estate vassal accept Bob",
                    "setblock 102 64 100 feudalrights:reinforced_door");
            // Carol, a stranger, is refused the door while Alice as liege passes; Carol's
            // hearthstone at 5 64 5, inside Alice's land, is refused as building and reads back as
            // air.
            String out = game.type("Carol use 102 64 100", "Alice use 102 64 100", "Carol give feudalrights:hearthstone", "Carol hold 1", "Carol place 5 64 5", "block 5 64 5");
            assertTrue(out.startsWith("[Carol] message.feudalrights.protection.foreign_property\n"), out);
            assertFalse(out.contains("[Alice] message.feudalrights.protection"), "the liege may pass: " + out);
            assertTrue(out.contains("[Carol] message.feudalrights.protection.cannot_build\nminecraft:air"), out);
            // Carol empties her hand first; while she is in Bob's alliance the door prints
            // nothing, so the whole output is the one refusal after she leaves.
            out = game.type("Carol hold 0", "Bob /alliance create North", "Carol /alliance join North", "Carol use 102 64 100", "Carol /alliance leave", "Carol use 102 64 100");
            assertEquals("[Carol] message.feudalrights.protection.foreign_property\n", out, "an ally of the owner passes until she leaves the alliance");
        }
    }

    @Test
    void theEstateScreenShowsTheServersValuesAndItsTaxVaultClickedOnTheClientGivesTheCoinsBack() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // The shift-click moves both gold coins out of the inventory into the estate block's
            // open screen, so the inventory listing shows no coin.
            String opened = game.type("Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10", "Alice give feudalrights:coin_gold 2",
                    "Alice use 10 64 10", "Alice click 32 shift", "screen", "Alice inventory");
            assertTrue(opened.contains("| gui.feudalrights.estate.level[1, title.feudalrights.knight]"), opened);
            assertFalse(opened.contains("coin_gold"), opened);
            // The treasury tab enables the tax vault on the client's handler; a click on it (41, 55 in the window) reaches the server's.
            String taken = game.type("press 1", "mouse 147 41", "Alice inventory");
            assertTrue(taken.contains("[Alice] slot 1: 2 feudalrights:coin_gold"), taken);
        }
    }

    @Test
    void theHearthstoneLogsWhoEnteredTheEstate() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // Carol moves to 300 64 300 before the stone is placed and Bob walks in after it, so
            // only Bob and Alice should appear; press 3 opens the tab whose entries are counted.
            String out = game.type("join Bob", "join Carol", "Carol move 300 64 300", "Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10", "tick 10",
                    "Bob move 200 64 200", "Alice use 10 64 10", "press 3", "screen");
            assertTrue(out.contains("[Alice] payload SyncVisitorLogPayload"), out);
            // The screen trims each entry to its width: Alice, who opened it, and Bob, who walked in; Carol never came.
            assertEquals(2, out.split("\\| message\\.feudalrights\\.estate\\.visito", -1).length - 1, out);
        }
    }

    @Test
    void aVassalsUpkeepPaysTributeFromTheVaultKeptAcrossARestartThatTheLiegeCollects() throws Exception {
        try (Game game = new Game(run)) {
            // Bob, as Alice's vassal, puts one gold coin in his vault and stops the run, so the
            // next Game starts from the saved vault.
            game.type("join Alice", "join Bob", "Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10",
                    "Bob give feudalrights:hearthstone", "Bob hold 1", "Bob place 100 64 100", "Bob /estate pledge Alice", "Alice /estate vassal accept Bob",
                    "Bob give feudalrights:coin_gold", "Bob use 100 64 100", "Bob click 32 shift", "Bob close", "stop");
        }
        try (Game game = new Game(run)) {
            // The gold coin (256) laid in the vault before the restart pays the day's upkeep; 15% of it, 38 bronze, goes to the liege.
            String out = game.type("join Alice", "join Bob", "tick 100", "Alice /estate vassal collect", "Alice inventory");
            // 38 bronze reads as 2 silver and 6 bronze, so here a silver coin is worth 16 bronze.
            assertTrue(out.contains("[Alice] §aВы собрали дань вассалов: §f2 серебряных, 6 бронзовых монет!"), out);
            assertTrue(out.contains("[Alice] slot 1: 2 feudalrights:coin_silver\n[Alice] slot 2: 6 feudalrights:coin_bronze"), out);
        }
    }
}
