/*
 * Keeps named alliances of player UUIDs as world-level saved data in two maps that must stay in
 * step. alliances maps each name to its members, and playerAllianceCache maps each member back to
 * its single alliance name. Every mutating method updates both maps and then calls method_80,
 * while areAllied reads only the reverse map. getServerState fetches the instance under
 * "feudal_alliances", building it with the constructor or with createFromNbt. method_75 writes
 * only the forward map, and createFromNbt rebuilds both maps from it.
 */
package com.example.feudalrights.estate;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public class AllianceManager extends class_18 {

    private final Map<String, Set<UUID>> alliances = new HashMap<>();
    private final Map<UUID, String> playerAllianceCache = new HashMap<>();

    public void createAlliance(String name, UUID founder) {
        if (alliances.containsKey(name)) return;
        // A player may belong to at most one alliance. A name that is already taken or a founder
        // who is already allied makes the call a silent no-op.
        if (playerAllianceCache.containsKey(founder)) return; // Already in an alliance
        
        Set<UUID> members = new HashSet<>();
        members.add(founder);
        alliances.put(name, members);
        playerAllianceCache.put(founder, name);
        this.method_80();
    }

    public void joinAlliance(String name, UUID player) {
        if (!alliances.containsKey(name)) return;
        if (playerAllianceCache.containsKey(player)) return; // Already in an alliance
        
        alliances.get(name).add(player);
        playerAllianceCache.put(player, name);
        this.method_80();
    }

    public void leaveAlliance(UUID player) {
        // The reverse map finds the player's alliance without scanning. When the last member
        // leaves, the alliance itself is removed, so createAlliance can reuse its name.
        String name = playerAllianceCache.get(player);
        if (name != null) {
            Set<UUID> members = alliances.get(name);
            members.remove(player);
            playerAllianceCache.remove(player);
            
            if (members.isEmpty()) {
                alliances.remove(name);
            }
            this.method_80();
        }
    }

    public boolean areAllied(UUID playerA, UUID playerB) {
        String allianceA = playerAllianceCache.get(playerA);
        String allianceB = playerAllianceCache.get(playerB);
        // Two players with no alliance are not allied: a null allianceA returns false before
        // equals is reached.
        return allianceA != null && allianceA.equals(allianceB);
    }

    // --- Sтандартные методы class_18 для хранения на диске ---

    public static AllianceManager getServerState(class_3218 world) {
        return world.method_8503().method_30002().method_17983().method_17924(
                new class_18.class_8645<>(
                        AllianceManager::new,
                        AllianceManager::createFromNbt,
                        null
                ),
                "feudal_alliances"
        );
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        class_2487 alliancesTag = new class_2487();
        alliances.forEach((name, members) -> {
            class_2499 list = new class_2499();
            members.forEach(uuid -> list.add(class_2519.method_23256(uuid.toString())));
            alliancesTag.method_10566(name, list);
        });
        nbt.method_10566("Alliances", alliancesTag);
        return nbt;
    }

    public static AllianceManager createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        AllianceManager am = new AllianceManager();
        class_2487 alliancesTag = nbt.method_10562("Alliances");
        for (String name : alliancesTag.method_10541()) {
            // Type id 8 selects string entries. UUID.fromString throws on a malformed entry, and
            // nothing here catches it. If one UUID appears under two names, the cache keeps
            // whichever name is read later.
            class_2499 list = alliancesTag.method_10554(name, 8); // String tag list
            Set<UUID> members = new HashSet<>();
            for (int i = 0; i < list.size(); i++) {
                UUID uuid = UUID.fromString(list.method_10608(i));
                members.add(uuid);
                am.playerAllianceCache.put(uuid, name);
            }
            am.alliances.put(name, members);
        }
        return am;
    }
}
