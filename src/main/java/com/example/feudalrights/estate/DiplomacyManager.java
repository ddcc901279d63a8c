/*
 * Tracks diplomatic treaties between players as saved world state. Proposals wait in
 * pendingOffers, keyed by recipient, until acceptPendingOffer turns one into a Treaty in
 * activeTreaties; establishEmbargo adds an embargo directly. Every query first drops treaties
 * whose expiry has passed, so reads can also change the list and call method_80. method_75 writes
 * the treaty list and the royal peace end time, and createFromNbt rebuilds them. Pending offers
 * are not part of the written data.
 */
package com.example.feudalrights.estate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public class DiplomacyManager extends class_18 {

    // Durations are in ticks (1 Minecraft day = 24000 ticks)
    public enum TreatyType {
        /**
         * At 24000 ticks a day, 504000 ticks is 21 days, 1008000 is 42 days and 2160000 is 90
         * days. The duration is added to the world time when a treaty is made.
         */
        NON_AGGRESSION("nap", "Пакт о ненападении", "Non-Aggression Pact", 504000L),
        TRADE_AGREEMENT("trade", "Торговый союз", "Trade Agreement", 1008000L),
        TRADE_EMBARGO("embargo", "Торговое эмбарго", "Trade Embargo", 504000L),
        MILITARY_ALLIANCE("alliance", "Военный альянс", "Military Alliance", 1008000L),
        DYNASTIC_MARRIAGE("marriage", "Династический брак", "Dynastic Marriage", 2160000L);
        
        public final String id;
        public final String nameRu;
        public final String nameEn;
        public final long defaultDuration;

        TreatyType(String id, String nameRu, String nameEn, long defaultDuration) {
            this.id = id;
            this.nameRu = nameRu;
            this.nameEn = nameEn;
            this.defaultDuration = defaultDuration;
        }

        /**
         * Matches either the short id or the constant name, ignoring case, so "nap" and
         * "non_aggression" both give NON_AGGRESSION. Unknown or null input gives null.
         */
        public static TreatyType fromId(String id) {
            for (TreatyType t : values()) {
                if (t.id.equalsIgnoreCase(id) || t.name().equalsIgnoreCase(id)) return t;
            }
            return null;
        }
    }

    /**
     * The two parties are unordered: both involves checks and cancelTreaty treat A with B the same
     * as B with A.
     */
    public static class Treaty {
        public UUID partyA;
        public UUID partyB;
        public TreatyType type;
        public long expiryTime; // Absolute world time when it expires

        public Treaty(UUID partyA, UUID partyB, TreatyType type, long expiryTime) {
            this.partyA = partyA;
            this.partyB = partyB;
            this.type = type;
            this.expiryTime = expiryTime;
        }

        public boolean involves(UUID a, UUID b) {
            return (this.partyA.equals(a) && this.partyB.equals(b)) ||
                   (this.partyA.equals(b) && this.partyB.equals(a));
        }

        public boolean involves(UUID a) {
            return this.partyA.equals(a) || this.partyB.equals(a);
        }

        /**
         * Assumes me is one of the parties; for anyone else it returns partyA.
         */
        public UUID getOtherParty(UUID me) {
            return partyA.equals(me) ? partyB : partyA;
        }

        /**
         * Stores the constant name rather than the short id, because fromNbt parses it back with
         * valueOf.
         */
        public class_2487 writeNbt() {
            class_2487 tag = new class_2487();
            tag.method_25927("PartyA", partyA);
            tag.method_25927("PartyB", partyB);
            tag.method_10582("Type", type.name());
            tag.method_10544("Expiry", expiryTime);
            return tag;
        }

        /**
         * Any missing or malformed field, including a type name that valueOf does not know, yields
         * null, and createFromNbt skips that entry.
         */
        public static Treaty fromNbt(class_2487 tag) {
            try {
                UUID a = tag.method_25926("PartyA");
                UUID b = tag.method_25926("PartyB");
                TreatyType type = TreatyType.valueOf(tag.method_10558("Type"));
                long exp = tag.method_10537("Expiry");
                return new Treaty(a, b, type, exp);
            } catch (Exception e) { return null; }
        }
    }

    private final java.util.List<Treaty> activeTreaties = new java.util.ArrayList<>();
    /**
     * Keyed by recipient, so each player holds at most one incoming offer.
     */
    private final java.util.Map<UUID, PendingOffer> pendingOffers = new java.util.HashMap<>();
    /**
     * Zero leaves royal peace inactive for any non-negative world time.
     */
    private long royalPeaceEndTime = 0;

    public record PendingOffer(UUID from, UUID to, TreatyType type, long createdTime) {}

    public DiplomacyManager() {}

    // ======== Pending Offers ========
    public void proposeTreaty(UUID from, UUID to, TreatyType type, long worldTime) {
        // A new proposal to the same recipient replaces the earlier one, whoever sent it.
        pendingOffers.put(to, new PendingOffer(from, to, type, worldTime));
    }

    public PendingOffer getPendingOffer(UUID to) {
        return pendingOffers.get(to);
    }

    public Treaty acceptPendingOffer(UUID to, UUID from, long worldTime) {
        PendingOffer offer = pendingOffers.get(to);
        // The sender must match the stored offer; otherwise the offer stays in place and null is
        // returned.
        if (offer != null && offer.from().equals(from)) {
            pendingOffers.remove(to);
            // Clean old treaties between them of same type if any
            cancelTreaty(from, to, offer.type());
            
            // Removing the old treaty of the same type first keeps one treaty per pair and type.
            // For example, accepting a trade agreement at world time 1000 gives an expiry of
            // 1009000.
            Treaty treaty = new Treaty(from, to, offer.type(), worldTime + offer.type().defaultDuration);
            activeTreaties.add(treaty);
            this.method_80(); // Mark dirty
            return treaty;
        }
        return null;
    }

    public void rejectPendingOffer(UUID to) {
        pendingOffers.remove(to);
    }

    // ======== Treaty Management ========
    public boolean cancelTreaty(UUID a, UUID b, TreatyType type) {
        // A null type removes every treaty between the pair, whatever its type.
        boolean removed = activeTreaties.removeIf(t -> 
            t.involves(a, b) && (type == null || t.type == type)
        );
        if (removed) this.method_80();
        return removed;
    }

    // NAP Queries
    public boolean hasNAP(UUID a, UUID b, long worldTime) {
        // Self-pairs and nulls are rejected before the list is touched, so they never trigger
        // cleanup.
        if (a == null || b == null || a.equals(b)) return false;
        // Cleanup runs on each query, so a read may remove expired treaties and call method_80.
        cleanExpired(worldTime);
        for (Treaty t : activeTreaties) {
            if (t.type == TreatyType.NON_AGGRESSION && t.involves(a, b) && t.expiryTime > worldTime) return true;
        }
        return false;
    }

    // Trade Queries
    public boolean hasTradeTreaty(UUID a, UUID b, long worldTime) {
        if (a == null || b == null || a.equals(b)) return false;
        cleanExpired(worldTime);
        for (Treaty t : activeTreaties) {
            if (t.type == TreatyType.TRADE_AGREEMENT && t.involves(a, b) && t.expiryTime > worldTime) return true;
        }
        return false;
    }

    // Alliance Queries
    public boolean hasAlliance(UUID a, UUID b, long worldTime) {
        if (a == null || b == null || a.equals(b)) return false;
        cleanExpired(worldTime);
        for (Treaty t : activeTreaties) {
            if (t.type == TreatyType.MILITARY_ALLIANCE && t.involves(a, b) && t.expiryTime > worldTime) return true;
        }
        return false;
    }

    /**
     * Collects the other party of each live alliance, in list order, into a new list on each call.
     */
    public java.util.List<UUID> getAlliesOf(UUID player, long worldTime) {
        cleanExpired(worldTime);
        java.util.List<UUID> allies = new java.util.ArrayList<>();
        for (Treaty t : activeTreaties) {
            if (t.type == TreatyType.MILITARY_ALLIANCE && t.involves(player) && t.expiryTime > worldTime) {
                allies.add(t.getOtherParty(player));
            }
        }
        return allies;
    }

    // Embargo Queries
    public boolean hasEmbargo(UUID from, UUID to, long worldTime) {
        // Unlike the other pair checks, this does not reject from equal to to. Because involves is
        // unordered, swapping the arguments gives the same result.
        if (from == null || to == null) return false;
        cleanExpired(worldTime);
        for (Treaty t : activeTreaties) {
            if (t.type == TreatyType.TRADE_EMBARGO && t.involves(from, to) && t.expiryTime > worldTime) return true;
        }
        return false;
    }

    public Treaty establishEmbargo(UUID from, UUID to, long worldTime) {
        // Replaces any existing embargo between the pair, so the 21-day term restarts from
        // worldTime.
        cancelTreaty(from, to, TreatyType.TRADE_EMBARGO);
        Treaty treaty = new Treaty(from, to, TreatyType.TRADE_EMBARGO, worldTime + TreatyType.TRADE_EMBARGO.defaultDuration);
        activeTreaties.add(treaty);
        this.method_80();
        return treaty;
    }

    // Marriage Queries
    public boolean hasDynasticMarriage(UUID a, UUID b, long worldTime) {
        if (a == null || b == null || a.equals(b)) return false;
        cleanExpired(worldTime);
        for (Treaty t : activeTreaties) {
            if (t.type == TreatyType.DYNASTIC_MARRIAGE && t.involves(a, b) && t.expiryTime > worldTime) return true;
        }
        return false;
    }

    /**
     * Marriages with different partners can coexist, since acceptance only cancels one between the
     * same pair. This returns the first match in list order, or null.
     */
    public UUID getSpouse(UUID player, long worldTime) {
        cleanExpired(worldTime);
        for (Treaty t : activeTreaties) {
            if (t.type == TreatyType.DYNASTIC_MARRIAGE && t.involves(player) && t.expiryTime > worldTime) {
                return t.getOtherParty(player);
            }
        }
        return null;
    }

    // Royal Peace
    public boolean isRoyalPeaceActive(long worldTime) {
        // The end time itself is excluded: with royalPeaceEndTime at 34000, time 33999 is active
        // and 34000 is not.
        return worldTime < royalPeaceEndTime;
    }

    public void setRoyalPeace(long worldTime, long duration) {
        // For example, worldTime 10000 and duration 24000 set the end to 34000. A later call
        // overwrites the end time rather than extending it.
        this.royalPeaceEndTime = worldTime + duration;
        this.method_80(); // Mark dirty
    }

    // ======== Utils ========
    public java.util.List<Treaty> getTreatiesFor(UUID player, long worldTime) {
        cleanExpired(worldTime);
        java.util.List<Treaty> list = new java.util.ArrayList<>();
        for (Treaty t : activeTreaties) {
            if (t.involves(player) && t.expiryTime > worldTime) {
                list.add(t);
            }
        }
        return list;
    }

    private void cleanExpired(long worldTime) {
        // Treaties expiring exactly at worldTime count as expired, which matches the strict
        // greater-than test the queries use.
        boolean changed = activeTreaties.removeIf(t -> t.expiryTime <= worldTime);
        if (changed) this.method_80();
    }

    // ======== NBT Serialization ========
    public static DiplomacyManager getServerState(class_3218 world) {
        // Passes the constructor for a fresh state and createFromNbt for saved data; the key
        // feudal_diplomacy must stay stable for saved treaties to be found again.
        return world.method_8503().method_30002().method_17983().method_17924(
            new class_18.class_8645<>(DiplomacyManager::new, DiplomacyManager::createFromNbt, null),
            "feudal_diplomacy"
        );
    }

    /**
     * Writes each treaty through writeNbt into the Treaties list, plus the RoyalPeaceEnd value;
     * createFromNbt reads back the same keys.
     */
    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        class_2499 list = new class_2499();
        for (Treaty t : activeTreaties) {
            list.add(t.writeNbt());
        }
        nbt.method_10566("Treaties", list);
        nbt.method_10544("RoyalPeaceEnd", royalPeaceEndTime);
        return nbt;
    }

    public static DiplomacyManager createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        DiplomacyManager dm = new DiplomacyManager();
        // Absent keys leave the defaults, so empty data loads with no treaties and no royal peace.
        if (nbt.method_10573("Treaties", 9)) {
            class_2499 list = nbt.method_10554("Treaties", 10);
            for (int i = 0; i < list.size(); i++) {
                Treaty t = Treaty.fromNbt(list.method_10602(i));
                if (t != null) dm.activeTreaties.add(t);
            }
        }
        if (nbt.method_10545("RoyalPeaceEnd")) {
            dm.royalPeaceEndTime = nbt.method_10537("RoyalPeaceEnd");
        }
        return dm;
    }
}
