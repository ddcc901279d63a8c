/*
 * Keeps the active wars between pairs of players as saved world data, decides whether a new war
 * may be declared, and turns scoring events into per-side points shown on a boss bar. declareWar
 * adds a War and alerts the defender's allies, spouse and liege. addScore credits a side and ends
 * the war once a side reaches 100 points. tick ends wars whose time has passed, refreshes each war
 * bar and who sees it, and keeps one siege bar per estate owner while that estate is under siege.
 * Estate and diplomacy relations are looked up from EstateManager and DiplomacyManager state on
 * each check, not cached here. endWar gives the winner's estate 25 influence.
 */
package com.example.feudalrights.estate;

import com.example.feudalrights.network.ModNetworking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1259;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_26;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

/**
 * Holds the war list that method_75 saves and createFromNbt restores. The siege-bar map is rebuilt
 * by tick and is never written out.
 */
public class WarManager extends class_18 {

    /**
     * One war between exactly two player UUIDs. Side order matters: attackerId's points go to
     * attackerScore and defenderId's to defenderScore.
     */
    public static class War {
        public UUID attackerId;
        public UUID defenderId;
        public int attackerScore = 0;
        public int defenderScore = 0;
        /**
         * Absolute world time in ticks. tick ends the war once the world time passes this value.
         */
        public long endTime;
        /**
         * Not saved. fromNbt rebuilds it through the constructor, and tick adds viewers again, so
         * a loaded war starts with no one watching its bar.
         */
        public class_3213 bossBar;

        public War(UUID attackerId, UUID defenderId, long endTime) {
            this.attackerId = attackerId;
            this.defenderId = defenderId;
            this.endTime = endTime;
            createBar();
        }

        public void createBar() {
            this.bossBar = new class_3213(class_2561.method_43471("bossbar.feudalrights.war.title"), class_1259.class_1260.field_5784, class_1259.class_1261.field_5791);
        }

        // Без мира и имён: обновляется процент, а название ставится из ключа перевода со счётом
        public void updateBar() {
            updateBar(null, null, null);
        }

        /**
         * Bar fill follows the leading side against a goal of 100 points, capped at full. For
         * example, scores 45 to 30 give 0.45, and 130 to 10 give 1.0. With a world and both names,
         * the title shows the scores and the time left as mm:ss. For example, 2400 remaining ticks
         * are 120 seconds, shown as 02:00.
         */
        public void updateBar(class_3218 world, String attName, String defName) {
            if (bossBar == null) createBar();

            int maxScore = 100;
            int leadScore = Math.max(attackerScore, defenderScore);
            float percent = Math.min(1.0f, (float) leadScore / maxScore);
            bossBar.method_5408(percent);

            if (world != null && attName != null && defName != null) {
                // Clamped so a war past its end time shows 00:00, not a negative countdown.
                long remainingTicks = Math.max(0, endTime - world.method_8510());
                long minutes = (remainingTicks / 20) / 60;
                long seconds = (remainingTicks / 20) % 60;

                bossBar.method_5413(class_2561.method_43470(String.format(
                        "§4⚔ §c%s §f[%d] §7vs §9%s §f[%d] §8(Цель: 100) | §e%02d:%02d §4⚔",
                        attName, attackerScore, defName, defenderScore, minutes, seconds
                )));
            } else {
                bossBar.method_5413(class_2561.method_43469("bossbar.feudalrights.war.score", attackerScore, defenderScore));
            }
        }

        /**
         * Writes only the two UUIDs, both scores and the end time. The boss bar is rebuilt on
         * load.
         */
        public class_2487 writeNbt() {
            class_2487 tag = new class_2487();
            tag.method_25927("Attacker", attackerId);
            tag.method_25927("Defender", defenderId);
            tag.method_10569("AttScore", attackerScore);
            tag.method_10569("DefScore", defenderScore);
            tag.method_10544("EndTime", endTime);
            return tag;
        }

        /**
         * Scores are set after the constructor, so the bar keeps its default title until the next
         * updateBar call.
         */
        public static War fromNbt(class_2487 tag) {
            War w = new War(tag.method_25926("Attacker"), tag.method_25926("Defender"), tag.method_10537("EndTime"));
            w.attackerScore = tag.method_10550("AttScore");
            w.defenderScore = tag.method_10550("DefScore");
            return w;
        }
    }

    private final List<War> activeWars = new ArrayList<>();
    private final Map<UUID, class_3213> estateSiegeBars = new HashMap<>();

    /**
     * Checks run in a fixed order. Only the first failing rule's message is appended to reason,
     * which may be null when the caller needs just the answer. The vassal rules apply only when
     * both players have an estate, so a player without one is judged on the diplomacy rules alone.
     */
    public boolean canDeclareWar(UUID attacker, UUID defender, class_3218 world, StringBuilder reason) {
        if (attacker.equals(defender)) {
            if (reason != null) reason.append("Вы не можете объявить войну самому себе.");
            return false;
        }

        // Only a direct war between these two UUIDs counts here. Wars inherited through estates or
        // lieges don't block a new declaration.
        if (isAtWar(attacker, defender)) {
            if (reason != null) reason.append("Вы уже находитесь в состоянии войны с этим игроком!");
            return false;
        }

        DiplomacyManager dm = DiplomacyManager.getServerState(world);
        long worldTime = world.method_8510();

        if (dm.isRoyalPeaceActive(worldTime)) {
            if (reason != null) reason.append("Действует Королевский мир! Любые войны запрещены Короной.");
            return false;
        }
        if (dm.hasNAP(attacker, defender, worldTime)) {
            if (reason != null) reason.append("Между вами заключен Пакт о ненападении (NAP)!");
            return false;
        }
        if (dm.hasAlliance(attacker, defender, worldTime)) {
            if (reason != null) reason.append("Между вами заключен Военный альянс! Вы не можете воевать с союзником.");
            return false;
        }
        if (dm.hasDynasticMarriage(attacker, defender, worldTime)) {
            if (reason != null) reason.append("Ваши дома связаны священными узами Династического брака! Война запрещена до расторжения союза.");
            return false;
        }

        EstateManager em = EstateManager.getServerState(world);
        Estate attEstate = em.getEstateForPlayer(attacker);
        Estate defEstate = em.getEstateForPlayer(defender);

        if (attEstate != null && defEstate != null) {
            // Blocks two vassals of the same liege. A null liege on the attacker skips this check,
            // so two independent lords pass.
            if (attEstate.getLiegeId() != null && attEstate.getLiegeId().equals(defEstate.getLiegeId())) {
                if (reason != null) reason.append("Вы оба присягали одному сеньору! Междоусобные войны между вассалами запрещены.");
                return false;
            }
            if (attEstate.getLiegeId() != null && attEstate.getLiegeId().equals(defEstate.getOwnerId())) {
                if (reason != null) reason.append("Этот правитель — ваш законный сеньор! Чтобы сбросить иго, поднимите восстание: /estate vassal rebel");
                return false;
            }
        }

        return true;
    }

    /**
     * A second declaration between the same pair, in either order, does nothing. The war lasts
     * 24000 ticks from worldTime. The horn plays only for players in the given world. Allies, the
     * spouse and the liege are alerted only when the server player lookup finds them, so offline
     * ones are skipped silently.
     */
    public void declareWar(UUID attacker, UUID defender, long worldTime, class_3218 world, String attackerName, String defenderName) {
        if (isAtWar(attacker, defender)) return;

        War war = new War(attacker, defender, worldTime + 24000L);
        activeWars.add(war);
        this.method_80();

        world.method_8503().method_3760().method_43514(
                class_2561.method_43470("§4§l[ВОЙНА] §6" + attackerName + " §cобъявил войну §6" + defenderName + "§c! Осадные орудия и знамена активированы!"),
                false
        );

        for (class_3222 p : world.method_18456()) {
            p.method_5783(
                    class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:event.raid.horn")),
                    1.5f, 1.0f
            );
        }

        DiplomacyManager dm = DiplomacyManager.getServerState(world);

        for (UUID allyId : dm.getAlliesOf(defender, worldTime)) {
            class_3222 ally = world.method_8503().method_3760().method_14602(allyId);
            if (ally != null) {
                ally.method_7353(
                        class_2561.method_43470("§c§l[СОЮЗНИЧЕСКИЙ ДОЛГ] §eНа вашего союзника §f" + defenderName + " §eнапал §6" + attackerName + "§e! Военный альянс призывает вас к оружию!"),
                        false
                );
                ally.method_5783(
                        class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:event.raid.horn")),
                        1.8f, 1.0f
                );
                // Each ally gets three effects for 1200 ticks (60 seconds) at amplifier 0.
                ally.method_6092(new class_1293(class_1294.field_5904, 1200, 0));
                ally.method_6092(new class_1293(class_1294.field_5907, 1200, 0));
                ally.method_6092(new class_1293(class_1294.field_5910, 1200, 0));
            }
        }

        UUID spouseId = dm.getSpouse(defender, worldTime);
        if (spouseId != null) {
            class_3222 spouse = world.method_8503().method_3760().method_14602(spouseId);
            if (spouse != null) {
                spouse.method_7353(
                        class_2561.method_43470("§c§l[ДИНАСТИЧЕСКИЙ СОЮЗ] §dНа вашего августейшего союзника по династическому браку §f" + defenderName + " §dсовершено нападение!"),
                        false
                );
                spouse.method_5783(
                        class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:event.raid.horn")),
                        1.8f, 1.2f
                );
            }
        }

        EstateManager em = EstateManager.getServerState(world);
        Estate defEstate = em.getEstateForPlayer(defender);
        if (defEstate != null && defEstate.getLiegeId() != null) {
            class_3222 liege = world.method_8503().method_3760().method_14602(defEstate.getLiegeId());
            if (liege != null) {
                liege.method_7353(
                        class_2561.method_43470("§c§l[ВОЕННАЯ ТРЕВОГА] §eНа вашего вассала §f" + defenderName + " §eнапал §6" + attackerName + "§e! Ваш долг сюзерена — прийти на помощь!"),
                        false
                );
                liege.method_5783(
                        class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:event.raid.horn")),
                        1.8f, 0.8f
                );
            }
        }
        // The map sync carries each player's mining share in the estates, which the war changes.
        ModNetworking.sendMapUpdateToAll(world.method_8503());
    }

    /**
     * Same duplicate check and 24000-tick length as the full overload. It sends no broadcast, no
     * alerts and no map update.
     */
    public void declareWar(UUID attacker, UUID defender, long worldTime) {
        if (isAtWar(attacker, defender)) return;
        activeWars.add(new War(attacker, defender, worldTime + 24000L));
        this.method_80();
    }

    /**
     * Ignores side order and returns the first match from a linear scan. canDeclareWar and both
     * declareWar overloads keep at most one war per pair.
     */
    public War getWar(UUID player1, UUID player2) {
        for (War war : activeWars) {
            if ((war.attackerId.equals(player1) && war.defenderId.equals(player2)) ||
                    (war.attackerId.equals(player2) && war.defenderId.equals(player1))) {
                return war;
            }
        }
        return null;
    }

    public boolean isAtWar(UUID p1, UUID p2) {
        return getWar(p1, p2) != null;
    }

    /**
     * Widens the direct check through estates. Each player is replaced by their estate owner, or
     * by themselves if they have no estate. Each side's liege is then tested against the other
     * side's owner. For example, if a war stands between lords A and L, and p2's estate has liege
     * L while p1 belongs to A's estate, the last check returns true.
     */
    public boolean isAtWar(class_3218 world, UUID p1, UUID p2) {
        if (p1 == null || p2 == null) return false;
        if (p1.equals(p2)) return false;

        if (isAtWar(p1, p2)) return true;

        EstateManager em = EstateManager.getServerState(world);
        Estate e1 = em.getEstateForPlayer(p1);
        Estate e2 = em.getEstateForPlayer(p2);

        UUID owner1 = e1 != null ? e1.getOwnerId() : p1;
        UUID owner2 = e2 != null ? e2.getOwnerId() : p2;

        if (isAtWar(owner1, owner2)) return true;
        if (e1 != null && e1.getLiegeId() != null && isAtWar(e1.getLiegeId(), owner2)) return true;
        if (e2 != null && e2.getLiegeId() != null && isAtWar(owner1, e2.getLiegeId())) return true;

        return false;
    }

    /**
     * Uses the estate-aware check, so vassals and estate members of a warring lord count as
     * enemies of the estate.
     */
    public boolean isAtWarWithEstate(UUID playerId, Estate estate, class_3218 world) {
        if (estate == null || playerId == null) return false;
        return isAtWar(world, playerId, estate.getOwnerId());
    }

    /**
     * Without a world, only a direct war with the estate owner counts.
     */
    public boolean isAtWarWithEstate(UUID playerId, Estate estate) {
        if (estate == null || playerId == null) return false;
        return isAtWar(playerId, estate.getOwnerId());
    }

    public void addScore(UUID scorerId, int points, class_3218 world) {
        // Iterates a copy because endWar removes the war from activeWars inside this loop. A scorer
        // that matches several wars scores in every one of them.
        for (War w : new ArrayList<>(activeWars)) {
            boolean changed = false;
            if (w.attackerId.equals(scorerId)) {
                w.attackerScore += points;
                changed = true;
            } else if (w.defenderId.equals(scorerId)) {
                w.defenderScore += points;
                changed = true;
            } else {
                // A scorer who isn't a war party scores for the side whose estate they belong to
                // or are trusted by. The attacker's side is checked first, so if both match, only
                // the attacker gains.
                EstateManager em = EstateManager.getServerState(world);
                Estate scorerEstate = em.getEstateForPlayer(scorerId);
                if (scorerEstate != null) {
                    if (scorerEstate.getOwnerId().equals(w.attackerId) || scorerEstate.isTrusted(w.attackerId)) {
                        w.attackerScore += points;
                        changed = true;
                    } else if (scorerEstate.getOwnerId().equals(w.defenderId) || scorerEstate.isTrusted(w.defenderId)) {
                        w.defenderScore += points;
                        changed = true;
                    }
                }
            }

            // Any change refreshes the bar and marks the state for saving before the win check, so
            // the final score is stored even when the war ends right after.
            if (changed) {
                w.updateBar(world, getPlayerName(world, w.attackerId), getPlayerName(world, w.defenderId));
                this.method_80();

                // Reaching 100 ends the war at once, with the side that just scored as winner.
                // Only one side gains per pass, so both can't cross 100 in the same pass.
                if (w.attackerScore >= 100) {
                    String attName = getPlayerName(world, w.attackerId);
                    endWar(w, world, attName);
                } else if (w.defenderScore >= 100) {
                    String defName = getPlayerName(world, w.defenderId);
                    endWar(w, world, defName);
                }
            }
        }
    }

    /**
     * Credits only direct war parties and never ends a war, even past 100 points. The bar falls
     * back to the translated score title because no world is given.
     */
    public void addScore(UUID scorerId, int points) {
        for (War w : activeWars) {
            if (w.attackerId.equals(scorerId)) {
                w.attackerScore += points;
                w.updateBar();
                this.method_80();
            } else if (w.defenderId.equals(scorerId)) {
                w.defenderScore += points;
                w.updateBar();
                this.method_80();
            }
        }
    }

    /**
     * Hides and clears the bar before removing the war, so viewers aren't left with a stale bar.
     * The winner is matched by display name, ignoring case. Any name that doesn't equal the
     * attacker's current name, including a defender with the same name, rewards the defender's
     * estate.
     */
    public void endWar(War war, class_3218 world, String winnerName) {
        war.bossBar.method_14091(false);
        war.bossBar.method_14094();
        activeWars.remove(war);
        this.method_80();

        world.method_8503().method_3760().method_43514(
                class_2561.method_43470("§6§l[ВОЙНА ЗАВЕРШЕНА] §fПобедитель: §e" + winnerName + "§f! Осады остановлены.")
                        .method_27692(class_124.field_1065),
                false
        );

        EstateManager em = EstateManager.getServerState(world);
        Estate attEstate = em.getEstateByOwner(war.attackerId);
        Estate defEstate = em.getEstateByOwner(war.defenderId);

        // The name is looked up again here, so it matches only if the caller passed a name from
        // getPlayerName or the player's display name.
        if (winnerName.equalsIgnoreCase(getPlayerName(world, war.attackerId))) {
            if (attEstate != null) attEstate.addInfluence(25);
        } else {
            if (defEstate != null) defEstate.addInfluence(25);
        }

        // Influence lives in EstateManager state, so that state is marked for saving separately
        // from this one.
        em.method_80();
        ModNetworking.sendMapUpdateToAll(world.method_8503());
    }

    /**
     * A new list each call, so callers can't add or remove wars. The War objects inside are
     * shared.
     */
    public List<War> getActiveWars() {
        return new ArrayList<>(activeWars);
    }

    /**
     * Falls back from the online player's name to the stored owner name of an estate they own,
     * then to a fixed placeholder. A player who is offline and owns no estate shows the
     * placeholder.
     */
    private String getPlayerName(class_3218 world, UUID id) {
        class_3222 p = world.method_8503().method_3760().method_14602(id);
        if (p != null) return p.method_5477().getString();
        Estate e = EstateManager.getServerState(world).getEstateByOwner(id);
        if (e != null) return e.getOwnerPlayerName();
        return "Неизвестный Лорд";
    }

    /**
     * Wars are gathered first and ended in a second loop because endWar removes from activeWars.
     * Ending them inside the first loop would change the list while it is being iterated.
     */
    public void tick(class_3218 world) {
        long time = world.method_8510();
        List<War> toRemove = new ArrayList<>();

        for (War w : activeWars) {
            if (w.endTime < time) {
                toRemove.add(w);
            }
        }

        for (War w : toRemove) {
            // A tied score at timeout goes to the attacker.
            String winner = w.attackerScore >= w.defenderScore ? getPlayerName(world, w.attackerId) : getPlayerName(world, w.defenderId);
            endWar(w, world, winner);
        }

        List<class_3222> allPlayers = world.method_8503().method_3760().method_14571();
        for (War w : activeWars) {
            String attName = getPlayerName(world, w.attackerId);
            String defName = getPlayerName(world, w.defenderId);
            w.updateBar(world, attName, defName);

            // Bar viewers are recomputed for every online player on each call. Players stop seeing
            // a bar as soon as they no longer match a war side, directly or through the
            // estate-aware isAtWar.
            for (class_3222 p : allPlayers) {
                boolean involved = isAtWar(world, p.method_5667(), w.attackerId) || isAtWar(world, p.method_5667(), w.defenderId) ||
                        p.method_5667().equals(w.attackerId) || p.method_5667().equals(w.defenderId);

                if (involved) {
                    w.bossBar.method_14088(p);
                } else {
                    w.bossBar.method_14089(p);
                }
            }
        }

        EstateManager em = EstateManager.getServerState(world);
        Set<UUID> activeSiegeOwners = new HashSet<>();

        for (Estate estate : em.getAllEstates()) {
            if (estate.isUnderSiege(time)) {
                UUID ownerId = estate.getOwnerId();
                activeSiegeOwners.add(ownerId);

                // One bar per owner UUID, created on first sight. The constructor title is
                // replaced right away by the countdown title below.
                class_3213 bar = estateSiegeBars.computeIfAbsent(ownerId, id ->
                        new class_3213(
                                class_2561.method_43470("⚔ Осада владения: " + estate.getName()),
                                class_1259.class_1260.field_5782,
                                class_1259.class_1261.field_5795
                        )
                );

                long remainingTicks = Math.max(0, estate.getSiegeEndTime() - time);
                // Fill is the remaining siege time against a fixed 36000-tick span, clamped to
                // 0..1. For example, 18000 ticks left gives 0.5 and shows 15:00.
                float percent = Math.min(1.0f, Math.max(0.0f, (float) remainingTicks / 36000.0f));
                bar.method_5408(percent);

                long minutes = (remainingTicks / 20) / 60;
                long seconds = (remainingTicks / 20) % 60;

                bar.method_5413(class_2561.method_43470(String.format(
                        "§6⚔ §eОсада: §f%s §8| §cЗащита отключена: §e%02d:%02d §6⚔",
                        estate.getName(), minutes, seconds
                )));

                for (class_3222 p : allPlayers) {
                    // Players see the bar while inside the estate or within 64 blocks of its
                    // center.
                    boolean inRange = estate.contains(p.method_24515()) || p.method_24515().method_19771(estate.getCenter(), 64.0);
                    if (inRange) {
                        bar.method_14088(p);
                    } else {
                        bar.method_14089(p);
                    }
                }
            }
        }

        // Bars of owners with no estate under siege during this call are hidden, cleared and
        // dropped, so a later siege gets a fresh bar.
        Iterator<Map.Entry<UUID, class_3213>> it = estateSiegeBars.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, class_3213> entry = it.next();
            if (!activeSiegeOwners.contains(entry.getKey())) {
                entry.getValue().method_14091(false);
                entry.getValue().method_14094();
                it.remove();
            }
        }
    }

    /**
     * Always loads from the server's method_30002 world rather than the given one. Every world
     * passed in therefore resolves to the same "feudal_wars" data.
     */
    public static WarManager getServerState(class_3218 world) {
        class_26 stateManager = world.method_8503().method_30002().method_17983();
        return stateManager.method_17924(new class_18.class_8645<>(WarManager::new, WarManager::createFromNbt, null), "feudal_wars");
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        class_2499 list = new class_2499();
        for (War w : activeWars) list.add(w.writeNbt());
        nbt.method_10566("Wars", list);
        return nbt;
    }

    public static WarManager createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        WarManager wm = new WarManager();
        if (nbt.method_10545("Wars")) {
            // Tag type 10 reads the list as compound tags, the form that writeNbt produces.
            class_2499 list = nbt.method_10554("Wars", 10);
            for (int i = 0; i < list.size(); ++i) {
                wm.activeWars.add(War.fromNbt(list.method_10602(i)));
            }
        }
        return wm;
    }
}
