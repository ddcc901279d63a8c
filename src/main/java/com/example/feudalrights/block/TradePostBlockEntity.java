/*
 * A trade post block entity with a four-slot inventory, an upgrade level from 1 to 3, and the UUID
 * of at most one caravan it has sent. The server-side tick polls that caravan every 100 ticks and
 * frees the post once the caravan is dead or has been missing for 18000 ticks; at level 3 it also
 * pays silver coins into the output slots every 12000 ticks and raises the owning estate's
 * influence. findDestination picks a caravan target and, as a side effect, records its type and
 * distance, which the screen reads with the level and caravan state through a five-value property
 * delegate. Callers record a launched caravan with setActiveCaravan and end it with
 * onCaravanCompleted or clearActiveCaravan. Level, counters, destination info, caravan UUID and
 * items persist through NBT.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.estate.DiplomacyManager;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.gui.TradePostScreenHandler;
import com.example.feudalrights.guild.GuildManager;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.religion.ReligionManager;
import com.example.feudalrights.util.ImplementedInventory;
import com.mojang.datafixers.util.Pair;

import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1262;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3913;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7045;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

public class TradePostBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory<ModNetworking.TradePostPayload>, ImplementedInventory {
    /**
     * depositProfit writes only to slots 1 to 3, so slot 0 stays free for player input.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(4, class_1799.field_8037); // 1 Input, 3 Output
    /**
     * setLevel clamps to 1..3 and tryUpgrade steps it 1 to 2 to 3; the NBT reader and the delegate
     * setter store whatever value they get.
     */
    private int level = 1;
    private int totalCompleted = 0;
    /**
     * Null means no caravan is out; it is written to NBT only when set.
     */
    private UUID activeCaravanUuid = null;
    
    /**
     * Blocks to the last chosen destination; 80 matches the plain surface route so the screen
     * shows something before any route is picked.
     */
    private int cachedDestDist = 80;
    private int destType = 0; // 0=Surface, 1=Village, 2=Rival Estate
    
    // Caravan self-healing state
    private int caravanMissingTicks = 0;

    /**
     * Index 1 is derived from activeCaravanUuid, so the setter has no case for it; writes to index
     * 1 or unknown indexes are dropped.
     */
    private final class_3913 propertyDelegate = new class_3913() {
        @Override
        public int method_17390(int index) {
            return switch (index) {
                case 0 -> level;
                case 1 -> activeCaravanUuid != null ? 1 : 0;
                case 2 -> totalCompleted;
                case 3 -> cachedDestDist;
                case 4 -> destType;
                default -> 0;
            };
        }

        @Override
        public void method_17391(int index, int value) {
            switch (index) {
                case 0 -> level = value;
                case 2 -> totalCompleted = value;
                case 3 -> cachedDestDist = value;
                case 4 -> destType = value;
            }
        }

        @Override
        public int method_17389() {
            // Must match the getter's indexes 0 to 4, or the screen would read the wrong values.
            return 5; // level, caravan state, totalCompleted, cachedDestDist, destType
        }
    };

    public TradePostBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.TRADE_POST_ENTITY, pos, state);
    }

    /**
     * Static ticker; all work happens on the server.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, TradePostBlockEntity blockEntity) {
        if (world.field_9236) return;
        
        // Track caravan existence
        if (world.method_8510() % 100 == 0) {
            if (blockEntity.activeCaravanUuid != null && world instanceof class_3218 sw) {
                class_1297 caravan = sw.method_14190(blockEntity.activeCaravanUuid);
                if (caravan != null) {
                    // Caravan is loaded and exists
                    blockEntity.caravanMissingTicks = 0;
                    // Found but no longer alive, so the post is freed immediately instead of
                    // waiting out the timeout.
                    if (!caravan.method_5805()) {
                        blockEntity.activeCaravanUuid = null;
                        blockEntity.method_5431();
                    }
                } else {
                    // Caravan entity is missing (out of render distance, disconnected, or despawned)
                    blockEntity.caravanMissingTicks += 100;
                    // 180 consecutive polls of 100 ticks; at 20 ticks per second this is the 15
                    // minutes.
                    if (blockEntity.caravanMissingTicks >= 18000) { // 15 minutes of absence (18000 ticks)
                        blockEntity.activeCaravanUuid = null;
                        blockEntity.caravanMissingTicks = 0;
                        blockEntity.method_5431();
                    }
                }
            } else {
                // With no caravan recorded the counter is reset, so the next caravan starts with a
                // full timeout.
                blockEntity.caravanMissingTicks = 0;
            }
        }

        // Level 3 Automatic Trade (Every 10 minutes - 12000 ticks)
        if (blockEntity.level >= 3 && world.method_8510() % 12000 == 0) {
            int silverCoins = 2;
            int infGain = 1;
            
            // Casts rely on the client-side return at the top of tick.
            EstateManager em = EstateManager.getServerState((class_3218) world);
            Estate estate = em.getEstateAt(pos);
            if (estate != null) {
                GuildManager gm = GuildManager.getServerState((class_3218) world);
                GuildManager.Guild g = gm.getGuild(estate.getOwnerId());
                if (g != null && g.type == GuildManager.GuildType.MERCHANT) {
                    silverCoins += Math.max(1, g.level / 3);
                    if (g.level >= 5) infGain++;
                }
                
                ReligionManager rm = ReligionManager.getServerState((class_3218) world);
                if (rm.getDirection(estate.getOwnerId()) == ReligionManager.ReligionDirection.MYTHOLOGY) {
                    silverCoins += 1;
                }
                
                estate.addInfluence(infGain);
                // Flags the estate data as changed so the influence gain is saved.
                em.method_80();
            }
            
            // The base 2 coins are paid even when no estate covers the post; bonuses and influence
            // need one.
            blockEntity.depositProfit(new class_1799(ModItems.COIN_SILVER, silverCoins));
            if (world instanceof class_3218 sw) {
                // Six particles spread 0.3 blocks around a point just above the block's centre.
                sw.method_14199(class_2398.field_11211,
                        pos.method_10263() + 0.5, pos.method_10264() + 1.1, pos.method_10260() + 0.5, 
                        6, 0.3, 0.3, 0.3, 0.05);
            }
        }
    }


    public int getLevel() { return level; }
    public void setLevel(int level) {
        // Example: setLevel(5) stores 3 and setLevel(0) stores 1.
        this.level = Math.max(1, Math.min(3, level));
        method_5431();
    }

    /**
     * An unloaded caravan counts as active, so a post cannot launch a second caravan while the
     * first may still exist; only a loaded, dead caravan is cleared here.
     */
    public boolean hasActiveCaravan(class_3218 world) {
        if (activeCaravanUuid == null) return false;
        class_1297 entity = world.method_14190(activeCaravanUuid);
        if (entity != null) {
            if (entity.method_5805()) return true;
            activeCaravanUuid = null;
            method_5431();
            return false;
        }
        return true; // Assume it's active but unloaded
    }


    public void setActiveCaravan(UUID uuid) {
        this.activeCaravanUuid = uuid;
        method_5431();
    }

    public void clearActiveCaravan() {
        this.activeCaravanUuid = null;
        method_5431();
    }

    /**
     * Counts the completed run and frees the post for the next caravan.
     */
    public void onCaravanCompleted(int routeType, int rewardGold) {
        this.totalCompleted++;
        this.activeCaravanUuid = null;
        method_5431();
    }

    /**
     * Each reward first merges into matching stacks in slot order, but the first empty slot takes
     * the whole remainder and ends the search. Example: slot 1 holds 60 silver coins (stack max
     * 64) and 10 arrive, so 4 fill slot 1 and the 6 left go to slot 2 if it is empty.
     */
    public void depositProfit(class_1799... rewards) {
        for (class_1799 stack : rewards) {
            if (stack.method_7960()) continue;
            // Works on a copy so the caller's stacks are not shrunk by the merge.
            class_1799 remaining = stack.method_7972();
            
            // Try to merge into output slots 1-3
            for (int i = 1; i < 4; i++) {
                class_1799 current = items.get(i);
                if (current.method_7960()) {
                    items.set(i, remaining.method_7972());
                    remaining = class_1799.field_8037;
                    break;
                } else if (class_1799.method_31577(current, remaining)) {
                    int space = current.method_7914() - current.method_7947();
                    int toAdd = Math.min(space, remaining.method_7947());
                    current.method_7933(toAdd);
                    remaining.method_7934(toAdd);
                    if (remaining.method_7960()) break;
                }
            }
            
            // Drop overflow items if output slots are full
            if (!remaining.method_7960() && field_11863 != null && !field_11863.field_9236) {
                class_1542 drop = new class_1542(field_11863, field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.2, field_11867.method_10260() + 0.5, remaining);
                field_11863.method_8649(drop);
            }
        }
        method_5431();
    }

    /**
     * Every requirement is counted before anything is consumed, so a player missing one item loses
     * nothing. Level 1 to 2 costs 48 iron, 16 silver coins and 32 bricks; level 2 to 3 costs 32
     * gold, 8 gold coins, 16 emeralds and 4 diamonds. At level 3 it returns false without a
     * message; failure text goes to the action bar, success to chat.
     */
    public boolean tryUpgrade(class_1657 player) {
        if (level >= 3) return false;
        if (level == 1) {
            int ironCount = countItem(player, class_1802.field_8620);
            int silverCount = countItem(player, ModItems.COIN_SILVER);
            int brickCount = countItem(player, class_1802.field_20395);
            if (ironCount >= 48 && silverCount >= 16 && brickCount >= 32) {
                consumeItem(player, class_1802.field_8620, 48);
                consumeItem(player, ModItems.COIN_SILVER, 16);
                consumeItem(player, class_1802.field_20395, 32);
                this.level = 2; method_5431();
                if (field_11863 != null) field_11863.method_8396(null, field_11867, class_3417.field_14559, class_3419.field_15245, 1.0f, 1.0f);
                player.method_7353(class_2561.method_43469("message.feudalrights.tradepost.upgrade_success", 2), false);
                return true;
            } else {
                player.method_7353(class_2561.method_43471("message.feudalrights.tradepost.upgrade_failed"), true);
                return false;
            }
        } else if (level == 2) {
            int goldCount = countItem(player, class_1802.field_8695);
            int goldCoinCount = countItem(player, ModItems.COIN_GOLD);
            int emeraldCount = countItem(player, class_1802.field_8687);
            int diamondCount = countItem(player, class_1802.field_8477);
            if (goldCount >= 32 && goldCoinCount >= 8 && emeraldCount >= 16 && diamondCount >= 4) {
                consumeItem(player, class_1802.field_8695, 32);
                consumeItem(player, ModItems.COIN_GOLD, 8);
                consumeItem(player, class_1802.field_8687, 16);
                consumeItem(player, class_1802.field_8477, 4);
                this.level = 3; method_5431();
                if (field_11863 != null) field_11863.method_8396(null, field_11867, class_3417.field_15195, class_3419.field_15245, 1.0f, 1.0f);
                player.method_7353(class_2561.method_43469("message.feudalrights.tradepost.upgrade_success", 3), false);
                return true;
            } else {
                player.method_7353(class_2561.method_43471("message.feudalrights.tradepost.upgrade_failed"), true);
                return false;
            }
        }
        return false;
    }

    /**
     * Sums only the main inventory list, while consumeItem walks every slot index until the amount
     * is taken.
     */
    private int countItem(class_1657 player, class_1792 item) {
        int count = 0;
        for (class_1799 s : player.method_31548().field_7547) if (s.method_31574(item)) count += s.method_7947();
        return count;
    }
    private void consumeItem(class_1657 player, class_1792 item, int amount) {
        int remaining = amount;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 s = player.method_31548().method_5438(i);
            if (s.method_31574(item)) {
                int take = Math.min(s.method_7947(), remaining);
                s.method_7934(take); remaining -= take;
                if (remaining <= 0) return;
            }
        }
    }

    /**
     * Route 0 goes 80 blocks along +X. Route 1 tries, in order, the first estate 100 to 600 blocks
     * away that has no embargo with the post's own estate, then the nearest village structure,
     * then a 180-block trail at 45 degrees. Any other route goes 350 blocks along +Z. destType and
     * cachedDestDist are overwritten on every call.
     */
    public class_2338 findDestination(class_3218 world, int routeType) {
        if (routeType == 0) {
            this.destType = 0;
            this.cachedDestDist = 80;
            return findSurfaceWaypoint(world, 80, 0.0);
        } else if (routeType == 1) {
            EstateManager em = EstateManager.getServerState(world);
            DiplomacyManager dm = DiplomacyManager.getServerState(world);
            Estate myEstate = em.getEstateAt(field_11867);
            
            // 1. Try to find a rival estate without embargo within 100 - 600 blocks
            for (Estate estate : em.getAllEstates()) {
                // Embargoes are checked only when the post itself stands inside an estate;
                // otherwise every estate is a candidate.
                if (myEstate != null && dm.hasEmbargo(myEstate.getOwnerId(), estate.getOwnerId(), world.method_8510())) continue;
                
                class_2338 center = estate.getCenter();
                // The position method gives squared distance, hence the square root. Example: post
                // at the origin and centre at (300, y, 400) gives 500, within range.
                double dist = Math.sqrt(field_11867.method_10262(center));
                if (dist >= 100 && dist <= 600) {
                    this.destType = 2;
                    this.cachedDestDist = (int) dist;
                    // Find surface for estate center target
                    int y = world.method_8624(class_2902.class_2903.field_13203, center.method_10263(), center.method_10260());
                    return new class_2338(center.method_10263(), y, center.method_10260());
                }
            }
            
            // 2. Try to find a nearby village (search radius 25 chunks)
            try {
                // Any failure in the registry or structure lookup is swallowed and falls through
                // to the surface trail.
                Optional<class_6885.class_6888<class_3195>> villageStructures = 
                        world.method_30349().method_30530(class_7924.field_41246).method_40266(class_7045.field_37045);
                if (villageStructures.isPresent()) {
                    Pair<class_2338, class_6880<class_3195>> pair = 
                            world.method_14178().method_12129().method_12103(world, villageStructures.get(), field_11867, 25, false);
                    if (pair != null) {
                        class_2338 vPos = pair.getFirst();
                        double dist = Math.sqrt(field_11867.method_10262(vPos));
                        this.destType = 1;
                        this.cachedDestDist = (int) dist;
                        int y = world.method_8624(class_2902.class_2903.field_13203, vPos.method_10263(), vPos.method_10260());
                        return new class_2338(vPos.method_10263(), y, vPos.method_10260());
                    }
                }
            } catch (Exception ignored) {}
            
            // 3. Fallback to surface exploration trail
            this.destType = 0;
            this.cachedDestDist = 180;
            return findSurfaceWaypoint(world, 180, 45.0);
        } else {
            this.destType = 2;
            this.cachedDestDist = 350;
            return findSurfaceWaypoint(world, 350, 90.0);
        }
    }
    
    /**
     * Truncates each offset toward zero. Example: distance 180 at 45 degrees gives cos = sin ≈
     * 0.707, so both X and Z move by 127; at 90 degrees the cosine is tiny and truncates to 0,
     * leaving a pure +350 Z offset.
     */
    private class_2338 findSurfaceWaypoint(class_3218 world, int distance, double angleDeg) {
        double rad = Math.toRadians(angleDeg);
        int targetX = field_11867.method_10263() + (int) (Math.cos(rad) * distance);
        int targetZ = field_11867.method_10260() + (int) (Math.sin(rad) * distance);
        int targetY = world.method_8624(class_2902.class_2903.field_13203, targetX, targetZ);
        return new class_2338(targetX, targetY, targetZ);
    }


    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("gui.feudalrights.tradepost.header");
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
        // Refreshes the caravan state so the delegate's index 1 is current when the menu opens.
        if (!field_11863.field_9236 && field_11863 instanceof class_3218 serverWorld) {
            hasActiveCaravan(serverWorld); // Refresh caravan state before syncing
        }
        return new TradePostScreenHandler(syncId, inv, this, field_11867, propertyDelegate);
    }

    @Override
    public ModNetworking.TradePostPayload getScreenOpeningData(class_3222 player) {
        // Sends only the block position; the client uses it to locate this trade post.
        return new ModNetworking.TradePostPayload(field_11867);
    }

    @Override
    public class_2371<class_1799> getItems() {
        return items;
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 lookup) {
        super.method_11014(nbt, lookup);
        class_1262.method_5429(nbt, items, lookup);
        if (nbt.method_10545("Level")) level = nbt.method_10550("Level");

        if (nbt.method_10545("TotalCompleted")) totalCompleted = nbt.method_10550("TotalCompleted");
        if (nbt.method_10545("ActiveCaravan")) activeCaravanUuid = nbt.method_25926("ActiveCaravan");
        if (nbt.method_10545("CachedDestDist")) cachedDestDist = nbt.method_10550("CachedDestDist");
        if (nbt.method_10545("DestType")) destType = nbt.method_10550("DestType");
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 lookup) {
        super.method_11007(nbt, lookup);
        class_1262.method_5426(nbt, items, lookup);
        nbt.method_10569("Level", level);

        nbt.method_10569("TotalCompleted", totalCompleted);
        // A null caravan writes no key, which the reader then leaves unset.
        if (activeCaravanUuid != null) nbt.method_25927("ActiveCaravan", activeCaravanUuid);
        nbt.method_10569("CachedDestDist", cachedDestDist);
        nbt.method_10569("DestType", destType);
    }
}
