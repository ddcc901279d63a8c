/*
 * Keeps every estate, the crown treasury and the tax rate in one persisted state object, obtained
 * per server through getServerState and written and read by method_75 and createFromNbt. Titles,
 * kingship and vassal counts are computed fresh from each estate's liege link on every call, so
 * nothing about the hierarchy is cached. tick must be called once per server tick; every 1200
 * calls with players online (6000 otherwise) it adds influence to each non-admin estate from
 * vassals, marriage, court, religion and guild. Each method that changes state calls method_80
 * afterwards.
 */
package com.example.feudalrights.estate;

import com.example.feudalrights.guild.GuildManager;
import com.example.feudalrights.religion.ReligionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

public class EstateManager extends class_18 {

    /**
     * Order matters: lookups that return the first match (getEstateAt, getEstateForPlayer,
     * getKingId, court queries) resolve ties by position in this list.
     */
    private final List<Estate> estates = new ArrayList<>();
    // Stored in hundredths of a coin
    private long kingTreasury = 0;
    /**
     * Fraction of each paid tax credited to royalIncome; 0.10 gives 5 coins of a 50-coin payment.
     */
    private double taxRate = 0.10;
    private long royalIncome = 0;

    /**
     * Persisted, so progress toward the next influence pass survives a reload.
     */
    private int tickCounter = 0;
    private static final int ACTIVE_TICK_INTERVAL = 1200;
    private static final int INACTIVE_TICK_INTERVAL = 6000;

    /**
     * Checks run from highest title down, so a king is never reported as duke. A player with
     * vassals but no estate of their own is still a peasant.
     */
    public FeudalTitle getFeudalTitle(UUID playerId) {
        if (playerId == null)
            return FeudalTitle.PEASANT;
        Estate myEstate = getEstateByOwner(playerId);
        if (myEstate == null)
            return FeudalTitle.PEASANT;
        if (isKing(playerId))
            return FeudalTitle.KING;
        int directVassals = getVassalCount(playerId);
        if (directVassals >= 4)
            return FeudalTitle.DUKE;
        // One vassal who has a vassal is enough for count, even with a single direct vassal.
        boolean hasBaronVassals = false;
        for (Estate v : getVassalsOf(playerId)) {
            if (getVassalCount(v.getOwnerId()) >= 1) {
                hasBaronVassals = true;
                break;
            }
        }
        if (directVassals >= 2 || hasBaronVassals)
            return FeudalTitle.COUNT;
        // Baron also comes from estate level 3 or more without any vassals.
        if (directVassals >= 1 || myEstate.getLevel() >= 3)
            return FeudalTitle.BARON;
        return FeudalTitle.KNIGHT;
    }

    public class_2561 getTitle(UUID playerId) {
        return getFeudalTitle(playerId).getDisplayName();
    }

    /**
     * liegeId-style lookup: playerId must be non-null, since getVassalCount calls equals on it.
     */
    public boolean isLord(UUID playerId) {
        return getVassalCount(playerId) >= 2;
    }

    /**
     * Needs no estate of its own; either 6 direct vassals, or 2 vassals who each have 2 or more
     * vassals.
     */
    public boolean isKing(UUID playerId) {
        int directVassals = getVassalCount(playerId);

        if (directVassals >= 6) {
            return true;
        }

        // Alternatively: at least two vassals who are lords themselves
        int lordVassals = 0;
        for (Estate vassalEstate : estates) {
            if (playerId.equals(vassalEstate.getLiegeId())) {
                if (getVassalCount(vassalEstate.getOwnerId()) >= 2) {
                    lordVassals++;
                }
            }
        }

        return lordVassals >= 2;
    }

    /**
     * Uses >= rather than == so a counter past a shortened interval (6000 down to 1200 when
     * players join) still fires on the next call.
     */
    public void tick(MinecraftServer server) {
        boolean playersOnline = !server.method_3760().method_14571().isEmpty();
        int currentInterval = playersOnline ? ACTIVE_TICK_INTERVAL : INACTIVE_TICK_INTERVAL;

        tickCounter++;
        if (tickCounter >= currentInterval) {
            tickCounter = 0;

            DiplomacyManager dm = DiplomacyManager.getServerState(server.method_30002());
            ReligionManager rm = ReligionManager.getServerState(server.method_30002());
            GuildManager gm = GuildManager.getServerState(server.method_30002());

            long nowTime = server.method_30002().method_8510();

            for (Estate estate : estates) {
                if (!estate.isAdmin()) {
                    int passiveGain = 1;

                    int vassals = getVassalCount(estate.getOwnerId());
                    // Vassal bonus is half the vassals rounded up, capped at 3: 3 vassals gives
                    // (3+1)/2 = 2, 7 vassals gives 4, capped to 3.
                    if (vassals > 0)
                        passiveGain += Math.min(3, (vassals + 1) / 2);

                    if (dm.getSpouse(estate.getOwnerId(), nowTime) != null) {
                        passiveGain += 1;
                    }

                    if (hasActiveCourtOffice(estate, CourtRole.CHANCELLOR)) {
                        passiveGain += 2;
                    }

                    ReligionManager.ReligionDirection relDir = rm.getDirection(estate.getOwnerId());
                    if (relDir != ReligionManager.ReligionDirection.NONE) {
                        int relLvl = rm.getLevel(estate.getOwnerId());
                        // Level 1 or unknown levels give nothing; e.g. a level 5 cult owner gains
                        // 5, a level 5 owner of another direction gains 4.
                        int relBonus = switch (relLvl) {
                            case 2 -> 1;
                            case 3 -> 2;
                            case 4 -> 3;
                            case 5 -> (relDir == ReligionManager.ReligionDirection.CULT ||
                                    relDir == ReligionManager.ReligionDirection.MONOTHEISM) ? 5 : 4;
                            default -> 0;
                        };
                        passiveGain += relBonus;
                    }

                    GuildManager.Guild guild = gm.getGuild(estate.getOwnerId());
                    if (guild != null) {
                        int guildBonus = 0;
                        // Example: guild level 8 adds 2; level 10 adds 4 for merchants and 3
                        // otherwise.
                        if (guild.level >= 10) {
                            guildBonus = (guild.type == GuildManager.GuildType.MERCHANT) ? 4 : 3;
                        } else if (guild.level >= 7) {
                            guildBonus = 2;
                        } else if (guild.level >= 4) {
                            guildBonus = 1;
                        }
                        passiveGain += guildBonus;
                    }

                    // addInfluence reports whether the estate moved to a new era, which triggers a
                    // broadcast to all players.
                    boolean advanced = estate.addInfluence(passiveGain);
                    if (advanced) {
                        server.method_3760()
                                .method_43514(class_2561.method_43469("message.feudalrights.estate.era_reached",
                                        estate.getName(), estate.getEra().getDisplayName()), false);
                    }
                }
            }
            // Saved after every pass, even when no estate changed.
            method_80();
        }
    }

    /**
     * Example: monotheism at level 5 gives (5-2)*8 = 24 chunks; a level 9 warrior guild adds
     * (9/2)*4 = 16, for 40 total.
     */
    public int getBonusClaimChunks(Estate estate, class_3218 world) {
        if (estate == null || world == null)
            return 0;
        int bonus = 0;

        ReligionManager rm = ReligionManager.getServerState(world);
        if (rm.getDirection(estate.getOwnerId()) == ReligionManager.ReligionDirection.MONOTHEISM) {
            int relLvl = rm.getLevel(estate.getOwnerId());
            if (relLvl >= 3)
                bonus += (relLvl - 2) * 8;
        }

        GuildManager gm = GuildManager.getServerState(world);
        GuildManager.Guild g = gm.getGuild(estate.getOwnerId());
        if (g != null && g.type == GuildManager.GuildType.WARRIOR && g.level >= 4)
            bonus += (g.level / 2) * 4;

        return bonus;
    }

    /**
     * Returns the first qualifying owner in list order; more than one owner may meet isKing.
     */
    public UUID getKingId() {
        for (Estate e : estates) {
            if (isKing(e.getOwnerId()))
                return e.getOwnerId();
        }
        return null;
    }

    /**
     * liegeId must be non-null; estates with no liege never match.
     */
    public int getVassalCount(UUID liegeId) {
        int count = 0;
        for (Estate e : estates) {
            if (liegeId.equals(e.getLiegeId())) {
                count++;
            }
        }
        return count;
    }

    public List<Estate> getVassalsOf(UUID liegeId) {
        List<Estate> list = new ArrayList<>();
        for (Estate e : estates) {
            if (liegeId.equals(e.getLiegeId()))
                list.add(e);
        }
        return list;
    }

    public Estate getEstateWhereHeir(UUID playerId) {
        for (Estate e : estates) {
            if (playerId.equals(e.getHeirId()))
                return e;
        }
        return null;
    }

    // Returns the highest-level estate owned by the player
    public Estate getEstateByOwner(UUID ownerId) {
        if (ownerId == null)
            return null;
        Estate best = null;
        for (Estate e : estates) {
            if (e.getOwnerId().equals(ownerId)) {
                if (best == null || e.getLevel() > best.getLevel())
                    best = e;
            }
        }
        return best;
    }

    /**
     * Returns the role from the first estate, in list order, that lists the player in its court.
     */
    public CourtRole getPlayerCourtRole(UUID playerId) {
        if (playerId == null)
            return null;
        for (Estate e : estates) {
            for (Map.Entry<CourtRole, UUID> entry : e.getCourtMembers().entrySet()) {
                if (playerId.equals(entry.getValue())) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    public Estate getCourtLiegeEstate(UUID playerId) {
        if (playerId == null)
            return null;
        for (Estate e : estates) {
            if (e.getCourtMembers().containsValue(playerId)) {
                return e;
            }
        }
        return null;
    }

    // The office counts if held at the estate itself or at its liege's estate
    public boolean hasActiveCourtOffice(Estate estate, CourtRole role) {
        if (estate == null || role == null)
            return false;
        if (estate.hasCourtRole(role))
            return true;

        if (estate.getLiegeId() != null) {
            Estate liege = getEstateByOwner(estate.getLiegeId());
            if (liege != null && liege.hasCourtRole(role)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Owned estates win over trusted ones; unlike getEstateByOwner, the first owned estate in list
     * order is returned, not the highest-level one.
     */
    public Estate getEstateForPlayer(UUID playerId) {
        for (Estate e : estates) {
            if (e.getOwnerId().equals(playerId))
                return e;
        }
        for (Estate e : estates) {
            if (e.isTrusted(playerId))
                return e;
        }
        return null;
    }

    public Estate getEstateAt(class_2338 pos) {
        // The position is packed into its chunk's long key, matching the form stored in
        // getClaimedChunks.
        long chunkLong = class_1923.method_37232(pos);
        for (Estate e : estates) {
            if (e.getClaimedChunks().contains(chunkLong)) {
                return e;
            }
        }
        return null;
    }

    /**
     * A new list, so callers may add or remove without touching this manager's list, though the
     * Estate objects themselves are shared.
     */
    public List<Estate> getAllEstates() {
        return new ArrayList<>(estates);
    }

    public void addEstate(UUID owner, class_2338 center, String ownerName) {
        Estate newEstate = new Estate(owner, center);
        newEstate.setOwnerPlayerName(ownerName);
        estates.add(newEstate);
        this.method_80();
    }

    /**
     * The estate is level 5 and flagged admin, which keeps it out of the influence pass in tick.
     */
    public void createAdminEstate(UUID tempOwnerId, class_2338 center, String name, int radiusChunks, int color) {
        Estate estate = new Estate(tempOwnerId, center);
        estate.setName(name);
        estate.setOwnerPlayerName("§c[SERVER]");
        estate.setAdmin(true);
        estate.setCustomColor(color);
        estate.setLevel(5);
        estate.claimArea(radiusChunks);

        // Admin claims take precedence over existing estates
        long[] newClaims = estate.getClaimedChunks().stream()
                .mapToLong(Long::longValue).toArray();

        // Claims are stripped before the new estate is added, so its own chunks are not removed
        // from it.
        for (Estate existing : estates) {
            for (long chunk : newClaims) {
                existing.getClaimedChunks().remove(chunk);
            }
        }

        estates.add(estate);
        this.method_80();
    }

    public void removeEstate(class_2338 center) {
        // Removes every estate whose center equals the given position.
        estates.removeIf(e -> e.getCenter().equals(center));
        this.method_80();
    }

    public void updatePlayerName(UUID playerId, String playerName) {
        boolean changed = false;
        for (Estate estate : estates) {
            if (estate.getOwnerId().equals(playerId)) {
                // Only a real change marks the state for saving.
                if (!estate.getOwnerPlayerName().equals(playerName)) {
                    estate.setOwnerPlayerName(playerName);
                    changed = true;
                }
            }
        }
        if (changed)
            this.method_80();
    }

    /**
     * amount is in whole coins and stored as hundredths: 3 coins adds 300.
     */
    public void addTaxToTreasury(int amount) {
        kingTreasury += amount * 100;
        this.method_80();
    }

    /**
     * Only the first estate owned by this player in list order gains the point of influence; the
     * royal share is counted even when no estate is found.
     */
    public void playerPaidTax(UUID ownerId, int amountPaid, MinecraftServer server) {
        for (Estate e : estates) {
            if (e.getOwnerId().equals(ownerId)) {
                boolean advanced = e.addInfluence(1);
                if (advanced && server != null) {
                    server.method_3760()
                            .method_43514(class_2561.method_43469("message.feudalrights.estate.era_reached",
                                    e.getName(), e.getEra().getDisplayName()), false);
                }
                break;
            }
        }

        // Hundredths again: 50 coins at 0.10 gives 500.
        long kingShare = (long) (amountPaid * taxRate * 100);
        royalIncome += kingShare;
        this.method_80();
    }

    public long getTreasuryBalance() {
        // Integer division drops hundredths: 250 reads as 2.
        return kingTreasury / 100;
    }

    public long withdrawTreasury() {
        // The whole balance is zeroed, so any hundredths below one coin are discarded along with
        // the paid-out coins.
        long amount = kingTreasury / 100;
        kingTreasury = 0;
        this.method_80();
        return amount;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(double rate) {
        this.taxRate = rate;
        this.method_80();
    }

    /**
     * Always loads from server.method_30002(), not from the passed world, so every world yields
     * the same instance under the key "feudal_estates".
     */
    public static EstateManager getServerState(class_3218 world) {
        return world.method_8503().method_30002().method_17983().method_17924(
                new class_18.class_8645<>(EstateManager::new, EstateManager::createFromNbt, null),
                "feudal_estates");
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        class_2499 list = new class_2499();
        for (Estate estate : estates) {
            list.add(estate.writeNbt(new class_2487(), registryLookup));
        }
        nbt.method_10566("Estates", list);
        nbt.method_10544("Treasury", kingTreasury);
        nbt.method_10549("TaxRate", taxRate);
        nbt.method_10544("RoyalIncome", royalIncome);
        nbt.method_10569("TickCounter", tickCounter);
        return nbt;
    }

    /**
     * Treasury is read directly; the other fields keep their field defaults, such as the 0.10
     * rate, when their keys are absent.
     */
    public static EstateManager createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        EstateManager m = new EstateManager();
        class_2499 list = nbt.method_10554("Estates", 10);
        for (int i = 0; i < list.size(); i++) {
            m.estates.add(Estate.fromNbt(list.method_10602(i), registryLookup));
        }
        m.kingTreasury = nbt.method_10537("Treasury");
        if (nbt.method_10545("TaxRate"))
            m.taxRate = nbt.method_10574("TaxRate");
        if (nbt.method_10545("RoyalIncome"))
            m.royalIncome = nbt.method_10537("RoyalIncome");
        if (nbt.method_10545("TickCounter"))
            m.tickCounter = nbt.method_10550("TickCounter");
        return m;
    }
}
