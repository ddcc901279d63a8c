/*
 * Stores, for each player UUID, the wall-clock time in milliseconds of the last daily claim, as
 * world save data under "feudalrights_royal_shop". RoyalShopManager reads it to enforce the
 * cooldown and updates it through setLastDailyClaim, which calls method_80 so the new time
 * persists. method_75 writes the map as long values under "DailyClaims", and createFromNbt reads
 * them back.
 */
package com.example.feudalrights.shop;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public class RoyalShopState extends class_18 {

    private static final String IDENTIFIER = "feudalrights_royal_shop";

    /** UUID → timestamp (millis) of last daily roll claim */
    private final Map<UUID, Long> lastDailyClaim = new HashMap<>();

    /**
     * Uses the same server-level lookup as ReligionManager, so every world shares one instance.
     */
    public static RoyalShopState getServerState(class_3218 world) {
        return world.method_8503().method_30002().method_17983().method_17924(
                new class_18.class_8645<>(RoyalShopState::new, RoyalShopState::createFromNbt, null),
                IDENTIFIER
        );
    }

    public long getLastDailyClaim(UUID playerId) {
        // Returns 0 for a player who has never claimed, and the cooldown logic treats that as
        // already expired.
        return lastDailyClaim.getOrDefault(playerId, 0L);
    }

    public void setLastDailyClaim(UUID playerId, long time) {
        lastDailyClaim.put(playerId, time);
        method_80();
    }

    public static RoyalShopState createFromNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        var state = new RoyalShopState();
        class_2487 dailyTag = tag.method_10562("DailyClaims");
        for (String key : dailyTag.method_10541()) {
            // The try covers a single entry, so a key that is not a valid UUID drops only that
            // record instead of stopping the load.
            try {
                UUID id = UUID.fromString(key);
                state.lastDailyClaim.put(id, dailyTag.method_10537(key));
            } catch (Exception ignored) {
                /* skip invalid entries */
            }
        }
        return state;
    }

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 registryLookup) {
        class_2487 dailyTag = new class_2487();
        for (var entry : lastDailyClaim.entrySet()) {
            // Each time is stored as a long under the UUID string, matching the method_10537 read
            // in createFromNbt.
            dailyTag.method_10544(entry.getKey().toString(), entry.getValue());
        }
        tag.method_10566("DailyClaims", dailyTag);
        return tag;
    }
}
