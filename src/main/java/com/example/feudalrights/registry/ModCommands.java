/*
 * Registers the mod's chat commands on a Brigadier dispatcher, with each handler written inline as
 * a lambda, plus two private helpers for the liege tree and for guild creation. A typical handler
 * resolves the calling player and fetches a per-world manager through its getServerState. It then
 * checks ownership or membership, changes that manager's state, calls method_80 on EstateManager
 * after estate changes, and pushes map or sync packets through ModNetworking. Success returns 1
 * and most refusals return 0, though several no-op paths also return 1. PENDING_PLEDGES is the
 * only state held here; it links a pledge to the lord's later acceptance.
 */
package com.example.feudalrights.registry;

import com.example.feudalrights.estate.DecreeManager;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.estate.FeudalTitle;
import com.example.feudalrights.event.WorldEventManager;
import com.example.feudalrights.guild.GuildManager;
import com.example.feudalrights.network.ModNetworking;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Only static members: register builds every command tree shown here, and the two helpers at the
 * bottom are called from its lambdas.
 */
public class ModCommands {

    /**
     * Maps the UUID of a player who ran /estate pledge <target> to the UUID of the lord asked.
     * Because put replaces, each player has at most one open request, and a newer pledge silently
     * supersedes the older one. The shown code removes an entry only when /estate vassal accept
     * succeeds. It is a plain HashMap read and written from command lambdas, and nothing here
     * copies it into EstateManager.
     */
    public static final Map<UUID, UUID> PENDING_PLEDGES = new HashMap<>();

    /**
     * Called with the server's dispatcher. Each literal may be registered more than once ("feudal"
     * appears twice), and Brigadier merges the children of same-named literals but keeps the first
     * one's requirement, so the admin /feudal subcommands carry their own. Keep sibling
     * subcommand names unique within a tree so they do not collide.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // 1. Команда /estate (Управление владением)
        dispatcher.register(class_2170.method_9247("estate")
            .then(class_2170.method_9247("name").then(class_2170.method_9244("name", StringArgumentType.greedyString())
                .executes(ctx -> {
                    // greedyString consumes the rest of the input, so spaces survive: /estate name
                    // Old Mill Farm stores Old Mill Farm as the whole name. Because it is greedy,
                    // no further argument can follow it in this branch.
                    class_2168 src = ctx.getSource();
                    EstateManager manager = EstateManager.getServerState(src.method_9225());
                    // The estate is looked up by the caller's UUID through getEstateByOwner, so
                    // only an owner can rename; a trusted player, heir or courtier gets the
                    // no-estate reply.
                    Estate estate = manager.getEstateByOwner(src.method_44023().method_5667());
                    if (estate != null) {
                        estate.setName(StringArgumentType.getString(ctx, "name"));
                        // The change is recorded with method_80 before the map update is sent, the
                        // same order the other estate handlers here use; only the renaming player
                        // is sent a new map.
                        manager.method_80();
                        ModNetworking.sendMapUpdate(src.method_44023());
                        src.method_9226(() -> class_2561.method_43470("§aПоместье переименовано!"), false);
                    } else {
                        src.method_9226(() -> class_2561.method_43470("§cУ вас нет поместья."), false);
                    }
                    // 1 is returned on both branches, so the result value does not tell a rename
                    // from the no-estate reply.
                    return 1;
                })))
            .then(class_2170.method_9247("trust").then(class_2170.method_9244("player", class_2186.method_9305())
                .executes(ctx -> {
                    // The subcommand toggles: a UUID already trusted is removed and any other is
                    // added, so running it twice with the same player restores the original list.
                    class_3222 target = class_2186.method_9315(ctx, "player");
                    class_2168 src = ctx.getSource();
                    EstateManager manager = EstateManager.getServerState(src.method_9225());
                    Estate estate = manager.getEstateByOwner(src.method_44023().method_5667());
                    if (estate != null) {
                        if (estate.isTrusted(target.method_5667())) {
                            estate.removeTrusted(target.method_5667());
                            src.method_9226(() -> class_2561.method_43470("§eИгрок удален."), false);
                        } else {
                            estate.addTrusted(target.method_5667());
                            src.method_9226(() -> class_2561.method_43470("§aИгрок добавлен."), false);
                        }
                        manager.method_80();
                        // The target's map sync carries the mining share the trust changes.
                        ModNetworking.sendMapUpdate(target);
                    }
                    // Without an owned estate nothing changes, no reply is sent, and 1 is still
                    // returned.
                    return 1;
                })))
            .then(class_2170.method_9247("tournament")
                .executes(ctx -> {
                    // The checks run in this order, and each failure returns 0 before anything is
                    // spent: an owned estate, no tournament already running, at least 50
                    // influence, then at least 10 gold coins. Coins and influence are taken only
                    // once all four pass, so a refused request costs nothing.
                    class_3222 me = ctx.getSource().method_9207();
                    class_3218 world = me.method_51469();
                    EstateManager manager = EstateManager.getServerState(world);
                    Estate estate = manager.getEstateByOwner(me.method_5667());
                    if (estate == null) {
                        me.method_7353(class_2561.method_43470("§cУ вас нет собственного поместья!"), false);
                        return 0;
                    }
                    
                    // One reading of the world time from method_8510 serves both the
                    // running-tournament check and startTournament below, so both use the same
                    // tick.
                    long nowTime = world.method_8510();
                    if (estate.isTournamentActive(nowTime)) {
                        // Minutes left use 1200 ticks per minute, the ratio implied by the
                        // 24000-tick, 20-minute start below, and add one to the floored quotient.
                        // 3000 ticks left gives 3000 / 1200 = 2, plus 1 = 3. Exactly 2400 left
                        // also reports 3, and 100 left reports 1.
                        long mins = (estate.getTournamentEndTime() - nowTime) / 1200L + 1L;
                        me.method_7353(class_2561.method_43470("§6Турнир уже идет во владении! Осталось ~" + mins + " мин."), false);
                        return 0;
                    }
                    
                    // Influence is only compared here; consumeInfluence(50) runs after the coin
                    // check, so a player short of coins keeps all their influence. Exactly 50 is
                    // enough.
                    if (estate.getInfluencePoints() < 50) {
                        me.method_7353(class_2561.method_43470("§cНедостаточно влияния (требуется 50 влияния)!"), false);
                        return 0;
                    }
                    
                    int goldCoins = 0;
                    // Coins are totalled over field_7547 of the inventory: stacks of 6 and 7 give
                    // 13, which passes the check of 10.
                    for (class_1799 stack : me.method_31548().field_7547) {
                        if (stack.method_31574(ModItems.COIN_GOLD)) {
                            goldCoins += stack.method_7947();
                        }
                    }
                    // A shortfall stops the command here, before the removal loop touches any
                    // slot.
                    if (goldCoins < 10) {
                        me.method_7353(class_2561.method_43470("§cВам требуется 10 золотых монет в инвентаре для призового фонда турнира!"), false);
                        return 0;
                    }
                    
                    // Списываем 10 золотых монет
                    int remaining = 10;
                    // Coins are taken slot by slot until 10 are gone, so several stacks can pay.
                    // With 6 in one slot and 7 in a later one, the first loses 6 and remaining
                    // drops to 4. The second then loses 4 and keeps 3, and the loop breaks.
                    for (int i = 0; i < me.method_31548().method_5439(); i++) {
                        class_1799 stack = me.method_31548().method_5438(i);
                        if (stack.method_31574(ModItems.COIN_GOLD)) {
                            int take = Math.min(stack.method_7947(), remaining);
                            stack.method_7934(take);
                            remaining -= take;
                            if (remaining <= 0) break;
                        }
                    }
                    
                    // Тратим 50 влияния, запускаем турнир на 24000 тиков (20 минут)
                    estate.consumeInfluence(50);
                    // startTournament gets the current tick and a length of 24000 ticks, which
                    // isTournamentActive and getTournamentEndTime later read back. The influence
                    // cost and the stability gain of 25 are made in the same step, and method_80
                    // then records all three changes.
                    estate.startTournament(nowTime, 24000L);
                    estate.changeStability(25.0f);
                    manager.method_80();
                    
                    // broadcastTournament runs last, with the world, the estate and the organising
                    // player, so it sees a tournament that is already started and recorded.
                    WorldEventManager.broadcastTournament(world, estate, me);
                    return 1;
                }))
            .then(class_2170.method_9247("heir")
                .then(class_2170.method_9247("set")
                    .then(class_2170.method_9244("player", class_2186.method_9305())
                        .executes(ctx -> {
                            // Naming oneself is refused before any estate lookup happens.
                            class_3222 target = class_2186.method_9315(ctx, "player");
                            class_3222 me = ctx.getSource().method_9207();
                            if (target.method_5667().equals(me.method_5667())) {
                                me.method_7353(class_2561.method_43470("§cВы не можете назначить наследником самого себя!"), false);
                                return 0;
                            }
                            // Only an estate owner can name an heir; the target needs no estate of
                            // their own.
                            EstateManager manager = EstateManager.getServerState(me.method_51469());
                            Estate myEstate = manager.getEstateByOwner(me.method_5667());
                            if (myEstate == null) {
                                me.method_7353(class_2561.method_43470("§cУ вас нет собственного поместья!"), false);
                                return 0;
                            }
                            // The heir is stored as a UUID plus the display name at this moment.
                            // Heir info, heir remove and abdicate later print that stored name
                            // rather than looking the player up again.
                            myEstate.setHeir(target.method_5667(), target.method_5477().getString());
                            manager.method_80();
                            
                            me.method_7353(class_2561.method_43470("§aИгрок §e" + target.method_5477().getString() + " §aназначен официальным наследником поместья §6" + myEstate.getName() + "§a!"), false);
                            target.method_7353(class_2561.method_43470("§6§l[НАСЛЕДСТВО] §eПравитель §f" + me.method_5477().getString() + " §eпровозгласил вас наследником поместья §6" + myEstate.getName() + "§e!"), false);
                            return 1;
                        })))
                .then(class_2170.method_9247("remove")
                    .executes(ctx -> {
                        class_3222 me = ctx.getSource().method_9207();
                        EstateManager manager = EstateManager.getServerState(me.method_51469());
                        Estate myEstate = manager.getEstateByOwner(me.method_5667());
                        if (myEstate == null) {
                            me.method_7353(class_2561.method_43470("§cУ вас нет поместья!"), false);
                            return 0;
                        }
                        // Removing when no heir is set returns 0 with a notice instead of calling
                        // clearHeir.
                        if (!myEstate.hasHeir()) {
                            me.method_7353(class_2561.method_43470("§7У вашего поместья нет назначенного наследника."), false);
                            return 0;
                        }
                        // The old name is read before clearHeir because the confirmation prints it
                        // afterwards; a null name prints as empty text between the brackets.
                        String oldHeir = myEstate.getHeirPlayerName();
                        myEstate.clearHeir();
                        manager.method_80();
                        me.method_7353(class_2561.method_43470("§eНаследник (§7" + (oldHeir != null ? oldHeir : "") + "§e) успешно отозван."), false);
                        return 1;
                    }))
                .then(class_2170.method_9247("info")
                    .executes(ctx -> {
                        // Read-only: nothing is changed, so no method_80 call is made.
                        class_3222 me = ctx.getSource().method_9207();
                        EstateManager manager = EstateManager.getServerState(me.method_51469());
                        Estate myEstate = manager.getEstateByOwner(me.method_5667());
                        if (myEstate == null) {
                            me.method_7353(class_2561.method_43470("§cУ вас нет поместья!"), false);
                            return 0;
                        }
                        if (myEstate.hasHeir()) {
                            me.method_7353(class_2561.method_43470("§6Законный наследник поместья: §e" + myEstate.getHeirPlayerName() + "\n§7(Имеет доверенный доступ и унаследует поместье при вашей гибели или отречении)"), false);
                        } else {
                            me.method_7353(class_2561.method_43470("§7Наследник не назначен. Назначьте наследника командой: §e/estate heir set <игрок>"), false);
                        }
                        return 1;
                    }))
                .then(class_2170.method_9247("claim")
                    .executes(ctx -> {
                        class_3222 me = ctx.getSource().method_9207();
                        EstateManager manager = EstateManager.getServerState(me.method_51469());
                        // The estate is found by heir, not by owner: getEstateWhereHeir returns
                        // the estate that names the caller as heir, or null when none does.
                        Estate estate = manager.getEstateWhereHeir(me.method_5667());
                        if (estate == null) {
                            me.method_7353(class_2561.method_43470("§cВы не являетесь наследником ни одного поместья!"), false);
                            return 0;
                        }
                        // While isOwnerFallen is false the claim is refused with 0, the living
                        // owner's name is shown, and nothing changes.
                        if (!estate.isOwnerFallen()) {
                            me.method_7353(class_2561.method_43470("§cВладелец поместья §e" + estate.getOwnerPlayerName() + " §cеще жив и правит! Наследник может заявить права только после гибели правителя или его отречения (/estate abdicate)."), false);
                            return 0;
                        }
                        // Успешный престолонаследие
                        estate.transferOwnership(me.method_5667(), me.method_5477().getString());
                        manager.method_80();
                        ModNetworking.sendMapUpdate(me);
                        
                        me.method_51469().method_8503().method_3760().method_43514(
                            class_2561.method_43470("§6§l[ПРЕСТОЛОНАСЛЕДИЕ] §eИгрок §f" + me.method_5477().getString() + " §eвступил в законные права наследования и возглавил поместье §6" + estate.getName() + "§e!"),
                            false
                        );
                        return 1;
                    })))
            .then(class_2170.method_9247("abdicate")
                .executes(ctx -> {
                    // Abdication requires an appointed heir; without one it returns 0 and points
                    // the player to /estate heir set.
                    class_3222 me = ctx.getSource().method_9207();
                    EstateManager manager = EstateManager.getServerState(me.method_51469());
                    Estate myEstate = manager.getEstateByOwner(me.method_5667());
                    if (myEstate == null) {
                        me.method_7353(class_2561.method_43470("§cУ вас нет поместья!"), false);
                        return 0;
                    }
                    if (!myEstate.hasHeir()) {
                        me.method_7353(class_2561.method_43470("§cУ вас нет назначенного наследника! Назначьте наследника с помощью §e/estate heir set <игрок>"), false);
                        return 0;
                    }
                    
                    // heirId and heirName are copied out before transferOwnership and are used for
                    // both the transfer and the announcement, rather than reading the heir from
                    // the estate afterwards.
                    UUID heirId = myEstate.getHeirId();
                    String heirName = myEstate.getHeirPlayerName();
                    
                    myEstate.transferOwnership(heirId, heirName);
                    manager.method_80();
                    // The map update goes only to the abdicating player; the heir is not sent one
                    // here.
                    ModNetworking.sendMapUpdate(me);
                    
                    me.method_51469().method_8503().method_3760().method_43514(
                        class_2561.method_43470("§6§l[ОТРЕЧЕНИЕ] §eПравитель §f" + me.method_5477().getString() + " §eдобровольно отрекся от престола! Новым владельцем поместья §6" + myEstate.getName() + " §eстал наследник §a" + heirName + "§e!"),
                        false
                    );
                    return 1;
                }))
        // 2. Команды скрепления клятв (Феодальная иерархия)
        .then(class_2170.method_9247("pledge")
            .then(class_2170.method_9247("renounce")
                .executes(ctx -> {
                    // Renouncing needs an owned estate with a liege; a free lord gets a notice and
                    // 0.
                    class_3222 me = ctx.getSource().method_9207();
                    EstateManager manager = EstateManager.getServerState(me.method_51469());
                    Estate myEstate = manager.getEstateByOwner(me.method_5667());
                    if (myEstate == null) {
                        me.method_7353(class_2561.method_43470("§cУ вас нет поместья!"), false);
                        return 0;
                    }
                    if (myEstate.getLiegeId() == null) {
                        me.method_7353(class_2561.method_43470("§7Вы никому не присягали на верность."), false);
                        return 0;
                    }
                    // The liege's UUID is saved before setLiegeId(null), because the former lord
                    // is notified after the link is already gone.
                    UUID liegeId = myEstate.getLiegeId();
                    myEstate.setLiegeId(null); // Разрыв клятвы
                    // The 20-influence cost is taken with consumeInfluence, with no balance check
                    // here, unlike the tournament's test of 50 before spending.
                    myEstate.consumeInfluence(20);
                    manager.method_80();
                    ModNetworking.sendMapUpdate(me);
                    
                    me.method_7353(class_2561.method_43470("§eВы разорвали вассальную клятву и объявили независимость! Потеряно 20 влияния."), false);
                    // method_14602 finds the former lord by UUID; when it yields null the notice
                    // is skipped and only the vassal is told.
                    class_3222 liegePlayer = me.method_51469().method_8503().method_3760().method_14602(liegeId);
                    if (liegePlayer != null) {
                        liegePlayer.method_7353(class_2561.method_43470("§c§l[ИЗМЕНА] §eВаш вассал §f" + me.method_5477().getString() + " §eразорвал вассальную клятву и отделился!"), false);
                    }
                    return 1;
                }))
            .then(class_2170.method_9244("target", class_2186.method_9305())
                .executes(ctx -> {
                    // Four refusals come before anything is stored: pledging to oneself, the
                    // caller having no estate, the target having no estate, and the target already
                    // being the caller's direct vassal, meaning its liegeId equals the caller's
                    // UUID.
                    class_3222 target = class_2186.method_9315(ctx, "target");
                    class_3222 me = ctx.getSource().method_9207();
                    if (target.method_5667().equals(me.method_5667())) {
                        me.method_7353(class_2561.method_43470("§cВы не можете присягнуть самому себе!"), false);
                        return 0;
                    }
                    EstateManager manager = EstateManager.getServerState(me.method_51469());
                    Estate myEstate = manager.getEstateByOwner(me.method_5667());
                    if (myEstate == null) {
                        me.method_7353(class_2561.method_43470("§cУ вас нет поместья, чтобы присягнуть им!"), false);
                        return 0;
                    }
                    Estate targetEstate = manager.getEstateByOwner(target.method_5667());
                    if (targetEstate == null) {
                        me.method_7353(class_2561.method_43470("§cУ игрока §e" + target.method_5477().getString() + " §cнет поместья! Сеньором может быть только феодал с собственным владением."), false);
                        return 0;
                    }
                    if (me.method_5667().equals(targetEstate.getLiegeId())) {
                        me.method_7353(class_2561.method_43470("§cИгрок §e" + target.method_5477().getString() + " §cуже является вашим вассалом! Вы не можете присягнуть ему."), false);
                        return 0;
                    }
                    
                    // Регистрация запроса и отправка юзеру
                    PENDING_PLEDGES.put(me.method_5667(), target.method_5667());
                    
                    me.method_7353(class_2561.method_43470("§aВы направили прошение о вассалитете Лорду §e" + target.method_5477().getString() + "§a. Ожидайте решения сюзерена..."), false);
                    
                    target.method_7353(class_2561.method_43470("§6§l[ФЕОДАЛЬНЫЙ ВАССАЛИТЕТ] §eПравитель §f" + me.method_5477().getString() + " §e(Поместье: §6" + myEstate.getName() + "§e) желает принести вам вассальную клятву!"), false);
                    // The target's line is clickable and runs /estate vassal accept with the
                    // caller's name, the same command printed after it for typing by hand. The
                    // accept handler then checks that pair against PENDING_PLEDGES.
                    target.method_7353(class_2561.method_43470("§a[✔ ПРИНЯТЬ ПРИСЯГУ]").method_27694(style -> style
                        .method_10977(class_124.field_1060)
                        .method_10958(new class_2558(class_2558.class_2559.field_11750, "/estate vassal accept " + me.method_5477().getString()))
                        .method_10949(new class_2568(class_2568.class_5247.field_24342, class_2561.method_43470("Нажмите, чтобы принять вассала")))
                    ).method_10852(class_2561.method_43470(" §7(или /estate vassal accept " + me.method_5477().getString() + ")")), false);
                    return 1;
                })))
        // 3. Команды для Правителей (Сюзеренов)
        .then(class_2170.method_9247("vassal")
            .then(class_2170.method_9247("accept")
                .then(class_2170.method_9244("target", class_2186.method_9305())
                    .executes(ctx -> {
                        // The stored request must exist and must name this caller as lord, so a
                        // lord cannot accept a vassal who pledged to someone else or never pledged
                        // at all.
                        class_3222 vassal = class_2186.method_9315(ctx, "target");
                        class_3222 me = ctx.getSource().method_9207();
                        
                        UUID requestedLord = PENDING_PLEDGES.get(vassal.method_5667());
                        if (requestedLord == null || !requestedLord.equals(me.method_5667())) {
                            me.method_7353(class_2561.method_43470("§cИгрок §e" + vassal.method_5477().getString() + " §cне отправлял вам прошение о присяге."), false);
                            return 0;
                        }
                        
                        // Скрепляем клятву
                        EstateManager manager = EstateManager.getServerState(me.method_51469());
                        // The vassal's estate is read again at acceptance; if it no longer exists
                        // the command returns 0 and the pending entry stays in the map.
                        Estate vassalEstate = manager.getEstateByOwner(vassal.method_5667());
                        if (vassalEstate == null) {
                            me.method_7353(class_2561.method_43470("§cУ игрока нет поместья."), false);
                            return 0;
                        }
                        
                        // Sealing the oath sets three values together: the liege, the oath time
                        // from the lord's world clock, and loyalty of 100. A vassal who already
                        // had a liege is moved to this one, because setLiegeId replaces the stored
                        // link.
                        vassalEstate.setLiegeId(me.method_5667());
                        vassalEstate.setFeudalOathTime(me.method_37908().method_8510());
                        vassalEstate.setLoyalty(100);
                        // The pending entry is removed only after the oath is set. method_80 then
                        // records the change, and both players get map updates.
                        PENDING_PLEDGES.remove(vassal.method_5667());
                        manager.method_80();
                        ModNetworking.sendMapUpdate(me);
                        ModNetworking.sendMapUpdate(vassal);
                        
                        me.method_5783(class_3417.field_15195, 1.0F, 1.0F);
                        vassal.method_5783(class_3417.field_15195, 1.0F, 1.0F);

                        // Добавляем честь обоим за скрепление клятвы
                        com.example.feudalrights.skills.SkillManager.getServerState(me.method_51469()).addHonor(me.method_5667(), 5);
                        // Each side gains 5 honor in SkillManager's own state, separate from
                        // EstateManager. sendSyncPacket then goes to both players, in addition to
                        // the map updates above.
                        com.example.feudalrights.skills.SkillManager.getServerState(vassal.method_51469()).addHonor(vassal.method_5667(), 5);
                        
                        com.example.feudalrights.network.ModNetworking.sendSyncPacket(me);
                        com.example.feudalrights.network.ModNetworking.sendSyncPacket(vassal);

                        me.method_51469().method_8503().method_3760().method_43514(
                            class_2561.method_43470("§6§l[ФЕОДАЛЬНЫЙ СОЮЗ] §eЛорд §f" + me.method_5477().getString() + " §eпринял вассальную клятву от §a" + vassal.method_5477().getString() + " §e(§6" + vassalEstate.getName() + "§e)! Теперь они связаны узами чести и взаимной защиты."),
                            false
                        );
                        return 1;
                    })))
            .then(class_2170.method_9247("release")
                .then(class_2170.method_9244("target", class_2186.method_9305())
                    .executes(ctx -> {
                        // Only the current liege can release a vassal: the vassal's estate must
                        // exist and its liegeId must equal the caller. No influence or honor
                        // changes on either side, unlike renounce and rebel.
                        class_3222 vassal = class_2186.method_9315(ctx, "target");
                        class_3222 me = ctx.getSource().method_9207();
                        EstateManager manager = EstateManager.getServerState(me.method_51469());
                        Estate vassalEstate = manager.getEstateByOwner(vassal.method_5667());
                        if (vassalEstate != null && me.method_5667().equals(vassalEstate.getLiegeId())) {
                            vassalEstate.setLiegeId(null); // Разрыв клятвы сюзереном
                            manager.method_80();
                            ModNetworking.sendMapUpdate(me);
                            ModNetworking.sendMapUpdate(vassal);
                            
                            me.method_7353(class_2561.method_43470("§eВы даровали независимость вассалу §a" + vassal.method_5477().getString() + "§e."), false);
                            vassal.method_7353(class_2561.method_43470("§aСюзерен §f" + me.method_5477().getString() + " §aдаровал вашему владению независимость!"), false);
                            return 1;
                        }
                        // A vassal with no estate and a vassal of another lord both get this same
                        // reply and 0.
                        me.method_7353(class_2561.method_43470("§cЭтот игрок не является вашим вассалом!"), false);
                        return 0;
                    })))
            .then(class_2170.method_9247("call_to_arms")
                .executes(ctx -> {
                    class_3222 me = ctx.getSource().method_9207();
                    EstateManager manager = EstateManager.getServerState(me.method_51469());
                    // getVassalsOf returns the caller's direct vassals. An empty list stops the
                    // command before the cooldown is read, so a lord with no vassals gets that
                    // reply even while cooling down.
                    List<Estate> vassals = manager.getVassalsOf(me.method_5667());
                    
                    if (vassals.isEmpty()) {
                        me.method_7353(class_2561.method_43470("§cУ вас нет вассалов, чтобы призвать их к оружию!"), false);
                        return 0;
                    }
                    
                    // Check cooldown (5 minutes = 6000 ticks)
                    Estate myEstate = manager.getEstateByOwner(me.method_5667());
                    // The cooldown is 6000 ticks counted from getLastCallToArmsTime. Remaining
                    // seconds divide the leftover ticks by 20, the rate implied by the five-minute
                    // note above. A call 1000 ticks ago gives (6000 - 1000) / 20 = 250 s, and one
                    // 5999 ticks ago gives 0 s.
                    long now = me.method_37908().method_8510();
                    if (myEstate != null && (now - myEstate.getLastCallToArmsTime() < 6000L)) {
                        long remainSec = (6000L - (now - myEstate.getLastCallToArmsTime())) / 20L;
                        me.method_7353(class_2561.method_43470("§cПризыв к оружию уже был объявлен! Перезарядка: " + remainSec + " с."), false);
                        return 0;
                    }
                    
                    // A caller with vassals but no owned estate skips both the cooldown check and
                    // the timestamp, so the limit applies only to estate owners.
                    if (myEstate != null) {
                        myEstate.setLastCallToArmsTime(now);
                    }
                    
                    // Sound & Buff
                    me.method_51469().method_8396(null, me.method_24515(), class_3417.field_17266.comp_349(), class_3419.field_15248, 2.0F, 1.0F);
                    me.method_6092(new class_1293(class_1294.field_5904, 6000, 0, false, false));
                    me.method_6092(new class_1293(class_1294.field_5907, 6000, 0, false, false));
                    
                    // summonedCount counts only vassal owners found through method_14602; the rest
                    // are skipped without notice, so the final number can be lower than the vassal
                    // count. The summons shows the lord's method_31477 and method_31479 values as
                    // X and Z.
                    int summonedCount = 0;
                    for (Estate v : vassals) {
                        class_3222 vassalPlayer = me.method_51469().method_8503().method_3760().method_14602(v.getOwnerId());
                        if (vassalPlayer != null) {
                            vassalPlayer.method_7353(class_2561.method_43470(String.format("§c§l[ПРИЗЫВ К ОРУЖИЮ!] §eСюзерен §f%s §eпризывает вас на битву! [X:%d, Z:%d]", me.method_5477().getString(), me.method_31477(), me.method_31479())), false);
                            vassalPlayer.method_5783(class_3417.field_17266.comp_349(), 1.8F, 1.0F);
                            // Buff army vassals
                            vassalPlayer.method_6092(new class_1293(class_1294.field_5910, 6000, 0, false, false));
                            vassalPlayer.method_6092(new class_1293(class_1294.field_5904, 6000, 0, false, false));
                            summonedCount++;
                        }
                    }
                    
                    me.method_7353(class_2561.method_43470("§6§l[ФЕОДАЛЬНЫЙ СБОР] §aПризыв к оружию объявлен! Оповещено верных вассалов онлайн: " + summonedCount), false);
                    return 1;
                }))
            .then(class_2170.method_9247("tribute")
                .then(class_2170.method_9244("rate", IntegerArgumentType.integer(5, 30))
                    .executes(ctx -> {
                        // integer(5, 30) rejects other values while the command is parsed, so
                        // setTributeRate here only ever sees 5 to 30.
                        int rate = IntegerArgumentType.getInteger(ctx, "rate");
                        class_3222 me = ctx.getSource().method_9207();
                        EstateManager manager = EstateManager.getServerState(me.method_51469());
                        List<Estate> vassals = manager.getVassalsOf(me.method_5667());
                        if (vassals.isEmpty()) {
                            me.method_7353(class_2561.method_43470("§cУ вас нет вассалов для установки дани!"), false);
                            return 0;
                        }
                        // The same rate is set on every direct vassal; this command has no
                        // per-vassal rate. method_80 is called once after the loop, and only
                        // vassals found through method_14602 receive the notice.
                        for (Estate v : vassals) {
                            v.setTributeRate(rate);
                            class_3222 vp = me.method_51469().method_8503().method_3760().method_14602(v.getOwnerId());
                            if (vp != null) {
                                vp.method_7353(class_2561.method_43470("§eСюзерен §f" + me.method_5477().getString() + " §eустановил новую ставку дани: §6" + rate + "% §eот налога Hearthstone."), false);
                            }
                        }
                        manager.method_80();
                        me.method_7353(class_2561.method_43470("§aСтавка дани для всех ваших вассалов установлена на §6" + rate + "%§a."), false);
                        return 1;
                    })))
            .then(class_2170.method_9247("rebel")
                .executes(ctx -> {
                    // Only a vassal can rebel: having no estate, or an estate with no liege,
                    // returns 0.
                    class_3222 me = ctx.getSource().method_9207();
                    EstateManager manager = EstateManager.getServerState(me.method_51469());
                    Estate myEstate = manager.getEstateByOwner(me.method_5667());
                    if (myEstate == null || myEstate.getLiegeId() == null) {
                        me.method_7353(class_2561.method_43470("§cВы не являетесь вассалом! Не против кого поднимать восстание."), false);
                        return 0;
                    }
                    
                    // The former liege's estate may not exist. In that case a fallback label is
                    // used as the name, and the tyranny test below rests on the tribute rate
                    // alone.
                    UUID liegeId = myEstate.getLiegeId();
                    Estate liegeEstate = manager.getEstateByOwner(liegeId);
                    String liegeName = liegeEstate != null ? liegeEstate.getOwnerPlayerName() : "Сюзерена";
                    
                    // Heavy taxes or instability == Tyrant! No dishonor!
                    boolean isTyrant = myEstate.getTributeRate() >= 25 || (liegeEstate != null && liegeEstate.getStability() < 20.0f);
                    
                    com.example.feudalrights.skills.SkillManager sm = com.example.feudalrights.skills.SkillManager.getServerState(me.method_51469());
                    if (!isTyrant) {
                        sm.addHonor(me.method_5667(), -15);
                        me.method_7353(class_2561.method_43470("§c§l[ВЕРОЛОМСТВО] §cВы нарушили священную вассальную клятву! Честь понижена на 15."), false);
                    } else {
                        me.method_7353(class_2561.method_43470("§6§l[СПРАВЕДЛИВОЕ ВОССТАНИЕ] §aТирания сюзерена перешла границы! Вы сбрасываете оковы без потери Чести."), false);
                    }
                    
                    // The liege link is cleared and recorded before declareWar, so the war starts
                    // between estates that are no longer liege and vassal. Only the rebel gets a
                    // map update.
                    myEstate.setLiegeId(null);
                    manager.method_80();
                    ModNetworking.sendMapUpdate(me);
                    
                    // Объявление войны от имени правителя вассального поместья
                    com.example.feudalrights.estate.WarManager wm = com.example.feudalrights.estate.WarManager.getServerState(me.method_51469());
                    // declareWar takes the rebel's UUID as the first party and the former liege's
                    // as the second, with the current tick, the world and both names. Unlike
                    // /kingdom war declare, no fee, isAtWar or canDeclareWar check is made here.
                    wm.declareWar(me.method_5667(), liegeId, me.method_37908().method_8510(), me.method_51469(), me.method_5477().getString(), liegeName);
                    
                    me.method_51469().method_8503().method_3760().method_43514(
                        class_2561.method_43470("§4§l[ВОССТАНИЕ ВАССАЛА] §eВладение §6" + myEstate.getName() + " §e(§f" + me.method_5477().getString() + "§e) восстало против сеньора §f" + liegeName + "§e! Началась война за независимость!"),
                        false
                    );
                    return 1;
                }))
            .then(class_2170.method_9247("collect")
                .executes(ctx -> {
                    class_3222 me = ctx.getSource().method_9207();
                    EstateManager manager = EstateManager.getServerState(me.method_51469());
                    Estate myEstate = manager.getEstateByOwner(me.method_5667());
                    if (myEstate == null) {
                        me.method_7353(class_2561.method_43470("§cУ вас нет поместья!"), false);
                        return 0;
                    }
                    // collectPendingTribute returns the accumulated amount; zero or less only
                    // reports an empty treasury, and returns 1, not 0.
                    int tribute = myEstate.collectPendingTribute();
                    if (tribute <= 0) {
                        me.method_7353(class_2561.method_43470("§7В казне нет накопленной дани от вассалов."), false);
                        return 1;
                    }
                    
                    // The amount is paid out at 16 bronze per silver. 37 becomes 37 / 16 = 2
                    // silver and 37 % 16 = 5 bronze. 32 becomes 2 silver and no bronze item at
                    // all, because a zero count is skipped. Coins are handed over with
                    // method_7270, and method_80 follows.
                    int silver = tribute / 16;
                    int bronze = tribute % 16;
                    
                    if (silver > 0) me.method_7270(new class_1799(ModItems.COIN_SILVER, silver));
                    if (bronze > 0) me.method_7270(new class_1799(ModItems.COIN_BRONZE, bronze));
                    
                    manager.method_80();
                    me.method_5783(class_3417.field_14627, 1.0F, 1.0F);
                    me.method_7353(class_2561.method_43470(String.format("§aВы собрали дань вассалов: §f%d серебряных, %d бронзовых монет!", silver, bronze)), false);
                    return 1;
                }))
            .then(class_2170.method_9247("list")
                .executes(ctx -> {
                    // This uses the same vassal list as vassals below, but each line also shows
                    // the vassal's FeudalTitle prefix and loyalty. %.0f%% rounds stability to a
                    // whole number with a literal percent sign: 73.6 prints as 74%.
                    class_3222 me = ctx.getSource().method_9207();
                    EstateManager manager = EstateManager.getServerState(me.method_51469());
                    List<Estate> vassals = manager.getVassalsOf(me.method_5667());
                    if (vassals.isEmpty()) {
                        me.method_7353(class_2561.method_43470("§7У вас нет вассалов. Предложите другим правителям присягнуть вам с помощью §e/estate pledge§7."), false);
                        return 1;
                    }
                    me.method_7353(class_2561.method_43470("§6=== ВАШИ ВЕРНЫЕ ВАССАЛЫ (" + vassals.size() + ") ==="), false);
                    for (Estate v : vassals) {
                        FeudalTitle vt = manager.getFeudalTitle(v.getOwnerId());
                        me.method_7353(class_2561.method_43470(String.format("§e• %s §f%s §7(Поместье: §6%s§7, Ур. %d, Стаб: %.0f%%)\n  §aДань: §6%d%% §8| §eВерность: §b%d%%", 
                            vt.getFormattedPrefix(), v.getOwnerPlayerName(), v.getName(), v.getLevel(), v.getStability(), v.getTributeRate(), v.getLoyalty())), false);
                    }
                    return 1;
                })))
            .then(class_2170.method_9247("vassals")
                .executes(ctx -> {
                    // A second listing under a different name: it omits title and loyalty, and its
                    // second line prints fixed text after the tribute rate.
                    class_3222 me = ctx.getSource().method_9207();
                    EstateManager manager = EstateManager.getServerState(me.method_51469());
                    List<Estate> vassals = manager.getVassalsOf(me.method_5667());
                    if (vassals.isEmpty()) {
                        me.method_7353(class_2561.method_43470("§7У вас нет вассалов. Предложите другим правителям присягнуть вам с помощью §e/estate pledge§7."), false);
                        return 1;
                    }
                    me.method_7353(class_2561.method_43470("§6=== ВАШИ ВЕРНЫЕ ВАССАЛЫ (" + vassals.size() + ") ==="), false);
                    for (Estate v : vassals) {
                        me.method_7353(class_2561.method_43470(String.format("§e• §f%s §7(Поместье: §6%s§7, Ур. %d, Стабильность: %.0f%%)\n  §aДань: §7%d%% налога Hearthstone +1 Влияние в день", 
                            v.getOwnerPlayerName(), v.getName(), v.getLevel(), v.getStability(), v.getTributeRate())), false);
                    }
                    return 1;
                }))
            // Команды для Вассала
            .then(class_2170.method_9247("liege")
                .executes(ctx -> {
                    // A free lord gets a notice with 1, as the empty lists do. When the liege's
                    // estate no longer exists, fallback names and level 1 are printed instead of
                    // failing.
                    class_3222 me = ctx.getSource().method_9207();
                    EstateManager manager = EstateManager.getServerState(me.method_51469());
                    Estate myEstate = manager.getEstateByOwner(me.method_5667());
                    if (myEstate == null) {
                        me.method_7353(class_2561.method_43470("§cУ вас нет поместья!"), false);
                        return 0;
                    }
                    if (myEstate.getLiegeId() == null) {
                        me.method_7353(class_2561.method_43470("§7Вы свободный феодал и никому не присягали на верность."), false);
                        return 1;
                    }
                    Estate liegeEstate = manager.getEstateByOwner(myEstate.getLiegeId());
                    String liegeName = liegeEstate != null ? liegeEstate.getOwnerPlayerName() : "Неизвестный Лорд";
                    String liegeEstateName = liegeEstate != null ? liegeEstate.getName() : "Неизвестное владение";
                    int liegeLevel = liegeEstate != null ? liegeEstate.getLevel() : 1;
                    
                    // Only the names, level, tribute rate and loyalty come from state; the
                    // privilege line is fixed text. Literal percent signs are doubled for
                    // String.format.
                    me.method_7353(class_2561.method_43470(String.format(
                        "§6=== ВАШ СЮЗЕРЕН ===\n" +
                        "§eЛорд: §f%s\n" +
                        "§eПоместье сеньора: §6%s §7(Уровень %d)\n" +
                        "§aПривилегии: §7-30%% распад стабильности, совместная защита при войне и осаде\n" +
                        "§eОбязанности: §7%d%% суточного налога Hearthstone | Верность: %d%%",
                        liegeName, liegeEstateName, liegeLevel, myEstate.getTributeRate(), myEstate.getLoyalty())), false);
                    return 1;
                }))
            .then(class_2170.method_9247("hierarchy")
                // Визуал иерархии владений
                .executes(ctx -> {
                    class_3222 me = ctx.getSource().method_9207();
                    EstateManager manager = EstateManager.getServerState(me.method_51469());
                    // This shares displayFeudalLadder with /feudal ladder, so both print the same
                    // tree.
                    displayFeudalLadder(me, manager);
                    return 1;
                }))
            .then(class_2170.method_9247("court")
                .then(class_2170.method_9247("appoint")
                    .then(class_2170.method_9244("role", StringArgumentType.word())
                       .suggests((ctx, builder) -> {
                           // Suggestions offer every CourtRole id for tab completion, but word()
                           // accepts any single word. fromId below is the real check and gives
                           // null for an unknown id.
                           for (com.example.feudalrights.estate.CourtRole r : com.example.feudalrights.estate.CourtRole.values()) {
                               builder.suggest(r.getId());
                           }
                           return builder.buildFuture();
                       })
                       .then(class_2170.method_9244("target", class_2186.method_9305())
                          .executes(ctx -> {
                              String roleStr = StringArgumentType.getString(ctx, "role");
                              class_3222 target = class_2186.method_9315(ctx, "target");
                              class_3222 me = ctx.getSource().method_9207();
                              
                              com.example.feudalrights.estate.CourtRole role = com.example.feudalrights.estate.CourtRole.fromId(roleStr);
                              if (role == null) {
                                  me.method_7353(class_2561.method_43470("§cНеизвестная придворная должность! Доступные: marshal, treasurer, chancellor, spymaster, chaplain"), false);
                                  return 0;
                              }
                              
                              EstateManager manager = EstateManager.getServerState(me.method_51469());
                              Estate myEstate = manager.getEstateByOwner(me.method_5667());
                              if (myEstate == null) {
                                  me.method_7353(class_2561.method_43470("§cУ вас нет собственного поместья!"), false);
                                  return 0;
                              }
                              
                              // The cap comes from the caller's title tier via getMaxCourtOffices.
                              // Zero or less means no court at all. Otherwise canAppointCourtRole
                              // decides, and its refusal reports getCourtMembers().size() against
                              // the cap, such as 3/3.
                              FeudalTitle title = manager.getFeudalTitle(me.method_5667());
                              int maxOffices = myEstate.getMaxCourtOffices(title.getTier());
                              if (maxOffices <= 0) {
                                  me.method_7353(class_2561.method_43470("§cВаш титул (" + title.getFormattedPrefix() + "§c) слишком низок для содержания Королевского Двора! Требуется как минимум титул §aБарона§c (2+ вассала)."), false);
                                  return 0;
                              }
                              
                              if (!myEstate.canAppointCourtRole(role, title.getTier())) {
                                  me.method_7353(class_2561.method_43470("§cВы достигли лимита придворных должностей (" + myEstate.getCourtMembers().size() + "/" + maxOffices + ") для вашего титула " + title.getFormattedPrefix() + "§c! Наберите больше вассалов, чтобы расширить Королевский Совет."), false);
                                  return 0;
                              }
                              
                              // appointCourt stores the target's UUID and name. The 5 honor goes
                              // to the appointing owner, not the appointee, and is added after
                              // method_80.
                              myEstate.appointCourt(role, target.method_5667(), target.method_5477().getString());
                              manager.method_80();
                              
                              // Добавляем honor
                              com.example.feudalrights.skills.SkillManager sm = com.example.feudalrights.skills.SkillManager.getServerState(me.method_51469());
                              sm.addHonor(me.method_5667(), 5);
                              
                              me.method_51469().method_8503().method_3760().method_43514(
                                  class_2561.method_43470(String.format("§6§l[КОРОЛЕВСКИЙ ДВОР] §f%s §eназначил §f%s §eна высокую должность %s §eво владении §6[%s]§e! (+5 Чести)", me.method_5477().getString(), target.method_5477().getString(), role.getDisplayName().getString(), myEstate.getName())),
                                  false
                              );
                              me.method_5783(class_3417.field_17266.comp_349(), 1.5F, 1.0F);
                              target.method_5783(class_3417.field_15195, 1.0F, 1.0F);
                              target.method_7353(class_2561.method_43470("§aВам дарована придворная должность " + role.getDisplayName().getString() + "§a! Ознакомьтесь с привилегиями: §e/estate court info " + role.getId()), false);
                              return 1;
                          }))))
                .then(class_2170.method_9247("dismiss")
                   .then(class_2170.method_9244("role", StringArgumentType.word())
                      .suggests((ctx, builder) -> {
                          for (com.example.feudalrights.estate.CourtRole r : com.example.feudalrights.estate.CourtRole.values()) {
                              builder.suggest(r.getId());
                          }
                          return builder.buildFuture();
                      })
                      .executes(ctx -> {
                          // A vacant role is not an error: the command reports the vacancy and
                          // returns 1. The holder's name is read before dismissCourt because the
                          // confirmation prints it.
                          String roleStr = StringArgumentType.getString(ctx, "role");
                          class_3222 me = ctx.getSource().method_9207();
                          com.example.feudalrights.estate.CourtRole role = com.example.feudalrights.estate.CourtRole.fromId(roleStr);
                          if (role == null) {
                              me.method_7353(class_2561.method_43470("§cНеизвестная придворная должность!"), false);
                              return 0;
                          }
                          EstateManager manager = EstateManager.getServerState(me.method_51469());
                          Estate myEstate = manager.getEstateByOwner(me.method_5667());
                          if (myEstate == null) {
                              me.method_7353(class_2561.method_43470("§cУ вас нет собственного поместья!"), false);
                              return 0;
                          }
                          if (!myEstate.hasCourtRole(role)) {
                              me.method_7353(class_2561.method_43470("§7На должности " + role.getDisplayName().getString() + " §7сейчас никого нет."), false);
                              return 1;
                          }
                          String oldName = myEstate.getCourtMemberName(role);
                          myEstate.dismissCourt(role);
                          manager.method_80();
                          
                          me.method_7353(class_2561.method_43470("§eИгрок §f" + oldName + " §eотправлен в отставку с должности " + role.getDisplayName().getString() + "§e."), false);
                          return 1;
                      })))
                .then(class_2170.method_9247("list")
                   .executes(ctx -> {
                       class_3222 me = ctx.getSource().method_9207();
                       EstateManager manager = EstateManager.getServerState(me.method_51469());
                       
                       // Find estate: owned, court liege, or at position
                       Estate myEstate = manager.getEstateByOwner(me.method_5667());
                       if (myEstate == null) myEstate = manager.getCourtLiegeEstate(me.method_5667());
                       if (myEstate == null) myEstate = manager.getEstateAt(me.method_24515());
                       
                       if (myEstate == null) {
                           me.method_7353(class_2561.method_43470("§cВладение не найдено! Находитесь на территории поместья или создайте собственное."), false);
                           return 0;
                       }
                       
                       // The cap shown uses the owner's title, not the caller's, so a courtier or
                       // visitor sees the same seat count as the owner.
                       FeudalTitle title = manager.getFeudalTitle(myEstate.getOwnerId());
                       int maxOffices = myEstate.getMaxCourtOffices(title.getTier());
                       
                       me.method_7353(class_2561.method_43470("§6§l=== КОРОЛЕВСКИЙ СОВЕТ ВЛАДЕНИЯ [" + myEstate.getName() + "] ==="), false);
                       me.method_7353(class_2561.method_43470("§7Правитель: §f" + myEstate.getOwnerPlayerName() + " " + title.getFormattedPrefix() + " §8| Мест при дворе: §e" + myEstate.getCourtMembers().size() + "/" + maxOffices), false);
                       
                       // Each CourtRole value prints two lines, the holder or a vacancy and then
                       // the description, in the enum's declaration order.
                       for (com.example.feudalrights.estate.CourtRole r : com.example.feudalrights.estate.CourtRole.values()) {
                           String incumbent = myEstate.getCourtMemberName(r);
                           String status = incumbent != null ? "§a" + incumbent : "§8[Вакантно]";
                           me.method_7353(class_2561.method_43470("• " + r.getFormattedPrefix() + " " + r.getDisplayName().getString() + ": " + status), false);
                           me.method_7353(class_2561.method_43470("  §8" + r.getDescription()), false);
                       }
                       return 1;
                   }))
                .then(class_2170.method_9247("info")
                   .then(class_2170.method_9244("role", StringArgumentType.word())
                      .suggests((ctx, builder) -> {
                          for (com.example.feudalrights.estate.CourtRole r : com.example.feudalrights.estate.CourtRole.values()) {
                              builder.suggest(r.getId());
                          }
                          return builder.buildFuture();
                      })
                      .executes(ctx -> {
                          // This needs no estate: only the role's own display name, prefix and
                          // description are printed.
                          String roleStr = StringArgumentType.getString(ctx, "role");
                          class_3222 me = ctx.getSource().method_9207();
                          com.example.feudalrights.estate.CourtRole role = com.example.feudalrights.estate.CourtRole.fromId(roleStr);
                          if (role == null) {
                              me.method_7353(class_2561.method_43470("§cНеизвестная должность! Доступные: marshal, treasurer, chancellor, spymaster, chaplain"), false);
                              return 0;
                          }
                          me.method_7353(class_2561.method_43470("§6=== ДОЛЖНОСТЬ: " + role.getDisplayName().getString() + " " + role.getFormattedPrefix() + " ==="), false);
                          me.method_7353(class_2561.method_43470("§eОписание и привилегии:"), false);
                          me.method_7353(class_2561.method_43470("§7" + role.getDescription()), false);
                          return 1;
                      }))))
            .then(class_2170.method_9247("diplomacy")
                .then(class_2170.method_9247("nap")
                    .then(class_2170.method_9244("target", class_2186.method_9305())
                        .executes(ctx -> {
                            class_3222 target = class_2186.method_9315(ctx, "target");
                            class_3222 me = ctx.getSource().method_9207();
                            if (target.method_5667().equals(me.method_5667())) {
                                me.method_7353(class_2561.method_43470("§cНельзя заключить пакт с самим собой!"), false);
                                return 0;
                            }
                            com.example.feudalrights.estate.DiplomacyManager dm = com.example.feudalrights.estate.DiplomacyManager.getServerState(me.method_51469());
                            // proposeTreaty stores the offer with the proposer, the target,
                            // NON_AGGRESSION and the current tick. The day count in the messages
                            // is fixed text, since no duration is passed from here.
                            dm.proposeTreaty(me.method_5667(), target.method_5667(), com.example.feudalrights.estate.DiplomacyManager.TreatyType.NON_AGGRESSION, me.method_37908().method_8510());
                            me.method_7353(class_2561.method_43470("§aПредложение Пакта о ненападении (NAP на 7 дней) направлено игроку §e" + target.method_5477().getString()), false);
                            
                            target.method_7353(class_2561.method_43470("§6§l[ДИПЛОМАТИЯ] §eЛорд §f" + me.method_5477().getString() + " §eпредлагает заключить §bПакт о ненападении (NAP на 7 дней)§e!"), false);
                            // The click runs /estate diplomacy accept with the proposer's name,
                            // the same command all four offer types use. Acceptance takes the
                            // treaty type from the stored offer, not from the command.
                            target.method_7353(class_2561.method_43470("§a[✔ ПРИНЯТЬ ПАКТ]").method_27694(style -> style
                                .method_10977(class_124.field_1060)
                                .method_10958(new class_2558(class_2558.class_2559.field_11750, "/estate diplomacy accept " + me.method_5477().getString()))
                            ).method_10852(class_2561.method_43470(" §7(или /estate diplomacy accept " + me.method_5477().getString() + ")")), false);
                            return 1;
                        })))
                .then(class_2170.method_9247("trade")
                    .then(class_2170.method_9244("target", class_2186.method_9305())
                        .executes(ctx -> {
                            class_3222 target = class_2186.method_9315(ctx, "target");
                            class_3222 me = ctx.getSource().method_9207();
                            if (target.method_5667().equals(me.method_5667())) {
                                me.method_7353(class_2561.method_43470("§cНельзя заключить договор с самим собой!"), false);
                                return 0;
                            }
                            com.example.feudalrights.estate.DiplomacyManager dm = com.example.feudalrights.estate.DiplomacyManager.getServerState(me.method_51469());
                            // This follows the same flow as nap, with TRADE_AGREEMENT; the profit
                            // figure in the text is not applied by this handler.
                            dm.proposeTreaty(me.method_5667(), target.method_5667(), com.example.feudalrights.estate.DiplomacyManager.TreatyType.TRADE_AGREEMENT, me.method_37908().method_8510());
                            me.method_7353(class_2561.method_43470("§aПредложение Торгового союза (на 14 дней, +25% прибыли караванов) направлено игроку §e" + target.method_5477().getString()), false);
                            
                            target.method_7353(class_2561.method_43470("§6§l[ДИПЛОМАТИЯ] §eЛорд §f" + me.method_5477().getString() + " §eпредлагает заключить §6Торговый союз (+25% прибыли караванов)§e!"), false);
                            target.method_7353(class_2561.method_43470("§a[✔ ПРИНЯТЬ СОЮЗ]").method_27694(style -> style
                                .method_10977(class_124.field_1060)
                                .method_10958(new class_2558(class_2558.class_2559.field_11750, "/estate diplomacy accept " + me.method_5477().getString()))
                            ).method_10852(class_2561.method_43470(" §7(или /estate diplomacy accept " + me.method_5477().getString() + ")")), false);
                            return 1;
                        })))
                .then(class_2170.method_9247("embargo")
                    .then(class_2170.method_9244("target", class_2186.method_9305())
                        .executes(ctx -> {
                            class_3222 target = class_2186.method_9315(ctx, "target");
                            class_3222 me = ctx.getSource().method_9207();
                            if (target.method_5667().equals(me.method_5667())) {
                                me.method_7353(class_2561.method_43470("§cНельзя объявить эмбарго самому себе!"), false);
                                return 0;
                            }
                            com.example.feudalrights.estate.DiplomacyManager dm = com.example.feudalrights.estate.DiplomacyManager.getServerState(me.method_51469());
                            // Unlike the offers, an embargo needs no consent: establishEmbargo is
                            // called at once, and the announcement goes out with no accept step.
                            dm.establishEmbargo(me.method_5667(), target.method_5667(), me.method_37908().method_8510());
                            me.method_51469().method_8503().method_3760().method_43514(
                                class_2561.method_43470(String.format("§c§l[ТОРГОВОЕ ЭМБАРГО] §6%s §cобъявил торговую блокаду владениям §6%s§c! Торговые караваны заблокированы!", me.method_5477().getString(), target.method_5477().getString())),
                                false
                            );
                            me.method_5783(class_3417.field_14833, 1.0F, 0.8F);
                            return 1;
                        })))
                .then(class_2170.method_9247("alliance")
                    .then(class_2170.method_9244("target", class_2186.method_9305())
                        .executes(ctx -> {
                            class_3222 target = class_2186.method_9315(ctx, "target");
                            class_3222 me = ctx.getSource().method_9207();
                            if (target.method_5667().equals(me.method_5667())) {
                                me.method_7353(class_2561.method_43470("§cНельзя заключить альянс с самим собой!"), false);
                                return 0;
                            }
                            com.example.feudalrights.estate.DiplomacyManager dm = com.example.feudalrights.estate.DiplomacyManager.getServerState(me.method_51469());
                            // This follows the same propose-and-notify flow as nap, with
                            // MILITARY_ALLIANCE.
                            dm.proposeTreaty(me.method_5667(), target.method_5667(), com.example.feudalrights.estate.DiplomacyManager.TreatyType.MILITARY_ALLIANCE, me.method_37908().method_8510());
                            me.method_7353(class_2561.method_43470("§aПредложение Военного альянса (на 14 дней, взаимная защита при нападении) направлено §e" + target.method_5477().getString()), false);
                            
                            target.method_7353(class_2561.method_43470("§9§l[ВОЕННЫЙ АЛЬЯНС] §eЛорд §f" + me.method_5477().getString() + " §eпредлагает заключить §bВоенный альянс о совместной защите§e!"), false);
                            target.method_7353(class_2561.method_43470("§a[✔ ПРИНЯТЬ АЛЬЯНС]").method_27694(style -> style
                                .method_10977(class_124.field_1060)
                                .method_10958(new class_2558(class_2558.class_2559.field_11750, "/estate diplomacy accept " + me.method_5477().getString()))
                            ).method_10852(class_2561.method_43470(" §7(или /estate diplomacy accept " + me.method_5477().getString() + ")")), false);
                            return 1;
                        })))
                .then(class_2170.method_9247("marriage")
                    .then(class_2170.method_9244("target", class_2186.method_9305())
                        .executes(ctx -> {
                            class_3222 target = class_2186.method_9315(ctx, "target");
                            class_3222 me = ctx.getSource().method_9207();
                            if (target.method_5667().equals(me.method_5667())) {
                                me.method_7353(class_2561.method_43470("§cНельзя заключить брак с самим собой!"), false);
                                return 0;
                            }
                            com.example.feudalrights.estate.DiplomacyManager dm = com.example.feudalrights.estate.DiplomacyManager.getServerState(me.method_51469());
                            // This follows the same flow, with DYNASTIC_MARRIAGE; the honor
                            // rewards for it are granted in the accept handler.
                            dm.proposeTreaty(me.method_5667(), target.method_5667(), com.example.feudalrights.estate.DiplomacyManager.TreatyType.DYNASTIC_MARRIAGE, me.method_37908().method_8510());
                            me.method_7353(class_2561.method_43470("§dПредложение Династического брака (союз двух династий на 30 дней) направлено §e" + target.method_5477().getString()), false);
                            
                            target.method_7353(class_2561.method_43470("§d§l[ДИНАСТИЧЕСКИЙ БРАК] §eАвгустейший лорд §f" + me.method_5477().getString() + " §eпредлагает скрепить союз ваших домов священным браком!"), false);
                            target.method_7353(class_2561.method_43470("§d[💍 СОГЛАСИТЬСЯ НА БРАК]").method_27694(style -> style
                                .method_10977(class_124.field_1076)
                                .method_10958(new class_2558(class_2558.class_2559.field_11750, "/estate diplomacy accept " + me.method_5477().getString()))
                            ).method_10852(class_2561.method_43470(" §7(или /estate diplomacy accept " + me.method_5477().getString() + ")")), false);
                            return 1;
                        })))
                .then(class_2170.method_9247("break")
                    .then(class_2170.method_9244("target", class_2186.method_9305())
                        .executes(ctx -> {
                            class_3222 target = class_2186.method_9315(ctx, "target");
                            class_3222 me = ctx.getSource().method_9207();
                            com.example.feudalrights.estate.DiplomacyManager dm = com.example.feudalrights.estate.DiplomacyManager.getServerState(me.method_51469());
                            
                            // Determine if marriage is broken for extra Honor penalty!
                            boolean wasMarried = dm.hasDynasticMarriage(me.method_5667(), target.method_5667(), me.method_37908().method_8510());
                            boolean removed = dm.cancelTreaty(me.method_5667(), target.method_5667(), null);
                            
                            if (removed) {
                                // The 30-honor loss applies only when something was removed and a
                                // marriage existed. Any other removal sends plain notices to both
                                // players, and when nothing is removed the command returns 0.
                                if (wasMarried) {
                                    com.example.feudalrights.skills.SkillManager sm = com.example.feudalrights.skills.SkillManager.getServerState(me.method_51469());
                                    sm.addHonor(me.method_5667(), -30);
                                    me.method_51469().method_8503().method_3760().method_43514(
                                        class_2561.method_43470(String.format("§4§l[ДИНАСТИЧЕСКИЙ СКАНДАЛ] §6%s §cвероломно расторгнул священный брак с §6%s §c(-30 Чести за клятвопреступление)!", me.method_5477().getString(), target.method_5477().getString())),
                                        false
                                    );
                                    me.method_5783(class_3417.field_14792, 1.0F, 1.0F);
                                } else {
                                    me.method_7353(class_2561.method_43470("§eВсе дипломатические договоры с §f" + target.method_5477().getString() + " §eрасторгнуты."), false);
                                    target.method_7353(class_2561.method_43470("§cЛорд §f" + me.method_5477().getString() + " §cрасторгнул дипломатические договоры с вашим владением."), false);
                                }
                                return 1;
                            } else {
                                me.method_7353(class_2561.method_43470("§7У вас нет действующих договоров с этим игроком."), false);
                                return 0;
                            }
                        })))
                .then(class_2170.method_9247("accept")
                    .then(class_2170.method_9244("target", class_2186.method_9305())
                        .executes(ctx -> {
                            class_3222 from = class_2186.method_9315(ctx, "target");
                            class_3222 me = ctx.getSource().method_9207();
                            com.example.feudalrights.estate.DiplomacyManager dm = com.example.feudalrights.estate.DiplomacyManager.getServerState(me.method_51469());
                            // acceptPendingOffer looks up the offer the named player sent to the
                            // caller and returns the resulting Treaty, or null when there is none,
                            // which gives the no-offer reply.
                            com.example.feudalrights.estate.DiplomacyManager.Treaty treaty = dm.acceptPendingOffer(me.method_5667(), from.method_5667(), me.method_37908().method_8510());
                            if (treaty != null) {
                                me.method_5783(class_3417.field_15195, 1.0F, 1.0F);
                                from.method_5783(class_3417.field_15195, 1.0F, 1.0F);

                                // Marriage gives +10 honor to each side and plays a sound at both
                                // players' positions. Alliance gets its own announcement, and
                                // every other type uses the generic one naming type.nameRu.
                                if (treaty.type == com.example.feudalrights.estate.DiplomacyManager.TreatyType.DYNASTIC_MARRIAGE) {
                                    // Add honor for dynastic marriage
                                    com.example.feudalrights.skills.SkillManager sm = com.example.feudalrights.skills.SkillManager.getServerState(me.method_51469());
                                    sm.addHonor(me.method_5667(), 10);
                                    sm.addHonor(from.method_5667(), 10);
                                    me.method_51469().method_8503().method_3760().method_43514(
                                        class_2561.method_43470(String.format("§d§l[ДИНАСТИЧЕСКИЙ БРАК] §6%s §dи §6%s §dскрепили союз своих домов священными узами брака! (+10 Чести новобрачным)", me.method_5477().getString(), from.method_5477().getString())),
                                        false
                                    );
                                    me.method_51469().method_8396(null, me.method_24515(), net.minecraft.class_3417.field_17265, net.minecraft.class_3419.field_15248, 2.0F, 1.0F);
                                    me.method_51469().method_8396(null, from.method_24515(), net.minecraft.class_3417.field_17265, net.minecraft.class_3419.field_15248, 2.0F, 1.0F);
                                } else if (treaty.type == com.example.feudalrights.estate.DiplomacyManager.TreatyType.MILITARY_ALLIANCE) {
                                    me.method_51469().method_8503().method_3760().method_43514(
                                        class_2561.method_43470(String.format("§9§l[ВОЕННЫЙ АЛЬЯНС] §6%s §9и §6%s §9заключили нерушимый военный союз о взаимной защите!", me.method_5477().getString(), from.method_5477().getString())),
                                        false
                                    );
                                } else {
                                    me.method_51469().method_8503().method_3760().method_43514(
                                        class_2561.method_43470(String.format("§6§l[ДИПЛОМАТИЧЕСКИЙ ДОГОВОР] §f%s §eи §f%s §eзаключили §a%s§e!", me.method_5477().getString(), from.method_5477().getString(), treaty.type.nameRu)),
                                        false
                                    );
                                }
                                
                                // Chancellor modifier: +5 Honor to both sides
                                com.example.feudalrights.estate.EstateManager em = com.example.feudalrights.estate.EstateManager.getServerState(me.method_51469());
                                com.example.feudalrights.estate.Estate myEstate = em.getEstateByOwner(me.method_5667());
                                com.example.feudalrights.estate.Estate fromEstate = em.getEstateByOwner(from.method_5667());
                                
                                // The +5 bonus is granted once if either estate has an active
                                // CHANCELLOR office, so with chancellors on both sides each player
                                // still gets 5, not 10. It adds to the marriage reward, so a
                                // marriage with a chancellor gives each side 15.
                                boolean hasChancellor = (myEstate != null && em.hasActiveCourtOffice(myEstate, com.example.feudalrights.estate.CourtRole.CHANCELLOR)) ||
                                                        (fromEstate != null && em.hasActiveCourtOffice(fromEstate, com.example.feudalrights.estate.CourtRole.CHANCELLOR));
                                
                                if (hasChancellor) {
                                    com.example.feudalrights.skills.SkillManager sm = com.example.feudalrights.skills.SkillManager.getServerState(me.method_51469());
                                    sm.addHonor(me.method_5667(), 5);
                                    sm.addHonor(from.method_5667(), 5);
                                    me.method_7353(class_2561.method_43470("§9[Канцлер] Королевская канцелярия успешно ратифицировала договор (+5 Чести обеим сторонам)!"), false);
                                    from.method_7353(class_2561.method_43470("§9[Канцлер] Королевская канцелярия успешно ратифицировала договор (+5 Чести обеим сторонам)!"), false);
                                }
                                return 1;
                            } else {
                                me.method_7353(class_2561.method_43470("§cУ вас нет активных предложений от этого игрока."), false);
                                return 0;
                            }
                        })))
                .then(class_2170.method_9247("list")
                    .executes(ctx -> {
                        class_3222 me = ctx.getSource().method_9207();
                        com.example.feudalrights.estate.DiplomacyManager dm = com.example.feudalrights.estate.DiplomacyManager.getServerState(me.method_51469());
                        // getTreatiesFor takes the current tick, so which treaties it lists
                        // depends on the time passed in.
                        java.util.List<com.example.feudalrights.estate.DiplomacyManager.Treaty> treaties = dm.getTreatiesFor(me.method_5667(), me.method_37908().method_8510());
                        if (treaties.isEmpty()) {
                            me.method_7353(class_2561.method_43470("§7У вашего владения нет действующих дипломатических договоров."), false);
                            return 1;
                        }
                        me.method_7353(class_2561.method_43470("§6=== ВАШИ ДИПЛОМАТИЧЕСКИЕ ПАКТЫ ==="), false);
                        for (com.example.feudalrights.estate.DiplomacyManager.Treaty t : treaties) {
                            java.util.UUID other = t.getOtherParty(me.method_5667());
                            class_3222 otherPlayer = me.method_51469().method_8503().method_3760().method_14602(other);
                            // A partner who is not found through method_14602 is shown by the
                            // first 8 characters of their UUID string instead of a name.
                            String name = otherPlayer != null ? otherPlayer.method_5477().getString() : other.toString().substring(0, 8);
                            // Days left are whole 24000-tick spans, floored and never below 1:
                            // 60000 ticks left shows 2, 30000 shows 1, and 5000 shows 1 rather
                            // than 0.
                            long daysRemain = Math.max(1L, (t.expiryTime - me.method_37908().method_8510()) / 24000L);
                            me.method_7353(class_2561.method_43470(String.format("§e• §a%s §7с §f%s §7(Действует еще ~%d дн.)", t.type.nameRu, name, daysRemain)), false);
                        }
                        return 1;
                    }))
                .then(class_2170.method_9247("royal_peace")
                    .executes(ctx -> {
                        class_3222 me = ctx.getSource().method_9207();
                        com.example.feudalrights.estate.EstateManager em = com.example.feudalrights.estate.EstateManager.getServerState(me.method_51469());
                        // The king according to isKing, or any player passing method_5687(2), may
                        // proclaim it; everyone else gets 0.
                        if (!em.isKing(me.method_5667()) && !me.method_5687(2)) {
                            me.method_7353(class_2561.method_43470("§cТолько Король (или администратор) может объявить Королевский мир!"), false);
                            return 0;
                        }
                        
                        com.example.feudalrights.estate.DiplomacyManager dm = com.example.feudalrights.estate.DiplomacyManager.getServerState(me.method_51469());
                        // setRoyalPeace receives the current tick and a length of 72000 ticks, and
                        // the announcement follows.
                        dm.setRoyalPeace(me.method_37908().method_8510(), 72000L);
                        me.method_51469().method_8503().method_3760().method_43514(
                            class_2561.method_43470("§6§l[КОРОЛЕВСКИЙ МИР] §eЕго Величество Король §f" + me.method_5477().getString() + " §eобъявил священный Королевский мир на 24 часа! Все войны и осады временно запрещены!"),
                            false
                        );
                        return 1;
                    })))
            // 5. Команды /estate admin (Создание административных зон)
            .then(class_2170.method_9247("admin").requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("create")
                    .then(class_2170.method_9244("name", StringArgumentType.string())
                        .then(class_2170.method_9244("radius", IntegerArgumentType.integer(1, 100))
                            .then(class_2170.method_9244("hexColor", StringArgumentType.word())
                                .executes(ctx -> {
                                    // The admin literal's method_9259(2) requirement gates this
                                    // subtree. name uses string(), so a multi-word name must be
                                    // quoted. radius is limited to 1..100 during parsing, and
                                    // hexColor is a single word.
                                    String name = StringArgumentType.getString(ctx, "name");
                                    int radius = IntegerArgumentType.getInteger(ctx, "radius");
                                    String hexColor = StringArgumentType.getString(ctx, "hexColor");
                                    
                                    int colorInt;
                                    // A leading # is dropped and the rest is parsed in base 16;
                                    // any parse failure returns 0 without a reply. Eight digits
                                    // above 7FFFFFFF, such as FF000000, overflow parseInt and land
                                    // in the catch.
                                    try {
                                        if (hexColor.startsWith("#")) {
                                            colorInt = Integer.parseInt(hexColor.substring(1), 16);
                                        } else {
                                            colorInt = Integer.parseInt(hexColor, 16);
                                        }
                                    } catch (Exception e) {
                                        return 0;
                                    }
                                    // The OR sets the bits of 0xAA in the top byte: "#3366FF"
                                    // parses to 0x3366FF and becomes 0xAA3366FF. An eight-digit
                                    // input that did parse keeps its own top-byte bits as well.
                                    colorInt = 0xAA000000 | colorInt;
                                    
                                    class_2168 src = ctx.getSource();
                                    EstateManager manager = EstateManager.getServerState(src.method_9225());
                                    // The new estate gets a random UUID and the caller's block
                                    // position. Every player in the source's world then gets a map
                                    // update, not only the caller. The reply passes true, unlike
                                    // most replies here.
                                    manager.createAdminEstate(java.util.UUID.randomUUID(), src.method_44023().method_24515(), name, radius, colorInt);
                                    
                                    for (class_3222 p : src.method_9225().method_18456()) {
                                        ModNetworking.sendMapUpdate(p);
                                    }
                                    src.method_9226(() -> class_2561.method_43470("§aАдмин-регион создан!"), true);
                                    return 1;
                                }))))))
        );
        // 2. Команды /kingdom (Управление королевством)
        dispatcher.register(class_2170.method_9247("kingdom")
            .then(class_2170.method_9247("claim")
                .executes(ctx -> {
                    class_2168 src = ctx.getSource();
                    EstateManager manager = EstateManager.getServerState(src.method_9225());
                    // Only the UUID equal to getKingId can withdraw; anyone else gets no reply,
                    // and 1 is returned.
                    if (src.method_44023().method_5667().equals(manager.getKingId())) {
                        // withdrawTreasury returns the amount as a long, so the loop below narrows
                        // each payment to an int through Math.min.
                        long amount = manager.withdrawTreasury();
                        // Paid as field_8695 items split into stacks no larger than the item's
                        // stack limit, so the whole amount is handed out.
                        int maxStack = new class_1799(net.minecraft.class_1802.field_8695).method_7914();
                        // Example with a stack limit of 64 and 150 to pay: payments of 64, 64 and
                        // 22 leave amount at 0. An amount of 0 skips the loop entirely.
                        while (amount > 0) {
                            int count = (int) Math.min(amount, maxStack);
                            src.method_44023().method_7328(new class_1799(net.minecraft.class_1802.field_8695, count), false);
                            amount -= count;
                        }
                    }
                    return 1;
                })
            )
            .then(class_2170.method_9247("setrate").requires(source -> {
                // The requirement reads the king from EstateManager whenever the node is checked,
                // so the subtree follows a change of king. Any exception during the check counts
                // as not allowed.
                try {
                    return source.method_44023().method_5667().equals(EstateManager.getServerState(source.method_9225()).getKingId());
                } catch (Exception e) {
                    return false;
                }
            }).then(class_2170.method_9244("rate", DoubleArgumentType.doubleArg(0.05, 0.50))
                .executes(ctx -> {
                    // doubleArg(0.05, 0.50) bounds the rate during parsing; setTaxRate is then
                    // called with no reply.
                    double rate = DoubleArgumentType.getDouble(ctx, "rate");
                    EstateManager.getServerState(ctx.getSource().method_9225()).setTaxRate(rate);
                    return 1;
                })
            ))
            .then(class_2170.method_9247("decrees")
                .executes(ctx -> {
                    // The result is dereferenced, so getCurrentDecree must return a decree; its
                    // name() is printed as-is.
                    DecreeManager.Decree d = DecreeManager.getServerState(ctx.getSource().method_9225()).getCurrentDecree();
                    ctx.getSource().method_9226(() -> class_2561.method_43470("Указ: " + d.name()), false);
                    return 1;
                })
            )
            // 3. Команды /kingdom war (Управление войнами владений)
            .then(class_2170.method_9247("war")
                .then(class_2170.method_9247("declare")
                    .then(class_2170.method_9244("target", class_2186.method_9305())
                        .executes(ctx -> {
                            class_3222 me = ctx.getSource().method_44023();
                            class_3222 target = class_2186.method_9315(ctx, "target");
                            // Checks run in order: not oneself, not already at war according to
                            // isAtWar, and both players mapped to an estate through
                            // getEstateForPlayer.
                            if (me.method_5667().equals(target.method_5667())) {
                                me.method_7353(class_2561.method_43470("§cВы не можете объявить войну самому себе!"), false);
                                return 0;
                            }
                            
                            com.example.feudalrights.estate.WarManager wm = com.example.feudalrights.estate.WarManager.getServerState(me.method_51469());
                            if (wm.isAtWar(me.method_51469(), me.method_5667(), target.method_5667())) {
                                me.method_7353(class_2561.method_43470("§cВы уже находитесь в состоянии войны с этим игроком или его королевством!"), false);
                                return 0;
                            }
                            
                            com.example.feudalrights.estate.EstateManager em = com.example.feudalrights.estate.EstateManager.getServerState(me.method_51469());
                            // The war is fought between the estates' owner ids, not between the
                            // two players, so naming a player whose estate belongs to someone else
                            // targets that estate's owner.
                            com.example.feudalrights.estate.Estate myEstate = em.getEstateForPlayer(me.method_5667());
                            com.example.feudalrights.estate.Estate targetEstate = em.getEstateForPlayer(target.method_5667());
                            
                            if (myEstate == null) {
                                me.method_7353(class_2561.method_43470("§cУ вас нет поместья для ведения войны!"), false);
                                return 0;
                            }
                            if (targetEstate == null) {
                                me.method_7353(class_2561.method_43470("§cУ противника нет поместья для ведения войны!"), false);
                                return 0;
                            }
                            
                            // canDeclareWar runs before the fee is taken, so a refused war
                            // costs nothing.
                            StringBuilder reason = new StringBuilder();
                            if (!wm.canDeclareWar(myEstate.getOwnerId(), targetEstate.getOwnerId(), me.method_51469(), reason)) {
                                me.method_7353(class_2561.method_43470("§c" + reason.toString()), false);
                                return 0;
                            }
                            
                            // Проверка стоимости (кроме творческого режима)
                            if (!me.method_7337()) {
                                // The first slot that can pay is used, and the loop stops there. A
                                // gold coin stack of at least 1 pays 1 coin, or a field_8695 stack
                                // of at least 5 pays 5. With 3 of field_8695 in slot 0 and 2 coins
                                // in slot 1, slot 0 is skipped and slot 1 pays one coin. Smaller
                                // stacks are never combined, so 4 plus 4 of field_8695 in two
                                // slots does not pay.
                                boolean paid = false;
                                for (int i = 0; i < me.method_31548().method_5439(); i++) {
                                    class_1799 stack = me.method_31548().method_5438(i);
                                    if (stack.method_31574(ModItems.COIN_GOLD) && stack.method_7947() >= 1) {
                                        stack.method_7934(1);
                                        paid = true;
                                        break;
                                    }
                                    if (stack.method_31574(net.minecraft.class_1802.field_8695) && stack.method_7947() >= 5) {
                                        stack.method_7934(5);
                                        paid = true;
                                        break;
                                    }
                                }
                                if (!paid) {
                                    me.method_7353(class_2561.method_43470("§cДля объявления войны требуется 1 Золотая монета или 5 Золотых слитков в инвентаре!"), false);
                                    return 0;
                                }
                            }
                            
                            // declareWar gets both owner ids, the tick, the world and the two
                            // players' names; the caller's name labels the attacking side even
                            // when the caller is not the owner.
                            wm.declareWar(myEstate.getOwnerId(), targetEstate.getOwnerId(), me.method_37908().method_8510(), me.method_51469(), me.method_5477().getString(), target.method_5477().getString());
                            return 1;
                        })))
                .then(class_2170.method_9247("surrender")
                    .executes(ctx -> {
                        class_3222 me = ctx.getSource().method_44023();
                        com.example.feudalrights.estate.WarManager wm = com.example.feudalrights.estate.WarManager.getServerState(me.method_51469());
                        com.example.feudalrights.estate.EstateManager em = com.example.feudalrights.estate.EstateManager.getServerState(me.method_51469());
                        com.example.feudalrights.estate.Estate myEstate = em.getEstateForPlayer(me.method_5667());
                        // The leader is the owner of the caller's estate, or the caller's own UUID
                        // when getEstateForPlayer gives null.
                        java.util.UUID myLeaderId = myEstate != null ? myEstate.getOwnerId() : me.method_5667();
                        
                        for (com.example.feudalrights.estate.WarManager.War war : wm.getActiveWars()) {
                            // The first active war with that leader on either side is ended, with
                            // the other side named winner by its online name or a fallback label.
                            // Later matching wars keep running, and one call ends one war.
                            if (war.attackerId.equals(myLeaderId)) {
                                // Капитулируем атакующей стороны
                                class_3222 defenderPlayer = me.method_51469().method_8503().method_3760().method_14602(war.defenderId);
                                String winner = defenderPlayer != null ? defenderPlayer.method_5477().getString() : "Защитники";
                                wm.endWar(war, me.method_51469(), winner);
                                me.method_7353(class_2561.method_43470("§cВы капитулировали в войне!"), false);
                                return 1;
                            } else if (war.defenderId.equals(myLeaderId)) {
                                // Капитулируем защищающейся стороны
                                class_3222 attackerPlayer = me.method_51469().method_8503().method_3760().method_14602(war.attackerId);
                                String winner = attackerPlayer != null ? attackerPlayer.method_5477().getString() : "Атакующие";
                                wm.endWar(war, me.method_51469(), winner);
                                me.method_7353(class_2561.method_43470("§cВы капитулировали в войне!"), false);
                                return 1;
                            }
                        }
                        me.method_7353(class_2561.method_43470("§cВы не участвуете в активных войнах."), false);
                        return 0;
                    }))
                .then(class_2170.method_9247("info")
                    .executes(ctx -> {
                        class_3222 me = ctx.getSource().method_44023();
                        com.example.feudalrights.estate.WarManager wm = com.example.feudalrights.estate.WarManager.getServerState(me.method_51469());
                        com.example.feudalrights.estate.EstateManager em = com.example.feudalrights.estate.EstateManager.getServerState(me.method_51469());
                        com.example.feudalrights.estate.Estate myEstate = em.getEstateForPlayer(me.method_5667());
                        java.util.UUID myLeaderId = myEstate != null ? myEstate.getOwnerId() : me.method_5667();
                        
                        // Every war involving the leader prints a line; found only decides whether
                        // the no-war message appears.
                        boolean found = false;
                        for (com.example.feudalrights.estate.WarManager.War war : wm.getActiveWars()) {
                            if (war.attackerId.equals(myLeaderId) || war.defenderId.equals(myLeaderId)) {
                                // Seconds clamp at 0 before dividing by 20: 1210 ticks left prints
                                // 60, and an end time already past prints 0.
                                long remaining = Math.max(0L, war.endTime - me.method_37908().method_8510()) / 20L;
                                me.method_7353(class_2561.method_43470(String.format("§6⚔ Война: §cАтака %d §7vs §9Защита %d §7| Осталось времени: §e%d сек", war.attackerScore, war.defenderScore, remaining)), false);
                                found = true;
                            }
                        }
                        if (!found) {
                            me.method_7353(class_2561.method_43470("§7У вашего королевства нет активных войн."), false);
                        }
                        return 1;
                    })))
        );

        // 4. Команды /guild (Гильдии и контракты)
        dispatcher.register(class_2170.method_9247("guild")
            .then(class_2170.method_9247("create")
                .executes(ctx -> {
                    class_3222 player = ctx.getSource().method_44023();
                    com.example.feudalrights.guild.GuildManager gm = com.example.feudalrights.guild.GuildManager.getServerState(ctx.getSource().method_9225());
                    // Bare /guild create opens a client screen through OpenGuildCreationPayload,
                    // refused when getGuild already finds the player in a guild. /guild create
                    // <name> <type> instead goes straight to createGuild without that check in
                    // this handler.
                    if (gm.getGuild(player.method_5667()) != null) {
                        player.method_7353(class_2561.method_43471("message.feudalrights.guild.already_in_guild"), false);
                        return 0;
                    }
                    // Открыть GUI (на клиенте)
                    net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.send(player, new ModNetworking.OpenGuildCreationPayload());
                    return 1;
                })
                .then(class_2170.method_9244("name", StringArgumentType.word())
                    .then(class_2170.method_9247("warrior").executes(ctx -> createGuild(ctx, com.example.feudalrights.guild.GuildManager.GuildType.WARRIOR)))
                    .then(class_2170.method_9247("miner").executes(ctx -> createGuild(ctx, com.example.feudalrights.guild.GuildManager.GuildType.MINER)))
                    .then(class_2170.method_9247("merchant").executes(ctx -> createGuild(ctx, com.example.feudalrights.guild.GuildManager.GuildType.MERCHANT)))
                )
            )
            .then(class_2170.method_9247("join")
                .then(class_2170.method_9244("name", StringArgumentType.word())
                    .executes(ctx -> {
                        // An unknown guild name does nothing and still returns 1; a found guild is
                        // joined through joinGuild with no checks in this handler.
                        String name = StringArgumentType.getString(ctx, "name");
                        com.example.feudalrights.guild.GuildManager gm = com.example.feudalrights.guild.GuildManager.getServerState(ctx.getSource().method_9225());
                        com.example.feudalrights.guild.GuildManager.Guild g = gm.getGuildByName(name);
                        if (g != null) {
                            gm.joinGuild(g, ctx.getSource().method_44023().method_5667());
                        }
                        return 1;
                    })
                )
            )
            .then(class_2170.method_9247("contract")
                .then(class_2170.method_9247("list")
                    .executes(ctx -> {
                        class_3222 player = ctx.getSource().method_44023();
                        // getActiveContracts is read from the server-wide GuildContractManager,
                        // not filtered by the player's guild.
                        com.example.feudalrights.guild.GuildContractManager gcm = com.example.feudalrights.guild.GuildContractManager.getServerState(player.method_51469());
                        java.util.List<com.example.feudalrights.guild.GuildContract> list = gcm.getActiveContracts();
                        if (list.isEmpty()) {
                            player.method_7353(class_2561.method_43470("§7В гильдии пока нет доступных контрактов."), false);
                            return 1;
                        }
                        player.method_7353(class_2561.method_43470("§6=== ДОСТУПНЫЕ КОНТРАКТЫ ГИЛЬДИЙ ==="), false);
                        for (com.example.feudalrights.guild.GuildContract c : list) {
                            // BOUNTY contracts show the target player's name; every other type
                            // shows the count and the item name.
                            String target = c.getType() == com.example.feudalrights.guild.GuildContract.Type.BOUNTY 
                                ? "Цель: §c" + c.getTargetPlayerName() 
                                : "Ресурс: §e" + c.getTargetCount() + "x " + c.getTargetItem().method_7848().getString();
                            String reward = c.getRewardCount() + "x " + c.getRewardItem().method_7848().getString();
                            player.method_7353(class_2561.method_43470(String.format("§e#%d §f[%s] §6%s §7(%s)\n  §aНаграда: §f%s §7(+%d XP) | §7Заказчик: %s", 
                                c.getId(), c.getType().displayName, c.getTitle(), target, reward, c.getGuildXp(), c.getCreatorName())), false);
                        }
                        player.method_7353(class_2561.method_43470("§7(Используйте §e/guild contract complete <id>§7 для сдачи ресурсов)"), false);
                        return 1;
                    })
                )
                .then(class_2170.method_9247("complete")
                    .then(class_2170.method_9244("id", IntegerArgumentType.integer(1))
                        .executes(ctx -> {
                            // integer(1) rejects ids below 1 during parsing.
                            // completeMiningContract gets the id, the player and the world, so any
                            // validation and reply are left to it, and this handler returns 1
                            // either way.
                            class_3222 player = ctx.getSource().method_44023();
                            int id = IntegerArgumentType.getInteger(ctx, "id");
                            com.example.feudalrights.guild.GuildContractManager gcm = com.example.feudalrights.guild.GuildContractManager.getServerState(player.method_51469());
                            gcm.completeMiningContract(id, player, player.method_51469());
                            return 1;
                        })
                    )
                )
                .then(class_2170.method_9247("bounty")
                    .then(class_2170.method_9244("target", class_2186.method_9305())
                        .then(class_2170.method_9244("reward", IntegerArgumentType.integer(1, 64))
                            .executes(ctx -> {
                                class_3222 me = ctx.getSource().method_44023();
                                class_3222 target = class_2186.method_9315(ctx, "target");
                                int reward = IntegerArgumentType.getInteger(ctx, "reward");
                                
                                if (me.method_5667().equals(target.method_5667())) {
                                    me.method_7353(class_2561.method_43470("§cНельзя назначить награду за собственную голову!"), false);
                                    return 0;
                                }
                                
                                // Coins are counted first and taken only when enough are found.
                                // When method_7337 is true, both the check and the deduction are
                                // skipped, and the contract is still posted with the full reward.
                                int coinsInInv = 0;
                                for (int i = 0; i < me.method_31548().method_5439(); i++) {
                                    class_1799 stack = me.method_31548().method_5438(i);
                                    if (stack.method_31574(com.example.feudalrights.registry.ModItems.COIN_GOLD)) {
                                        coinsInInv += stack.method_7947();
                                    }
                                }
                                if (!me.method_7337() && coinsInInv < reward) {
                                    me.method_7353(class_2561.method_43470("§cУ вас недостаточно золотых монет! Нужно: " + reward + ", есть: " + coinsInInv), false);
                                    return 0;
                                }
                                
                                // Списываем золото игрока
                                if (!me.method_7337()) {
                                    int remaining = reward;
                                    // With a reward of 10 and stacks of 4 and 8, the loop takes 4,
                                    // then 6 from the second stack, leaving 2 there.
                                    for (int i = 0; i < me.method_31548().method_5439(); i++) {
                                        class_1799 stack = me.method_31548().method_5438(i);
                                        if (stack.method_31574(com.example.feudalrights.registry.ModItems.COIN_GOLD)) {
                                            int take = Math.min(stack.method_7947(), remaining);
                                            stack.method_7934(take);
                                            remaining -= take;
                                            if (remaining <= 0) break;
                                        }
                                    }
                                }
                                
                                com.example.feudalrights.guild.GuildContractManager gcm = com.example.feudalrights.guild.GuildContractManager.getServerState(me.method_51469());
                                // addContract returns the new contract's id, which the
                                // announcement prints as #id so players can pass it to /guild
                                // contract complete.
                                int id = gcm.addContract(
                                    com.example.feudalrights.guild.GuildContract.Type.BOUNTY,
                                    me.method_5667(),
                                    me.method_5477().getString(),
                                    "Охота на " + target.method_5477().getString(),
                                    "Назначена награда за ликвидацию игрока " + target.method_5477().getString(),
                                    net.minecraft.class_1802.field_8162, 0,
                                    target.method_5667(),
                                    target.method_5477().getString(),
                                    com.example.feudalrights.registry.ModItems.COIN_GOLD, reward,
                                    250
                                );
                                
                                // Объявляем глобально
                                me.method_51469().method_8503().method_3760().method_43514(
                                    class_2561.method_43470("§4§l[ОХОТА ЗА ГОЛОВАМИ] §6" + me.method_5477().getString() + " §cназначил награду за голову §6" + target.method_5477().getString() + "§c: §e" + reward + " Золотых монет§c! Контракт #" + id),
                                    false
                                );
                                return 1;
                            })
                        )
                    )
                )
                .then(class_2170.method_9247("mining")
                    .then(class_2170.method_9244("ore", StringArgumentType.word())
                        .then(class_2170.method_9244("count", IntegerArgumentType.integer(1, 128))
                            .then(class_2170.method_9244("silverReward", IntegerArgumentType.integer(1, 64))
                                .executes(ctx -> {
                                    class_3222 me = ctx.getSource().method_44023();
                                    // The ore word is lower-cased and matched against English or
                                    // Russian names, so IRON and iron map to the same item.
                                    // Payment then follows the bounty pattern, with silver coins
                                    // instead of gold.
                                    String oreName = StringArgumentType.getString(ctx, "ore").toLowerCase();
                                    int count = IntegerArgumentType.getInteger(ctx, "count");
                                    int silver = IntegerArgumentType.getInteger(ctx, "silverReward");
                                    
                                    class_1792 targetItem = switch (oreName) {
                                        case "iron", "железо" -> net.minecraft.class_1802.field_33400;
                                        case "gold", "золото" -> net.minecraft.class_1802.field_33402;
                                        case "coal", "уголь" -> net.minecraft.class_1802.field_8713;
                                        case "copper", "медь" -> net.minecraft.class_1802.field_33401;
                                        case "diamond", "алмаз" -> net.minecraft.class_1802.field_8477;
                                        default -> null;
                                    };
                                    
                                    // An unknown ore fails here, before any silver is counted or
                                    // taken.
                                    if (targetItem == null) {
                                        me.method_7353(class_2561.method_43470("§cНеизвестный тип руды! Доступны: iron, gold, coal, copper, diamond"), false);
                                        return 0;
                                    }
                                    
                                    int silverInInv = 0;
                                    for (int i = 0; i < me.method_31548().method_5439(); i++) {
                                        class_1799 stack = me.method_31548().method_5438(i);
                                        if (stack.method_31574(com.example.feudalrights.registry.ModItems.COIN_SILVER)) {
                                            silverInInv += stack.method_7947();
                                        }
                                    }
                                    if (!me.method_7337() && silverInInv < silver) {
                                        me.method_7353(class_2561.method_43470("§cУ вас недостаточно серебряных монет! Нужно: " + silver + ", есть: " + silverInInv), false);
                                        return 0;
                                    }
                                    
                                    // Списываем серебро
                                    if (!me.method_7337()) {
                                        int remaining = silver;
                                        for (int i = 0; i < me.method_31548().method_5439(); i++) {
                                            class_1799 stack = me.method_31548().method_5438(i);
                                            if (stack.method_31574(com.example.feudalrights.registry.ModItems.COIN_SILVER)) {
                                                int take = Math.min(stack.method_7947(), remaining);
                                                stack.method_7934(take);
                                                remaining -= take;
                                                if (remaining <= 0) break;
                                            }
                                        }
                                    }
                                    
                                    com.example.feudalrights.guild.GuildContractManager gcm = com.example.feudalrights.guild.GuildContractManager.getServerState(me.method_51469());
                                    int id = gcm.addContract(
                                        com.example.feudalrights.guild.GuildContract.Type.MINING,
                                        me.method_5667(),
                                        me.method_5477().getString(),
                                        "Заказ на " + targetItem.method_7848().getString(),
                                        "Доставка партии руды заказчику " + me.method_5477().getString(),
                                        targetItem, count, null, "",
                                        com.example.feudalrights.registry.ModItems.COIN_SILVER, silver,
                                        150
                                    );
                                    
                                    me.method_51469().method_8503().method_3760().method_43514(
                                        class_2561.method_43470("§b§l[ГИЛЬДИЯ ГОРНЯКОВ] §6" + me.method_5477().getString() + " §fразместил заказ: §e" + count + "x " + targetItem.method_7848().getString() + "§f за §a" + silver + " Серебряных монет§f! Контракт #" + id),
                                        false
                                    );
                                    return 1;
                                })
                            )
                        )
                    )
                )
            )
        );

        // Команда /alliance (Создание альянсов)
        dispatcher.register(class_2170.method_9247("alliance")
            .then(class_2170.method_9247("create")
                .then(class_2170.method_9244("name", StringArgumentType.word())
                    .executes(ctx -> {
                        // The /alliance handlers pass the name and the caller's UUID straight to
                        // AllianceManager and return 1; nothing is checked or reported here.
                        com.example.feudalrights.estate.AllianceManager am = com.example.feudalrights.estate.AllianceManager.getServerState(ctx.getSource().method_9225());
                        am.createAlliance(StringArgumentType.getString(ctx, "name"), ctx.getSource().method_44023().method_5667());
                        return 1;
                    })
                )
            )
            .then(class_2170.method_9247("join")
                .then(class_2170.method_9244("name", StringArgumentType.word())
                    .executes(ctx -> {
                        com.example.feudalrights.estate.AllianceManager.getServerState(ctx.getSource().method_9225()).joinAlliance(StringArgumentType.getString(ctx, "name"), ctx.getSource().method_44023().method_5667());
                        return 1;
                    })
                )
            )
            .then(class_2170.method_9247("leave")
                .executes(ctx -> {
                    com.example.feudalrights.estate.AllianceManager.getServerState(ctx.getSource().method_9225()).leaveAlliance(ctx.getSource().method_44023().method_5667());
                    return 1;
                })
            )
        );

        // Командная установка тюрьмы
        dispatcher.register(class_2170.method_9247("justice").requires(source -> source.method_9259(2))
            .then(class_2170.method_9247("setprison")
                .executes(ctx -> {
                    // The root literal requires method_9259(2), so the whole command is
                    // admin-only; setprison stores the caller's current block position through
                    // setPrisonLocation.
                    com.example.feudalrights.justice.CrimeManager.getServerState(ctx.getSource().method_9225())
                            .setPrisonLocation(ctx.getSource().method_44023().method_24515());
                    return 1;
                })
            )
        );

        // Команды для админов (Классы, Влияние, Вера, Хэллоуин)
        dispatcher.register(class_2170.method_9247("feudal")
            .then(class_2170.method_9247("xp").requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("amount", IntegerArgumentType.integer())
                    .executes(ctx -> {
                        // The same amount goes to nine skill keys one by one. integer() has no
                        // bounds, so a negative amount is passed through unchanged. sendSyncPacket
                        // follows, so the client receives the new values.
                        int amount = IntegerArgumentType.getInteger(ctx, "amount");
                        class_3222 player = ctx.getSource().method_44023();
                        com.example.feudalrights.skills.SkillManager sm = com.example.feudalrights.skills.SkillManager.getServerState(player.method_51469());
                        // Выдаем XP всем классам
                        sm.addXP(player.method_5667(), "mining", amount);
                        sm.addXP(player.method_5667(), "combat", amount);
                        sm.addXP(player.method_5667(), "farming", amount);
                        sm.addXP(player.method_5667(), "rogue", amount);
                        sm.addXP(player.method_5667(), "blacksmith", amount);
                        sm.addXP(player.method_5667(), "ranger", amount);
                        sm.addXP(player.method_5667(), "magic", amount);
                        sm.addXP(player.method_5667(), "alchemist", amount);
                        sm.addXP(player.method_5667(), "beastmaster", amount);
                        com.example.feudalrights.network.ModNetworking.sendSyncPacket(player);
                        ctx.getSource().method_9226(() -> class_2561.method_43470("§aВыдан опыт всем классам: " + amount), false);
                        return 1;
                    }))
            )
            .then(class_2170.method_9247("reset_class").requires(source -> source.method_9259(2))
                .executes(ctx -> {
                    class_3222 player = ctx.getSource().method_44023();
                    com.example.feudalrights.skills.SkillManager sm = com.example.feudalrights.skills.SkillManager.getServerState(player.method_51469());
                    // Each reset is followed by sendSyncPacket, so the client's copy matches
                    // SkillManager after the change.
                    sm.resetClass(player.method_5667());
                    com.example.feudalrights.network.ModNetworking.sendSyncPacket(player);
                    ctx.getSource().method_9226(() -> class_2561.method_43470("§eКласс сброшен"), false);
                    return 1;
                })
            )
            .then(class_2170.method_9247("reset_perks").requires(source -> source.method_9259(2))
                .executes(ctx -> {
                    class_3222 player = ctx.getSource().method_44023();
                    com.example.feudalrights.skills.SkillManager sm = com.example.feudalrights.skills.SkillManager.getServerState(player.method_51469());
                    sm.resetPerks(player.method_5667());
                    com.example.feudalrights.network.ModNetworking.sendSyncPacket(player);
                    ctx.getSource().method_9226(() -> class_2561.method_43470("§aОчки навыков успешно сброшены! Уровень и опыт сохранены."), false);
                    return 1;
                })
            )
            .then(class_2170.method_9247("influence").requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("add")
                    .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1))
                        .executes(ctx -> {
                            int amount = IntegerArgumentType.getInteger(ctx, "amount");
                            class_3222 player = ctx.getSource().method_44023();
                            com.example.feudalrights.estate.EstateManager em = com.example.feudalrights.estate.EstateManager.getServerState(player.method_51469());
                            // Only an estate the caller owns is credited, and method_80 follows
                            // addInfluence; without one the caller gets a message and 1 is still
                            // returned.
                            com.example.feudalrights.estate.Estate estate = em.getEstateByOwner(player.method_5667());
                            if (estate != null) {
                                estate.addInfluence(amount);
                                em.method_80();
                                ctx.getSource().method_9226(() -> class_2561.method_43470("§bДобавлено " + amount + " влияния поместью!"), false);
                            } else {
                                ctx.getSource().method_9226(() -> class_2561.method_43470("§cУ вас нет поместья."), false);
                            }
                            return 1;
                        }))
                )
            )
            .then(class_2170.method_9247("faith").requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("add")
                    .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1))
                        .executes(ctx -> {
                            int amount = IntegerArgumentType.getInteger(ctx, "amount");
                            class_3222 player = ctx.getSource().method_44023();
                            com.example.feudalrights.religion.ReligionManager rm = com.example.feudalrights.religion.ReligionManager.getServerState(player.method_51469());
                            // Faith is added to the caller's own UUID in ReligionManager, and no
                            // estate is required.
                            rm.addFaith(player.method_5667(), amount);
                            ctx.getSource().method_9226(() -> class_2561.method_43470("§dДобавлено " + amount + " веры!"), false);
                            return 1;
                        }))
                )
            )
            .then(class_2170.method_9247("revelation").requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("give")
                    .executes(ctx -> {
                        class_3222 player = ctx.getSource().method_44023();
                        player.method_31548().method_7398(new class_1799(com.example.feudalrights.registry.ModItems.DIVINE_REVELATION));
                        ctx.getSource().method_9226(() -> class_2561.method_43470("§6Выдан Свиток Откровения!"), false);
                        return 1;
                    })
                )
            )
            .then(class_2170.method_9247("halloween").requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("start")
                    .executes(ctx -> {
                        // Each branch under /feudal halloween carries its own method_9259(2)
                        // requirement. The same actions are registered again at the top level as
                        // /halloween below.
                        com.example.feudalrights.handler.HalloweenHandler.startEvent(ctx.getSource().method_9211(), com.example.feudalrights.handler.HalloweenHandler.DEFAULT_DURATION_MINUTES);
                        return 1;
                    })
                    .then(class_2170.method_9244("minutes", IntegerArgumentType.integer(1, 1440))
                        .executes(ctx -> {
                            int minutes = IntegerArgumentType.getInteger(ctx, "minutes");
                            com.example.feudalrights.handler.HalloweenHandler.startEvent(ctx.getSource().method_9211(), minutes);
                            return 1;
                        })
                    )
                )
                .then(class_2170.method_9247("stop")
                    .executes(ctx -> {
                        com.example.feudalrights.handler.HalloweenHandler.stopEvent(ctx.getSource().method_9211());
                        return 1;
                    })
                )
                .then(class_2170.method_9247("status")
                    .executes(ctx -> {
                        if (com.example.feudalrights.handler.HalloweenHandler.isActive()) {
                            ctx.getSource().method_9226(() -> class_2561.method_43470("§6[Хэллоуин] §aСобытие активно! Осталось: " + com.example.feudalrights.handler.HalloweenHandler.formatRemainingTime()), false);
                        } else {
                            ctx.getSource().method_9226(() -> class_2561.method_43470("§6[Хэллоуин] §eСобытие сейчас не активно. Запустите: /halloween start"), false);
                        }
                        return 1;
                    })
                )
                .then(class_2170.method_9247("boss")
                    .executes(ctx -> {
                        // With no argument the boss spawns at the caller, and nothing happens when
                        // the source yields no player. With a target it spawns at that player, who
                        // is also passed as the third argument.
                        class_3222 player = ctx.getSource().method_44023();
                        if (player != null) {
                            com.example.feudalrights.handler.HalloweenHandler.spawnJackBoss(player.method_51469(), player.method_24515(), player);
                        }
                        return 1;
                    })
                    .then(class_2170.method_9244("target", class_2186.method_9305())
                        .executes(ctx -> {
                            class_3222 target = class_2186.method_9315(ctx, "target");
                            com.example.feudalrights.handler.HalloweenHandler.spawnJackBoss(target.method_51469(), target.method_24515(), target);
                            return 1;
                        })
                    )
                )
                .then(class_2170.method_9247("treat")
                    .executes(ctx -> {
                        class_3222 player = ctx.getSource().method_44023();
                        if (player != null) {
                            player.method_31548().method_7398(new class_1799(com.example.feudalrights.registry.ModItems.SOUL_CANDY, 3));
                            player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_8741, 1));
                            ctx.getSource().method_9226(() -> class_2561.method_43470("§6[Хэллоуин] §aВам выдано праздничное угощение!"), false);
                        }
                        return 1;
                    })
                )
                .then(class_2170.method_9247("pumpkin")
                    .executes(ctx -> {
                        class_3222 player = ctx.getSource().method_44023();
                        if (player != null) {
                            com.example.feudalrights.entity.FloatingPumpkinEntity pumpkin = com.example.feudalrights.registry.ModEntities.FLOATING_PUMPKIN.method_5883(player.method_51469());
                            // When method_5883 gives null nothing is spawned and no message is
                            // sent. Otherwise the entity is placed at the player's X and Z, 1.5
                            // above its Y, with the player's method_36454 value and 0.0f as the
                            // last two values, then added through method_8649.
                            if (pumpkin != null) {
                                pumpkin.method_5808(player.method_23317(), player.method_23318() + 1.5, player.method_23321(), player.method_36454(), 0.0f);
                                player.method_51469().method_8649(pumpkin);
                                ctx.getSource().method_9226(() -> class_2561.method_43470("§6[Хэллоуин] §aПарящая тыква успешно призвана!"), false);
                            }
                        }
                        return 1;
                    })
                )
            )
        );

        // Repeats the /feudal halloween actions at the top level. status has no requirement, so
        // any player can query it, while every other branch requires method_9259(2).
        dispatcher.register(class_2170.method_9247("halloween")
            .then(class_2170.method_9247("status")
                .executes(ctx -> {
                    if (com.example.feudalrights.handler.HalloweenHandler.isActive()) {
                        ctx.getSource().method_9226(() -> class_2561.method_43470("§6[Хэллоуин] §aСобытие активно! Осталось: " + com.example.feudalrights.handler.HalloweenHandler.formatRemainingTime()), false);
                    } else {
                        ctx.getSource().method_9226(() -> class_2561.method_43470("§6[Хэллоуин] §eСобытие сейчас не активно. Запустите: /halloween start"), false);
                    }
                    return 1;
                })
            )
            .then(class_2170.method_9247("start").requires(source -> source.method_9259(2))
                .executes(ctx -> {
                    com.example.feudalrights.handler.HalloweenHandler.startEvent(ctx.getSource().method_9211(), com.example.feudalrights.handler.HalloweenHandler.DEFAULT_DURATION_MINUTES);
                    return 1;
                })
                .then(class_2170.method_9244("minutes", IntegerArgumentType.integer(1, 1440))
                    .executes(ctx -> {
                        int minutes = IntegerArgumentType.getInteger(ctx, "minutes");
                        com.example.feudalrights.handler.HalloweenHandler.startEvent(ctx.getSource().method_9211(), minutes);
                        return 1;
                    })
                )
            )
            .then(class_2170.method_9247("stop").requires(source -> source.method_9259(2))
                .executes(ctx -> {
                    com.example.feudalrights.handler.HalloweenHandler.stopEvent(ctx.getSource().method_9211());
                    return 1;
                })
            )
            .then(class_2170.method_9247("boss").requires(source -> source.method_9259(2))
                .executes(ctx -> {
                    class_3222 player = ctx.getSource().method_44023();
                    if (player != null) {
                        com.example.feudalrights.handler.HalloweenHandler.spawnJackBoss(player.method_51469(), player.method_24515(), player);
                    }
                    return 1;
                })
                .then(class_2170.method_9244("target", class_2186.method_9305())
                    .executes(ctx -> {
                        class_3222 target = class_2186.method_9315(ctx, "target");
                        com.example.feudalrights.handler.HalloweenHandler.spawnJackBoss(target.method_51469(), target.method_24515(), target);
                        return 1;
                    })
                )
            )
            .then(class_2170.method_9247("treat").requires(source -> source.method_9259(2))
                .executes(ctx -> {
                    class_3222 player = ctx.getSource().method_44023();
                    if (player != null) {
                        player.method_31548().method_7398(new class_1799(com.example.feudalrights.registry.ModItems.SOUL_CANDY, 3));
                        player.method_31548().method_7398(new class_1799(net.minecraft.class_1802.field_8741, 1));
                        ctx.getSource().method_9226(() -> class_2561.method_43470("§6[Хэллоуин] §aВам выдано праздничное угощение!"), false);
                    }
                    return 1;
                })
            )
            .then(class_2170.method_9247("pumpkin").requires(source -> source.method_9259(2))
                .executes(ctx -> {
                    class_3222 player = ctx.getSource().method_44023();
                    if (player != null) {
                        com.example.feudalrights.entity.FloatingPumpkinEntity pumpkin = com.example.feudalrights.registry.ModEntities.FLOATING_PUMPKIN.method_5883(player.method_51469());
                        if (pumpkin != null) {
                            pumpkin.method_5808(player.method_23317(), player.method_23318() + 1.5, player.method_23321(), player.method_36454(), 0.0f);
                            player.method_51469().method_8649(pumpkin);
                            ctx.getSource().method_9226(() -> class_2561.method_43470("§6[Хэллоуин] §aПарящая тыква успешно призвана!"), false);
                        }
                    }
                    return 1;
                })
            )
        );

        // Шорт-комманды для всех
        dispatcher.register(class_2170.method_9247("feudal")
            .then(class_2170.method_9247("ladder")
                .executes(ctx -> {
                    // ladder calls the same displayFeudalLadder as /estate hierarchy, so both
                    // print an identical tree.
                    class_3222 me = ctx.getSource().method_9207();
                    EstateManager manager = EstateManager.getServerState(me.method_51469());
                    displayFeudalLadder(me, manager);
                    return 1;
                })
            )
            .then(class_2170.method_9247("title")
                .executes(ctx -> {
                    class_3222 me = ctx.getSource().method_9207();
                    EstateManager manager = EstateManager.getServerState(me.method_51469());
                    // Shows the caller's own FeudalTitle prefix and privilege description. It
                    // works without an estate because it relies on getFeudalTitle returning a
                    // title for any UUID.
                    FeudalTitle title = manager.getFeudalTitle(me.method_5667());
                    me.method_7353(class_2561.method_43470("§6Ваш феодальный титул: " + title.getFormattedPrefix() + "\n§7Привилегии: " + title.getPrivilegeDescription()), false);
                    return 1;
                })
            )
        );
        
        dispatcher.register(class_2170.method_9247("court")
            .executes(ctx -> {
                // /court and /council repeat /estate court list: the same three-step estate search
                // and the same output, differing only in the not-found hint. A change to one copy
                // has to be made in all three to keep them alike.
                class_3222 me = ctx.getSource().method_9207();
                EstateManager manager = EstateManager.getServerState(me.method_51469());
                
                Estate myEstate = manager.getEstateByOwner(me.method_5667());
                if (myEstate == null) myEstate = manager.getCourtLiegeEstate(me.method_5667());
                if (myEstate == null) myEstate = manager.getEstateAt(me.method_24515());
                
                if (myEstate == null) {
                    me.method_7353(class_2561.method_43470("§cВладение не найдено! Находитесь на территории поместья или используйте §e/estate court list§c."), false);
                    return 0;
                }
                
                com.example.feudalrights.estate.FeudalTitle title = manager.getFeudalTitle(myEstate.getOwnerId());
                int maxOffices = myEstate.getMaxCourtOffices(title.getTier());
                
                me.method_7353(class_2561.method_43470("§6§l=== КОРОЛЕВСКИЙ СОВЕТ ВЛАДЕНИЯ [" + myEstate.getName() + "] ==="), false);
                me.method_7353(class_2561.method_43470("§7Правитель: §f" + myEstate.getOwnerPlayerName() + " " + title.getFormattedPrefix() + " §8| Мест при дворе: §e" + myEstate.getCourtMembers().size() + "/" + maxOffices), false);
                
                for (com.example.feudalrights.estate.CourtRole r : com.example.feudalrights.estate.CourtRole.values()) {
                    String incumbent = myEstate.getCourtMemberName(r);
                    String status = incumbent != null ? "§a" + incumbent : "§8[Вакантно]";
                    me.method_7353(class_2561.method_43470("• " + r.getFormattedPrefix() + " " + r.getDisplayName().getString() + ": " + status), false);
                    me.method_7353(class_2561.method_43470("  §8" + r.getDescription()), false);
                }
                return 1;
            })
        );
        
        // Глобальная команда /council
        dispatcher.register(class_2170.method_9247("council")
            .executes(ctx -> {
                // This is the third copy of the court listing, identical to /court above.
                class_3222 me = ctx.getSource().method_9207();
                EstateManager manager = EstateManager.getServerState(me.method_51469());
                
                Estate myEstate = manager.getEstateByOwner(me.method_5667());
                if (myEstate == null) myEstate = manager.getCourtLiegeEstate(me.method_5667());
                if (myEstate == null) myEstate = manager.getEstateAt(me.method_24515());
                
                if (myEstate == null) {
                    me.method_7353(class_2561.method_43470("§cВладение не найдено! Находитесь на территории поместья или используйте §e/estate court list§c."), false);
                    return 0;
                }
                
                com.example.feudalrights.estate.FeudalTitle title = manager.getFeudalTitle(myEstate.getOwnerId());
                int maxOffices = myEstate.getMaxCourtOffices(title.getTier());
                
                me.method_7353(class_2561.method_43470("§6§l=== КОРОЛЕВСКИЙ СОВЕТ ВЛАДЕНИЯ [" + myEstate.getName() + "] ==="), false);
                me.method_7353(class_2561.method_43470("§7Правитель: §f" + myEstate.getOwnerPlayerName() + " " + title.getFormattedPrefix() + " §8| Мест при дворе: §e" + myEstate.getCourtMembers().size() + "/" + maxOffices), false);
                
                for (com.example.feudalrights.estate.CourtRole r : com.example.feudalrights.estate.CourtRole.values()) {
                    String incumbent = myEstate.getCourtMemberName(r);
                    String status = incumbent != null ? "§a" + incumbent : "§8[Вакантно]";
                    me.method_7353(class_2561.method_43470("• " + r.getFormattedPrefix() + " " + r.getDisplayName().getString() + ": " + status), false);
                    me.method_7353(class_2561.method_43470("  §8" + r.getDescription()), false);
                }
                return 1;
            })
        );

        // 6. Команды /royal (Королевский Двор)
        LiteralArgumentBuilder<net.minecraft.class_2168> royalCmd = class_2170.method_9247("royal")
            .then(class_2170.method_9247("shop")
                .executes(ctx -> {
                    // /royal with no subcommand, /royal shop and /shop all call sendOpenRoyalShop,
                    // while /royal daily and /daily both call claimDaily. Keep these aliases in
                    // step when one changes.
                    class_3222 player = ctx.getSource().method_9207();
                    com.example.feudalrights.network.ModNetworking.sendOpenRoyalShop(player);
                    return 1;
                })
            )
            .then(class_2170.method_9247("daily")
                .executes(ctx -> {
                    class_3222 player = ctx.getSource().method_9207();
                    com.example.feudalrights.shop.RoyalShopManager.claimDaily(player);
                    return 1;
                })
            )
            .then(class_2170.method_9247("balance")
                .executes(ctx -> {
                    class_3222 player = ctx.getSource().method_9207();
                    int count = com.example.feudalrights.shop.RoyalShopManager.countTokens(player);
                    player.method_7353(class_2561.method_43469("message.feudalrights.shop.balance_info", count), false);
                    return 1;
                })
            )
            .then(class_2170.method_9247("buy")
                .then(class_2170.method_9244("item", StringArgumentType.word())
                    .suggests((ctx, builder) -> {
                        // Suggestions come from the ids in getEntries, but word() lets any single
                        // word reach purchase unchanged.
                        for (com.example.feudalrights.shop.RoyalShopManager.ShopEntry e : com.example.feudalrights.shop.RoyalShopManager.getEntries()) {
                            builder.suggest(e.id());
                        }
                        return builder.buildFuture();
                    })
                    .executes(ctx -> {
                        class_3222 player = ctx.getSource().method_9207();
                        String item = StringArgumentType.getString(ctx, "item");
                        com.example.feudalrights.shop.RoyalShopManager.purchase(player, item);
                        return 1;
                    })
                )
            )
            .then(class_2170.method_9247("give").requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("target", class_2186.method_9305())
                    .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, 1000))
                        .executes(ctx -> {
                            // Only sources passing method_9259(2) reach this, and amount is
                            // bounded to 1..1000 during parsing. The reply passes true, as the
                            // admin estate creation does.
                            class_3222 target = class_2186.method_9315(ctx, "target");
                            int amount = IntegerArgumentType.getInteger(ctx, "amount");
                            com.example.feudalrights.shop.RoyalShopManager.giveTokens(target, amount);
                            ctx.getSource().method_9226(() -> class_2561.method_43469("message.feudalrights.shop.given_tokens", amount, target.method_5477().getString()), true);
                            return 1;
                        })
                    )
                )
            )
            .executes(ctx -> {
                // Default: open the Royal Shop GUI
                class_3222 player = ctx.getSource().method_9207();
                com.example.feudalrights.network.ModNetworking.sendOpenRoyalShop(player);
                return 1;
            });
        
        // The builder is registered only here, after every branch and the default executes have
        // been attached to royalCmd.
        dispatcher.register(royalCmd);
        
        // Short aliases for /shop and /daily
        dispatcher.register(class_2170.method_9247("shop")
            .executes(ctx -> {
                class_3222 player = ctx.getSource().method_9207();
                com.example.feudalrights.network.ModNetworking.sendOpenRoyalShop(player);
                return 1;
            })
        );
        dispatcher.register(class_2170.method_9247("daily")
            .executes(ctx -> {
                class_3222 player = ctx.getSource().method_9207();
                com.example.feudalrights.shop.RoyalShopManager.claimDaily(player);
                return 1;
            })
        );
    }


    /**
     * Prints a boxed header, then each sovereign estate with its owner's title, owner name, estate
     * name, level and vassal count, followed by that estate's vassal tree. It ends with the
     * viewing player's own rank.
     */
    private static void displayFeudalLadder(class_3222 player, EstateManager manager) {
        player.method_7353(class_2561.method_43470("\u00a76\u00a7l\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557"), false);
        player.method_7353(class_2561.method_43470("\u00a76\u00a7l\u2551        \u0424\u0415\u041e\u0414\u0410\u041b\u042c\u041d\u0410\u042f \u041b\u0415\u0421\u0422\u041d\u0418\u0426\u0410 \u041a\u041e\u0420\u041e\u041b\u0415\u0412\u0421\u0422\u0412\u0410       \u2551"), false);
        player.method_7353(class_2561.method_43470("\u00a76\u00a7l\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d"), false);

        List<Estate> all = manager.getAllEstates();
        // Sovereigns are estates with no liege that are not admin estates, so regions made by
        // /estate admin create never appear here. An estate with a liege can appear only inside
        // some liege's tree.
        List<Estate> sovereigns = all.stream().filter(e -> e.getLiegeId() == null && !e.isAdmin()).toList();

        if (sovereigns.isEmpty()) {
            player.method_7353(class_2561.method_43470("§7В королевстве пока нет основанных владений."), false);
        } else {
            for (Estate sov : sovereigns) {
                FeudalTitle title = manager.getFeudalTitle(sov.getOwnerId());
                player.method_7353(class_2561.method_43470(String.format("%s §f%s §8[§e%s§8, Ур. %d] §7(Вассалов: %d)",
                    title.getFormattedPrefix(),
                    sov.getOwnerPlayerName(),
                    sov.getName(),
                    sov.getLevel(),
                    manager.getVassalCount(sov.getOwnerId())
                )), false);

                // The first level is indented by three spaces and a branch mark; printVassalTree
                // adds four more spaces and another mark for each deeper level.
                printVassalTree(player, manager, sov.getOwnerId(), "   └── ");
            }
        }

        // The viewer's rank is printed even when they hold no estate, relying on getFeudalTitle to
        // accept any UUID.
        FeudalTitle myTitle = manager.getFeudalTitle(player.method_5667());
        player.method_7353(class_2561.method_43470("\u00a78------------------------------------------"), false);
        player.method_7353(class_2561.method_43470("§eВаш ранг: " + myTitle.getFormattedPrefix() + " §8| §7" + myTitle.getPrivilegeDescription()), false);
    }

    // Recursively lists the vassals of the given liege, indenting each deeper level
    private static void printVassalTree(class_3222 player, EstateManager manager, java.util.UUID liegeId, String prefix) {
        // Walks depth-first: each vassal is printed, then its own vassals, before the next
        // sibling, so a lord's whole subtree sits directly under that lord's line.
        List<Estate> vassals = manager.getVassalsOf(liegeId);
        for (Estate v : vassals) {
            FeudalTitle title = manager.getFeudalTitle(v.getOwnerId());
            player.method_7353(class_2561.method_43470(String.format("§7%s%s §f%s §8[§6%s§8] §7(Дань: %d%%, Верность: %d%%)",
                prefix,
                title.getFormattedPrefix(),
                v.getOwnerPlayerName(),
                v.getName(),
                v.getTributeRate(),
                v.getLoyalty()
            )), false);

            // Each call descends one liege level, and recursion stops at a lord with no vassals,
            // so it relies on the liege links containing no loop. At level two the prefix is the
            // level-one text followed by four spaces and another branch mark.
            printVassalTree(player, manager, v.getOwnerId(), prefix + "    └── ");
        }
    }

    /**
     * Shared by the three typed /guild create branches, which all sit under the same name
     * argument. The reply is sent and 1 returned whatever createGuild did.
     */
    private static int createGuild(CommandContext<class_2168> ctx, GuildManager.GuildType type) {
        String name = StringArgumentType.getString(ctx, "name");
        GuildManager.getServerState(ctx.getSource().method_9225()).createGuild(name, type, ctx.getSource().method_44023().method_5667());
        ctx.getSource().method_9226(() -> class_2561.method_43470("Гильдия создана"), false);
        return 1;
    }
}
