package com.example.feudalrights.estate;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2503;
import net.minecraft.class_2512;
import net.minecraft.class_7225;

public class Estate {
	private UUID ownerId;
	private final class_2338 center;
	private final long centerChunkLong;
	private String name = "New Estate";
	private long protectionExpiryTime = 0;
	private int level = 1;
	private String ownerPlayerName = "Unknown";
	private int extraRadiusBought = 0; // Tracks purchased radius expansions
	
	// Feudal Stats
	private float stability = 100.0f;
	private int influencePoints = 0;

	// --- Ascension Era ---
	/** Current era of the estate. Defaults to STONE_AGE (start of the ladder). */
	private Era currentEra = Era.STONE_AGE;
	/** Accumulated Revelation contributions not yet spent on era advancement. */
	private int storedRevelations = 0;
	
	// Set of Chunk Longs
	private final Set<Long> claimedChunks = new HashSet<>();
	
	// The "Members of the Court" - Guest List
	private final Set<UUID> trustedPlayers = new HashSet<>();

	// Combat
	private long siegeEndTime = 0;
	
	// Great Houses (Hierarchy)
	private UUID liegeId = null;

	// Heir / Succession System
	private UUID heirId = null;
	private String heirPlayerName = null;
	private boolean ownerFallen = false;

	// Tribute — vassals accumulate gold for their liege
	private int pendingTribute = 0;
	private int tributeRate = 15; // clamped to 5–30 %

	// Feudal estates
	private long feudalOathTime = 0;       // when oath of fealty was sworn
	private int loyalty = 100;             // 0–100
	private long lastCallToArmsTime = 0;   // cooldown tracking

	// Court Offices: set of appointed officials
	private final Map<CourtRole, UUID> courtMembers = new EnumMap<>(CourtRole.class);
	private final Map<CourtRole, String> courtMemberNames = new EnumMap<>(CourtRole.class);

	// Tournament / Wandering Fair Event Flags
	private long tournamentEndTime = 0;
	private long wanderingFairEndTime = 0;

	// Estate customisation
	private int customColor = -1;

	// Admin bypass flag
	private boolean isAdmin = false;

	// Banner Data
	private class_1799 bannerStack = class_1799.field_8037;

	public Estate(UUID ownerId, class_2338 center) {
		this.ownerId = ownerId;
		this.center = center;
		this.centerChunkLong = class_1923.method_37232(center);
		this.claimedChunks.add(centerChunkLong);
	}

	// --- Ascension Era Methods ---

	public Era getEra() { return currentEra; }
	public int getStoredRevelations() { return storedRevelations; }

	/**
	 * Add a revelation contribution to this estate.
	 * Returns true if the estate automatically advanced an era as a result.
	 */
	public boolean addRevelationContribution() {
		// Each call advances at most one era, even if the stored revelations would cover several
		// steps. Later contributions or influence gains trigger the next check.
		storedRevelations++;
		return tryAdvanceEra();
	}

	/**
	 * Try to advance to the next era if requirements are met.
	 * @return true if era was advanced
	 */
	public boolean tryAdvanceEra() {
		// Era.next() returns the same era at the top of the ladder, and that is the only signal
		// used to stop advancing.
		Era next = currentEra.next();
		if (next == currentEra) return false; // Already at top
		// Both thresholds must be met at once. Only revelations are spent on advancement, and
		// influence is left untouched, so the same influence total keeps counting toward later
		// eras.
		if (influencePoints >= next.influenceCost && storedRevelations >= next.revelationsCost) {
			currentEra = next;
			storedRevelations -= next.revelationsCost;
			return true;
		}
		return false;
	}

	/** Adds influence and attempts auto era advancement. Returns true if era changed. */
	public boolean addInfluence(int amount) {
		influencePoints += amount;
		return tryAdvanceEra();
	}

	/** Spends influence directly (does not check era).
	 * Callers should use {@code getUpgradeCostInfluence()} for upgrade amounts, or
	 * implement their own scaling when spending influence outside of upgrades. */
	public void consumeInfluence(int amount) {
		// Spending is floored at zero, so an overspend is absorbed rather than going negative and
		// is not reported to the caller.
		this.influencePoints = Math.max(0, this.influencePoints - amount);
	}
	
	public void upgrade() {
		// The level stops at 5. setLevel has no such bound.
		if (this.level < 5) this.level++;
	}
	
	// --- THE 3X3 GRID LOGIC ---
	/** Returns the max chunks claimable at the current estate level (no title bonus). */
	public int getMaxClaimedChunks() {
		if (isAdmin) return 10000;
		return switch (level) {
			case 1 -> 9;     // 3x3
			case 2 -> 25;    // 5x5
			case 3 -> 49;    // 7x7
			case 4 -> 81;    // 9x9
			case 5 -> 121;   // 11x11
			default -> 9;
		};
	}

	/** Returns max chunks claimable with a noble-title bonus applied on top of base level. */
	public int getMaxClaimedChunks(int titleTier) {
		return getMaxClaimedChunks(titleTier, 0);
	}

	/** Returns max chunks claimable with title bonus and extra bonus chunks applied. */
	public int getMaxClaimedChunks(int titleTier, int extraBonusChunks) {
		// Unlike the no-argument overload, this one ignores the admin flag. Canclaim handles
		// admins before calling it. Example: level 2 with tier 3 and 4 extra chunks gives 25 + 36
		// + 4 = 65.
		int base = switch (level) {
			case 1 -> 9;
			case 2 -> 25;
			case 3 -> 49;
			case 4 -> 81;
			case 5 -> 121;
			default -> 9;
		};
		int tierBonus = switch (titleTier) {
			case 2 -> 16;
			case 3 -> 36;
			case 4 -> 64;
			case 5 -> 100;
			default -> 0;
		};
		// Negative extra chunks are treated as zero, so they can never lower the base cap.
		return base + tierBonus + Math.max(0, extraBonusChunks);
	}
	
	public int getChunkClaimCost() {
		// Base 10 + 2 gold per chunk owned
		return 10 + (claimedChunks.size() * 2);
	}

	/**
	 * Check if a chunk can be claimed with the given title bonus and no extra bonus chunks.
	 */
	public boolean canClaim(class_1923 pos, int titleTier) {
		return canClaim(pos, titleTier, 0);
	}

	public boolean canClaim(class_1923 pos, int titleTier, int extraBonusChunks) {
		// Admin estates skip the cap, duplicate and adjacency checks entirely.
		if (isAdmin) return true;
		// The size cap is checked before adjacency. A new claim must share an edge with an owned
		// chunk, so diagonal-only contact is rejected and territory stays connected through edges.
		if (claimedChunks.size() >= getMaxClaimedChunks(titleTier, extraBonusChunks)) return false;
		long p = pos.method_8324();
		if (claimedChunks.contains(p)) return false; // Already owned
		// Adjacency Check
		return claimedChunks.contains(class_1923.method_8331(pos.field_9181 + 1, pos.field_9180)) || 
			   claimedChunks.contains(class_1923.method_8331(pos.field_9181 - 1, pos.field_9180)) || 
			   claimedChunks.contains(class_1923.method_8331(pos.field_9181, pos.field_9180 + 1)) || 
			   claimedChunks.contains(class_1923.method_8331(pos.field_9181, pos.field_9180 - 1));
	}
	
	public boolean canClaim(class_1923 pos) {
		return canClaim(pos, 0, 0);
	}
	
	public void claimChunk(class_1923 pos) {
		claimedChunks.add(pos.method_8324());
	}
	
	/** Forcefully claims all chunks in a square of given radius around the center. */
	public void claimArea(int radiusChunks) {
		// Shifting right by 4 turns block coordinates into chunk coordinates, and this also rounds
		// negative values down correctly. For example, block -1 maps to chunk -1.
		int cx = center.method_10263() >> 4;
		int cz = center.method_10260() >> 4;
		// Radius r covers (2r+1)² chunks, so r = 1 gives the 3x3 level-1 grid. The area is added
		// even past the level cap.
		for (int x = -radiusChunks; x <= radiusChunks; x++) {
			for (int z = -radiusChunks; z <= radiusChunks; z++) {
				claimedChunks.add(class_1923.method_8331(cx + x, cz + z));
			}
		}
	}
	
	public void unclaimChunk(class_1923 pos) {
		long p = pos.method_8324();
		// The center chunk can never be unclaimed, which keeps the estate's own chunk always
		// inside it.
		if (p != centerChunkLong) {
			claimedChunks.remove(p);
		}
	}
	
	public Set<Long> getClaimedChunks() { return claimedChunks; }
	
	public boolean contains(class_2338 pos) {
		return claimedChunks.contains(class_1923.method_37232(pos));
	}
	
	// --- RADIUS EXPANSIONS ---
	public int getExtraRadiusBought() { return extraRadiusBought; }
	public void addExtraRadius(int amount) { this.extraRadiusBought += amount; }
	
	// --- STABILITY DECAY ---
	public float getStabilityDecayRate() {
		if (isAdmin) return 0.0f; // Admin estates never decay
		// Base 0.01 + 0.005 per claimed chunk (Heavy territories are harder to govern)
		float base = 0.01f + (claimedChunks.size() * 0.005f);
		// Vassal Bonus: If you have a liege, decay is reduced by 30%
		if (liegeId != null) base *= 0.7f;
		return base;
	}

	public class_1792 getRequiredUpkeepMaterial() {
		if (isAdmin) return class_1802.field_8162;
		return switch (this.level) {
			case 1 -> class_1802.field_8162;
			case 2 -> class_1802.field_20412;
			case 3 -> class_1802.field_8620;
			case 4 -> class_1802.field_8281;
			case 5 -> class_1802.field_8477;
			default -> class_1802.field_8162;
		};
	}

	public class_1792 getMaintenanceItem() {
		return getRequiredUpkeepMaterial();
	}
	
	public int getRequiredUpkeepMaterialAmount() {
		if (isAdmin) return 0;
		// Roughly 1 item per 8 chunks, scaling with land size
		return Math.max(1, claimedChunks.size() / 8);
	}

	/**
	 * Returns the daily gold upkeep required to maintain this estate.
	 * Base rate scales with level and grows with territory size.
	 */
	public int getDailyGoldUpkeep() {
		if (isAdmin) return 0;
		// Level 1:  256g/day
		// Level 2:  512g/day
		// Level 3: 1024g/day
		// Level 4: 2048g/day
		// Level 5: 4096g/day
		int base = switch (level) {
			case 1 -> 256;
			case 2 -> 512;
			case 3 -> 1024;
			case 4 -> 2048;
			case 5 -> 4096;
			default -> 256;
		};
		// +256g/day per 16 claimed chunks
		int territoryTax = (claimedChunks.size() / 16) * 256;
		return base + territoryTax;
	}

	/** Gold cost to upgrade this estate to the next level. */
	public int getUpgradeCostGold() {
		return switch (level) {
			case 1 -> 48;
			case 2 -> 128;
			case 3 -> 256;
			case 4 -> 512;
			default -> 1024;
		};
	}

	/** Influence Points required to unlock the next level. */
	public int getUpgradeCostInfluence() {
		return switch (level) {
			case 1 -> 350;
			case 2 -> 1000;
			case 3 -> 2500;
			case 4 -> 6000;
			default -> 10000;
		};
	}

	/** Physical material units required alongside the Gold for permanent upgrades. */
	public int getUpgradeCostMaterials() {
		return switch (level) {
			case 1 -> 128;  // Level 1 -> 2
			case 2 -> 256;  // Level 2 -> 3
			case 3 -> 512;  // Level 3 -> 4
			case 4 -> 1024; // Level 4 -> 5
			default -> 2048;
		};
	}
	
	/** Returns the era required to unlock the estate at the given level. */
	public Era getRequiredEraForLevel(int targetLevel) {
		return switch (targetLevel) {
			case 2 -> Era.MASONRY;
			case 3 -> Era.IRON_AGE;
			case 4 -> Era.FEUDALISM;
			case 5 -> Era.STEEL_AGE;
			default -> Era.STONE_AGE;
		};
	}

	public Era getRequiredEraForUpgrade() {
		// At level 5 this asks for level 6, which falls to the default and returns STONE_AGE.
		return getRequiredEraForLevel(this.level + 1);
	}

	public int getUpgradeCost() { return getUpgradeCostGold(); }
	
	public float getStability() { return stability; }
	public void changeStability(float amount) {
		stability = Math.max(0.0f, Math.min(100.0f, stability + amount));
	}

	public int getInfluencePoints() { return influencePoints; }
	public int getLevel() { return level; }
	public void setLevel(int newLevel) { this.level = newLevel; }
	public long getProtectionExpiryTime() { return protectionExpiryTime; }
	
	public void addProtectionTime(long duration) { this.protectionExpiryTime += duration; }
	public void extendProtection(long currentWorldTime, long duration) {
		// Once protection has lapsed, the duration counts from now, not from the old expiry. This
		// stops stale time from being added on.
		if (this.protectionExpiryTime < currentWorldTime) this.protectionExpiryTime = currentWorldTime + duration;
		else this.protectionExpiryTime += duration;
	}
	
	public class_2338 getCenter() { return center; }
	public UUID getOwnerId() { return ownerId; }
	public String getOwnerPlayerName() { return ownerPlayerName; }
	public void setOwnerPlayerName(String name) { this.ownerPlayerName = name; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	
	/** 
	 * Returns true if the estate is currently protected from PVP.
	 */
	public boolean isProtected(long time) {
		if (isAdmin) return true;
		// Must be before expiry, after siege, and stability > 20%
		return time < protectionExpiryTime && time >= siegeEndTime && stability > 20.0f;
	}

	public void startSiege(long time, int duration) {
		if (isAdmin) return;
		this.siegeEndTime = time + duration;
	}

	public boolean isUnderSiege(long time) {
		return time < siegeEndTime;
	}

	public long getSiegeEndTime() { return siegeEndTime; }

	public void addTrusted(UUID id) { trustedPlayers.add(id); }
	public void removeTrusted(UUID id) { trustedPlayers.remove(id); }

	/** Returns true if the given UUID owns, is the designated heir, or is explicitly trusted on this estate. */
	public boolean isTrusted(UUID id) {
		// The owner id must be non-null here, or equals() throws. The heir counts as trusted even
		// without a trusted-list entry.
		return ownerId.equals(id) || (heirId != null && heirId.equals(id)) || trustedPlayers.contains(id);
	}

	// --- HEIR / SUCCESSION ---
	public UUID getHeirId() { return heirId; }
	public String getHeirPlayerName() { return heirPlayerName; }
	public boolean hasHeir() { return heirId != null; }

	public boolean isOwnerFallen() { return ownerFallen; }
	public void setOwnerFallen(boolean v) { ownerFallen = v; }

	public void setHeir(UUID id, String name) {
		this.heirId = id;
		this.heirPlayerName = name;
		// The heir is also added to the trusted set, and clearHeir does not remove them from it.
		if (id != null) trustedPlayers.add(id);
	}

	public void clearHeir() {
		this.heirId = null;
		this.heirPlayerName = null;
	}

	/** Transfer ownership and clear heir status. */
	public void transferOwnership(UUID newOwner, String newOwnerName) {
		// Old owner stays trusted on the estate
		if (ownerId != null) trustedPlayers.add(ownerId);
		this.ownerId = newOwner;
		this.ownerPlayerName = newOwnerName;
		this.heirId = null;
		this.heirPlayerName = null;
		this.ownerFallen = false;
	}

	// --- TRIBUTE ---
	public int getPendingTribute() { return pendingTribute; }
	public void addPendingTribute(int amount) { this.pendingTribute += amount; }
	/** Returns the stored tribute amount and clears it. */
	public int collectPendingTribute() {
		int t = pendingTribute;
		pendingTribute = 0;
		return t;
	}

	// --- NOBILITY ---
	public UUID getLiegeId() { return liegeId; }
	public void setLiegeId(UUID liegeId) { this.liegeId = liegeId; }

	public int getTributeRate() { return tributeRate; }
	public void setTributeRate(int rate) { this.tributeRate = Math.max(5, Math.min(30, rate)); }

	// --- FEUDAL ---
	public long getFeudalOathTime() { return feudalOathTime; }
	public void setFeudalOathTime(long time) { this.feudalOathTime = time; }

	public int getLoyalty() { return loyalty; }
	public void setLoyalty(int val) { this.loyalty = Math.max(0, Math.min(100, val)); }
	public void changeLoyalty(int delta) { this.loyalty = Math.max(0, Math.min(100, loyalty + delta)); }

	public long getLastCallToArmsTime() { return lastCallToArmsTime; }
	public void setLastCallToArmsTime(long time) { lastCallToArmsTime = time; }

	// --- TOURNAMENT ---
	public boolean isTournamentActive(long worldTime) { return worldTime < tournamentEndTime; }
	public void startTournament(long worldTime, long duration) {
		this.tournamentEndTime = worldTime + duration;
	}
	public long getTournamentEndTime() { return tournamentEndTime; }

	// --- WANDERING FAIR ---
	public boolean isWanderingFairActive(long worldTime) { return worldTime < wanderingFairEndTime; }
	public void startWanderingFair(long worldTime, long duration) {
		this.wanderingFairEndTime = worldTime + duration;
	}
	public long getWanderingFairEndTime() { return wanderingFairEndTime; }

	// --- CUSTOM COLOR ---
	public void setCustomColor(int color) { this.customColor = color; }
	public int getCustomColor() { return customColor; }

	// --- ADMIN ---
	public void setAdmin(boolean admin) { this.isAdmin = admin; }
	public boolean isAdmin() { return isAdmin; }

	/** Logical radius in blocks based on estate level. */
	public int getRadius() {
		if (isAdmin) return 300;
		return switch (level) {
			case 1 -> 30;
			case 2 -> 45;
			case 3 -> 60;
			case 4 -> 80;
			case 5 -> 100;
			default -> 15;
		};
	}

	/** Maximum population based on level. */
	public int getMaxPopulation() {
		return 5 * level;
	}

	// --- BANNER ---
	public void setBannerStack(class_1799 stack) {
		// A copy is stored, so later changes to the caller's stack do not change the banner. Null
		// becomes the empty stack.
		this.bannerStack = stack != null ? stack.method_7972() : class_1799.field_8037;
	}
	public class_1799 getBannerStack() { return bannerStack; }

	// --- COURT OFFICES ---
	public int getMaxCourtOffices(int titleTier) {
		return switch (titleTier) {
			case 2 -> 1;
			case 3 -> 2;
			case 4 -> 3;
			case 5 -> 5;
			default -> 0;
		};
	}

	public boolean canAppointCourtRole(CourtRole role, int titleTier) {
		// Reassigning an already filled role does not count against the office limit.
		if (courtMembers.containsKey(role)) return true; // replacing an existing member is always allowed
		return courtMembers.size() < getMaxCourtOffices(titleTier);
	}

	public void appointCourt(CourtRole role, UUID uuid, String name) {
		courtMembers.put(role, uuid);
		courtMemberNames.put(role, name);
	}

	public void dismissCourt(CourtRole role) {
		courtMembers.remove(role);
		courtMemberNames.remove(role);
	}

	public UUID getCourtMember(CourtRole role) { return courtMembers.get(role); }
	public String getCourtMemberName(CourtRole role) { return courtMemberNames.get(role); }
	public boolean hasCourtRole(CourtRole role) { return courtMembers.containsKey(role); }
	public Map<CourtRole, UUID> getCourtMembers() { return courtMembers; }
	public Map<CourtRole, String> getCourtMemberNames() { return courtMemberNames; }

	// --- SAVE/LOAD ---
	public class_2487 writeNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
		nbt.method_25927("Owner", ownerId);
		nbt.method_10566("Center", class_2512.method_10692(center));
		nbt.method_10582("Name", name);
		nbt.method_10544("ProtectionExpiry", protectionExpiryTime);
		nbt.method_10569("Level", level);
		nbt.method_10582("OwnerName", ownerPlayerName); 
		nbt.method_10548("Stability", stability);
		nbt.method_10569("Influence", influencePoints);
		nbt.method_10544("SiegeEnd", siegeEndTime);
		nbt.method_10569("ExtraRadius", extraRadiusBought);
		// Optional ids and names are written only when set, which matches the key-presence checks
		// in fromNbt.
		if (liegeId != null) nbt.method_25927("Liege", liegeId);
		if (heirId != null) nbt.method_25927("Heir", heirId);
		if (heirPlayerName != null) nbt.method_10582("HeirName", heirPlayerName);
		nbt.method_10556("OwnerFallen", ownerFallen);
		nbt.method_10569("PendingTribute", pendingTribute);
		nbt.method_10569("TributeRate", tributeRate);
		nbt.method_10544("FeudalOathTime", feudalOathTime);
		nbt.method_10569("Loyalty", loyalty);
		nbt.method_10544("LastCallToArms", lastCallToArmsTime);
		nbt.method_10569("CustomColor", customColor);
		nbt.method_10556("IsAdmin", isAdmin);
		nbt.method_10582("Era", currentEra.name());
		nbt.method_10569("StoredRevelations", storedRevelations);
		nbt.method_10544("TournamentEnd", tournamentEndTime);
		nbt.method_10544("WanderingFairEnd", wanderingFairEndTime);
		if (!bannerStack.method_7960()) {
			nbt.method_10566("Banner", bannerStack.method_57358(registryLookup));
		}
		
		class_2499 trustedList = new class_2499();
		for (UUID uuid : trustedPlayers) {
			class_2487 tag = new class_2487();
			tag.method_25927("uuid", uuid);
			trustedList.add(tag);
		}
		nbt.method_10566("Trusted", trustedList);

		class_2499 chunksList = new class_2499();
		for (long chunkLong : claimedChunks) {
			chunksList.add(class_2503.method_23251(chunkLong));
		}
		nbt.method_10566("Claims", chunksList);

		// Court offices
		if (!courtMembers.isEmpty()) {
			class_2487 courtTag = new class_2487();
			for (var entry : courtMembers.entrySet()) {
				class_2487 roleTag = new class_2487();
				roleTag.method_25927("uuid", entry.getValue());
				// The "Unknown" fallback covers a role that has an id but no recorded name.
				roleTag.method_10582("name", courtMemberNames.getOrDefault(entry.getKey(), "Unknown"));
				courtTag.method_10566(entry.getKey().name(), roleTag);
			}
			nbt.method_10566("Court", courtTag);
		}
		return nbt;
	}

	public static Estate fromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
		Estate e = new Estate(
			nbt.method_25926("Owner"),
			class_2512.method_10691(nbt, "Center").orElse(class_2338.field_10980)
		);

		// Name, ProtectionExpiry, Level and ExtraRadius are read without a key check, so the NBT
		// getter defaults apply when a key is missing. A Level of 0 from a missing key falls to
		// the default branches, which give 9 chunks and a 15-block radius, and upgrade() still
		// increases it.
		e.name = nbt.method_10558("Name");
		e.protectionExpiryTime = nbt.method_10537("ProtectionExpiry");
		e.level = nbt.method_10550("Level");
		e.extraRadiusBought = nbt.method_10550("ExtraRadius");

		if (nbt.method_10545("OwnerName")) e.ownerPlayerName = nbt.method_10558("OwnerName");
		if (nbt.method_10545("Stability")) e.stability = nbt.method_10583("Stability");
		if (nbt.method_10545("Influence")) e.influencePoints = nbt.method_10550("Influence");
		if (nbt.method_10545("SiegeEnd")) e.siegeEndTime = nbt.method_10537("SiegeEnd");
		if (nbt.method_10545("Liege")) e.liegeId = nbt.method_25926("Liege");
		if (nbt.method_10545("Heir")) e.heirId = nbt.method_25926("Heir");
		if (nbt.method_10545("HeirName")) e.heirPlayerName = nbt.method_10558("HeirName");
		if (nbt.method_10545("OwnerFallen")) e.ownerFallen = nbt.method_10577("OwnerFallen");
		if (nbt.method_10545("PendingTribute")) e.pendingTribute = nbt.method_10550("PendingTribute");
		// The saved rate is stored directly without the 5–30 clamp that setTributeRate applies,
		// and Loyalty below is likewise not clamped to 0–100.
		if (nbt.method_10545("TributeRate")) e.tributeRate = nbt.method_10550("TributeRate");
		if (nbt.method_10545("FeudalOathTime")) e.feudalOathTime = nbt.method_10537("FeudalOathTime");
		if (nbt.method_10545("Loyalty")) e.loyalty = nbt.method_10550("Loyalty");
		if (nbt.method_10545("LastCallToArms")) e.lastCallToArmsTime = nbt.method_10537("LastCallToArms");
		if (nbt.method_10545("CustomColor")) e.customColor = nbt.method_10550("CustomColor");
		if (nbt.method_10545("IsAdmin")) e.isAdmin = nbt.method_10577("IsAdmin");
		if (nbt.method_10545("Era")) {
			// An era name that no longer matches a constant leaves the estate at its default
			// STONE_AGE instead of failing the whole load.
			try { e.currentEra = Era.valueOf(nbt.method_10558("Era")); } catch (IllegalArgumentException ignored) {}
		}
		if (nbt.method_10545("StoredRevelations")) e.storedRevelations = nbt.method_10550("StoredRevelations");
		if (nbt.method_10545("TournamentEnd")) e.tournamentEndTime = nbt.method_10537("TournamentEnd");
		if (nbt.method_10545("WanderingFairEnd")) e.wanderingFairEndTime = nbt.method_10537("WanderingFairEnd");
		if (nbt.method_10545("Banner")) {
			// A missing or unreadable banner falls back to the empty stack, and writeNbt only
			// saves the banner when the stack is non-empty, so a load and save round trip never
			// writes a "Banner" key for an empty stack.
			e.bannerStack = class_1799.method_57360(registryLookup, nbt.method_10580("Banner")).orElse(class_1799.field_8037);
		}

		// Tag type 9 is a list and 10 a compound, and 4 is the long element type for claims. A
		// list of any other type is ignored.
		if (nbt.method_10573("Trusted", 9)) {
			class_2499 list = nbt.method_10554("Trusted", 10);
			for (int i = 0; i < list.size(); i++) {
				e.trustedPlayers.add(list.method_10602(i).method_25926("uuid"));
			}
		}

		if (nbt.method_10573("Claims", 9)) {
			class_2499 list = nbt.method_10554("Claims", 4);
			for (int i = 0; i < list.size(); i++) {
				// Entries that are not long tags are skipped instead of aborting the load.
				if (list.method_10534(i) instanceof class_2503 chunkNbt) {
					e.claimedChunks.add(chunkNbt.method_10699());
				}
			}
		}

		// Court offices
		if (nbt.method_10573("Court", 10)) {
			class_2487 courtTag = nbt.method_10562("Court");
			for (String key : courtTag.method_10541()) {
				try {
					// Unknown role keys are skipped one at a time, so a single unrecognised role
					// does not drop the other appointments.
					CourtRole role = CourtRole.valueOf(key);
					class_2487 roleTag = courtTag.method_10562(key);
					e.courtMembers.put(role, roleTag.method_25926("uuid"));
					e.courtMemberNames.put(role, roleTag.method_10558("name"));
				} catch (IllegalArgumentException ignored) {}
			}
		}

		// SELF-HEAL: Ensure center is ALWAYS claimed
		e.claimedChunks.add(class_1923.method_37232(e.center));
		return e;
	}
}
