/*
 * Game-driven tests of chat, login, magic, religion, quests, the infirmary, Halloween, altar
 * rituals and world events. Each test opens a Game on the temporary directory, passes it scripted
 * lines (joins, screen clicks, ticks, item and block uses, commands), and checks the returned text
 * for expected messages, inventory slots, health values or effects. The helpers becomeMage, mana
 * and ritual and the constants DWARF, MAGIC, ACCEPT, FOUND and ALTAR hold steps that several tests
 * share. Some tests type "stop" in one Game and then open a second Game on the same directory, so
 * the second one checks what was kept across the restart.
 */
package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Chat, login, spells and altar rituals, religion, quests, the infirmary, Halloween and world events, played through the start. */
class SpiritJobsTest {
    /**
     * JUnit gives each test its own empty directory. A test that opens two Games in turn shares
     * this one directory between them, which is how saved faith, class, religion and quest
     * cooldowns reach the second Game.
     */
    @TempDir Path run;

    // Race and class screens (window 427 x 240): dwarf, the magic class, accept.
    private static final String DWARF = "mouse 80 90", MAGIC = "mouse 80 170", ACCEPT = "mouse 248 220";
    /**
     * Gives a hearthstone into the first free slot. The tests then hold that slot and place it to
     * found an estate, which the expected chat text names New Estate.
     */
    private static final String FOUND = "Alice give feudalrights:hearthstone";

    /**
     * Picks the race first, then opens the class screen with the key binding and picks the magic
     * class. The clicks are window coordinates, so they only hit their buttons while the matching
     * screen is open.
     */
    private static void becomeMage(Game game) throws Exception {
        game.type("tick 20", DWARF, ACCEPT, "key key.feudalrights.class", MAGIC, ACCEPT);
    }

    /** The current mana the HUD shows as "N / MAX". */
    private static int mana(String hud) {
        // Only HUD maxima of 50 or 55 match, and find takes the first match. For "43 / 55" the
        // method returns 43. An 80-mana HUD gives no match and would fail the assertion, which is
        // why the sanctuary test checks "80 / 80" directly.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+) / (50|55)").matcher(hud);
        // The HUD text is passed as the failure message, so a failed match shows what was actually
        // displayed.
        assertTrue(m.find(), hud);
        return Integer.parseInt(m.group(1));
    }

    @Test
    void chatIsLocalWithinFiftyBlocksGlobalWithBangAndEstateWithHash() throws Exception {
        try (Game game = new Game(run)) {
            // Both players join at the same spawn point, well within fifty blocks of each other.
            game.type("join Alice", "join Bob");
            String local = game.type("Alice chat hello");
            assertTrue(local.contains("[Bob] message.feudalrights.chat.local_format[§7[Смерд]§r  §fAlice, hello]"), local);
            // At 100 64 100 Bob is about 141 blocks away, beyond local range, so the plain line
            // reaches no one. The bang line goes global with the bang removed ("to all"), and the
            // hash line fails because Alice has no estate yet.
            String far = game.type("Bob move 100 64 100", "Alice chat anyone", "Alice chat !to all", "Alice chat #estate");
            assertFalse(far.contains("[Bob] message.feudalrights.chat.local_format"), far);
            assertTrue(far.contains("[Alice] message.feudalrights.chat.no_one_heard"), far);
            assertTrue(far.contains("[Bob] message.feudalrights.chat.global_format[§7[Смерд]§r  §fAlice, to all]"), far);
            assertTrue(far.contains("[Alice] message.feudalrights.chat.must_be_in_estate"), far);
            // Once the hearthstone is placed, the hash line goes to the estate channel, whose
            // format adds the estate name. A bare "!" is checked to send nothing global.
            String estate = game.type(FOUND, "Alice hold 1", "Alice place 10 64 10", "Alice chat #our estate", "Alice chat !");
            assertTrue(estate.contains("[Alice] message.feudalrights.chat.kingdom_format[§f[Рыцарь]§r  §8[§6New Estate§8] §fAlice, our estate]"), estate);
            // Bob belongs to no estate, so he does not receive the estate message.
            assertFalse(estate.contains("[Bob] message.feudalrights.chat.kingdom_format"), estate);
            assertFalse(estate.contains("global_format"), estate);
        }
    }

    @Test
    void firstJoinGivesTheGuideBookWhichOpensTheGuideAndTheWelcomeNamesTheClass() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // On first join the guide book is in slot 0. Using it opens the guide screen, and the
            // screen text shows the home page's first title.
            String book = game.type("Alice inventory", "Alice useitem", "screen", "closescreen");
            assertTrue(book.contains("[Alice] slot 0: 1 feudalrights:guide_book"), book);
            assertTrue(book.contains("screen GuideBookScreen"), book);
            assertTrue(book.contains("guide.feudalrights.home.p1.title"), book);
            becomeMage(game);
            // "stop" ends the first Game after the class choice, so the second Game finds Alice as
            // a returning player.
            game.type("stop");
        }
        try (Game game = new Game(run)) {
            String again = game.type("join Alice");
            // The second Game rejoins Alice on the same directory. The welcome names the saved
            // magic class, which shows the class outlived the restart.
            assertTrue(again.contains("[Alice] message.feudalrights.login.welcome_class[class.feudalrights.magic.name]"), again);
        }
    }

    @Test
    void hearthRuneTakesTheOwnerHomeAndStarterKitsUnpack() throws Exception {
        try (Game game = new Game(run)) {
            // Without an estate the rune refuses to teleport and stays in slot 1.
            String homeless = game.type("join Alice", "Alice give feudalrights:hearth_rune", "Alice hold 1", "Alice useitem", "Alice inventory");
            assertTrue(homeless.contains("[Alice] message.feudalrights.estate.no_home_error"), homeless);
            assertTrue(homeless.contains("[Alice] slot 1: 1 feudalrights:hearth_rune"), homeless);
            // The rune still fills slot 1, so FOUND's hearthstone lands in slot 2. At 500 64 500
            // the hash line fails; after the rune is used, the same kind of line succeeds, and the
            // rune is gone from the inventory.
            String home = game.type(FOUND, "Alice hold 2", "Alice place 10 64 10", "Alice move 500 64 500", "Alice chat #away", "Alice hold 1", "Alice useitem", "Alice chat #home", "Alice inventory");
            assertTrue(home.contains("[Alice] message.feudalrights.chat.must_be_in_estate"), home);
            assertTrue(home.contains("[Alice] message.feudalrights.chat.kingdom_format[§f[Рыцарь]§r  §8[§6New Estate§8] §fAlice, home]"), home);
            assertFalse(home.contains("hearth_rune"), home);
            String kit = game.type("Alice give feudalrights:kit_knight", "Alice hold 1", "Alice useitem", "Alice inventory");
            assertTrue(kit.contains("[Alice] message.feudalrights.kit.unpacked[item.feudalrights.kit_knight]"), kit);
            assertTrue(kit.contains("4 feudalrights:bandage"), kit);
            assertTrue(kit.contains("24 feudalrights:coin_silver"), kit);
            // The newline in the pattern matches only an inventory line ending in the kit's id.
            // This separates a leftover kit in a slot from the unpacked message, which names the
            // kit by its translation key followed by a bracket.
            assertFalse(kit.contains("kit_knight\n"), kit);
        }
    }

    @Test
    void runetableRitualTeachesTheGrimoireWhichCyclesAndCastsForMana() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            becomeMage(game);
            // The grimoire is laid on the table first, then a snowball as the reagent. At level 1
            // the ritual is refused with level_too_low.
            String placed = game.type("setblock 5 64 5 feudalrights:runetable", "Alice give feudalrights:grimoire", "Alice hold 1", "Alice use 5 64 5",
                    "Alice give minecraft:snowball", "Alice hold 1", "Alice use 5 64 5");
            assertTrue(placed.contains("[Alice] message.feudalrights.runetable.grimoire_placed"), placed);
            assertTrue(placed.contains("[Alice] message.feudalrights.runetable.level_too_low[1, 1]"), placed);
            // Operator rights and 500 xp let the same reagent start the ritual. The 100 ticks let
            // it finish, and the following use takes the grimoire back.
            String ritual = game.type("op Alice", "Alice /feudal xp 500", "Alice use 5 64 5", "tick 100", "Alice hold 2", "Alice use 5 64 5");
            assertTrue(ritual.contains("[Alice] message.feudalrights.runetable.started[spell.feudalrights.ice_shard]"), ritual);
            assertTrue(ritual.contains("[Alice] message.feudalrights.runetable.success[spell.feudalrights.ice_shard, 40]"), ritual);
            assertTrue(ritual.contains("[Alice] message.feudalrights.runetable.grimoire_taken"), ritual);
            // Sneak-using the grimoire cycles to the learned spell, which costs 12. The guard is
            // spawned 26 blocks south of Alice, at the spot the existing comment says the shard
            // lands. The HUD is captured before the cast.
            String cycled = game.type("Alice hold 1", "Alice sneak on", "Alice useitem", "Alice sneak off", "Alice move 0 64 0", "spawn g feudalrights:guard 0 64 26", "hud");
            assertTrue(cycled.contains("[Alice] message.feudalrights.magic.spell_selected[spell.feudalrights.ice_shard, 12]"), cycled);
            // The ice shard flies 26 blocks along the look (south) and strikes around where it lands.
            String cast = game.type("Alice useitem", "hud", "health g");
            // The mana left must be exactly 12 below the HUD captured before the cast. For
            // example, 50 / 55 before must read 38 / 55 after.
            assertTrue(cast.contains((mana(cycled) - 12) + " / 55"), cast);
            // The guard's health must read 24.28 after the shard strikes.
            assertTrue(cast.contains("g health 24.28"), cast);
        }
    }

    @Test
    void chargedSanctuaryFromTheGrimoireLeavesAZoneThatHealsEachSecond() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            becomeMage(game);
            // With 9000 xp the golden apple reagent teaches sanctuary, which the ritual reports at
            // 80. The closing sneak-use selects it, costing 40.
            String learned = game.type("op Alice", "Alice /feudal xp 9000", "setblock 5 64 5 feudalrights:runetable", "Alice give feudalrights:grimoire", "Alice hold 1", "Alice use 5 64 5",
                    "Alice give minecraft:golden_apple", "Alice use 5 64 5", "tick 100", "Alice hold 2", "Alice use 5 64 5", "Alice hold 1", "Alice sneak on", "Alice useitem", "Alice sneak off");
            assertTrue(learned.contains("[Alice] message.feudalrights.runetable.success[spell.feudalrights.sanctuary, 80]"), learned);
            assertTrue(learned.contains("[Alice] message.feudalrights.magic.spell_selected[spell.feudalrights.sanctuary, 40]"), learned);
            // Let go too early the cast fizzles; held for its cast time it costs 40 mana and heals 2 x power each second.
            String fizzled = game.type("join Bob", "Bob attack Alice", "Alice charge 20", "tick 40", "health Alice", "hud");
            // Bob's blow takes Alice from 20 to 16. A charge of 20 falls short of the cast time,
            // so she stays at 16 and the mana stays at the full 80.
            assertTrue(fizzled.contains("Alice health 16.0") && fizzled.contains("80 / 80"), fizzled);
            String healed = game.type("Alice charge 40", "tick 20", "health Alice", "hud");
            // A charge of 40 completes the cast, and one second later Alice has risen from 16 to
            // 18.48.
            assertTrue(healed.contains("Alice health 18.48"), healed);
            assertTrue(healed.contains("46 / 80"), healed);
        }
    }

    @Test
    void wandAndScrollCastForManaUntilItRunsOut() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            becomeMage(game);
            // A scroll with a grimoire in the off hand teaches it; without, it casts its spell and is used up.
            String scroll = game.type("Alice give feudalrights:grimoire", "Alice hold 1", "Alice swap", "Alice give feudalrights:spell_scroll 2", "Alice useitem",
                    "Alice swap", "Alice hold 2", "Alice useitem", "Alice inventory", "hud");
            // The scroll's spell is one this mage already knows, so the scroll with a grimoire in
            // the off hand reports already_known. The second use, with an empty main hand, casts
            // the scroll from the off hand (slot 40). That spends 10 of the 50 mana and one of the
            // two scrolls.
            assertTrue(scroll.contains("[Alice] message.feudalrights.magic.already_known"), scroll);
            assertTrue(scroll.contains("[Alice] slot 40: 1 feudalrights:spell_scroll"), scroll);
            assertTrue(scroll.contains("40 / 50"), scroll);
            // The scroll left goes from the off hand to slot 2, so the wand (slot 3) is used alone.
            String wand = game.type("Alice swap", "Alice give feudalrights:magic_wand", "Alice hold 3", "Alice useitem", "Alice useitem", "hud");
            // The first wand cast takes 40 to 32. The immediate second use is blocked by the
            // cooldown and spends nothing.
            assertTrue(wand.contains("32 / 50"), "the second cast falls in the wand's cooldown: " + wand);
            // Casts past the cooldown spend 8 each while mana regenerates 0.2 a tick, until it runs out.
            wand = "";
            // Each round regains about 2 over 10 ticks at 0.2 a tick and spends 8, so mana runs
            // roughly 32, 26, 20, 14, 8, 2. By the sixth round about 4 is left, below the cost of
            // 8, so no_mana appears within seven rounds.
            for (int i = 0; i < 7; i++) wand += game.type("tick 10", "Alice useitem");
            assertTrue(wand.contains("[Alice] message.feudalrights.magic.no_mana"), wand);
        }
    }

    @Test
    void shrineCreatesAReligionTakesOfferingsAndSellsARevelationForFaith() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // With an empty hand the shrine block itself sends the creation screen and opens no shrine screen over it.
            String bare = game.type("tick 20", DWARF, ACCEPT, "setblock 5 64 5 feudalrights:shrine", "Alice hold 5", "Alice use 5 64 5", "screen", "closescreen");
            assertTrue(bare.contains("[Alice] payload OpenReligionCreationPayload") && bare.contains("screen ReligionCreationScreen") && !bare.contains("opens ShrineScreenHandler"), bare);
            // Holding slot 0, which contains the guide book, still opens the creation prompt.
            String prompt = game.type("Alice hold 0", "Alice use 5 64 5", "screen");
            assertTrue(prompt.contains("[Alice] payload OpenReligionCreationPayload"), prompt);
            assertTrue(prompt.contains("screen ReligionCreationScreen"), prompt);
            // The name field, then the cult direction and the submit button.
            String created = game.type("type 0 Sun Cult", "press 3", "press 6", "Alice give feudalrights:soul_candy 2", "Alice hold 1", "Alice use 5 64 5",
                    "Alice give minecraft:porkchop", "Alice hold 2", "Alice use 5 64 5", "Alice inventory");
            assertTrue(created.contains("[Alice] message.feudalrights.religion.create_success[Sun Cult, Оккультный Культ]"), created);
            assertTrue(created.contains("[Alice] §dВаше божество благосклонно к дарам. (+25 Веры)"), created);
            assertTrue(created.contains("[Alice] §cВаше божество не примет это подношение."), created);
            assertTrue(created.contains("[Alice] slot 1: 1 feudalrights:soul_candy"), created);
            // Without operator rights the faith command adds nothing.
            String refused = game.type("Alice /feudal faith add 400");
            assertFalse(refused.contains("Добавлено"), refused);
            String shrine = game.type("op Alice", "Alice /feudal faith add 400", "Alice hold 3", "Alice use 5 64 5", "screen");
            assertTrue(shrine.contains("[Alice] §dДобавлено 400 веры!"), shrine);
            assertTrue(shrine.contains("screen ShrineScreen"), shrine);
            // The 25 from the candy plus the 400 added make the 425 on the shrine screen.
            assertTrue(shrine.contains("425 / 10000"), shrine);
            // Button 0 buys a revelation for 300 faith, taking 425 to 125, and the shift-click
            // moves it into the inventory. The command then gives a second one, so two revelation
            // stacks appear.
            String bought = game.type("press 0", "screen", "Alice click 0 shift", "Alice close", "Alice /feudal revelation give", "Alice inventory");
            assertTrue(bought.contains("[Alice] message.feudalrights.shrine.revelation_success"), bought);
            assertTrue(bought.contains("125 / 10000"), bought);
            assertTrue(bought.contains("[Alice] §6Выдан Свиток Откровения!"), bought);
            assertTrue(bought.contains("[Alice] slot 8: 1 feudalrights:divine_revelation"), bought);
            assertTrue(bought.contains("[Alice] slot 3: 1 feudalrights:divine_revelation"), bought);
        }
    }

    @Test
    void scriptureNeedsFaithLevelThreeAndFaithIsKeptAfterRestart() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // No direction button is pressed before submitting. The kept screen later shows
            // paganism, so this is the direction the creation ends up with.
            game.type("tick 20", DWARF, ACCEPT, "setblock 5 64 5 feudalrights:shrine", "Alice use 5 64 5", "type 0 Old Gods", "press 6", "op Alice", "Alice hold 5");
            // Below faith level 3 the screen hides the scripture button.
            String low = game.type("Alice /feudal faith add 500", "Alice use 5 64 5", "screen");
            assertTrue(low.contains("[1] FeudalButton gui.feudalrights.shrine.scripture (inactive)"), low);
            // Adding 600 makes 1100. Button 1 then writes a scripture that costs 100.
            String book = game.type("Alice /feudal faith add 600", "press 1", "Alice close", "closescreen", "Alice inventory", "stop");
            assertTrue(book.contains("[Alice] message.feudalrights.scripture.created_success[100]"), book);
            assertTrue(book.contains("[Alice] slot 1: 1 minecraft:written_book"), book);
        }
        // Reopening on the same directory finds the religion at level 3. The 1100 less the
        // scripture's 100 leaves the 1000 checked here.
        try (Game game = new Game(run, "Alice")) {
            String kept = game.type("tick 20", "setblock 5 64 5 feudalrights:shrine", "Alice hold 5", "Alice use 5 64 5", "screen");
            assertTrue(kept.contains("religion.feudalrights.direction.paganism_upper, 3]"), kept);
            assertTrue(kept.contains("1000 / 10000"), kept);
        }
    }

    @Test
    void questBoardTakesAndCompletesAContractForItsRewardThenWaitsOutTheCooldown() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // The board of day 0 first shows quest 27: 48 of bone for 35 bronze coins.
            String board = game.type("setblock 5 64 5 feudalrights:quest_board", "Alice use 5 64 5", "screen");
            assertTrue(board.contains("screen QuestBoardScreen"), board);
            assertTrue(board.contains("quest.feudalrights.q27.title"), board);
            assertTrue(board.contains("48x item.minecraft.bone"), board);
            // Button 1 with no contract in hand gives need_hand_contract. Button 0 takes the
            // quest, and the contract arrives as paper in slot 1.
            String early = game.type("press 1", "Alice use 5 64 5", "press 0", "Alice inventory");
            assertTrue(early.contains("[Alice] message.feudalrights.quest.need_hand_contract"), early);
            assertTrue(early.contains("[Alice] message.feudalrights.quest.taken"), early);
            assertTrue(early.contains("[Alice] slot 1: 1 minecraft:paper"), early);
            // With the paper held, 40 bones fall short of 48. After 8 more the hand-in succeeds,
            // pays 35 bronze coins and consumes every bone.
            String done = game.type("Alice give minecraft:bone 40", "Alice hold 1", "Alice use 5 64 5", "press 1", "Alice give minecraft:bone 8", "Alice use 5 64 5", "press 1", "Alice inventory");
            assertTrue(done.contains("[Alice] message.feudalrights.quest.insufficient_resources[48]"), done);
            assertTrue(done.contains("[Alice] message.feudalrights.quest.completed_success"), done);
            assertTrue(done.contains("35 feudalrights:coin_bronze"), done);
            assertFalse(done.contains("minecraft:bone"), done);
            game.type("stop");
        }
        try (Game game = new Game(run, "Alice")) {
            String again = game.type("setblock 5 64 5 feudalrights:quest_board", "Alice use 5 64 5", "press 0");
            // The quest was finished in the first Game, and its cooldown is still running after
            // the restart.
            assertTrue(again.contains("[Alice] message.feudalrights.quest.cooldown_remaining[60]"), again);
        }
    }

    @Test
    void infirmaryWithBandagesHealsTheEstateOwnerAndGuardsButNotStrangersAndTheBandageHeals() throws Exception {
        try (Game game = new Game(run)) {
            // Alice founds an estate and opens the infirmary, and the given bandages go into its
            // screen before it is closed. Alice, Bob and a guard then stand around the infirmary.
            game.type("join Alice", "join Bob", FOUND, "Alice hold 1", "Alice place 10 64 10", "setblock 12 64 12 feudalrights:infirmary",
                    "Alice give feudalrights:bandage 3", "Alice hold 1", "Alice use 12 64 12", "Alice drag 37 0", "Alice close",
                    "Alice move 12 64 14", "Bob move 14 64 12", "spawn g feudalrights:guard 13 64 13");
            String hurt = game.type("Bob attack Alice", "Alice attack Bob", "Bob attack g", "health Alice", "health Bob", "health g");
            // Each blow takes off 4 from a player's 20, and the guard drops to 29.19 of its 30.
            assertTrue(hurt.contains("Alice health 16.0") && hurt.contains("Bob health 16.0") && hurt.contains("g health 29.19"), hurt);
            // After 40 ticks the owner gains 2 and the guard is back to full 30. Bob, who is not
            // of the estate, stays at 16.
            String healed = game.type("tick 40", "health Alice", "health Bob", "health g");
            assertTrue(healed.contains("Alice health 18.0"), healed);
            assertTrue(healed.contains("Bob health 16.0"), healed);
            assertTrue(healed.contains("g health 30.0"), healed);
            String bandage = game.type("Bob give feudalrights:bandage 2", "Bob hold 1", "Bob useitem", "Bob useitem", "health Bob", "Bob inventory");
            // Bob's health reaches the full 20, and one of his two bandages is still left in slot
            // 1.
            assertTrue(bandage.contains("Bob health 20.0"), bandage);
            assertTrue(bandage.contains("[Bob] slot 1: 1 feudalrights:bandage"), bandage);
        }
    }

    @Test
    void halloweenStartsCountsDownGivesTreatsAndStopsForOpsOnly() throws Exception {
        try (Game game = new Game(run)) {
            // Without operator rights the start command does nothing, and the status still says
            // the event is inactive.
            String refused = game.type("join Alice", "Alice /halloween start", "Alice /halloween status");
            assertTrue(refused.contains("[Alice] §6[Хэллоуин] §eСобытие сейчас не активно. Запустите: /halloween start"), refused);
            // The event starts from the console with an argument of 1, giving 60 seconds. 200
            // ticks at 20 a second take 10 of them, leaving 00:50.
            String started = game.type("/halloween start 1", "tick 200", "Alice /halloween status");
            assertTrue(started.contains("[Alice] §6\uD83C\uDF83 §lНАЧАЛАСЬ ХЭЛЛОУИНСКАЯ НОЧЬ! §6\uD83C\uDF83"), started);
            assertTrue(started.contains("[Alice] §6[Хэллоуин] §aСобытие активно! Осталось: 00:50"), started);
            String treat = game.type("op Alice", "Alice /feudal halloween treat", "Alice hold 1", "Alice useitem", "Alice inventory");
            assertTrue(treat.contains("[Alice] §6[Хэллоуин] §aВам выдано праздничное угощение!"), treat);
            // Using the treat item leaves 2 soul candies in slot 1.
            assertTrue(treat.contains("[Alice] slot 1: 2 feudalrights:soul_candy"), treat);
            String boss = game.type("Alice bossbars", "Alice /halloween boss", "Alice /feudal halloween pumpkin");
            // 50 of the 60 seconds remain, which is the 83% shown on the boss bar.
            assertTrue(boss.contains("[Alice] bossbar §6\uD83C\uDF83 Хэллоуинское Нашествие \uD83C\uDF83 §f[00:50] 83%"), boss);
            // Jack appears at Alice's position, 0 64 0.
            assertTrue(boss.contains("[Alice] §4§l\uD83C\uDF83 [ХЭЛЛОУИН] Тыквенный Джек восстал из могилы по координатам [0, 64, 0]!"), boss);
            assertTrue(boss.contains("[Alice] §6[Хэллоуин] §aПарящая тыква успешно призвана!"), boss);
            String stopped = game.type("Alice /feudal halloween stop", "Alice /halloween status");
            assertTrue(stopped.contains("[Alice] §6\uD83C\uDF83 Хэллоуинская Ночь завершилась! Тьма рассеивается, а духи утихают..."), stopped);
            assertTrue(stopped.contains("§eСобытие сейчас не активно"), stopped);
        }
    }

    @Test
    void halloweenTicksBringTrickOrTreatOncePerHourFloatingPumpkinsAndHourlyTreats() throws Exception {
        try (Game game = new Game(run)) {
            // The event is started with 61, long enough for the hourly tick below. The peasant is
            // visited once before the pause.
            String visit = game.type("join Alice", "/halloween start 61", "spawn p feudalrights:peasant 1 64 1", "Alice useentity p");
            // The cooldown runs on the real clock; a moment later less than the full hour is left.
            Thread.sleep(5);
            visit += game.type("Alice useentity p");
            assertTrue(visit.matches("(?s).*\\[Alice\\] §6\\[Сладость или Гадость\\] §.feudalrights:peasant §f(угостил|разыграл) вас.*"), visit);
            // The second visit falls inside the same hour, so the peasant refuses and names the 59
            // minutes still to wait.
            assertTrue(visit.contains("[Alice] §efeudalrights:peasant: §7\"Я уже отдал тебе угощение в этот час! Приходи через 59 мин."), visit);
            // Pumpkins spawn within 40 blocks of Alice's position while the ticks run.
            String pumpkins = game.type("tick 4000", "entities 0 64 0 40");
            assertTrue(pumpkins.contains("entity feudalrights:floating_pumpkin at"), pumpkins);
            // Added to the earlier 4000, these 68000 ticks make 72000. At 20 ticks a second that
            // is 3600 seconds, one hour, and it is still inside the 61-minute event.
            String hour = game.type("tick 68000");
            assertTrue(hour.contains("[Alice] §6\uD83C\uDF83 §l[ХЭЛЛОУИН] Наступил новый час праздника!"), hour);
            assertTrue(hour.contains("[Alice] §a\uD83C\uDF6C Вы получили ежечасное хэллоуинское угощение!"), hour);
        }
    }

    @Test
    void aMonsterAPlayerKillsDuringHalloweenNowAndThenDropsSoulCandy() throws Exception {
        try (Game game = new Game(run)) {
            // A goblin (15 health) spawned where Alice stands, facing away, falls to one blow of the executioner's axe (15); she picks up its drops while her stamina comes back.
            String[] kill = {"spawn G feudalrights:goblin 0.5 64 0.5", "Alice attack G", "health G", "tick 70", "Alice inventory"};
            String out = game.type("join Alice", "Alice give feudalrights:axe_executioner", "Alice hold 1");
            // Four kills before the event starts are checked to drop no candy.
            for (int i = 0; i < 4; i++) out = game.type(kill);
            assertTrue(out.contains("G health 0.0"), out);
            assertFalse(out.contains("soul_candy"), out);
            game.type("/halloween start 60");
            // During the event one kill in four drops a candy; up to forty kills are tried.
            for (int i = 0; i < 40 && !out.contains("soul_candy"); i++) out = game.type(kill);
            // The leading space matches an inventory line such as "1 feudalrights:soul_candy".
            assertTrue(out.contains(" feudalrights:soul_candy"), out);
        }
    }

    // The magic altar at 5 64 5 on obsidian, with amethyst clusters two blocks out on each diagonal.
    private static final String[] ALTAR = {"setblock 5 63 5 minecraft:obsidian", "setblock 7 64 7 minecraft:red_candle", "setblock 3 64 7 minecraft:red_candle",
            "setblock 7 64 3 minecraft:red_candle", "setblock 3 64 3 minecraft:red_candle", "setblock 5 64 5 feudalrights:magic_altar"};

    /** Alice drops each item on the altar from slot 1, steps away, starts the ritual, waits it out and steps back on for what it made. */
    private static String ritual(Game game, String... items) throws Exception {
        // Alice starts on top of the altar, so each dropped item lands on it.
        java.util.List<String> lines = new java.util.ArrayList<>(java.util.List.of("Alice move 5.5 65 5.5"));
        for (String item : items) lines.addAll(java.util.List.of("Alice give " + item, "Alice hold 1", "Alice drop"));
        // From 9 64 9 she is off the altar, so she cannot pick the offerings back up while the
        // ritual runs. The tick after she returns lets her pick up the result.
        lines.addAll(java.util.List.of("Alice move 9 64 9", "Alice use 5 64 5", "tick 100", "Alice move 5.5 65 5.5", "tick 1", "Alice inventory"));
        return game.type(lines.toArray(new String[0]));
    }

    @Test
    void altarRitualMakesTheCrownWhoseWearerBuffsThePlayersAround() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice", "join Bob");
            game.type(ALTAR);
            String made = ritual(game, "minecraft:golden_helmet", "minecraft:diamond", "minecraft:emerald");
            assertTrue(made.contains("[Alice] message.feudalrights.altar.started"), made);
            assertTrue(made.contains("[Alice] message.feudalrights.altar.success"), made);
            assertTrue(made.contains("[Alice] slot 1: 1 feudalrights:crown"), made);
            assertFalse(made.contains("minecraft:golden_helmet"), made);
            // The crown is only in the inventory here, and no effect line is expected.
            String carried = game.type("tick 20", "Alice effects");
            assertFalse(carried.contains("effect"), "a crown only carried does nothing: " + carried);
            // Using the crown puts it on. Bob at 10 64 10 is close enough to get its buffs, while
            // Alice gets regeneration.
            String worn = game.type("Alice hold 1", "Alice useitem", "Bob move 10 64 10", "tick 20", "Alice effects", "Bob effects");
            assertTrue(worn.contains("[Alice] effect minecraft:regeneration 0"), worn);
            assertTrue(worn.contains("[Bob] effect minecraft:resistance 0") && worn.contains("[Bob] effect minecraft:strength 0"), worn);
            // Carol, whose estate Alice's is at war with, stands beside Bob and gets nothing.
            String war = game.type("join Carol", "Alice give feudalrights:hearthstone", "Alice hold 1", "Alice place 200 64 200", "Carol give feudalrights:hearthstone", "Carol hold 1",
                    "Carol place 300 64 300", "Alice give feudalrights:coin_gold", "Alice /kingdom war declare Carol", "Carol move 10 64 10", "tick 40", "Carol effects", "Bob effects");
            assertTrue(war.contains("[Carol] §4§l[ВОЙНА] §6Alice §cобъявил войну §6Carol§c!"), war);
            assertFalse(war.contains("[Carol] effect"), war);
            assertTrue(war.contains("[Bob] effect minecraft:strength 0"), war);
        }
    }

    @Test
    void altarRitualsMakeTheAmuletAndTheHermesBootsWhichGiveTheirEffectsWhenWorn() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice");
            game.type(ALTAR);
            String amulet = ritual(game, "minecraft:gold_ingot", "minecraft:ender_eye", "minecraft:redstone");
            assertTrue(amulet.contains("[Alice] slot 1: 1 feudalrights:amulet_greed"), amulet);
            // Using the amulet puts it on, which frees slot 1 for the boots that the second ritual
            // makes.
            String boots = game.type("Alice hold 1", "Alice useitem") + ritual(game, "minecraft:leather_boots", "minecraft:feather", "minecraft:sugar");
            assertTrue(boots.contains("[Alice] slot 1: 1 feudalrights:boots_hermes"), boots);
            // With both worn, after 200 ticks Alice has regeneration at amplifier 0 and speed at
            // amplifier 1.
            String worn = game.type("Alice hold 1", "Alice useitem", "tick 200", "Alice effects");
            assertTrue(worn.contains("[Alice] effect minecraft:regeneration 0 "), worn);
            assertTrue(worn.contains("[Alice] effect minecraft:speed 1"), worn);
        }
    }

    @Test
    void altarRitualSummonsTheJackBoss() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice");
            game.type(ALTAR);
            String boss = ritual(game, "minecraft:carved_pumpkin", "minecraft:bone", "minecraft:torch");
            // The pumpkin, bone and torch ritual summons the boss instead of giving an item, and
            // it still reports success.
            assertTrue(boss.contains("[Alice] message.feudalrights.altar.boss_spawned"), boss);
            assertTrue(boss.contains("[Alice] message.feudalrights.altar.success"), boss);
            assertFalse(boss.contains("carved_pumpkin"), "the offerings are used up: " + boss);
            String seen = game.type("entities 5 64 5 10");
            assertTrue(seen.contains("entity feudalrights:jack_boss at"), seen);
        }
    }

    @Test
    void altarRefusesWithoutItsStructureOrOfferingsAndAWrongOfferingFailsAndIsLeft() throws Exception {
        try (Game game = new Game(run)) {
            // Without the obsidian and candles around it, the altar refuses with wrong_structure.
            String bare = game.type("join Alice", "setblock 5 64 5 feudalrights:magic_altar", "Alice use 5 64 5");
            assertTrue(bare.contains("[Alice] message.feudalrights.altar.wrong_structure"), bare);
            game.type(ALTAR);
            // The structure is complete but nothing lies on the altar, so it asks for offerings.
            String empty = game.type("Alice use 5 64 5");
            assertTrue(empty.contains("[Alice] message.feudalrights.altar.need_offerings"), empty);
            // A helmet and a diamond match no recipe. The ritual fails, and both items lie on the
            // altar to be picked back up into slots 1 and 2.
            String wrong = ritual(game, "minecraft:golden_helmet", "minecraft:diamond");
            assertTrue(wrong.contains("[Alice] message.feudalrights.altar.failed"), wrong);
            assertTrue(wrong.contains("[Alice] slot 1: 1 minecraft:golden_helmet") && wrong.contains("[Alice] slot 2: 1 minecraft:diamond"), wrong);
        }
    }

    @Test
    void scripturePreachedToAnotherPlayerOpensTheirPromptAndAcceptingConvertsThem() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // Alice creates the Sun Cult in the cult direction with 1100 faith, and "stop" keeps
            // this for the second Game.
            game.type("tick 20", DWARF, ACCEPT, "setblock 5 64 5 feudalrights:shrine", "Alice use 5 64 5", "type 0 Sun Cult", "press 3", "press 6", "op Alice", "Alice /feudal faith add 1100", "stop");
        }
        // Bob writes a scripture of his own faith and hands it to Alice, who preaches her Sun Cult to him with it.
        try (Game game = new Game(run, "Bob")) {
            // Bob creates Old Gods with 1100 faith, writes a scripture with button 1 and drops it
            // at spawn. He then moves 3 blocks away, and the 11 ticks let Alice pick up the book.
            game.type("join Alice", "tick 20", DWARF, ACCEPT, "setblock 5 64 5 feudalrights:shrine", "Bob use 5 64 5", "type 0 Old Gods", "press 6",
                    "op Bob", "Bob /feudal faith add 1100", "Bob hold 5", "Bob use 5 64 5", "press 1", "Bob close", "closescreen", "Bob hold 1", "Bob drop", "Bob move 3 64 0", "tick 11");
            // Sneak-using the book on Bob opens his prompt. The book stays in Alice's slot 1.
            String preached = game.type("Alice inventory", "Alice hold 1", "Alice sneak on", "Alice useentity Bob", "screen");
            assertTrue(preached.contains("[Alice] §aВы открыли Священное Писание перед игроком Bob."), preached);
            assertTrue(preached.contains("[Alice] slot 1: 1 minecraft:written_book"), preached);
            assertTrue(preached.contains("[Bob] payload OpenReligionPromptPayload"), preached);
            assertTrue(preached.contains("screen ReligionPromptScreen"), preached);
            // Button 0 accepts on Bob's side. His shrine screen then shows the cult direction at
            // level 1 with 0 faith.
            String accepted = game.type("press 0", "Bob hold 5", "Bob use 5 64 5", "screen");
            assertTrue(accepted.contains("[Bob] message.feudalrights.religion.accept_success[Sun Cult, Оккультный Культ]"), accepted);
            assertTrue(accepted.contains("[Alice] message.feudalrights.religion.preacher_success[Bob]"), accepted);
            assertTrue(accepted.contains("religion.feudalrights.direction.cult_upper, 1]") && accepted.contains("| 0 / 10000"), accepted);
            // Handed back, the scripture is of no use to Bob, whose new faith is only at level one.
            String low = game.type("Bob close", "closescreen", "Alice drop", "Alice move 3 64 3", "Bob move 0.5 64 0.5", "tick 11", "Bob hold 1", "Bob sneak on", "Bob useentity Alice");
            assertTrue(low.contains("[Bob] §cВаш уровень веры слишком мал (1/3) для чтения проповедей!"), low);
            assertFalse(low.contains("[Alice] payload OpenReligionPromptPayload"), low);
        }
    }

    @Test
    void aRaidComesToAnEstateAtNightAndEndsInVictoryWhenItsLeaderFalls() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice", FOUND, "Alice hold 1", "Alice place 10 64 10");
            // Past the first 48000 ticks, each check at night raids an estate with a player near by chance.
            String raid = "";
            // Up to 1000 checks of 1200 ticks each, until the alert appears.
            for (int i = 0; i < 1000 && !raid.contains("raid_alert"); i++) raid = game.type("tick 1200");
            assertTrue(raid.matches("(?s).*\\[Alice\\] message.feudalrights.event.raid_alert\\[New Estate, message.feudalrights.event.raider_(bandits|goblins)].*"), raid);
            // The leader's position is read from the entity list within 60 blocks of the estate.
            java.util.regex.Matcher leader = java.util.regex.Pattern.compile("at (-?\\d+) (\\d+) (-?\\d+) named entity.feudalrights.(bandit|goblin)_leader").matcher(game.type("entities 10 64 10 60"));
            assertTrue(leader.find());
            // An explosion of power 10 at the leader, credited to Alice, kills it. The following
            // 40 ticks let the raid register the victory.
            String won = game.type("explode " + leader.group(1) + " " + leader.group(2) + " " + leader.group(3) + " 10 Alice", "tick 40");
            assertTrue(won.contains("[Alice] message.feudalrights.event.raid_victory[New Estate]"), won);
        }
    }

    @Test
    void aWanderingFairComesToAnEstateWithATradePostAndLeavesGiftsInIt() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice", FOUND, "Alice hold 1", "Alice place 10 64 10", "setblock 18 64 10 feudalrights:trade_post");
            String fair = "";
            // Up to 100 steps of 6000 ticks each, until the fair is announced.
            for (int i = 0; i < 100 && !fair.contains("fair_announced"); i++) fair = game.type("tick 6000");
            assertTrue(fair.contains("[Alice] message.feudalrights.event.fair_announced[New Estate]"), fair);
            String gift = game.type("tick 3000", "contents 18 64 10");
            // The gift in the trade post's slot 1 is one of four stacks, each with its own count.
            assertTrue(gift.matches("(?s).*slot 1: (1 feudalrights:coin_gold|2 feudalrights:steel_ingot|3 minecraft:emerald|1 feudalrights:blueprint_sword)\\n.*"), gift);
        }
    }

    @Test
    void aTournamentIsAnnouncedToAllAndStrengthensThoseInTheEstate() throws Exception {
        try (Game game = new Game(run)) {
            // Alice gets 10 gold coins and 60 influence before running the tournament command.
            game.type("join Alice", "join Bob", FOUND, "Alice hold 1", "Alice place 10 64 10", "op Alice", "Alice give feudalrights:coin_gold 10", "Alice /feudal influence add 60");
            // Alice stands two blocks from her hearthstone, inside the estate, while Bob is far
            // off. The announcement reaches Bob too, but only Alice gets the strength, speed and
            // saturation.
            String held = game.type("Alice /estate tournament", "Alice move 10 64 12", "Bob move 100 64 100", "tick 100", "Alice effects", "Bob effects");
            assertTrue(held.contains("[Bob] message.feudalrights.event.tournament_announced[Alice, New Estate]"), held);
            assertTrue(held.contains("[Alice] effect minecraft:strength 0") && held.contains("[Alice] effect minecraft:speed 0") && held.contains("[Alice] effect minecraft:saturation 0"), held);
            assertFalse(held.contains("[Bob] effect"), held);
        }
    }
}
