/*
 * Tracks, per player and per quest, the world time at which that quest may be taken again, and
 * saves that table as NBT. setCooldown stores an expiry equal to the given time plus one fixed
 * span. canTakeQuest and getRemainingCooldown compare that expiry with a time the caller supplies,
 * so every caller must pass times from the same clock. getServerState returns the instance stored
 * under one fixed key, and the two NBT methods turn the nested map into a list of player compounds
 * and back.
 */
package com.example.feudalrights.quest;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public class QuestCooldownManager extends class_18 {
    // Dizionario: ID Player -> (ID Quest -> Timestamp di fine cooldown)
    private final Map<UUID, Map<Integer, Long>> cooldowns = new HashMap<>();

    // Imposta la durata: 72000 tick = 1 ora di tempo reale (20 ticks = 1 sec)
    public static final long COOLDOWN_TICKS = 72000;

    /**
     * A player or quest with no entry may take the quest. The expiry tick itself already counts as
     * free: with an expiry of 73000, time 72999 is refused and 73000 is allowed.
     */
    public boolean canTakeQuest(UUID playerId, int questId, long currentTime) {
        Map<Integer, Long> playerMap = cooldowns.get(playerId);
        if (playerMap == null) return true;
        Long expiration = playerMap.get(questId);
        return expiration == null || currentTime >= expiration;
    }

    /**
     * The result is clamped at zero. An expiry of 73000 gives 23000 at time 50000 and 0 at time
     * 80000, and a missing entry also gives 0.
     */
    public long getRemainingCooldown(UUID playerId, int questId, long currentTime) {
        Map<Integer, Long> playerMap = cooldowns.get(playerId);
        if (playerMap == null) return 0;
        Long expiration = playerMap.get(questId);
        return expiration == null ? 0 : Math.max(0, expiration - currentTime);
    }

    /**
     * Overwrites any earlier expiry for the same player and quest, so a call at time 1000 sets
     * 73000 even if an older cooldown was still running.
     */
    public void setCooldown(UUID playerId, int questId, long currentTime) {
        cooldowns.computeIfAbsent(playerId, k -> new HashMap<>())
                .put(questId, currentTime + COOLDOWN_TICKS);
        method_80();
    }

    /**
     * The state lives under the key "feudal_quest_cooldowns", reached through the world's server,
     * so every world passed in resolves to that same stored table.
     */
    public static QuestCooldownManager getServerState(class_3218 world) {
        return world.method_8503().method_30002().method_17983().method_17924(
                new class_18.class_8645<>(QuestCooldownManager::new, QuestCooldownManager::createFromNbt, null), "feudal_quest_cooldowns");
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        class_2499 playerList = new class_2499();
        for (Map.Entry<UUID, Map<Integer, Long>> entry : cooldowns.entrySet()) {
            class_2487 playerCompound = new class_2487();
            playerCompound.method_25927("PlayerUUID", entry.getKey());
            class_2499 questList = new class_2499();
            for (Map.Entry<Integer, Long> qEntry : entry.getValue().entrySet()) {
                class_2487 qCompound = new class_2487();
                qCompound.method_10569("QuestId", qEntry.getKey());
                qCompound.method_10544("Expiration", qEntry.getValue());
                questList.add(qCompound);
            }
            playerCompound.method_10566("Quests", questList);
            playerList.add(playerCompound);
        }
        nbt.method_10566("CooldownData", playerList);
        return nbt;
    }

    public static QuestCooldownManager createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        QuestCooldownManager manager = new QuestCooldownManager();
        // A missing "CooldownData" key leaves the manager empty. Otherwise each player compound is
        // rebuilt into a fresh quest map keyed by its stored UUID.
        if (nbt.method_10545("CooldownData")) {
            class_2499 playerList = nbt.method_10554("CooldownData", 10);
            for (int i = 0; i < playerList.size(); i++) {
                class_2487 playerCompound = playerList.method_10602(i);
                UUID playerUuid = playerCompound.method_25926("PlayerUUID");
                Map<Integer, Long> qMap = new HashMap<>();
                class_2499 questList = playerCompound.method_10554("Quests", 10);
                for (int j = 0; j < questList.size(); j++) {
                    class_2487 qCompound = questList.method_10602(j);
                    qMap.put(qCompound.method_10550("QuestId"), qCompound.method_10537("Expiration"));
                }
                manager.cooldowns.put(playerUuid, qMap);
            }
        }
        return manager;
    }
}
