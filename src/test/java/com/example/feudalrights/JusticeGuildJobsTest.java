/*
 * Tests crimes and jail, bounty scrolls, shackles and lockpicks, guild founding and the guild
 * contract board by typing commands into a Game and checking the printed text. The kill helper is
 * shared by several tests and stops as soon as the victim's death shows up. Tests that stop one
 * Game and reopen the same directory check that criminal records survive a restart.
 */
package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JusticeGuildJobsTest {
    @TempDir Path run;

    /** Attacks until the victim dies, resting between blows; returns what was printed. */
    private static String kill(Game game, String killer, String victim) throws Exception {
        StringBuilder out = new StringBuilder();
        // Up to 40 rounds of 20 ticks and one blow; the loop stops once the victim's death payload
        // appears in the gathered output, so a kill ends early and a victim who never dies just
        // uses up the rounds.
        for (int i = 0; i < 40 && out.indexOf("[" + victim + "] payload PlayerDeathPayload") < 0; i++) out.append(game.type("tick 20", killer + " attack " + victim));
        return out.toString();
    }

    @Test
    void killingAPlayerMakesACriminalAndAnOutlawIsJailedThenReleased() throws Exception {
        try (Game game = new Game(run)) {
            // Carol is op and Bob's heir, and she sets the prison at 100 64 100, so Bob's death
            // alerts her as heir and Alice's jailing has somewhere to send her.
            game.type("join Alice", "join Bob", "join Carol", "op Carol",
                    "Bob give feudalrights:hearthstone", "Bob hold 1", "Bob place 10 64 10", "Bob /estate heir set Carol",
                    "Carol move 100 64 100", "Carol /justice setprison");
            // Each kill of the innocent Bob costs more honour as the count grows: the first shows
            // -10 and the third -30.
            String first = kill(game, "Alice", "Bob");
            assertTrue(first.contains("[Alice] message.feudalrights.justice.killed_innocent[-10]"), first);
            assertTrue(first.contains("[Carol] message.feudalrights.estate.heir_claim_alert[Bob]"), first);
            kill(game, "Alice", "Bob");
            String third = kill(game, "Alice", "Bob");
            assertTrue(third.contains("killed_innocent[-30]"), third);
            // After three kills Alice is an outlaw, so Bob killing her is lawful and sends her to
            // prison.
            String jailed = kill(game, "Bob", "Alice");
            assertTrue(jailed.contains("[Bob] message.feudalrights.justice.outlaw_eliminated"), jailed);
            assertTrue(jailed.contains("[Alice] message.feudalrights.justice.imprisoned"), jailed);
            // Still held 5900 ticks on, she is not released; 200 more ticks free her, so the
            // sentence ends after 5900 and by 6100 ticks.
            String serving = game.type("tick 5900");
            assertTrue(serving.contains("[Alice] message.feudalrights.zone.wilderness"), serving);
            assertFalse(serving.contains("released"), serving);
            String released = game.type("tick 200");
            assertTrue(released.contains("[Alice] message.feudalrights.justice.released"), released);
        }
    }

    @Test
    void bountyScrollFindsTheOutlawAndShacklesBindAWeakenedTarget() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice", "join Bob", "Bob give feudalrights:bounty_scroll", "Bob give feudalrights:shackles", "Bob hold 1");
            // With no criminal yet, the scroll finds nobody.
            String none = game.type("Bob useitem");
            assertTrue(none.contains("[Bob] message.feudalrights.justice.no_criminals_nearby"), none);
            for (int i = 0; i < 3; i++) kill(game, "Alice", "Bob");
            // After three kills Alice is wanted, and the scroll reports the x and z she moved to.
            String found = game.type("Alice move 30 64 -7", "Bob useitem");
            assertTrue(found.contains("[Bob] message.feudalrights.justice.bounty_location[Alice, 30, -7]"), found);
            // Slot 2 holds the shackles; at full health Alice is too strong to bind.
            String strong = game.type("Bob hold 2", "Bob useentity Alice");
            assertTrue(strong.contains("[Bob] message.feudalrights.justice.target_too_strong"), strong);
            // Four blows, 20 ticks apart, weaken her enough to be bound, and the shackles are then
            // used up.
            for (int i = 0; i < 4; i++) game.type("tick 20", "Bob attack Alice");
            String bound = game.type("Bob useentity Alice", "Bob inventory");
            assertTrue(bound.contains("[Bob] message.feudalrights.justice.shackled_target"), bound);
            assertTrue(bound.contains("[Alice] message.feudalrights.justice.imprisoned_target"), bound);
            assertFalse(bound.contains("shackles"), bound);
        }
    }

    @Test
    void aLockpickOpensAForeignDoorByChanceAndAFailureAlertsTheOwner() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice", "join Bob", "Bob give feudalrights:hearthstone", "Bob hold 1", "Bob place 10 64 10",
                    "setblock 12 64 12 feudalrights:reinforced_door", "Alice give feudalrights:lockpick 16", "Alice hold 1");
            // Without sneaking, using the door is a plain refusal.
            String plain = game.type("Alice use 12 64 12");
            assertTrue(plain.contains("[Alice] message.feudalrights.protection.foreign_property"), plain);
            // Untrained, a pick fails nine times in ten; a failure breaks one lockpick and alerts the owner.
            String failed = game.type("Alice sneak on");
            // Tries stop at the first failure, at most 15; 16 picks less the one broken leaves 15
            // in slot 1.
            for (int i = 0; i < 15 && !failed.contains("lockpick_fail_player"); i++) failed = game.type("Alice use 12 64 12", "Alice inventory");
            assertTrue(failed.contains("[Bob] message.feudalrights.rogue.lockpick_fail_owner"), failed);
            assertTrue(failed.contains("[Alice] slot 1: 15 feudalrights:lockpick"), failed);
            // A master rogue succeeds six times in ten.
            StringBuilder picks = new StringBuilder(game.type("op Alice", "Alice /feudal xp 25000"));
            for (int i = 0; i < 30 && picks.indexOf("lockpick_success") < 0; i++) picks.append(game.type("Alice give feudalrights:lockpick", "Alice use 12 64 12"));
            assertTrue(picks.toString().contains("[Alice] message.feudalrights.rogue.lockpick_success"), picks.toString());
            // A picked chest opens.
            StringBuilder chest = new StringBuilder(game.type("setblock 12 64 13 minecraft:chest"));
            // The same loop on a chest stops once a container opens.
            for (int i = 0; i < 30 && chest.indexOf(" opens ") < 0; i++) chest.append(game.type("Alice give feudalrights:lockpick", "Alice use 12 64 13"));
            assertTrue(chest.toString().contains("[Alice] opens class_1707 \"container.chest\""), chest.toString());
        }
    }

    @Test
    void guildsAreFoundedFromTheScreenOrTheCommandJoinedAndFedAtTheGuildTable() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // Without a name, the create command opens the creation screen on the client.
            String screen = game.type("Alice /guild create", "screen");
            assertTrue(screen.contains("[Alice] payload OpenGuildCreationPayload") && screen.contains("screen GuildCreationScreen"), screen);
            // The name goes into field 0 and two presses found the guild with the category the
            // message shows.
            String created = game.type("type 0 Ironhand", "press 2", "press 4");
            assertTrue(created.contains("[Alice] message.feudalrights.guild.create_success[Ironhand, Шахтеры]"), created);
            assertTrue(created.contains("[Alice] payload SyncGuildPayload"), created);
            String again = game.type("Alice /guild create");
            assertTrue(again.contains("[Alice] message.feudalrights.guild.already_in_guild"), again);
            // Bob joins by name and Carol founds a second guild by command, so members of two
            // guilds each have their guild synced when they use the table.
            game.type("join Bob", "join Carol", "Bob /guild join Ironhand", "Carol /guild create Pedlars merchant", "setblock 5 64 5 feudalrights:guild_table");
            String member = game.type("Bob use 5 64 5", "Carol use 5 64 5");
            assertTrue(member.contains("[Bob] payload SyncGuildPayload") && member.contains("[Carol] payload SyncGuildPayload"), member);
            // Three diamonds are shift-clicked into the table and offered, giving 300 XP of level
            // 1's 1500.
            String table = game.type("Alice give minecraft:diamond 3", "Alice use 5 64 5", "Alice click 29 shift", "press 2", "screen");
            assertTrue(table.contains("[Alice] message.feudalrights.guild.deposit_accepted[300]"), table);
            assertTrue(table.contains("300 / 1500 XP"), table);
        }
    }

    @Test
    void contractsArePostedListedAndCompletedFromTheGuildScreenOrByTheKill() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // Carol's 5 silver pay 3 for the coal order, leaving 2; Bob's 2 gold fund the bounty
            // on Carol; contracts are numbered #1 and #2 in posting order.
            String posted = game.type("join Bob", "join Carol", "Alice /guild create Ironhand miner",
                    "Carol give feudalrights:coin_silver 5", "Carol /guild contract mining coal 4 3",
                    "Bob give feudalrights:coin_gold 2", "Bob /guild contract bounty Carol 2", "Carol inventory");
            assertTrue(posted.contains("[Alice] §4§l[ОХОТА ЗА ГОЛОВАМИ] §6Bob §cназначил награду за голову §6Carol§c: §e2 Золотых монет§c! Контракт #2"), posted);
            assertTrue(posted.contains("[Carol] slot 1: 2 feudalrights:coin_silver"), posted);
            String list = game.type("Alice /guild contract list");
            assertTrue(list.contains("§e#1 §f[Добыча руды]") && list.contains("(+150 XP) | §7Заказчик: Carol"), list);
            assertTrue(list.contains("§e#2 §f[Охота за головами] §6Охота на Carol §7(Цель: §cCarol)"), list);
            // Alice holds 5 coal, enough for the order's 4, and button 6 is active while button 7,
            // the bounty target, is not.
            String tab = game.type("Alice give minecraft:coal 5", "setblock 5 64 5 feudalrights:guild_table", "Alice use 5 64 5", "press 1", "screen");
            assertTrue(tab.contains("[6] FeudalButton gui.feudalrights.guild.btn.complete_contract\n"), tab);
            assertTrue(tab.contains("[7] FeudalButton gui.feudalrights.guild.btn.bounty_target (inactive)"), tab);
            // Completion takes 4 coal, leaving 1, pays Alice the 3 silver, adds 150 XP to the
            // guild and puts the coal in Carol's slot 2 beside her 2 silver.
            String done = game.type("press 6", "press 0", "screen", "Alice inventory", "Carol inventory");
            assertTrue(done.contains("[Alice] §a§l[КОНТРАКТ ВЫПОЛНЕН]"), done);
            assertTrue(done.contains("[Carol] §6§l[ГИЛЬДИЯ] §aВаш заказ"), done);
            assertTrue(done.contains("150 / 1500 XP"), done);
            assertTrue(done.contains("[Alice] slot 1: 1 minecraft:coal") && done.contains("[Alice] slot 2: 3 feudalrights:coin_silver"), done);
            assertTrue(done.contains("[Carol] slot 2: 4 minecraft:coal"), done);
            // Killing the bounty target pays the 2 gold and, unlike killing an innocent, costs no
            // honour.
            String bounty = kill(game, "Alice", "Carol") + game.type("Alice inventory", "screen");
            assertTrue(bounty.contains("[Alice] §6§l[ОХОТА ЗА ГОЛОВАМИ] §aКонтракт на §cCarol §aвыполнен!"), bounty);
            assertFalse(bounty.contains("killed_innocent"), bounty);
            assertTrue(bounty.contains("[Alice] slot 3: 2 feudalrights:coin_gold"), bounty);
            // Carol, with no estate and so no mailbox, is away when her next order is filled: the coal waits until she is back.
            String away = game.type("Carol give feudalrights:coin_silver 5", "Carol /guild contract mining coal 4 3", "leave Carol", "Alice give minecraft:coal 4",
                    "Alice /guild contract complete 3", "join Carol", "Carol inventory");
            assertTrue(away.contains("[Alice] §a§l[КОНТРАКТ ВЫПОЛНЕН]") && away.contains("[Carol] slot 1: 4 minecraft:coal"), away);
        }
    }

    @Test
    void crimesOutlastARestartAndWithoutAPrisonAnOutlawStaysFree() throws Exception {
        try (Game game = new Game(run)) {
            game.type("join Alice", "join Bob");
            // Two kills happen before the restart; Bob is not op, so the prison command is unknown
            // to him and no prison is set.
            kill(game, "Alice", "Bob");
            kill(game, "Alice", "Bob");
            String refused = game.type("Bob /justice setprison", "stop");
            assertTrue(refused.contains("[Bob] Unknown command"), refused);
        }
        try (Game game = new Game(run)) {
            game.type("join Alice", "join Bob", "Bob give feudalrights:bounty_scroll", "Bob hold 1");
            // Before the third kill the scroll finds nobody; the third, after reload, shows -30,
            // proving the earlier two were kept, and the scroll then finds Alice.
            String third = game.type("Bob useitem") + kill(game, "Alice", "Bob") + game.type("Bob useitem");
            assertTrue(third.contains("[Bob] message.feudalrights.justice.no_criminals_nearby"), third);
            assertTrue(third.contains("[Alice] message.feudalrights.justice.killed_innocent[-30]"), third);
            assertTrue(third.contains("[Bob] message.feudalrights.justice.bounty_location[Alice"), third);
            // With no prison set, killing the outlaw is still lawful but she is not jailed.
            String free = kill(game, "Bob", "Alice");
            assertTrue(free.contains("[Bob] message.feudalrights.justice.outlaw_eliminated"), free);
            assertFalse(free.contains("imprisoned"), free);
        }
    }

    @Test
    void theGuildTableRefusesMissingOrWorthlessDonationsAndLevelsTheGuildUp() throws Exception {
        try (Game game = new Game(run, "Alice")) {
            // Pressing before anything is placed asks for a deposit; coal, once placed and
            // offered, is refused as worthless.
            String refused = game.type("Alice /guild create Ironhand warrior", "setblock 5 64 5 feudalrights:guild_table", "Alice use 5 64 5", "press 2",
                    "Alice give minecraft:coal 3", "Alice click 29 shift", "press 2", "Alice click 0 shift");
            assertTrue(refused.contains("[Alice] message.feudalrights.guild.need_deposit"), refused);
            assertTrue(refused.contains("[Alice] message.feudalrights.guild.no_value"), refused);
            // 4 netherite ingots give 2000 XP: 1500 fill level 1 and the other 500 count toward
            // level 2's 3000.
            String levelled = game.type("Alice give minecraft:netherite_ingot 4", "Alice click 29 shift", "press 2", "screen");
            assertTrue(levelled.contains("[Alice] message.feudalrights.guild.deposit_accepted[2000]"), levelled);
            assertTrue(levelled.contains("gui.feudalrights.guild.level_label[2]") && levelled.contains("500 / 3000 XP"), levelled);
        }
    }

    @Test
    void contractsAreRefusedWithoutPaymentOrGoods() throws Exception {
        try (Game game = new Game(run)) {
            // The first order fails with no silver; after 5 silver are given, an unknown ore and a
            // self bounty are refused, a gold bounty fails for lack of gold, and the coal order is
            // posted as #1; Alice holds no coal to complete it, and #7 was never posted.
            String out = game.type("join Alice", "join Bob", "Bob /guild contract mining coal 4 3", "Bob give feudalrights:coin_silver 5",
                    "Bob /guild contract mining mud 4 3", "Bob /guild contract bounty Bob 1", "Bob /guild contract bounty Alice 1", "Bob /guild contract mining coal 4 3",
                    "Alice /guild contract complete 1", "Alice /guild contract complete 7");
            assertTrue(out.contains("[Bob] §cУ вас недостаточно серебряных монет! Нужно: 3, есть: 0"), out);
            assertTrue(out.contains("[Bob] §cНеизвестный тип руды!"), out);
            assertTrue(out.contains("[Bob] §cНельзя назначить награду за собственную голову!"), out);
            assertTrue(out.contains("[Bob] §cУ вас недостаточно золотых монет! Нужно: 1, есть: 0"), out);
            assertTrue(out.contains("Контракт #1"), out);
            assertTrue(out.contains("[Alice] §cНедостаточно ресурсов! Требуется: §e4x"), out);
            assertTrue(out.contains("[Alice] §cКонтракт недействителен или уже выполнен!"), out);
        }
    }
}
