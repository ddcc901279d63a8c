/*
 * Runs the estate and kingdom rules through console commands, hearthstone screen presses and
 * ticks, and checks the chat, screen, effect and inventory lines each player receives. The helpers
 * found estates in fixed places and swear vassals, so each test begins from a known hierarchy: two
 * separate knights, a baron with one vassal, or a king with six. Upkeep, tribute, influence and
 * effects come from ticks the tests run, and the quoted amounts are traced from those runs. Some
 * tests type stop and then read the JSON files under the world's data directory, or open a second
 * Game on the same directory, to check what was saved.
 */
package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KingdomJobsTest {
    /**
     * Shared by the Games and file reads of one test method, so a saved world can be reloaded or
     * read back.
     */
    @TempDir Path run;

    @Test
    void theGamesTagsLetLogsIntoTheMaterialsAndWoolFuelTheInfirmary() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // The drag, then 20 ticks, moves the logs into the hearthstone before the store button
            // is pressed.
            game.type("Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10", "Alice give minecraft:oak_log 16", "Alice use 10 64 10", "Alice drag 32 2", "tick 20");
            String stored = game.type("press 1", "screen", "contents 10 64 10");
            // The third materials figure shows all 16 logs stored.
            assertTrue(stored.contains("| gui.feudalrights.estate.slot.materials\n  | 0\n  | 0\n  | 16\n"), stored);
            // The logs are taken in as a material and are not kept as an item in the hearthstone's
            // contents.
            assertFalse(stored.contains("oak_log"), stored);
            // Three wool go into the infirmary at 12 64 12; Alice and Bob then stand two blocks
            // from it, on opposite sides.
            game.type("Alice close", "setblock 12 64 12 feudalrights:infirmary", "Alice give minecraft:white_wool 3", "Alice use 12 64 12", "Alice drag 37 0", "Alice close",
                    "join Bob", "Alice move 12 64 14", "Bob move 14 64 12");
            String healed = game.type("Bob attack Alice", "health Alice", "tick 40", "health Alice");
            // One hit leaves Alice at 16 health, and 40 ticks beside the infirmary bring her back
            // to 18.
            assertTrue(healed.contains("Alice health 16.0\n") && healed.endsWith("Alice health 18.0\n"), "the wool heals as bandages do: " + healed);
        }
    }

    @Test
    void theHearthstoneScreenStoresHiresRenamesAndGatesTheUpgradeByEra() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            game.type("Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10", "Alice give feudalrights:coin_gold 30",
                    "Alice give minecraft:wheat 5", "Alice give minecraft:cobblestone 20", "Alice use 10 64 10", "Alice click 32 shift", "Alice click 33 shift", "Alice drag 34 2", "tick 20");
            // Button 1 stores and button 7 hires a peasant, with a tick for the screen to update.
            String out = game.type("press 1", "screen", "press 7", "tick 1", "screen");
            assertTrue(out.contains("| gui.feudalrights.estate.slot.materials\n  | 30\n  | 5\n  | 20\n"), "coins, wheat and cobblestone stored: " + out);
            assertTrue(out.contains("[Alice] message.feudalrights.estate.hired"), out);
            // After the hire the gold falls from 30 to 25, while the wheat and cobblestone stay at
            // 5 and 20.
            assertTrue(out.contains("| 25\n  | 5\n  | 20\n  | gui.feudalrights.estate.hire_costs[5, 15]\n  | gui.feudalrights.estate.population_short[1]"), "a peasant costs five gold: " + out);
            // Button 6 tries the upgrade, field 4 takes the new name and button 5 saves it; the
            // hierarchy command then prints the estate under its new name.
            out = game.type("press 0", "press 6", "type 4 Camelot", "press 5", "Alice /estate hierarchy");
            assertTrue(out.contains("[Alice] message.feudalrights.estate.upgrade_era_required[era.feudalrights.masonry]"), out);
            assertTrue(out.contains("[Alice] message.feudalrights.estate.renamed[Camelot]"), out);
            assertTrue(out.contains("§fAlice §8[§eCamelot§8, Ур. 1]"), out);
        }
    }

    @Test
    void theHearthstoneTickPaysUpkeepFeedsTheEstateAndItsVassalTabCollectsCallsAndHoldsATournament() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            game.type("join Bob", "Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10", "Bob give feudalrights:hearthstone", "Bob hold 1", "Bob place 100 64 100",
                    "Bob /estate pledge Alice", "Alice /estate vassal accept Bob", "Bob give feudalrights:coin_gold 2", "Bob use 100 64 100", "Bob click 32 shift", "Bob close",
                    "Alice give feudalrights:coin_gold 12", "Alice give minecraft:wheat 5", "Alice use 10 64 10", "Alice click 32 shift", "Alice click 33 shift");
            // Ten minutes: each vault pays a day's upkeep once, Bob's 15% of it goes to Alice; five wheat feed five minutes, then stability falls.
            String out = game.type("tick 12000", "screen", "press 2", "screen");
            // After ten minutes Alice's estate shows no population out of a cap of 75 and 32
            // influence.
            assertTrue(out.contains("population[0, 75]\n  | gui.feudalrights.estate.influence[32]\n  | gui.feudalrights.estate.protected[1]"), out);
            // 15% of Bob's day's upkeep of 256 is 38.4, and 38 bronze is held for Alice.
            assertTrue(out.contains("| gui.feudalrights.estate.vassals[1]\n  | gui.feudalrights.estate.tribute_rate[15, 100]\n  | gui.feudalrights.estate.pending_tribute[38]"), out);
            // Buttons 9, 10 and 11 collect tribute, call the vassals to arms and hold a
            // tournament; the tournament is tried again after Alice gains 20 influence, giving 32
            // + 20 = 52.
            out = game.type("press 9", "press 10", "press 11", "op Alice", "Alice /feudal influence add 20", "press 11", "Alice inventory");
            // The 38 bronze is paid as 2 silver and 6 bronze, and the treasurer test's 34 is paid
            // as 2 silver and 2 bronze: both fit 16 bronze to a silver.
            assertTrue(out.contains("[Alice] message.feudalrights.estate.tribute_collected[gui.feudalrights.estate.tribute_silver[2] gui.feudalrights.estate.tribute_bronze[6]]"), out);
            assertTrue(out.contains("[Alice] slot 1: 2 feudalrights:coin_silver\n[Alice] slot 2: 6 feudalrights:coin_bronze"), out);
            assertTrue(out.contains("[Bob] message.feudalrights.estate.call_arms_vassal_alert_desc[Alice]"), out);
            assertTrue(out.contains("[Alice] message.feudalrights.estate.tournament_insufficient_resources\n"), "32 influence is short of 50: " + out);
            assertTrue(out.contains("[Bob] message.feudalrights.event.tournament_announced[Alice, New Estate]"), out);
        }
    }

    @Test
    void theUpgradeAsksForGoldInfluenceAndMaterialsOnceTheEraIsReached() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            game.type("Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10", "op Alice", "Alice /feudal influence add 350",
                    "Alice give feudalrights:divine_revelation 3", "Alice hold 1", "Alice sneak on", "Alice use 10 64 10", "Alice use 10 64 10", "Alice use 10 64 10", "Alice sneak off");
            String out = game.type("Alice use 10 64 10", "press 6", "press 1", "press 7", "Alice give feudalrights:coin_gold 48", "Alice give minecraft:cobblestone 64", "Alice give minecraft:cobblestone 64",
                    "Alice click 32 shift", "Alice drag 33 2", "tick 10", "Alice drag 34 2", "tick 10", "press 0", "press 6", "tick 1", "screen");
            // Requirements are 48 gold, 350 influence and 128 materials in the masonry era, and
            // the test supplies exactly these amounts.
            assertTrue(out.contains("[Alice] message.feudalrights.estate.upgrade_requirements[48, 350, 128, era.feudalrights.masonry]"), out);
            assertTrue(out.contains("[Alice] message.feudalrights.estate.insufficient_vault_gold[5]"), out);
            // The second press, with everything stored, raises the estate to level 2.
            assertTrue(out.contains("[Alice] message.feudalrights.estate.upgraded[2]"), out);
            // The upgrade uses up the 350 influence, leaving 0.
            assertTrue(out.contains("| gui.feudalrights.estate.level[2, title.feudalrights.knight]\n  | gui.feudalrights.estate.era[era.feudalrights.masonry, 0]\n  | gui.feudalrights.estate.population[0, 100]\n  | gui.feudalrights.estate.influence[0]"), out);
        }
    }

    /** Alice founds at 10 64 10 and Bob, sworn to her, at 100 64 100: Alice is a baron with one seat at court. */
    private static void baronAliceWithVassalBob(Game game) throws Exception {
        // The pledge and its acceptance must follow both placements, since each player needs an
        // estate first.
        game.type("Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10", "Bob give feudalrights:hearthstone", "Bob hold 1", "Bob place 100 64 100",
                "Bob /estate pledge Alice", "Alice /estate vassal accept Bob");
    }

    @Test
    void aBaronAppointsATreasurerWhoIsBuffedAndListedAtCourtUntilDismissed() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice", "join Bob", "join Carol");
            baronAliceWithVassalBob(game);
            // Carol is appointed and then 100 ticks run before the effects are read, so the
            // office's buff has been applied by then.
            String out = game.type("Alice /estate court appoint treasurer Carol", "Carol /court", "tick 100", "Carol effects", "Bob effects");
            assertTrue(out.contains("[Bob] §6§l[КОРОЛЕВСКИЙ ДВОР] §fAlice §eназначил §fCarol §eна высокую должность §6Казначей"), out);
            assertTrue(out.contains("[Carol] §aВам дарована придворная должность §6Казначей"), out);
            // A baron holds one court seat, and Carol takes it.
            assertTrue(out.contains("[Carol] §7Правитель: §fAlice §a[Барон]§r §8| Мест при дворе: §e1/1\n"), out);
            assertTrue(out.contains("[Carol] • §6[Казначей]§r §6Казначей: §aCarol"), out);
            assertTrue(out.contains("[Carol] effect minecraft:hero_of_the_village 0 220"), out);
            // Bob is Alice's vassal, but he holds no office and gets no buff.
            assertFalse(out.contains("[Bob] effect minecraft:hero_of_the_village"), out);
            // After the dismissal the council list shows the treasurer's office as vacant.
            out = game.type("Alice /estate court dismiss treasurer", "Alice /estate court info chaplain", "Alice /council");
            assertTrue(out.contains("[Alice] §eИгрок §fCarol §eотправлен в отставку с должности §6Казначей§e."), out);
            assertTrue(out.contains("[Alice] §6=== ДОЛЖНОСТЬ: §eВерховный Капеллан §e[Капеллан]§r ==="), out);
            assertTrue(out.contains("[Alice] • §6[Казначей]§r §6Казначей: §8[Вакантно]"), out);
        }
    }

    @Test
    void theCourtRefusesTheLandlessTheLowlyUnknownOfficesAndASecondSeat() throws Exception {
        try (Game game = new Game(run)) {
            String out = game.type("join Alice", "join Bob", "join Carol", "Carol /estate court appoint treasurer Alice", "Alice give feudalrights:hearthstone", "Alice hold 1",
                    "Alice place 10 64 10", "Alice /estate court appoint treasurer Carol");
            // Carol has no estate, so she cannot appoint anyone.
            assertTrue(out.contains("[Carol] §cУ вас нет собственного поместья!"), out);
            // Alice holds an estate, but she is still a knight and has no court.
            assertTrue(out.contains("[Alice] §cВаш титул (§f[Рыцарь]§r§c) слишком низок"), "a knight holds no court: " + out);
            out = game.type("Bob give feudalrights:hearthstone", "Bob hold 1", "Bob place 100 64 100", "Bob /estate pledge Alice", "Alice /estate vassal accept Bob",
                    "Alice /estate court appoint jester Carol", "Alice /estate court appoint treasurer Carol", "Alice /estate court appoint marshal Bob",
                    "Alice /estate court appoint treasurer Bob", "Alice /estate court dismiss spymaster");
            // The jester is not an office, so its appointment is refused before the seat limit is
            // checked.
            assertTrue(out.contains("[Alice] §cНеизвестная придворная должность! Доступные"), out);
            // Bob's appointment as marshal is refused: Carol already fills the baron's only seat.
            assertTrue(out.contains("[Alice] §cВы достигли лимита придворных должностей (1/1) для вашего титула §a[Барон]§r"), out);
            assertTrue(out.contains("[Bob] §aВам дарована придворная должность §6Казначей"), "an office already filled may be given again: " + out);
            // Dismissing from an office nobody holds only reports that it is empty.
            assertTrue(out.contains("[Alice] §7На должности §8Магистр тайн §7сейчас никого нет."), out);
        }
    }

    @Test
    void theMarshalTreasurerAndChaplainServeWithTheirOwnGifts() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice", "join Bob", "join Carol");
            baronAliceWithVassalBob(game);
            String out = game.type("Alice /estate court appoint marshal Carol", "tick 100", "Carol effects");
            // Each office brings its own gifts: the marshal's are resistance and strength.
            assertTrue(out.contains("[Carol] effect minecraft:resistance 0 220\n[Carol] effect minecraft:strength 0 220"), "Carol stands on Alice's land: " + out);
            // Bob's upkeep falls from 256 to 204; 15% of it is 30, and the treasurer adds 15%: 34 bronze.
            out = game.type("Alice /estate court dismiss marshal", "Alice /estate court appoint treasurer Carol", "Bob give feudalrights:coin_gold 2", "Bob use 100 64 100", "Bob click 32 shift",
                    "Bob close", "tick 100", "Alice /estate vassal collect");
            assertTrue(out.contains("[Alice] §aВы собрали дань вассалов: §f2 серебряных, 2 бронзовых монет!"), out);
            // A chaplain is blessed wherever she is, and the hearthstone of a court with a chaplain blesses all near it.
            out = game.type("Alice /estate court dismiss treasurer", "Alice /estate court appoint chaplain Carol", "Bob move 20 64 20", "Carol move 500 64 500", "tick 200", "Bob effects", "Carol effects");
            // Bob near the hearthstone and Carol far off both receive regeneration, with different
            // figures.
            assertTrue(out.contains("[Bob] effect minecraft:regeneration 0 120\n") && out.contains("[Carol] effect minecraft:regeneration 0 220"), out);
        }
    }

    @Test
    void aChancellorRatifiesTreatiesAndHastensInfluence() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            game.type("join Bob", "join Carol");
            baronAliceWithVassalBob(game);
            // The marriage is proposed and accepted after Carol becomes chancellor; 1200 ticks,
            // one minute at 20 ticks a second, give the influence read on the screen.
            String out = game.type("Alice /estate court appoint chancellor Carol", "Alice /estate diplomacy marriage Bob", "Bob /estate diplomacy accept Alice", "tick 1200", "Alice use 10 64 10", "screen");
            assertTrue(out.contains("[Bob] §9[Канцлер] Королевская канцелярия успешно ратифицировала договор (+5 Чести обеим сторонам)!"), out);
            // A minute's influence: 1, one more for the vassal, one for the spouse, two for the chancellor.
            assertTrue(out.contains("| gui.feudalrights.estate.influence[5]"), out);
        }
    }

    /** Alice founds at 10 64 10 and Bob at 100 64 100, each a knight of their own. */
    private static void twoEstates(Game game) throws Exception {
        // The two estates are 90 blocks apart on each axis, and neither player pledges, so each
        // stays a knight.
        game.type("Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10", "Bob give feudalrights:hearthstone", "Bob hold 1", "Bob place 100 64 100");
    }

    @Test
    void treatiesAreProposedAcceptedListedBarWarAndOutliveARestart() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice", "join Bob", "join Carol");
            twoEstates(game);
            // Alice's NAP with Bob blocks her own war declaration; the marriage and Carol's
            // embargo follow, then stop saves the world.
            String out = game.type("Alice /estate diplomacy nap Bob", "Bob /estate diplomacy accept Alice", "Alice /estate diplomacy trade Bob", "Bob /estate diplomacy accept Alice",
                    "Alice /estate diplomacy list", "Alice give feudalrights:coin_gold", "Alice /kingdom war declare Bob", "Alice /estate diplomacy marriage Bob", "Bob /estate diplomacy accept Alice",
                    "Carol /estate diplomacy embargo Bob", "stop");
            assertTrue(out.contains("[Bob] §6§l[ДИПЛОМАТИЯ] §eЛорд §fAlice §eпредлагает заключить §bПакт о ненападении"), out);
            assertTrue(out.contains("[Carol] §6§l[ДИПЛОМАТИЧЕСКИЙ ДОГОВОР] §fBob §eи §fAlice §eзаключили §aПакт о ненападении§e!"), out);
            // The list gives the non-aggression pact about 21 days and the trade union about 42.
            assertTrue(out.contains("[Alice] §e• §aПакт о ненападении §7с §fBob §7(Действует еще ~21 дн.)\n[Alice] §e• §aТорговый союз §7с §fBob §7(Действует еще ~42 дн.)"), out);
            assertTrue(out.contains("[Alice] §cМежду вами заключен Пакт о ненападении (NAP)!"), out);
            assertTrue(out.contains("[Carol] §d§l[ДИНАСТИЧЕСКИЙ БРАК] §6Bob §dи §6Alice"), out);
            assertTrue(out.contains("[Bob] §c§l[ТОРГОВОЕ ЭМБАРГО] §6Carol §cобъявил торговую блокаду владениям §6Bob"), out);
        }
        try (Game game = new Game(run)) {
            // After the restart only Bob and Carol rejoin, and the treaty list must come from the
            // saved world.
            String out = game.type("join Bob", "join Carol", "Bob /estate diplomacy list");
            // The partner's name is left open; the check is that the marriage survived the
            // restart.
            assertTrue(out.contains("[Bob] §e• §aДинастический брак §7с §f"), out);
            assertTrue(out.contains("[Bob] §e• §aТорговое эмбарго §7с §fCarol §7(Действует еще ~21 дн.)"), out);
        }
    }

    @Test
    void diplomacyRefusesSelfAndStrayAcceptsAndOnlyAnOpOrKingDeclaresTheRoyalPeace() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice", "join Bob", "join Carol");
            twoEstates(game);
            // The duplicated accept and break lines test the second attempt once the first has
            // used up the offer or the treaty.
            String out = game.type("Alice /estate diplomacy nap Alice", "Alice /estate diplomacy alliance Bob", "Bob /estate diplomacy accept Carol", "Bob /estate diplomacy accept Alice",
                    "Bob /estate diplomacy accept Alice", "Alice /estate diplomacy break Bob", "Alice /estate diplomacy break Bob", "Alice /estate diplomacy marriage Bob",
                    "Bob /estate diplomacy accept Alice", "Alice /estate diplomacy break Bob", "Carol /estate diplomacy royal_peace", "op Carol", "Carol /estate diplomacy royal_peace",
                    "Alice give feudalrights:coin_gold", "Alice /kingdom war declare Bob", "Alice /alliance create North", "stop");
            assertTrue(out.contains("[Alice] §cНельзя заключить пакт с самим собой!"), out);
            // Bob's accept naming Carol fails, and only his accept naming Alice forms the
            // alliance.
            assertTrue(out.contains("[Bob] §cУ вас нет активных предложений от этого игрока.\n[Alice] §9§l[ВОЕННЫЙ АЛЬЯНС] §6Bob §9и §6Alice"), "only the proposer's offer is taken: " + out);
            assertTrue(out.contains("[Alice] §eВсе дипломатические договоры с §fBob §eрасторгнуты."), out);
            // The second break finds nothing left to dissolve.
            assertTrue(out.contains("[Alice] §7У вас нет действующих договоров с этим игроком."), out);
            assertTrue(out.contains("[Bob] §4§l[ДИНАСТИЧЕСКИЙ СКАНДАЛ] §6Alice"), out);
            // Carol is refused the royal peace until she is made an op.
            assertTrue(out.contains("[Carol] §cТолько Король (или администратор) может объявить Королевский мир!"), out);
            assertTrue(out.contains("[Bob] §6§l[КОРОЛЕВСКИЙ МИР] §eЕго Величество Король §fCarol"), out);
            // Once the royal peace holds, Alice's war declaration is refused.
            assertTrue(out.contains("[Alice] §cДействует Королевский мир! Любые войны запрещены Короной."), out);
        }
        // Read after the Game is closed, from what the stop command saved.
        String saved = Files.readString(run.resolve("world/data/feudal_alliances.json"));
        // The alliance named North holds a single 36-character UUID, the founder's.
        assertTrue(saved.matches(".*\"North\":\\{\"t\":9,\"v\":\\[\\{\"t\":8,\"v\":\"[0-9a-f-]{36}\"}]}.*"), "the founder alone: " + saved);
        // Marriage gave each 10 honour; Alice lost 30 for breaking it.
        String skills = Files.readString(run.resolve("world/data/feudal_skills.json"));
        // Breaking the marriage brings Alice from 10 to 10 - 30 = -20 honour.
        assertTrue(skills.contains("{\"t\":3,\"v\":10}") && skills.contains("{\"t\":3,\"v\":-20}"), skills);
    }

    /**
     * Six vassals, the number kingAlice needs to make Alice king.
     */
    private static final String[] VASSALS = {"Bob", "Carol", "Dave", "Eve", "Frank", "Gina"};

    /** Alice founds at 10 64 10 and six players found estates 100 blocks apart and swear to her: six vassals make her king. */
    private static void kingAlice(Game game) throws Exception {
        game.type("Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10");
        for (int i = 0; i < VASSALS.length; i++) {
            String n = VASSALS[i];
            // Vassal i founds at x 100 + 100i, from 100 to 600, and each pledges and is accepted
            // before the next joins.
            game.type("join " + n, n + " give feudalrights:hearthstone", n + " hold 1", n + " place " + (100 + 100 * i) + " 64 100", n + " /estate pledge Alice", "Alice /estate vassal accept " + n);
        }
    }

    @Test
    void theKingDecreesAFestivalFromTheHearthstoneThatBuffsEveryoneAndSetsTheRate() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            kingAlice(game);
            // Button 2 opens the tab with the decrees; 13 decrees the festival and 15 a second
            // decree, with 100 ticks after each so their effects reach Bob.
            String out = game.type("Alice use 10 64 10", "press 2", "screen", "press 13", "tick 100", "Bob effects", "Alice /kingdom decrees", "press 15", "tick 100", "Bob effects",
                    "Alice /kingdom setrate 0.3", "stop");
            assertTrue(out.contains("title_line[title.feudalrights.king]"), out);
            assertTrue(out.contains("[13] class_4185 gui.feudalrights.estate.decree.festival\n"), "the king sees the decrees: " + out);
            // The decree is announced to every vassal; Gina, the last to join, receives it too.
            assertTrue(out.contains("[Gina] message.feudalrights.kingdom.decree_broadcast[FESTIVAL]"), out);
            assertTrue(out.contains("[Bob] effect minecraft:speed 0 220\n[Bob] effect minecraft:regeneration 0 220"), out);
            assertTrue(out.contains("[Alice] Указ: FESTIVAL"), out);
            // The second decree gives Bob haste at level 1.
            assertTrue(out.contains("[Bob] effect minecraft:haste 1 220"), "industry hastens work: " + out);
        }
        // The rate set before stop is saved in the estates file as 0.3.
        assertTrue(Files.readString(run.resolve("world/data/feudal_estates.json")).contains("\"TaxRate\":{\"t\":6,\"v\":0.3}"));
    }

    @Test
    void theKingClaimsTheCrownsShareOfTheUpkeepEstatesPaidAtTheRateSet() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice");
            kingAlice(game);
            // Bob's vault pays a day's upkeep of 256 once; 30% of it, 76, goes to the treasury and is dropped at the king's feet in stacks of 64.
            String out = game.type("Alice /kingdom setrate 0.3", "Bob give feudalrights:coin_gold 2", "Bob use 100 64 100", "Bob click 32 shift", "Bob close", "tick 100",
                    "Alice /kingdom claim", "tick 40", "Alice inventory");
            // The output ends with the two treasury stacks: 64 + 12 = 76 gold ingots.
            assertTrue(out.endsWith("[Alice] slot 1: 64 minecraft:gold_ingot\n[Alice] slot 2: 12 minecraft:gold_ingot\n"), out);
        }
    }

    @Test
    void anEstateShieldsItsOwnPeopleAndARevelationOnTheOwnHearthstoneAdvancesTheEra() throws Exception {
        try (Game game = new Game(run)) {
            // Alice trusts Bob, while Carol stays a stranger to the estate.
            game.type("join Alice", "join Bob", "join Carol", "Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 10 64 10", "Alice /estate trust Bob");
            String out = game.type("tick 40", "Alice effects", "Bob effects", "Carol effects");
            // Both the owner and the trusted player receive resistance.
            assertTrue(out.contains("[Alice] effect minecraft:resistance 0 100\n[Bob] effect minecraft:resistance 0 100"), out);
            assertFalse(out.contains("[Carol] effect"), "a stranger gets nothing: " + out);
            // Alice gets 50 influence before one revelation is used on her own hearthstone while
            // sneaking.
            out = game.type("op Alice", "Alice /feudal influence add 50", "Alice give feudalrights:divine_revelation", "Alice hold 1", "Alice sneak on", "Alice use 10 64 10", "Alice inventory");
            // The revelation advances the estate from its first era to agriculture.
            assertTrue(out.contains("[Alice] message.feudalrights.ages.revelation_donated[0]\n[Alice] message.feudalrights.ages.era_advanced_player[era.feudalrights.agriculture]"), out);
            // Every player online, Carol included, hears that the estate reached the new era.
            assertTrue(out.contains("[Carol] message.feudalrights.estate.era_reached[New Estate, era.feudalrights.agriculture]"), out);
            assertFalse(out.contains("divine_revelation"), "the scroll is used up: " + out);
        }
    }

    @Test
    void noCrownNoDecreesRatesOrTreasuryAndARevelationNeedsTheOwnerAndEnoughInfluence() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            game.type("join Bob");
            twoEstates(game);
            // Alice is a knight, so the king's commands are tried without a crown.
            String out = game.type("Alice use 10 64 10", "press 2", "screen", "closescreen", "Alice /kingdom setrate 0.3", "Alice /kingdom claim", "Alice /kingdom decrees", "Alice inventory");
            // The decree button is present but marked inactive.
            assertTrue(out.contains("[13] class_4185 gui.feudalrights.estate.decree.festival (inactive)"), "a knight's screen hides the decrees: " + out);
            // The setrate command is rejected as an incorrect argument, not refused with a
            // message.
            assertTrue(out.contains("[Alice] Incorrect argument for command at position 8: kingdom <--[HERE]"), "setrate is the king's alone: " + out);
            // The decree is NONE and the claim adds nothing to the inventory, which still holds
            // only the guide book in slot 0.
            assertTrue(out.endsWith("[Alice] Указ: NONE\n[Alice] slot 0: 1 feudalrights:guide_book\n"), "no treasury paid out: " + out);
            // Two revelations: the one used on Bob's hearthstone is refused, and the one used on
            // Alice's own is donated.
            out = game.type("Alice give feudalrights:divine_revelation 2", "Alice hold 1", "Alice sneak on", "Alice use 100 64 100", "Alice use 10 64 10", "Alice inventory");
            // The output starts with the donation report, so the use on Bob's hearthstone printed
            // nothing.
            assertTrue(out.startsWith("[Alice] message.feudalrights.ages.revelation_donated[1]\n[Alice] slot 0"), "Bob's hearthstone takes nothing; 0 influence is short of the next era: " + out);
            // 2 - 1 = 1 revelation is left, since only the use on her own hearthstone took one.
            assertTrue(out.contains("[Alice] slot 1: 1 feudalrights:divine_revelation"), out);
        }
    }
}
