/*
 * Runs timed estate events: night raids by bandit or goblin squads, wandering fairs that drop
 * gifts into a trade post, and tournament buffs with fireworks. tick counts server ticks and sends
 * each check off on its own interval. Per-estate cooldowns are kept in two maps keyed by estate
 * center, which are written to and rebuilt from NBT. Raid leaders spawned by startRaid are tracked
 * by UUID until checkRaidDefeat finds them gone and rewards their estate. Estate data comes from
 * EstateManager for the same world, and each change to it is followed by that manager's method_80
 * call.
 */
package com.example.feudalrights.event;

import com.example.feudalrights.block.TradePostBlockEntity;
import com.example.feudalrights.entity.BanditEntity;
import com.example.feudalrights.entity.GoblinEntity;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.registry.ModItems;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1671;
import net.minecraft.class_1799;
import net.minecraft.class_18;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

/**
 * Holds event cooldowns and live raid leaders for the whole server; getServerState is the way to
 * reach the shared instance.
 */
public class WorldEventManager extends class_18 {

    /**
     * Game time of the last raid started at each estate, keyed by estate center, so an estate
     * whose center moves starts with no cooldown.
     */
    private final Map<class_2338, Long> lastRaidTimes = new HashMap<>();
    /**
     * Game time of the last wandering fair started at each estate, keyed by estate center.
     */
    private final Map<class_2338, Long> lastFairTimes = new HashMap<>();
    /**
     * Not written by method_75, so after a reload it starts empty and earlier leaders are no
     * longer watched.
     */
    private final Map<UUID, class_2338> activeRaidLeaders = new HashMap<>(); // Leader UUID -> Home Estate Center
    /**
     * Counts calls to tick and wraps at 24000, independent of world game time.
     */
    private int tickCounter = 0;

    /**
     * Always reads from the storage of the world returned by method_30002 on the server, whatever
     * world is passed in, so every caller shares the one "feudal_world_events" instance;
     * createFromNbt rebuilds it when saved data exists.
     */
    public static WorldEventManager getServerState(class_3218 world) {
        return world.method_8503().method_30002().method_17983().method_17924(
                new class_18.class_8645<>(WorldEventManager::new, WorldEventManager::createFromNbt, null),
                "feudal_world_events");
    }

    public void tick(MinecraftServer server) {
        class_3218 sw = server.method_30002();
        if (sw == null)
            return;
        // Incremented before the checks, so the first 100-tick pass happens on the hundredth call,
        // not the first.
        tickCounter++;

        // Every 5 seconds (100 ticks), manage active events like fireworks and effects
        if (tickCounter % 100 == 0) {
            tickActiveEvents(server, sw);
        }

        // Every 2 seconds (40 ticks), check if raid leaders are dead
        if (tickCounter % 40 == 0 && !activeRaidLeaders.isEmpty()) {
            checkRaidDefeat(server, sw);
        }

        // Check for new triggers every 60 seconds (1200 ticks)
        if (tickCounter % 1200 == 0) {
            checkRaidTrigger(server, sw);
        }

        // Check for wandering fair every 5 minutes (6000 ticks)
        if (tickCounter % 6000 == 0) {
            checkFairTrigger(server, sw);
        }

        // 24000 is a multiple of 100, 40, 1200 and 6000, so all four checks fire on that call just
        // before the reset and each interval stays even across the wrap.
        if (tickCounter >= 24000)
            tickCounter = 0;
    }

    /**
     * Runs every 100 ticks and goes through every estate, applying tournament buffs and fireworks
     * and dropping fair gifts where those events are active at the current game time.
     */
    private void tickActiveEvents(MinecraftServer server, class_3218 sw) {
        EstateManager em = EstateManager.getServerState(sw);
        long now = sw.method_8510();

        for (Estate estate : em.getAllEstates()) {
            // Tournament Effects
            if (estate.isTournamentActive(now)) {
                for (class_3222 player : server.method_3760().method_14571()) {
                    // Only players standing in the same world and inside the estate bounds get the
                    // buffs.
                    if (player.method_37908() == sw && estate.contains(player.method_24515())) {
                        // Strength and Speed last 220 ticks, which outlasts the 100-tick gap
                        // between passes, so they stay on while the player remains inside; Regen's
                        // 100 ticks just matches the gap.
                        player.method_6092(
                                new class_1293(class_1294.field_5910, 220, 0, false, false)); // Strength
                        player.method_6092(new class_1293(class_1294.field_5904, 220, 0, false, false)); // Speed
                        player.method_6092(new class_1293(class_1294.field_5922, 100, 0, false, false)); // Regen
                    }
                }
                // This runs only on 100-tick passes, so it fires on the one that falls within the
                // first 100 ticks after each multiple of 400 in game time.
                if (now % 400 < 100) { // Fireworks every 20 sec
                    class_2338 center = estate.getCenter();
                    class_1671 firework = new class_1671(sw, center.method_10263() + 0.5, center.method_10264() + 3.0,
                            center.method_10260() + 0.5, new class_1799(class_1802.field_8639));
                    sw.method_8649(firework);
                }
            }

            // Wandering Fair: Periodic Gifts
            if (estate.isWanderingFairActive(now)) {
                // The gift drops on the 100-tick pass that falls within the first 100 ticks after
                // each multiple of 3000 in game time.
                if (now % 3000 < 100) { // Deposit gift every 2.5 mins
                    // Searched again on every gift drop, so a trade post that was moved or broken
                    // is handled by skipping the gift.
                    TradePostBlockEntity post = findTradePost(sw, estate);
                    if (post != null) {
                        depositFairGift(sw, post);
                        // Particles above the trade post
                        sw.method_14199(class_2398.field_11211, post.method_11016().method_10263() + 0.5,
                                post.method_11016().method_10264() + 1.2, post.method_11016().method_10260() + 0.5, 10,
                                0.4, 0.4, 0.4, 0.05);
                    }
                }
            }
        }
    }

    private void depositFairGift(class_3218 sw, TradePostBlockEntity post) {
        // r has four possible results, matched by cases 0, 1, 2 and the default.
        int r = sw.field_9229.method_43048(4);
        class_1799 gift;
        switch (r) {
            case 0 -> gift = new class_1799(ModItems.COIN_GOLD, 1);
            case 1 -> gift = new class_1799(ModItems.STEEL_INGOT, 2);
            case 2 -> gift = new class_1799(class_1802.field_8687, 3);
            default -> gift = new class_1799(ModItems.BLUEPRINT_SWORD, 1);
        }
        post.depositProfit(gift);
    }

    /**
     * Samples a 9 by 9 grid of columns, 8 blocks apart, from -32 to +32 around the estate center.
     * Each column is scanned upward through up to 21 heights around its surface height. The first
     * trade post block entity found wins, in x, then z, then rising y order. A post between grid
     * columns, or more than 10 blocks from its column's surface, is not found.
     */
    private TradePostBlockEntity findTradePost(class_3218 sw, Estate estate) {
        class_2338 center = estate.getCenter();
        for (int x = -32; x <= 32; x += 8) {
            for (int z = -32; z <= 32; z += 8) {
                class_2338 p = center.method_10069(x, 0, z);
                int topY = sw.method_8624(class_2902.class_2903.field_13197, p.method_10263(), p.method_10260());
                // The height range is clamped to the world's two vertical bounds, so columns near
                // the build limits scan fewer blocks.
                for (int y = Math.max(sw.method_31607(), topY - 10); y <= Math.min(sw.method_31600(),
                        topY + 10); y++) {
                    class_2338 checkPos = new class_2338(p.method_10263(), y, p.method_10260());
                    if (sw.method_8321(checkPos) instanceof TradePostBlockEntity be)
                        return be;
                }
            }
        }
        return null;
    }

    /**
     * Runs every 1200 ticks. It starts at most one raid per call, because it returns after the
     * first successful roll; estates later in the list wait for the next check.
     */
    private void checkRaidTrigger(MinecraftServer server, class_3218 sw) {
        if (!sw.method_23886())
            return; // Only raid at night

        EstateManager em = EstateManager.getServerState(sw);
        long now = sw.method_8510();

        for (Estate estate : em.getAllEstates()) {
            if (estate.isAdmin())
                continue;

            class_2338 center = estate.getCenter();
            // With no record the last raid counts as game time 0, so no estate can be raided
            // before game time 48000; for example, at now = 30000 the difference 30000 is under
            // 48000 and the estate is skipped.
            long lastRaid = lastRaidTimes.getOrDefault(center, 0L);

            if (now - lastRaid < 48000)
                continue;

            boolean hasPlayerNearby = false;
            for (class_3222 p : server.method_3760().method_14571()) {
                // A raid needs at least one player in this world within 128 blocks of the center.
                if (p.method_37908() == sw && p.method_24515().method_19771(center, 128.0)) {
                    hasPlayerNearby = true;
                    break;
                }
            }
            if (!hasPlayerNearby)
                continue;

            // Estates with stability below 60 are raided with a 35% chance per check, all others
            // with 10%.
            float chance = (estate.getStability() < 60) ? 0.35f : 0.10f;
            if (sw.field_9229.method_43057() < chance) {
                startRaid(sw, estate);
                // The cooldown is recorded only when a raid starts, so an estate that fails its
                // roll may be rolled again at the next check.
                lastRaidTimes.put(center, now);
                method_80();
                return;
            }
        }
    }

    private void startRaid(class_3218 sw, Estate estate) {
        class_2338 center = estate.getCenter();
        // The squad's anchor point lies at a random angle, 35 to 49 blocks from the center; the
        // int casts cut toward zero, so for example a cos of -0.7 at distance 40 gives an x offset
        // of -28.
        double angle = sw.field_9229.method_43058() * 2.0 * Math.PI;
        int dist = 35 + sw.field_9229.method_43048(15);
        int spawnX = center.method_10263() + (int) (Math.cos(angle) * dist);
        int spawnZ = center.method_10260() + (int) (Math.sin(angle) * dist);
        int spawnY = sw.method_8624(class_2902.class_2903.field_13197, spawnX, spawnZ);

        class_2338 spawnPos = new class_2338(spawnX, spawnY, spawnZ);
        boolean isBandits = sw.field_9229.method_43056();

        // Spawn mini-squad
        int squadSize = 3 + sw.field_9229.method_43048(2);
        for (int i = 0; i < squadSize; i++) {
            class_2338 p = spawnPos.method_10069(sw.field_9229.method_43048(5) - 2, 0,
                    sw.field_9229.method_43048(5) - 2);
            // Ground height at the squad member's position
            int y = sw.method_8624(class_2902.class_2903.field_13197, p.method_10263(), p.method_10260());
            class_2338 finalPos = new class_2338(p.method_10263(), y, p.method_10260());

            if (isBandits) {
                BanditEntity bandit = ModEntities.BANDIT.method_5883(sw);
                if (bandit != null) {
                    bandit.method_5808(finalPos.method_10263() + 0.5, finalPos.method_10264(),
                            finalPos.method_10260() + 0.5, sw.field_9229.method_43057() * 360f, 0f);
                    bandit.method_5943(sw, sw.method_8404(finalPos), class_3730.field_16467, null);
                    sw.method_8649(bandit);
                }
            } else {
                GoblinEntity goblin = ModEntities.GOBLIN.method_5883(sw);
                if (goblin != null) {
                    goblin.method_5808(finalPos.method_10263() + 0.5, finalPos.method_10264(),
                            finalPos.method_10260() + 0.5, sw.field_9229.method_43057() * 360f, 0f);
                    goblin.method_5943(sw, sw.method_8404(finalPos), class_3730.field_16467, null);
                    sw.method_8649(goblin);
                }
            }
        }

        // Spawn Raid Leader (1 per raid)
        if (isBandits) {
            BanditEntity leader = ModEntities.BANDIT.method_5883(sw);
            if (leader != null) {
                leader.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(),
                        spawnPos.method_10260() + 0.5, sw.field_9229.method_43057() * 360f, 0f);
                leader.method_5943(sw, sw.method_8404(spawnPos), class_3730.field_16467, null);
                leader.method_5665(class_2561.method_43471("entity.feudalrights.bandit_leader"));
                leader.method_5880(true);
                var healthAttr = leader.method_5996(class_5134.field_23716);
                // The max health is set first and the current health after it, so the leader
                // spawns at the new full value.
                if (healthAttr != null)
                    healthAttr.method_6192(45.0); // 22.5 hearts
                leader.method_6033(45.0f);

                leader.method_5673(class_1304.field_6173, new class_1799(ModItems.STEEL_SWORD));
                leader.method_5673(class_1304.field_6169, new class_1799(ModItems.HEAVY_STEEL_HELMET));
                leader.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8523));

                sw.method_8649(leader);
                // The leader's UUID is stored with the estate center so checkRaidDefeat can find
                // the estate to reward later; a leader that fails to create is never tracked.
                activeRaidLeaders.put(leader.method_5667(), center);
            }
        } else {
            GoblinEntity leader = ModEntities.GOBLIN.method_5883(sw);
            if (leader != null) {
                leader.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(),
                        spawnPos.method_10260() + 0.5, sw.field_9229.method_43057() * 360f, 0f);
                leader.method_5943(sw, sw.method_8404(spawnPos), class_3730.field_16467, null);
                leader.method_5665(class_2561.method_43471("entity.feudalrights.goblin_leader"));
                leader.method_5880(true);
                var healthAttr = leader.method_5996(class_5134.field_23716);
                if (healthAttr != null)
                    healthAttr.method_6192(38.0); // 19 hearts
                leader.method_6033(38.0f);
                sw.method_8649(leader);
                activeRaidLeaders.put(leader.method_5667(), center);
            }
        }

        // Warning
        sw.method_8396(null, center, class_3417.field_17266.comp_349(), class_3419.field_15248, 3.0f, 0.8f);
        class_2561 raiderType = isBandits ? class_2561.method_43471("message.feudalrights.event.raider_bandits")
                : class_2561.method_43471("message.feudalrights.event.raider_goblins");
        // The alert goes only to players in this world within 128 blocks of the center.
        class_2561 alertMsg = class_2561.method_43469("message.feudalrights.event.raid_alert", estate.getName(),
                raiderType);
        for (class_3222 player : sw.method_18456()) {
            if (player.method_24515().method_19771(center, 128.0)) {
                player.method_7353(alertMsg, false);
            }
        }
    }

    /**
     * Runs every 40 ticks while any leader is tracked. A leader that cannot be found in this world
     * also counts as beaten, so an unloaded leader ends the raid and earns the reward too.
     */
    private void checkRaidDefeat(MinecraftServer server, class_3218 sw) {
        EstateManager em = EstateManager.getServerState(sw);
        // An explicit iterator is used so entries can be removed while looping without a
        // concurrent modification error.
        Iterator<Map.Entry<UUID, class_2338>> it = activeRaidLeaders.entrySet().iterator();

        while (it.hasNext()) {
            var entry = it.next();
            UUID leaderUuid = entry.getKey();
            class_2338 center = entry.getValue();

            class_1297 entity = sw.method_14190(leaderUuid);
            if (entity == null || !entity.method_5805()) {
                // Leader is dead or no longer loaded
                it.remove();
                method_80();

                // The estate is found again by its stored center; if none is there any more, the
                // leader is still dropped but no stability or message follows.
                Estate estate = em.getEstateAt(center);
                if (estate != null) {
                    // Each beaten leader adds 15 stability.
                    estate.changeStability(15.0f);
                    em.method_80();

                    // Victory Celebration
                    sw.method_8396(null, center, class_3417.field_15195, class_3419.field_15248, 2.0f, 1.0f);
                    class_2561 victoryMsg = class_2561.method_43469("message.feudalrights.event.raid_victory",
                            estate.getName());
                    for (class_3222 player : sw.method_18456()) {
                        if (player.method_24515().method_19771(center, 128.0)) {
                            player.method_7353(victoryMsg, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs every 6000 ticks and starts at most one fair per call, because the loop breaks after
     * the first success. Each estate needs 72000 ticks since its last fair and a trade post that
     * findTradePost can locate.
     */
    private void checkFairTrigger(MinecraftServer server, class_3218 sw) {
        EstateManager em = EstateManager.getServerState(sw);
        long now = sw.method_8510();

        for (Estate estate : em.getAllEstates()) {
            if (estate.isAdmin())
                continue;

            class_2338 center = estate.getCenter();
            // As with raids, a missing record counts as game time 0, so the first fair can come
            // only once game time reaches 72000.
            long lastFair = lastFairTimes.getOrDefault(center, 0L);

            if (now - lastFair < 72000)
                continue;

            TradePostBlockEntity post = findTradePost(sw, estate);
            if (post == null)
                continue;

            // 25% chance per 5-minute check
            if (sw.field_9229.method_43057() < 0.25f) {
                // The fair begins at the current game time, with 24000 passed alongside it.
                estate.startWanderingFair(now, 24000);
                lastFairTimes.put(center, now);
                em.method_80();
                method_80();

                // The fanfare plays at the trade post, not at the estate center.
                sw.method_8396(null, post.method_11016(), class_3417.field_17266.comp_349(), class_3419.field_15248,
                        2.0f, 1.4f);

                class_2561 fairMsg = class_2561.method_43469("message.feudalrights.event.fair_announced",
                        estate.getName());
                // Unlike raid alerts, the fair announcement goes to every player on the server, in
                // any world.
                for (class_3222 player : server.method_3760().method_14571()) {
                    player.method_7353(fairMsg, false);
                }
                break;
            }
        }
    }

    /**
     * Static and stateless: it plays two sounds and launches one firework above the estate center,
     * then tells every online player which host started the tournament at which estate.
     */
    public static void broadcastTournament(class_3218 sw, Estate estate, class_3222 host) {
        class_2338 center = estate.getCenter();
        sw.method_8396(null, center, class_3417.field_15195, class_3419.field_15248, 3.0f, 1.0f);
        sw.method_8396(null, center, class_3417.field_17266.comp_349(), class_3419.field_15248, 3.0f, 1.2f);

        class_1671 firework = new class_1671(sw, center.method_10263() + 0.5, center.method_10264() + 3.0,
                center.method_10260() + 0.5, new class_1799(class_1802.field_8639));
        sw.method_8649(firework);

        class_2561 tourneyMsg = class_2561.method_43469("message.feudalrights.event.tournament_announced",
                host.method_5477().getString(), estate.getName());
        for (class_3222 player : sw.method_8503().method_3760().method_14571()) {
            player.method_7353(tourneyMsg, false);
        }
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        // Each entry becomes a compound holding the center packed into a long under "Pos" and the
        // game time under "Time".
        class_2499 raidList = new class_2499();
        lastRaidTimes.forEach((pos, time) -> {
            class_2487 c = new class_2487();
            c.method_10544("Pos", pos.method_10063());
            c.method_10544("Time", time);
            raidList.add(c);
        });
        nbt.method_10566("LastRaids", raidList);

        class_2499 fairList = new class_2499();
        lastFairTimes.forEach((pos, time) -> {
            class_2487 c = new class_2487();
            c.method_10544("Pos", pos.method_10063());
            c.method_10544("Time", time);
            fairList.add(c);
        });
        nbt.method_10566("LastFairs", fairList);

        return nbt;
    }

    /**
     * Each missing list key leaves its map empty; list type 10 asks for the compound entries that
     * method_75 writes, and each packed position is unpacked back into a block position.
     */
    public static WorldEventManager createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        WorldEventManager mgr = new WorldEventManager();
        if (nbt.method_10545("LastRaids")) {
            class_2499 list = nbt.method_10554("LastRaids", 10);
            for (int i = 0; i < list.size(); i++) {
                class_2487 c = list.method_10602(i);
                mgr.lastRaidTimes.put(class_2338.method_10092(c.method_10537("Pos")), c.method_10537("Time"));
            }
        }
        if (nbt.method_10545("LastFairs")) {
            class_2499 list = nbt.method_10554("LastFairs", 10);
            for (int i = 0; i < list.size(); i++) {
                class_2487 c = list.method_10602(i);
                mgr.lastFairTimes.put(class_2338.method_10092(c.method_10537("Pos")), c.method_10537("Time"));
            }
        }
        return mgr;
    }
}
