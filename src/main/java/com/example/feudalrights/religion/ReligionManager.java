/*
 * Keeps, for each player UUID, a chosen faith direction, a custom religion name and a faith score,
 * stored as world save data under the key "feudal_religion". createReligion fills all three maps
 * at once, addFaith raises the score only after a direction other than NONE is set, and
 * consumeFaith lowers it only when enough is held. Each change calls method_80 so the data is
 * written on the next save. method_75 writes the maps as three separate compound tags, and
 * createFromNbt rebuilds them when the data is loaded.
 */
package com.example.feudalrights.religion;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public class ReligionManager extends class_18 {
    /**
     * The constant name, not displayName, is what method_75 writes to NBT, so renaming a constant
     * makes valueOf throw when old saves load.
     */
    public enum ReligionDirection {
        NONE("Нет веры"),
        PAGANISM("Язычество"),
        NATURE_WORSHIP("Вера в силы природы"),
        CULT("Оккультный Культ"),
        MONOTHEISM("Единобожие"),
        MYTHOLOGY("Мифология");

        public final String displayName;

        ReligionDirection(String name) {
            this.displayName = name;
        }
    }

    private final Map<UUID, ReligionDirection> playerDirections = new HashMap<>();
    private final Map<UUID, String> playerReligionNames = new HashMap<>();
    private final Map<UUID, Integer> playerFaith = new HashMap<>();

    /**
     * Overwrites any earlier religion for this player and resets faith to 0, so calling it again
     * discards the faith already gathered.
     */
    public void createReligion(UUID player, ReligionDirection direction, String customName) {
        playerDirections.put(player, direction);
        playerReligionNames.put(player, customName);
        playerFaith.put(player, 0);
        method_80();
    }

    public ReligionDirection getDirection(UUID player) {
        return playerDirections.getOrDefault(player, ReligionDirection.NONE);
    }

    public String getReligionName(UUID player) {
        // The fallback text is built from the translation key on each call; nothing is stored for
        // players without a religion.
        return playerReligionNames.getOrDefault(player, class_2561.method_43471("religion.feudalrights.no_faith").getString());
    }

    public int getFaith(UUID player) {
        return playerFaith.getOrDefault(player, 0);
    }

    /**
     * Thresholds are inclusive lower bounds: 2499 faith gives level 3 and 2500 gives level 4; 0 or
     * a negative score gives level 1.
     */
    public int getLevel(UUID player) {
        int f = getFaith(player);
        if (f >= 5000) return 5;
        if (f >= 2500) return 4;
        if (f >= 1000) return 3;
        if (f >= 300) return 2;
        return 1;
    }

    public int getMaxFaith() {
        return 10000;
    }

    /**
     * Faith cannot be gained before createReligion. The sum is capped at getMaxFaith, so 9900 +
     * 300 stores 10000. The sign of amount is not checked.
     */
    public void addFaith(UUID player, int amount) {
        if (getDirection(player) == ReligionDirection.NONE) return; // Requires religion
        int current = getFaith(player);
        playerFaith.put(player, Math.min(getMaxFaith(), current + amount));
        method_80();
    }

    /**
     * Only deducts when the balance covers the amount: with 120 faith, consuming 150 returns false
     * and changes nothing. Unlike addFaith, the direction is not checked.
     */
    public boolean consumeFaith(UUID player, int amount) {
        int current = getFaith(player);
        if (current >= amount) {
            playerFaith.put(player, current - amount);
            method_80();
            return true;
        }
        return false;
    }

    /**
     * The lookup goes through the server (method_8503) and a fixed accessor, so any world passed
     * in resolves to the same stored instance. ReligionManager::new is used when nothing is saved,
     * and createFromNbt when saved data exists.
     */
    public static ReligionManager getServerState(class_3218 world) {
        return world.method_8503().method_30002().method_17983().method_17924(
                new class_18.class_8645<>(ReligionManager::new, ReligionManager::createFromNbt, null),
                "feudal_religion"
        );
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        class_2487 dirTag = new class_2487();
        // UUIDs become string keys and directions are stored by enum name.
        playerDirections.forEach((uuid, dir) -> dirTag.method_10582(uuid.toString(), dir.name()));
        nbt.method_10566("Directions", dirTag);

        class_2487 namesTag = new class_2487();
        playerReligionNames.forEach((uuid, name) -> namesTag.method_10582(uuid.toString(), name));
        nbt.method_10566("Names", namesTag);

        class_2487 faithTag = new class_2487();
        playerFaith.forEach((uuid, val) -> faithTag.method_10569(uuid.toString(), val));
        nbt.method_10566("Faith", faithTag);

        return nbt;
    }

    /**
     * Each section is optional, and a missing one leaves its map empty. A key that is not a valid
     * UUID, or an unknown direction name, throws and stops the whole load.
     */
    public static ReligionManager createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        ReligionManager rm = new ReligionManager();
        if (nbt.method_10545("Directions")) {
            class_2487 dirTag = nbt.method_10562("Directions");
            for (String key : dirTag.method_10541()) {
                rm.playerDirections.put(UUID.fromString(key), ReligionDirection.valueOf(dirTag.method_10558(key)));
            }
        }
        if (nbt.method_10545("Names")) {
            class_2487 namesTag = nbt.method_10562("Names");
            for (String key : namesTag.method_10541()) {
                rm.playerReligionNames.put(UUID.fromString(key), namesTag.method_10558(key));
            }
        }
        if (nbt.method_10545("Faith")) {
            class_2487 faithTag = nbt.method_10562("Faith");
            for (String key : faithTag.method_10541()) {
                rm.playerFaith.put(UUID.fromString(key), faithTag.method_10550(key));
            }
        }
        return rm;
    }
}
