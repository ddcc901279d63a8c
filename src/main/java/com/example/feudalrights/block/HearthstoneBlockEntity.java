/*
 * Runs an estate's hub block: it keeps four item slots and three internal counters (money in
 * bronze-coin units, food and materials) that the estate found at this block's position draws on.
 * The static tick absorbs items from slots 0 to 2 into the counters, charges money upkeep that
 * extends protection and sends tribute to a liege, spends food for influence and stability, and
 * demands upkeep materials. handleAction runs numbered screen actions (upgrade, hiring, visitor
 * log, call to arms, tribute collection, tournament) that spend the same counters and estate
 * values. createMenu records the visitor and builds a screen handler fed by a 20-entry property
 * delegate. The overridden method_5431 copies the banner slot into the estate, and the counters
 * and visitor log are saved and loaded through NBT.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.entity.GuardEntity;
import com.example.feudalrights.entity.PeasantEntity;
import com.example.feudalrights.estate.CourtRole;
import com.example.feudalrights.estate.Era;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.event.WorldEventManager;
import com.example.feudalrights.gui.EstateScreenHandler;
import com.example.feudalrights.guild.GuildManager;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.religion.ReligionManager;
import com.example.feudalrights.util.ImplementedInventory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1262;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3489;
import net.minecraft.class_3730;
import net.minecraft.class_3913;
import net.minecraft.class_7225;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

public class HearthstoneBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory<class_2338>, ImplementedInventory {
    /**
     * Four slots: absorbItems reads 0 for coins, 1 for food and 2 for materials, and slot 3
     * (BANNER_SLOT) holds the banner that method_5431 mirrors into the estate.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(4, class_1799.field_8037);
    /**
     * Counted in bronze units, where bronze is 1, silver is 16 and gold is 256 (see getCoinValue),
     * so 3 gold plus 2 silver is stored as 800.
     */
    private int moneyStored = 0;
    private int foodStored = 0;
    private int materialsStored = 0;
    /**
     * 262144 units, which is the value of 1024 gold coins.
     */
    private static final int MAX_MONEY_STORAGE = 64 * 1024 * 4;
    /**
     * Food and materials are capped separately at this amount; money has its own cap above.
     */
    private static final int MAX_STORAGE = 8192;
    private static final int BANNER_SLOT = 3;
    /**
     * Read by the screen handler built in createMenu; each read queries the estate afresh rather
     * than caching values.
     */
    private final class_3913 propertyDelegate;
    /**
     * Keyed by the player's display-name string, so repeat visits by one name keep a single entry
     * holding the latest time.
     */
    private final Map<String, Long> visitorLog = new HashMap<>();

    public HearthstoneBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.HEARTHSTONE_ENTITY, pos, state);
        this.propertyDelegate = new class_3913() {
            @Override
            public int method_17390(int index) {
                // Every index reads 0 unless the level is a class_3218 and an estate exists at
                // this position.
                if (HearthstoneBlockEntity.this.field_11863 instanceof class_3218 sw) {
                    EstateManager manager = EstateManager.getServerState(sw);
                    Estate estate = manager.getEstateAt(pos);
                    if (estate != null) {
                        return switch (index) {
                            // Remaining protection in blocks of 72000, rounded up: 100000 left
                            // gives 100000 / 72000 = 1.39, shown as 2, and an expired protection
                            // clamps to 0.
                            case 0 -> (int) Math.ceil(Math.max(0, estate.getProtectionExpiryTime() - sw.method_8510()) / 72000.0);
                            case 1 -> estate.getLevel();
                            case 2 -> countPopulation();
                            case 3 -> (int) estate.getStability();
                            case 4 -> estate.getInfluencePoints();
                            // Only whole gold reaches the screen: 800 stored units show as 3, and
                            // the 32-unit remainder is dropped from the view.
                            case 5 -> moneyStored / 256;
                            case 6 -> foodStored;
                            case 7 -> materialsStored;
                            case 8 -> estate.getEra().ordinal();
                            case 9 -> estate.getStoredRevelations();
                            case 10 -> estate.getTributeRate();
                            case 11 -> estate.getLoyalty();
                            case 12 -> manager.getVassalCount(estate.getOwnerId());
                            case 13 -> estate.getPendingTribute();
                            case 14 -> (estate.getLiegeId() != null ? 1 : 0);
                            case 15 -> manager.getFeudalTitle(estate.getOwnerId()).ordinal();
                            case 16 -> estate.isProtected(sw.method_8510()) ? 1 : 0;
                            case 17 -> estate.isUnderSiege(sw.method_8510()) ? 1 : 0;
                            case 18 -> estate.isTournamentActive(sw.method_8510()) ? 1 : 0;
                            case 19 -> (estate.isOwnerFallen() && estate.hasHeir()) ? 1 : 0;
                            default -> 0;
                        };
                    }
                }
                return 0;
            }
            // Only indices 5, 6 and 7 are writable; index 5 is multiplied back by 256, so money
            // set this way is always a whole number of gold.
            @Override public void method_17391(int index, int value) {
                switch(index) {
                    case 5 -> moneyStored = value * 256;
                    case 6 -> foodStored = value;
                    case 7 -> materialsStored = value;
                }
            }
            // Must match the 20 indices (0 to 19) handled by the getter above.
            @Override public int method_17389() { return 20; }
        };
    }

    /**
     * A result of 0 marks an item as not a coin; absorbItems and depositResource rely on that to
     * skip the coin path.
     */
    private int getCoinValue(class_1792 item) {
        if (item == ModItems.COIN_BRONZE) return 1;
        if (item == ModItems.COIN_SILVER) return 16;
        if (item == ModItems.COIN_GOLD) return 256;
        return 0;
    }

    /**
     * Dispatches a numbered action from the screen: 0 upgrade, 1 hire peasant, 2 hire guard, 3
     * send visitor log, 4 call to arms, 5 collect tribute, 6 hold tournament. Codes outside 0 to 6
     * do nothing, and actions run only when the level is a class_3218 and an estate sits at this
     * block.
     */
    public void handleAction(class_1657 player, int actionType) {
        if (!(field_11863 instanceof class_3218 sw)) return;
        EstateManager manager = EstateManager.getServerState(sw);
        Estate estate = manager.getEstateAt(this.field_11867);
        if (estate == null) return;

        switch (actionType) {
            case 0:
                // Level 5 is the cap; the check runs before any cost is read.
                if (estate.getLevel() >= 5) {
                    player.method_7353(class_2561.method_43471("message.feudalrights.estate.max_level"), true);
                    return;
                }
                int costGold = estate.getUpgradeCostGold();
                // Gold cost converted to stored units, for example 4 gold becomes 1024.
                int costUnits = costGold * 256;
                int costInf = estate.getUpgradeCostInfluence();
                int costMats = estate.getUpgradeCostMaterials();
                Era reqEra = estate.getRequiredEraForUpgrade();
                
                // The era requirement is checked first, so an estate in too early an era gets the
                // era message even when it holds enough resources.
                if (estate.getEra().ordinal() < reqEra.ordinal()) {
                    player.method_7353(class_2561.method_43469("message.feudalrights.estate.upgrade_era_required", class_2561.method_43471(reqEra.translationKey)), true);
                    return;
                }
                
                // All three costs must be covered together; if any one falls short nothing is
                // deducted and the message lists the full requirements.
                if (moneyStored >= costUnits && estate.getInfluencePoints() >= costInf && materialsStored >= costMats) {
                    moneyStored -= costUnits;
                    estate.consumeInfluence(costInf);
                    materialsStored -= costMats;
                    estate.upgrade();
                    // After the estate changes, the manager is flagged through method_80 and this
                    // block through method_5431, the same pairing used at the other mutations in
                    // this file.
                    manager.method_80();
                    this.method_5431();
                    player.method_7353(class_2561.method_43469("message.feudalrights.estate.upgraded", estate.getLevel()), true);
                    // A level change is pushed to every player's map, not only to the one who
                    // upgraded.
                    ModNetworking.sendMapUpdateToAll(sw.method_8503());
                } else {
                    player.method_7353(class_2561.method_43469("message.feudalrights.estate.upgrade_requirements", costGold, costInf, costMats, class_2561.method_43471(reqEra.translationKey)), true);
                }
                break;
            // Peasants cost 1280 units (5 gold) and guards 3840 units (15 gold); the entity is
            // created before hireEntity checks housing and money, and it is only added to the
            // world if every check passes.
            case 1: hireEntity(player, estate, 16 * 80, ModEntities.PEASANT.method_5883(this.field_11863)); break;
            case 2: hireEntity(player, estate, 16 * 240, ModEntities.GUARD.method_5883(this.field_11863)); break;
            case 3: 
                if (player instanceof class_3222 serverPlayer) {
                    // The log is sent as preformatted strings, newest visit first (see
                    // getRecentVisitors), and only to class_3222 players.
                    ServerPlayNetworking.send(serverPlayer, new ModNetworking.SyncVisitorLogPayload(this.getRecentVisitors()));
                }
                break;
            case 4: // Call to Arms
                 // Actions 4 to 6 run only for class_3222 players, and each then checks that the
                 // player is the estate owner.
                 if (player instanceof class_3222) {
                    if (!estate.getOwnerId().equals(player.method_5667())) {
                        player.method_7353(class_2561.method_43471("message.feudalrights.estate.call_arms_only_owner"), true);
                        return;
                    }
                    List<Estate> vassals = manager.getVassalsOf(estate.getOwnerId());
                    if (vassals.isEmpty()) {
                        player.method_7353(class_2561.method_43471("message.feudalrights.estate.call_arms_no_vassals"), true);
                        return;
                    }
                    long nowTime = sw.method_8510();
                    long diff = nowTime - estate.getLastCallToArmsTime();
                    // Cooldown of 12000 time units since the last call. With diff = 3000, the
                    // message shows (12000 - 3000) / 1200 + 1 = 8, so any leftover part counts as
                    // a whole unit.
                    if (diff < 12000) { // 0.5 day cooldown
                        long minsLeft = (12000 - diff) / 1200 + 1;
                        player.method_7353(class_2561.method_43469("message.feudalrights.estate.call_arms_cooldown", minsLeft), true);
                        return;
                    }
                    
                    // The new call time is stored and saved before the alerts go out, so the
                    // cooldown holds even if no vassal is online.
                    estate.setLastCallToArmsTime(nowTime);
                    manager.method_80();
                    sw.method_8396(null, player.method_24515(), class_3417.field_17266.comp_349(), class_3419.field_15248, 2.0F, 0.9F);
                    player.method_7353(class_2561.method_43471("message.feudalrights.estate.call_arms_horn_sound"), false);
                    
                    // Broadcast Alert to Vassals
                    for (Estate vassalEstate : vassals) {
                        // Each vassal estate's owner is looked up among connected players; vassals
                        // not found return null and get no alert or effects.
                        class_3222 vassalPlayer = sw.method_8503().method_3760().method_14602(vassalEstate.getOwnerId());
                        if (vassalPlayer != null) {
                            vassalPlayer.method_7353(class_2561.method_43471("message.feudalrights.estate.call_arms_vassal_alert_title"), false);
                            vassalPlayer.method_7353(class_2561.method_43469("message.feudalrights.estate.call_arms_vassal_alert_desc", player.method_5477().getString()), false);
                            vassalPlayer.method_37908().method_8396(null, vassalPlayer.method_24515(), class_3417.field_17266.comp_349(), class_3419.field_15248, 2.0F, 1.0F);
                            // Each online vassal gets three status effects, each with duration
                            // 1200 and amplifier 0.
                            vassalPlayer.method_6092(new class_1293(class_1294.field_5904, 1200, 0));
                            vassalPlayer.method_6092(new class_1293(class_1294.field_5907, 1200, 0));
                            vassalPlayer.method_6092(new class_1293(class_1294.field_5910, 1200, 0));
                        }
                    }
                 }
                 break;
            case 5: // Collect Tribute
                 if (player instanceof class_3222) {
                    if (!estate.getOwnerId().equals(player.method_5667())) {
                        return;
                    }
                    // An empty or zero result ends the action with a message, and no coins are
                    // given.
                    int collected = estate.collectPendingTribute();
                    if (collected <= 0) {
                        player.method_7353(class_2561.method_43471("message.feudalrights.estate.tribute_empty"), true);
                        return;
                    }
                    // Tribute is paid out in silver and bronze only, never gold: 37 gives 2 silver
                    // and 5 bronze.
                    int silver = collected / 16;
                    int bronze = collected % 16;
                    if (silver > 0) player.method_31548().method_7398(new class_1799(ModItems.COIN_SILVER, silver));
                    if (bronze > 0) player.method_31548().method_7398(new class_1799(ModItems.COIN_BRONZE, bronze));
                    
                    manager.method_80();
                    sw.method_8396(null, player.method_24515(), class_3417.field_14627, class_3419.field_15248, 1.0F, 1.0F);
                    
                    String amountStr;
                    // Since collected is above 0, at least one of silver or bronze is non-zero, so
                    // the final else always has bronze above 0.
                    if (silver > 0 && bronze > 0) {
                        amountStr = class_2561.method_43469("gui.feudalrights.estate.tribute_silver", silver).getString() + " " + class_2561.method_43469("gui.feudalrights.estate.tribute_bronze", bronze).getString();
                    } else if (silver > 0) {
                        amountStr = class_2561.method_43469("gui.feudalrights.estate.tribute_silver", silver).getString();
                    } else {
                        amountStr = class_2561.method_43469("gui.feudalrights.estate.tribute_bronze", bronze).getString();
                    }
                    player.method_7353(class_2561.method_43469("message.feudalrights.estate.tribute_collected", amountStr), true);
                 }
                 break;
            case 6: // Hold Tournament
                 if (player instanceof class_3222 serverPlayer) {
                    if (!estate.getOwnerId().equals(player.method_5667())) {
                        player.method_7353(class_2561.method_43471("message.feudalrights.estate.tournament_only_owner"), true);
                        return;
                    }
                    long nowTime = sw.method_8510();
                    if (estate.isTournamentActive(nowTime)) {
                        // Remaining time is shown in blocks of 1200 rounded up by the +1, the same
                        // as the call-to-arms cooldown.
                        long remainingMins = (estate.getTournamentEndTime() - nowTime) / 1200 + 1;
                        player.method_7353(class_2561.method_43469("message.feudalrights.estate.tournament_already_active", remainingMins), true);
                        return;
                    }
                    // A tournament costs 10 gold (2560 units) from the vault plus 50 influence;
                    // both are checked before either is deducted.
                    int costGoldUnits = 10 * 256;
                    int costInfluence = 50;
                    if (moneyStored < costGoldUnits || estate.getInfluencePoints() < costInfluence) {
                        player.method_7353(class_2561.method_43471("message.feudalrights.estate.tournament_insufficient_resources"), true);
                        return;
                    }
                    moneyStored -= costGoldUnits;
                    estate.consumeInfluence(costInfluence);
                    // The tournament runs 24000 time units and adds 25 stability at the start; a
                    // second one cannot start until isTournamentActive turns false.
                    estate.startTournament(nowTime, 24000);
                    estate.changeStability(25.0f);
                    manager.method_80();
                    this.method_5431();
                    
                    WorldEventManager.broadcastTournament(sw, estate, serverPlayer);
                 }
                 break;
        }
    }

    /**
     * The checks run in order: housing space, vault money, then a non-null entity. Money is taken
     * only after all three pass, and just before the entity is placed at the block's centre, 1.2
     * above its base.
     */
    private void hireEntity(class_1657 player, Estate estate, int costUnits, class_1297 entity) {
        // Counts every peasant and guard within 64 blocks of this one, whoever owns them, so
        // nearby estates' hires can use up this estate's housing.
        int currentPop = countPopulation();
        int maxPop = estate.getMaxPopulation();
        
        if (currentPop >= maxPop) {
            player.method_7353(class_2561.method_43469("message.feudalrights.estate.no_housing_space", currentPop, maxPop), true);
            return;
        }
        
        if (moneyStored < costUnits) {
            // The shortfall message shows the cost in whole gold, for example 1280 / 256 = 5 for a
            // peasant.
            player.method_7353(class_2561.method_43469("message.feudalrights.estate.insufficient_vault_gold", costUnits / 256), true);
            return;
        }
        
        if (entity == null) return;

        moneyStored -= costUnits;
        this.method_5431();
        entity.method_5808(field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.2, field_11867.method_10260() + 0.5, 0.0f, 0.0f);
        if (entity instanceof class_1308 mob) {
            // Only class_1308 entities are initialised through method_5943, using the value
            // method_8404 returns for this position.
            mob.method_5943((class_3218) field_11863, field_11863.method_8404(this.field_11867), class_3730.field_16467, null);
        }
        // The hiring player becomes the owner of the new guard or peasant.
        if (entity instanceof GuardEntity guard) guard.setOwnerId(player.method_5667());
        if (entity instanceof PeasantEntity peasant) peasant.setOwnerId(player.method_5667());
        this.field_11863.method_8649(entity);
        player.method_7353(class_2561.method_43471("message.feudalrights.estate.hired"), true);
    }

    /**
     * Runs timed jobs when the time from method_8510 is a multiple of 10, 100, 1200, 200 and 6000,
     * in that order within one call; at a time such as 6000 all five run together. It returns at
     * once when field_9236 is set or no estate exists here, and most changes are gathered in
     * isDirty for one save at the end.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, HearthstoneBlockEntity be) {
        if (world.field_9236) return;
        class_3218 sw = (class_3218)world;
        EstateManager manager = EstateManager.getServerState(sw);
        Estate estate = manager.getEstateAt(pos);
        if (estate == null) return;
        boolean isDirty = false;

        // Routine Resource Collection (absorbing items from inventory)
        if (world.method_8510() % 10 == 0) {
            // Slots are drained into the counters every 10 time units, so items placed in the
            // screen are taken in almost at once.
            isDirty |= be.absorbItems(estate);
        }

        // Gold Upkeep (every 100 ticks / 5 seconds)
        if (world.method_8510() % 100 == 0) {
            long time = world.method_8510();
            
            // dailyCost is an int, so each compound multiply below truncates. For example 1000
            // with a treasurer becomes 800, then monotheism level 3 gives 680, then a level 6
            // merchant guild gives 510.
            int dailyCost = estate.getDailyGoldUpkeep();
            
            // Apply Court Office Discounts
            if (manager.hasActiveCourtOffice(estate, CourtRole.TREASURER)) dailyCost *= 0.8f;
            
            // Apply Religion Reduction (Monotheism Taxes Discount)
            ReligionManager rm = ReligionManager.getServerState(sw);
            if (rm.getDirection(estate.getOwnerId()) == ReligionManager.ReligionDirection.MONOTHEISM) {
                int rLvl = rm.getLevel(estate.getOwnerId());
                // Monotheism discount by religion level: 2 gives 10%, 3 gives 15%, 4 gives 20% and
                // 5 or more gives 30%; level 1 or below gives none.
                float discount = rLvl >= 5 ? 0.70f : (rLvl >= 4 ? 0.80f : (rLvl >= 3 ? 0.85f : (rLvl >= 2 ? 0.90f : 1.0f)));
                dailyCost *= discount;
            }
            
            // Apply Guild Reduction (Merchant Contracts Discount)
            GuildManager gm = GuildManager.getServerState(sw);
            GuildManager.Guild guild = gm.getGuild(estate.getOwnerId());
            if (guild != null && guild.type == GuildManager.GuildType.MERCHANT) {
                // Any merchant guild gives at least 5% off: below level 3 it is 5%, then 15%, then
                // 25% from level 6 and 35% from level 9.
                float discount = guild.level >= 9 ? 0.65f : (guild.level >= 6 ? 0.75f : (guild.level >= 3 ? 0.85f : 0.95f));
                dailyCost *= discount;
            }

            // A computed cost of zero or below falls back to 256 units, one gold.
            if (dailyCost <= 0) dailyCost = 256;

            // Upkeep is charged only once protection has run out and the vault can pay in full;
            // otherwise nothing happens this cycle and the cost is not carried over.
            if (be.moneyStored >= dailyCost && estate.getProtectionExpiryTime() <= time) {
                be.moneyStored -= dailyCost;
                estate.extendProtection(time, 72000);
                // The crown's share of the dues paid goes to the treasury.
                manager.addTaxToTreasury((int) (dailyCost * manager.getTaxRate()));
                manager.playerPaidTax(estate.getOwnerId(), dailyCost, sw.method_8503());
                
                // Tribute to the liege
                if (estate.getLiegeId() != null) {
                    Estate liegeEstate = manager.getEstateByOwner(estate.getLiegeId());
                    if (liegeEstate != null) {
                        int rate = estate.getTributeRate();
                        // The tribute is the rate taken as a percentage of the paid cost: 800 at
                        // rate 15 gives 120, and a liege treasurer lifts that to 120 * 1.15 = 138
                        // after truncation.
                        int tribute = (dailyCost * rate) / 100;
                        
                        // Apply Treasurer Bonus
                        if (manager.hasActiveCourtOffice(liegeEstate, CourtRole.TREASURER)) {
                            tribute *= 1.15;
                        }
                        
                        // Tribute builds up in the liege estate's pending pool and reaches coins
                        // only when its owner runs action 5.
                        liegeEstate.addPendingTribute(tribute);
                        liegeEstate.addInfluence(1); // Paid tribute gives influence
                        
                        // Loyalty adjustments based on tribute rate!
                        if (rate <= 10) estate.changeLoyalty(1);
                        else if (rate >= 20) estate.changeLoyalty(-1);
                        // Before this save the vassal's loyalty moves with the rate: 10 or less
                        // adds 1, 20 or more removes 1, and 11 to 19 leave it unchanged.
                        manager.method_80();
                    }
                }
                
                // Only a paid upkeep marks this cycle dirty; an unpaid one changes nothing.
                isDirty = true;
            }
        }

        // Food Maintenance (every 1200 ticks / 1 minute)
        if (world.method_8510() % 1200 == 0) {
            ReligionManager rm = ReligionManager.getServerState(sw);
            ReligionManager.ReligionDirection dir = rm.getDirection(estate.getOwnerId());
            
            // One food unit is eaten every 1200 time units and gives 2 influence (3 under nature
            // worship). Stability gains 5, or 7.5 with a chaplain, plus 2 for nature worship or
            // paganism, but only while stability is below 100.
            if (be.foodStored > 0) {
                be.foodStored--;
                int infGain = 2;
                if (dir == ReligionManager.ReligionDirection.NATURE_WORSHIP) infGain += 1;
                estate.addInfluence(infGain);
                
                float stabGain = manager.hasActiveCourtOffice(estate, CourtRole.CHAPLAIN) ? 7.5f : 5.0f;
                if (dir == ReligionManager.ReligionDirection.NATURE_WORSHIP || 
                    dir == ReligionManager.ReligionDirection.PAGANISM) {
                    stabGain += 2.0f; // Bonus for pagan/nature beliefs
                }
                if (estate.getStability() < 100.0f) estate.changeStability(stabGain);
                isDirty = true;
            } else {
                // With no food, stability drops by 5, or by 2 with a chaplain; paganism and nature
                // worship scale that by 0.65, to 3.25 or 1.3.
                float stabLoss = manager.hasActiveCourtOffice(estate, CourtRole.CHAPLAIN) ? -2.0f : -5.0f;
                if (dir == ReligionManager.ReligionDirection.PAGANISM || 
                    dir == ReligionManager.ReligionDirection.NATURE_WORSHIP) {
                    stabLoss *= 0.65f; // 35% stability loss mitigation for pagans/nature worship!
                }
                estate.changeStability(stabLoss);
                isDirty = true;
            }
        }
        
        // Chaplain Court Office Aura: Regeneration for players within 32 blocks
        if (world.method_8510() % 200 == 0 && manager.hasActiveCourtOffice(estate, CourtRole.CHAPLAIN)) {
            // The box is this block's cell grown by 32 in every direction. Each player inside gets
            // an effect lasting 120 with amplifier 0 and the two flags true and false, renewed
            // every 200 time units.
            class_238 auraBox = new class_238(pos).method_1014(32.0);
            for (class_1657 p : world.method_18467(class_1657.class, auraBox)) {
                p.method_6092(new class_1293(class_1294.field_5924, 120, 0, true, false));
            }
        }
        
        // Estate Maintenance Requirements (every 6000 ticks / 5 minutes)
        if (world.method_8510() % 6000 == 0) {
            // Demand Stability Maintenance Materials
            class_1792 requiredMat = estate.getRequiredUpkeepMaterial();
            // A required material of class_1802.field_8162 means no upkeep is due, and the whole
            // material check is skipped.
            boolean requiresMaintenance = (requiredMat != class_1802.field_8162);
            
            if (requiresMaintenance) {
                int requiredAmount = estate.getRequiredUpkeepMaterialAmount();
                // Miner Guild discount (Level 2: -20%, 5: -35%, 8: -50%)
                GuildManager gm = GuildManager.getServerState(sw);
                GuildManager.Guild guild = gm.getGuild(estate.getOwnerId());
                if (guild != null && guild.type == GuildManager.GuildType.MINER) {
                    float discount = guild.level >= 8 ? 0.50f : (guild.level >= 5 ? 0.35f : (guild.level >= 2 ? 0.20f : 0.0f));
                    // Miner guild discount, truncated but never below 1: a need of 10 at guild
                    // level 5 becomes (int) 6.5 = 6.
                    requiredAmount = Math.max(1, (int)(requiredAmount * (1.0f - discount)));
                }
                
                // Paganism restocking discount (15% at Lvl 2, 25% at Lvl 4)
                ReligionManager rm = ReligionManager.getServerState(sw);
                if (rm.getDirection(estate.getOwnerId()) == ReligionManager.ReligionDirection.PAGANISM) {
                    int rLvl = rm.getLevel(estate.getOwnerId());
                    float discount = rLvl >= 4 ? 0.25f : (rLvl >= 2 ? 0.15f : 0.0f);
                    // The pagan discount applies after the miner one and compounds with it: 6 at
                    // religion level 4 becomes (int) 4.5 = 4.
                    requiredAmount = Math.max(1, (int)(requiredAmount * (1.0f - discount)));
                }
                
                if (be.materialsStored >= requiredAmount) {
                    be.materialsStored -= requiredAmount;
                    // Scale influence gain linearly with materials invested (base 5 + 2 per unit invested, capped at 30)
                    int infBonus = Math.min(30, 5 + requiredAmount * 2);
                    if (guild != null && guild.type == GuildManager.GuildType.MINER) {
                        infBonus += 2; // Miner guild bonus
                    }
                    estate.addInfluence(infBonus);
                    isDirty = true;
                } else {
                    // Missing materials: lose any stored materials, with a stability setback scaled by the shortfall
                    int missing = requiredAmount - be.materialsStored;
                    be.materialsStored = 0;
                    // The shortfall is at least 1 here, so the penalty runs from just over -5 down
                    // to -10 when nothing was stored. With 10 needed and 4 held, missing is 6 and
                    // the penalty is -5 * 1.6 = -8, and the 4 held units are lost anyway.
                    float penalty = -5.0f * (1.0f + ((float)missing / requiredAmount));
                    estate.changeStability(penalty);
                    isDirty = true;
                }
            }
        }

        // One flush for all timed jobs; the tribute branch has already saved the manager on its
        // own.
        if (isDirty) {
            manager.method_80();
            be.method_5431();
        }
    }

    /**
     * Each of the three slots is handled on its own, moving as much as fits into its counter;
     * returns whether any stack shrank.
     */
    private boolean absorbItems(Estate estate) {
        boolean changed = false;
        // Slot 0: Money (Coins)
        class_1799 coinStack = this.method_5438(0);
        if (!coinStack.method_7960()) {
            int coinVal = getCoinValue(coinStack.method_7909());
            if (coinVal > 0) {
                int space = MAX_MONEY_STORAGE - moneyStored;
                // Only whole coins are taken. With 500 units of space and 5 gold coins, 500 / 256
                // = 1 coin is moved, and the 244 units left can still be filled by smaller coins.
                if (space >= coinVal) {
                    int canAdd = Math.min(coinStack.method_7947(), space / coinVal);
                    if (canAdd > 0) {
                        moneyStored += canAdd * coinVal;
                        coinStack.method_7934(canAdd);
                        changed = true;
                    }
                }
            }
        }

        // Slot 1: Food
        class_1799 foodStack = this.method_5438(1);
        // Food is any stack carrying the class_9334.field_50075 component or one of two specific
        // items; anything else stays in the slot.
        if (!foodStack.method_7960() && (foodStack.method_57826(class_9334.field_50075) || 
                                    foodStack.method_31574(class_1802.field_8861) || foodStack.method_31574(class_1802.field_17528))) {
             int space = MAX_STORAGE - foodStored;
             if (space > 0) {
                 int toMove = Math.min(space, foodStack.method_7947());
                 foodStored += toMove;
                 foodStack.method_7934(toMove);
                 changed = true;
             }
        }

        // Slot 2: Materials
        class_1799 matStack = this.method_5438(2);
        if (!matStack.method_7960()) {
            // Accepts the estate's required upkeep material, two item tags and nine listed items;
            // every accepted item adds one unit per item to the same counter.
            boolean isMaterial = matStack.method_7909() == estate.getRequiredUpkeepMaterial() || 
                                matStack.method_31573(class_3489.field_15539) ||
                                matStack.method_31573(class_3489.field_15537) ||
                                matStack.method_31574(class_1802.field_20412) || matStack.method_31574(class_1802.field_20391) ||
                                matStack.method_31574(class_1802.field_20395) || matStack.method_31574(class_1802.field_28866) ||
                                matStack.method_31574(class_1802.field_29025) || matStack.method_31574(class_1802.field_8600) ||
                                matStack.method_31574(class_1802.field_8620) || matStack.method_31574(class_1802.field_8281) ||
                                matStack.method_31574(class_1802.field_8477);
            
            if (isMaterial) {
                int space = MAX_STORAGE - materialsStored;
                if (space > 0) {
                    int toMove = Math.min(space, matStack.method_7947());
                    materialsStored += toMove;
                    matStack.method_7934(toMove);
                    changed = true;
                }
            }
        }
        return changed;
    }

    /**
     * Puts a given stack straight into the counters, shrinking it by what fits, and only when the
     * level is not flagged field_9236 and an estate exists here. Unlike absorbItems, food grants 1
     * influence and materials 2 influence per unit, and the list of accepted materials is
     * different. Coins are checked first, so a coin never falls into a later branch.
     */
    public void depositResource(class_1799 stack) {
        if (field_11863 == null || field_11863.field_9236) return;
        EstateManager manager = EstateManager.getServerState((class_3218)field_11863);
        Estate estate = manager.getEstateAt(this.field_11867);
        if (estate == null) return;

        int coinVal = getCoinValue(stack.method_7909());
        if (coinVal > 0) {
            int space = MAX_MONEY_STORAGE - moneyStored;
            // space / coinVal limits this to whole coins: with 300 units of space a gold deposit
            // moves 1 coin and a silver deposit moves 18.
            int canAdd = Math.min(stack.method_7947(), space / coinVal);
            if (canAdd > 0) {
                moneyStored += canAdd * coinVal;
                stack.method_7934(canAdd);
                manager.method_80();
                this.method_5431();
            }
        } else if (stack.method_57826(class_9334.field_50075) || 
                   stack.method_31574(class_1802.field_8861) || stack.method_31574(class_1802.field_17528)) {
            int space = MAX_STORAGE - foodStored;
            // With the food counter full, toAdd is 0, so the stack is untouched and no influence
            // is given, though the saves below still run.
            int toAdd = Math.min(space, stack.method_7947());
            foodStored += toAdd;
            stack.method_7934(toAdd);
            estate.addInfluence(toAdd);
            manager.method_80();
            this.method_5431();
        } else if (stack.method_31573(class_3489.field_15539) ||
                   stack.method_31574(class_1802.field_20412) || stack.method_31574(class_1802.field_20391) ||
                   stack.method_31574(class_1802.field_8600) || stack.method_7909() == estate.getRequiredUpkeepMaterial()) {
            // This branch accepts one item tag, three listed items and the required upkeep
            // material, a narrower set than absorbItems takes from slot 2.
            int space = MAX_STORAGE - materialsStored;
            int toAdd = Math.min(space, stack.method_7947());
            materialsStored += toAdd;
            stack.method_7934(toAdd);
            estate.addInfluence(toAdd * 2);
            manager.method_80();
            this.method_5431();
        } else if (stack.method_31574(class_1802.field_33400) || stack.method_31574(class_1802.field_33401) || 
                   stack.method_31574(class_1802.field_33402) || stack.method_31574(class_1802.field_8713)) {
            // Four more items also feed the shared materials counter, at the same 2 influence per
            // unit.
            int space = MAX_STORAGE - materialsStored;
            int toAdd = Math.min(space, stack.method_7947());
            materialsStored += toAdd;
            stack.method_7934(toAdd);
            estate.addInfluence(toAdd * 2); // Valuable resources
            manager.method_80();
            this.method_5431();
        }
    }

    /**
     * Counts every PeasantEntity or GuardEntity within 64 blocks of this block, whoever owns it;
     * returns 0 when no level is set.
     */
    private int countPopulation() {
        if (field_11863 == null) return 0;
        int count = 0;
        List<class_1308> mobs = field_11863.method_8390(class_1308.class, new class_238(field_11867).method_1014(64), e -> true);
        for (class_1308 m : mobs) {
            if (m instanceof PeasantEntity || m instanceof GuardEntity) {
                count++;
            }
        }
        return count;
    }

    public void recordVisit(class_1657 player) {
        // Stores the current time under the player's display name, so this needs field_11863 to be
        // set; a later visit by the same name replaces the earlier time.
        this.visitorLog.put(player.method_5477().getString(), field_11863.method_8510());
        this.method_5431();
    }

    public List<String> getRecentVisitors() {
        List<String> list = new ArrayList<>();
        long now = field_11863.method_8510();
        // Entries are sorted by visit time, latest first. Minutes ago is the elapsed time divided
        // by 1200 and truncated, so 3000 elapsed shows as 2, and each line is turned into a plain
        // string here before sending.
        this.visitorLog.entrySet().stream().sorted(Map.Entry.comparingByValue(Comparator.reverseOrder())).forEach(e -> {
            long minutesAgo = (now - e.getValue()) / 1200;
            list.add(class_2561.method_43469("message.feudalrights.estate.visitor_log_entry", e.getKey(), minutesAgo).getString());
        });
        return list;
    }

    @Override
    public void method_5431() {
        // Besides the parent behaviour, every call looks up the estate and compares the banner
        // slot with the estate's saved banner, so any action that triggers this method also syncs
        // banner changes.
        super.method_5431();
        if (field_11863 != null && !field_11863.field_9236) {
            EstateManager manager = EstateManager.getServerState((class_3218)field_11863);
            Estate estate = manager.getEstateAt(field_11867);
            if (estate != null) {
                class_1799 currentBanner = items.get(BANNER_SLOT);
                class_1799 savedBanner = estate.getBannerStack();
                // Only a real difference is stored and broadcast; the map update goes to every
                // player in this level.
                if (!class_1799.method_7973(currentBanner, savedBanner)) {
                    estate.setBannerStack(currentBanner);
                    manager.method_80();
                    for (class_3222 p : ((class_3218)field_11863).method_18456()) {
                        ModNetworking.sendMapUpdate(p);
                    }
                }
            }
        }
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        class_1262.method_5429(nbt, items, registries);
        // An older GoldStored value is used only when MoneyStored is absent, multiplied by 256
        // into units.
        if (nbt.method_10545("MoneyStored")) this.moneyStored = nbt.method_10550("MoneyStored");
        else if (nbt.method_10545("GoldStored")) this.moneyStored = nbt.method_10550("GoldStored") * 256;
        this.foodStored = nbt.method_10550("FoodStored");
        this.materialsStored = nbt.method_10550("MatStored");
        // The log is cleared first, so only entries in the loaded data remain afterwards.
        this.visitorLog.clear();
        // LogList is read only when it has the expected type, and each entry restores its Name and
        // Time pair.
        if (nbt.method_10573("LogList", 9)) {
            class_2499 list = nbt.method_10554("LogList", 10);
            for (int i = 0; i < list.size(); i++) {
                class_2487 entry = list.method_10602(i);
                this.visitorLog.put(entry.method_10558("Name"), entry.method_10537("Time"));
            }
        }
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        class_1262.method_5426(nbt, items, registries);
        nbt.method_10569("MoneyStored", this.moneyStored);
        // GoldStored is written as truncated whole gold next to the exact MoneyStored; on load
        // MoneyStored takes priority, so no units are lost.
        nbt.method_10569("GoldStored", this.moneyStored / 256);
        nbt.method_10569("FoodStored", this.foodStored);
        nbt.method_10569("MatStored", this.materialsStored);
        class_2499 list = new class_2499();
        // Each visitor becomes one compound holding Name and Time, stored in map order.
        this.visitorLog.forEach((name, time) -> {
            class_2487 entry = new class_2487();
            entry.method_10582("Name", name);
            entry.method_10544("Time", time);
            list.add(entry);
        });
        nbt.method_10566("LogList", list);
    }

    @Override
    public class_2371<class_1799> getItems() {
        return items;
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("gui.feudalrights.estate.title");
    }

    @Override
    public @Nullable class_1703 createMenu(int syncId, class_1661 inv, class_1657 p) {
        // Every time the screen opens, the visit is recorded, which also triggers method_5431 and
        // its banner check, before the handler receives this inventory, the delegate and the
        // position.
        this.recordVisit(p);
        return new EstateScreenHandler(syncId, inv, this, this.propertyDelegate, this.field_11867);
    }

    @Override
    public class_2338 getScreenOpeningData(class_3222 p) {
        // The block position is the opening data, matching the class_2338 type given to
        // ExtendedScreenHandlerFactory.
        return this.field_11867;
    }
}
