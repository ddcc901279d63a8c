/*
 * A merchant caravan mob that travels from the trade post that spawned it toward a destination
 * post, pays out on arrival, and can be ambushed or killed on the way. setMission fixes the route,
 * cost, owner and base rewards. Each second, the tick handler then forces chunks around the
 * caravan, refreshes its name tag, applies a ground-based regeneration, nudges it forward when
 * stuck and makes at most one ambush roll. The inner move goal steers it through short waypoints
 * and calls completeMission once it is within 5.5 blocks of the target. Completion, death and
 * removal each release the chunks recorded in forcedChunks.
 */
package com.example.feudalrights.entity;

import com.example.feudalrights.block.TradePostBlockEntity;
import com.example.feudalrights.estate.DiplomacyManager;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.guild.GuildManager;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.religion.ReligionManager;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1374;
import net.minecraft.class_1376;
import net.minecraft.class_1495;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_1924;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7;

/**
 * Mission state lives only in these fields and the saved NBT. A caravan without a targetPos never
 * starts its move goal, never counts as stuck and never rolls an ambush.
 */
public class CaravanEntity extends class_1495 {

    /**
     * Used on completion to deposit profit and award influence, and on death to clear the post's
     * active caravan; null skips all of these.
     */
    private class_2338 originPostPos = null;  // Position of Trade Post that spawned this caravan
    private class_2338 targetPos = null;      // Destination Trade Post position
    private int routeType = 0;                // 0 = Fair, 1 = High Road, 2 = Silk Road
    /**
     * Besides the spawn price, this is the stack size dropped as loot by the death-drop override.
     */
    private int investmentCost = 5;           // Gold cost to spawn
    private int rewardGold = 0;               // Target gold reward on success
    private int rewardCoins = 0;              // Target coins reward on success
    private UUID ownerUuid = null;
    /**
     * Straight-line distance from the caravan to the target at setMission time. It is the
     * reference for the progress percentage and the ambush window; 0 disables both.
     */
    private double totalDistance = 0.0;
    /**
     * Set as soon as the caravan enters the ambush window, whether or not the roll succeeds.
     * Because it is saved, a reload cannot grant a second roll.
     */
    private boolean ambushTriggered = false;

    /**
     * Counts consecutive once-per-second checks in which the caravan barely moved; it is reset on
     * any real movement and after each nudge.
     */
    private int stuckTimer = 0;
    /**
     * Position sampled at the previous one-second check. The very first comparison is made against
     * this initial value.
     */
    private class_243 lastPos = class_243.field_1353;
    /**
     * Packed chunk positions this caravan has force-loaded. They are tracked so that exactly these
     * chunks, and no others, are unforced later.
     */
    private final Set<Long> forcedChunks = new HashSet<>();

    /**
     * Mission fields keep their defaults (route 0, cost 5, no target, no owner) until setMission
     * is called.
     */
    public CaravanEntity(class_1299<? extends class_1495> entityType, class_1937 world) {
        super(entityType, world);
        this.method_6704(true);
        this.method_5941(class_7.field_18, 0.0F);
        this.method_5941(class_7.field_5, 0.0F);
        this.method_5880(true);
    }

    /**
     * Must be called after the caravan is positioned, since totalDistance is measured from its
     * current position. Rewards are fixed here and saved; loading from NBT restores them without
     * rerunning this switch. Treaty and fair multipliers are applied only at completion.
     */
    public void setMission(class_2338 origin, class_2338 target, int routeType, int goldCost, UUID owner) {
        this.originPostPos = origin;
        this.targetPos = target;
        this.routeType = routeType;
        this.investmentCost = goldCost;
        this.ownerUuid = owner;
        // With a null target, totalDistance stays 0, so progress shows 0% and no ambush can occur.
        if (target != null) {
            this.totalDistance = this.method_19538().method_1022(target.method_46558());
        }

        // Base Rewards based on route type
        switch (routeType) {
            case 0: // Fair: 6 gold, 16 bronze coins
                this.rewardGold = 6;
                this.rewardCoins = 16;
                break;
            case 1: // High Road: 18 gold, 32 silver coins
                this.rewardGold = 18;
                this.rewardCoins = 32;
                break;
            case 2: // Silk Road: 48 gold, 4 gold coins
                this.rewardGold = 48;
                this.rewardCoins = 4;
                break;
            // Any other route number gets twice the gold cost, e.g. cost 7 gives 14 gold.
            // Completion treats such routes like the Silk Road branch, paying 10 gold coins plus
            // the bonus item.
            default:
                this.rewardGold = goldCost * 2;
                this.rewardCoins = 10;
                break;
        }

        // Sets the initial label right away instead of waiting for the first one-second tick
        // refresh.
        this.updateNameTag();
    }

    /**
     * Starts from the parent's attribute builder and overrides four values.
     */
    public static class_5132.class_5133 createCaravanAttributes() {
        return class_1495.method_26898()
                .method_26868(class_5134.field_23716, 50.0D) // High HP
                .method_26868(class_5134.field_23719, 0.28D) // Speed
                .method_26868(class_5134.field_23718, 0.5D)  // Knockback resistance
                .method_26868(class_5134.field_23724, 4.0D); // Armor
    }

    @Override
    public boolean method_17326() {
        return true; // Never despawn
    }

    @Override
    public boolean method_5974(double distanceSquared) {
        return false; // Do not despawn even if far away from players
    }

    /**
     * Lower numbers win when goals compete, so swimming and fleeing after damage take precedence
     * over route following.
     */
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this)); // Swimming
        this.field_6201.method_6277(1, new class_1374(this, 1.4D)); // Run away when hurt
        this.field_6201.method_6277(2, new CaravanMoveGoal(this)); // Custom move path follow
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 6.0F)); // Look at players
        this.field_6201.method_6277(4, new class_1376(this)); // Idle random look
    }

    /**
     * Positions and owner are written only when present, so a caravan without a mission saves just
     * the numeric fields.
     */
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (this.originPostPos != null) {
            nbt.method_10566("OriginPostPos", class_2512.method_10692(this.originPostPos));
        }
        if (this.targetPos != null) {
            nbt.method_10566("TargetPos", class_2512.method_10692(this.targetPos));
        }
        nbt.method_10569("RouteType", this.routeType);
        nbt.method_10569("InvestmentCost", this.investmentCost);
        nbt.method_10569("RewardGold", this.rewardGold);
        nbt.method_10569("RewardCoins", this.rewardCoins);
        nbt.method_10549("TotalDistance", this.totalDistance);
        nbt.method_10556("AmbushTriggered", this.ambushTriggered);
        if (this.ownerUuid != null) {
            nbt.method_25927("OwnerUuid", this.ownerUuid);
        }
    }

    /**
     * Optional keys are read only if present, so missing origin, target or owner entries leave the
     * fields null.
     */
    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("OriginPostPos")) {
            class_2512.method_10691(nbt, "OriginPostPos").ifPresent(pos -> this.originPostPos = pos);
        }
        if (nbt.method_10545("TargetPos")) {
            class_2512.method_10691(nbt, "TargetPos").ifPresent(pos -> this.targetPos = pos);
        }
        this.routeType = nbt.method_10550("RouteType");
        this.investmentCost = nbt.method_10550("InvestmentCost");
        this.rewardGold = nbt.method_10550("RewardGold");
        this.rewardCoins = nbt.method_10550("RewardCoins");
        this.totalDistance = nbt.method_10574("TotalDistance");
        this.ambushTriggered = nbt.method_10577("AmbushTriggered");
        if (nbt.method_10545("OwnerUuid")) {
            this.ownerUuid = nbt.method_25926("OwnerUuid");
        }
    }

    /**
     * Does per-second server-side upkeep after the parent tick.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        // A caravan that finished or died during the parent tick has released its chunks already.
        if (this.method_37908().field_9236 || !this.method_5805()) return;

        // Update nametag every 1 second (20 ticks) to show health/progress
        if (this.field_6012 % 20 == 0) {
            // Runs when the entity's tick counter is a multiple of 20 (once a second). Chunk
            // forcing is refreshed first so the 3x3 area follows the caravan as it moves.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                this.updateChunkLoading(serverWorld);
            }
            this.updateNameTag();

            // Check terrain to give regen boost on road and stone ground
            class_2248 ground = this.method_37908().method_8320(this.method_24515().method_10074()).method_26204();
            // Checks the block directly below the caravan's block position against six block
            // types.
            if (ground == class_2246.field_10194 || ground == class_2246.field_10445 || ground == class_2246.field_10056 ||
                ground == class_2246.field_10255 || ground == class_2246.field_10340 || ground == class_2246.field_9979) {
                // The 45-tick regeneration is reapplied every 20 ticks, so it never lapses while
                // the caravan stays on qualifying ground and fades about 1.25 s after leaving it.
                this.method_6092(new class_1293(class_1294.field_5904, 45, 1, false, false));
            }

            // Unstuck logic: check if squared distance moved in the last 1s is below 0.04
            double distMovedSq = this.method_19538().method_1025(this.lastPos);
            // A squared distance of 0.04 means less than 0.2 blocks of movement in a second. A
            // caravan without a target never accumulates stuck time.
            if (distMovedSq < 0.04 && this.targetPos != null) {
                this.stuckTimer++;
            } else {
                this.stuckTimer = 0;
            }
            this.lastPos = this.method_19538();

            // Fires on the fourth consecutive slow check. The timer is reset whether or not a
            // nudge happened.
            if (this.stuckTimer >= 4) { // Stuck for 4+ seconds
                if (this.targetPos != null) {
                    // Unit vector from the caravan to the target's block center. It is used to hop
                    // 2.5 blocks horizontally toward the destination.
                    class_243 dir = this.targetPos.method_46558().method_1020(this.method_19538()).method_1029();
                    // Teleport forward slightly to unstuck
                    double newX = this.method_23317() + dir.field_1352 * 2.5;
                    double newZ = this.method_23321() + dir.field_1350 * 2.5;
                    // The Y value comes from a heightmap at the new column, so the caravan lands
                    // on the surface instead of inside terrain. Clearing navigation afterwards
                    // forces the move goal to plan a fresh path.
                    int newY = this.method_37908().method_8624(class_2902.class_2903.field_13203, (int)newX, (int)newZ);
                    this.method_5808(newX, (double)newY, newZ, this.method_36454(), this.method_36455());
                    this.method_5942().method_6340(); // Clear stuck path
                }
                this.stuckTimer = 0;
            }

            // Ambush Probability check
            if (!this.ambushTriggered && this.routeType >= 1 && this.totalDistance > 0 && this.targetPos != null) {
                // Only High Road and Silk Road routes with a known start distance qualify.
                double remaining = this.method_19538().method_1022(this.targetPos.method_46558());
                // Ambush triggered while 15%-55% of the journey remains
                if (remaining <= this.totalDistance * 0.55 && remaining >= this.totalDistance * 0.15) {
                    // Example: with totalDistance 200, the window is a remaining distance of 30 to
                    // 110 blocks. The flag is set on first entry, so only one roll is ever made.
                    this.ambushTriggered = true;

                    // Probability: High Road 45%, Silk Road 80%
                    double chance = this.routeType == 1 ? 0.45 : 0.80;
                    // One uniform random draw is compared with the route's chance. The spawn
                    // itself also requires a server world.
                    if (this.field_5974.method_43058() < chance && this.method_37908() instanceof class_3218 serverWorld) {
                        this.triggerBanditAmbush(serverWorld);
                    }
                }
            }
        }
    }

    /**
     * Builds the floating label from health, route and travel progress.
     */
    private void updateNameTag() {
        int hp = (int) this.method_6032();
        int maxHp = (int) this.method_6063();
        int pct = 0;
        if (this.totalDistance > 0 && this.targetPos != null) {
            double remaining = this.method_19538().method_1022(this.targetPos.method_46558());
            // Progress is clamped between 0 and 100. Example: total 200 and remaining 50 gives (1
            // − 0.25) × 100 = 75%. Drifting farther away than the start distance clamps to 0.
            pct = (int) Math.min(100.0, Math.max(0.0, (1.0 - (remaining / this.totalDistance)) * 100.0));
        }

        String routeTitle = switch (this.routeType) {
            case 0 -> "Ярмарка";
            case 1 -> "Тракт";
            case 2 -> "Шелковый путь";
            default -> "Караван";
        };

        this.method_5665(class_2561.method_43470(String.format("§6Караван [%s] §e%d%% §8| §c%d/%d HP",
                routeTitle, pct, hp, maxHp)));
    }

    /**
     * Plays a warning sound, spawns the bandits around the caravan and sends the owner the
     * caravan's X and Z coordinates.
     */
    private void triggerBanditAmbush(class_3218 serverWorld) {
        // Play warning sound
        serverWorld.method_8396(null, this.method_24515(), class_3417.field_17266.comp_349(), class_3419.field_15251, 1.6F, 1.0F);

        // Spawn 1-2 bandit mobs
        int count = this.routeType == 2 ? 2 : 1; // Silk Road spawns 2
        // Each bandit gets its own random angle and distance, so two Silk Road bandits usually
        // appear on different sides.
        for (int i = 0; i < count; i++) {
            double angle = this.field_5974.method_43058() * Math.PI * 2;
            double dist = 10.0 + this.field_5974.method_43058() * 6.0; // Spawn at 10-16 blocks distance
            double spawnX = this.method_23317() + Math.cos(angle) * dist;
            double spawnZ = this.method_23321() + Math.sin(angle) * dist;
            // Spawn height comes from the same heightmap lookup used for unsticking, which places
            // bandits on the surface.
            int spawnY = serverWorld.method_8624(class_2902.class_2903.field_13203, (int)spawnX, (int)spawnZ);

            BanditEntity banditEntity = ModEntities.BANDIT.method_5883(serverWorld);
            if ((Object) banditEntity instanceof BanditEntity bandit) {
                bandit.method_5808(spawnX, (double)spawnY, spawnZ, this.field_5974.method_43057() * 360.0F, 0.0F);
                // The caravan is set as the bandit's target before spawning, so the bandit goes
                // for the caravan rather than idling.
                bandit.method_5980(this); // Set target so bandit attacks caravan
                serverWorld.method_8649(bandit);
            }
        }

        // Alert Owner
        if (this.ownerUuid != null) {
            // The owner is looked up among online players only; if the owner is offline, the alert
            // is skipped.
            class_3222 player = serverWorld.method_8503().method_3760().method_14602(this.ownerUuid);
            if (player != null) {
                player.method_7353(class_2561.method_43469("message.feudalrights.tradepost.caravan_ambush",
                        this.method_31477(), this.method_31479()), false);
                player.method_5783(class_3417.field_15203, 0.7F, 1.2F);
            }
        }
    }

    /**
     * Runs when the caravan dies. The parent logic runs first, and client-side instances stop
     * there.
     */
    @Override
    public void method_6078(class_1282 damageSource) {
        super.method_6078(damageSource);
        if (this.method_37908().field_9236) return;

        // If caravan is destroyed, release active caravan status in origin Trade Post
        if (this.originPostPos != null) {
            if (this.method_37908() instanceof class_3218 serverWorld) {
                // Only a trade post block entity still present at the origin is told to clear its
                // active caravan. If the block was broken or replaced, this is skipped.
                class_2586 be = serverWorld.method_8321(this.originPostPos);
                if (be instanceof TradePostBlockEntity post) {
                    post.clearActiveCaravan();
                }
            }
        }

        // Chunks are released here because a dead caravan stops the tick logic that would
        // otherwise maintain them.
        if (this.method_37908() instanceof class_3218 serverWorld) {
            this.releaseChunkLoading(serverWorld);
        }

        // Notify Owner
        if (this.ownerUuid != null && this.method_37908() instanceof class_3218 serverWorld) {
            // The destruction notice, like the other alerts, reaches the owner only while they are
            // online.
            class_3222 player = serverWorld.method_8503().method_3760().method_14602(this.ownerUuid);
            if (player != null) {
                player.method_7353(class_2561.method_43471("message.feudalrights.tradepost.caravan_destroyed"), false);
                player.method_5783(class_3417.field_14792, 0.5F, 0.8F);
            }
        }
    }

    /**
     * On drop, returns the stored investment as a stack of investmentCost items; a cost of 0 or
     * less drops nothing here.
     */
    @Override
    protected void method_16078() {
        super.method_16078();
        // Drop loot
        if (this.investmentCost > 0) {
            this.method_5775(new class_1799(class_1802.field_8695, this.investmentCost));
        }
    }

    /**
     * Called by the move goal on arrival. It pays out, awards influence, alerts the owner, then
     * releases chunks and discards the entity. Client-side calls return immediately, so the cast
     * to a server world below holds.
     */
    public void completeMission() {
        if (this.method_37908().field_9236) return;
        class_3218 world = (class_3218)this.method_37908();

        // Particles & sounds of coming home
        world.method_14199(class_2398.field_11211, this.method_23317(), this.method_23318() + 1.2D, this.method_23321(), 25, 0.8D, 0.8D, 0.8D, 0.1D);
        world.method_14199(class_2398.field_11248, this.method_23317(), this.method_23318() + 1.5D, this.method_23321(), 15, 0.5D, 0.5D, 0.5D, 0.15D);
        world.method_8396(null, this.method_24515(), class_3417.field_15195, class_3419.field_15248, 1.2F, 1.0F);
        world.method_8396(null, this.method_24515(), class_3417.field_19152, class_3419.field_15254, 1.2F, 1.0F);

        // Give reward
        class_1799 stackGold = new class_1799(class_1802.field_8695, Math.max(1, this.rewardGold));
        // Only the High Road and Silk Road-style routes add a bonus item. The Fair route keeps
        // this empty stack, which is never dropped.
        class_1799 stackBonus = class_1799.field_8037;
        class_1799 stackCoins;

        if (this.routeType == 0) {
            stackCoins = new class_1799(ModItems.COIN_BRONZE, this.rewardCoins);
        } else if (this.routeType == 1) {
            stackCoins = new class_1799(ModItems.COIN_SILVER, this.rewardCoins);
            stackBonus = new class_1799(class_1802.field_8687, 4);
        } else {
            // Silk Road
            stackCoins = new class_1799(ModItems.COIN_GOLD, this.rewardCoins);
            // Divine revelation bonus
            stackBonus = new class_1799(ModItems.DIVINE_REVELATION, 1);
        }

        EstateManager em = EstateManager.getServerState(world);
        DiplomacyManager dm = DiplomacyManager.getServerState(world);
        Estate originEst = (this.originPostPos != null) ? em.getEstateAt(this.originPostPos) : null;
        Estate destEst = (this.targetPos != null) ? em.getEstateAt(this.targetPos) : null;

        // A trade treaty between the owners of the origin and destination estates raises both
        // rewards by 25%. Both estates must exist.
        if (originEst != null && destEst != null && dm.hasTradeTreaty(originEst.getOwnerId(), destEst.getOwnerId(), world.method_8510())) {
            // Rounding example: High Road 18 gold × 1.25 = 22.5, rounded to 23. 32 coins × 1.25 =
            // 40.
            this.rewardGold = (int) Math.round(this.rewardGold * 1.25);
            this.rewardCoins = (int) Math.round(this.rewardCoins * 1.25);
            stackGold.method_7939(Math.max(1, this.rewardGold));
            stackCoins.method_7939(Math.max(1, this.rewardCoins));
            world.method_14199(class_2398.field_11211, this.method_23317(), this.method_23318() + 1.8D, this.method_23321(), 20, 0.6D, 0.6D, 0.6D, 0.1D);
        }

        // An active wandering fair at the origin estate doubles after the treaty bonus. Continuing
        // the example, 23 gold becomes 46 and 40 coins become 80.
        if (originEst != null && originEst.isWanderingFairActive(world.method_8510())) {
            // rewardGold itself is changed, so the post's completion record and the owner's
            // success message both receive the multiplied amount.
            this.rewardGold *= 2;
            this.rewardCoins *= 2;
            stackGold.method_7939(Math.max(1, this.rewardGold));
            stackCoins.method_7939(Math.max(1, this.rewardCoins));
            world.method_14199(class_2398.field_11224, this.method_23317(), this.method_23318() + 1.8D, this.method_23321(), 15, 0.5D, 0.5D, 0.5D, 0.05D);
        }

        // Tracks whether the origin post took the rewards. If not, they are dropped on the ground
        // below.
        boolean deposited = false;
        if (this.originPostPos != null) {
            class_2586 be = world.method_8321(this.originPostPos);
            if (be instanceof TradePostBlockEntity post) {
                post.depositProfit(stackGold, stackCoins, stackBonus);
                // The post is handed the final, multiplied gold figure along with the route.
                post.onCaravanCompleted(this.routeType, this.rewardGold);
                deposited = true;

                // Add influence points to estate!
                Estate estate = em.getEstateAt(this.originPostPos);
                if (estate != null) {
                    // Example: a Silk Road run (5) by an owner with a level 7 merchant guild
                    // (+max(1, 7/3) = +2) who follows mythology (+1) adds 8 influence. A level 1
                    // or 2 guild still adds 1.
                    int inf = (this.routeType == 2) ? 5 : 2;

                    GuildManager gm = GuildManager.getServerState(world);
                    GuildManager.Guild g = gm.getGuild(estate.getOwnerId());
                    if (g != null && g.type == GuildManager.GuildType.MERCHANT) {
                        inf += Math.max(1, g.level / 3);
                    }

                    ReligionManager rm = ReligionManager.getServerState(world);
                    if (rm.getDirection(estate.getOwnerId()) == ReligionManager.ReligionDirection.MYTHOLOGY) {
                        inf += 1;
                    }

                    // The estate manager is marked dirty right after, so the influence change is
                    // saved.
                    estate.addInfluence(inf);
                    em.method_80(); // mark dirty
                }
            }
        }

        // Reached when there is no origin position or no trade post block entity there. The empty
        // bonus stack is skipped so only real items drop.
        if (!deposited) {
            // Drop items naturally
            this.method_5775(stackGold);
            this.method_5775(stackCoins);
            if (!stackBonus.method_7960()) {
                this.method_5775(stackBonus);
            }
        }

        // Alert owner
        if (this.ownerUuid != null) {
            class_3222 player = world.method_8503().method_3760().method_14602(this.ownerUuid);
            if (player != null) {
                player.method_7353(class_2561.method_43469("message.feudalrights.tradepost.caravan_success", this.rewardGold), false);
                player.method_5783(class_3417.field_14709, 0.8F, 1.2F);
            }
        }

        // Release forced chunks and disappear
        this.releaseChunkLoading(world);
        // Chunks are released just before this, because once the entity is discarded its tick no
        // longer runs to clean them up.
        this.method_31472();
    }

    /**
     * Keeps exactly the 3x3 chunks around the caravan's current chunk forced. It unforces chunks
     * left behind before forcing new ones, and Set.add returning true ensures each chunk is forced
     * only once.
     */
    private void updateChunkLoading(class_3218 serverWorld) {
        class_1923 center = this.method_31476();
        Set<Long> needed = new HashSet<>();
        // 3x3 area
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                needed.add(class_1923.method_8331(center.field_9181 + dx, center.field_9180 + dz));
            }
        }

        // Unload chunks we no longer need
        Iterator<Long> it = this.forcedChunks.iterator();
        // Removal goes through the iterator, so the set can shrink while it is being walked
        // without a concurrent modification error.
        while (it.hasNext()) {
            long posLong = it.next();
            if (!needed.contains(posLong)) {
                serverWorld.method_14178().method_12124(new class_1923(posLong), false);
                it.remove();
            }
        }

        // Load new chunks
        for (long posLong : needed) {
            if (this.forcedChunks.add(posLong)) {
                serverWorld.method_14178().method_12124(new class_1923(posLong), true);
            }
        }
    }

    /**
     * Unforces every chunk this caravan forced. The set is cleared afterwards so a later call does
     * nothing.
     */
    private void releaseChunkLoading(class_3218 serverWorld) {
        for (long posLong : this.forcedChunks) {
            serverWorld.method_14178().method_12124(new class_1923(posLong), false);
        }
        this.forcedChunks.clear();
    }

    /**
     * Releases chunks before the parent removal runs. This covers removals that are neither death
     * nor completion.
     */
    @Override
    public void method_5650(class_1297.class_5529 reason) {
        if (this.method_37908() instanceof class_3218 serverWorld) {
            this.releaseChunkLoading(serverWorld);
        }
        super.method_5650(reason);
    }


    // Custom Repairing By Food
    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Food heals the caravan and grants regeneration. Any other item, or food when nothing
        // applies, reports route, health, remaining distance and escort status instead. Both paths
        // return the same success result.
        class_1799 stack = player.method_5998(hand);
        class_1792 item = stack.method_7909();

        // Check if food item
        if (item == class_1802.field_17528 || item == class_1802.field_8463 || item == class_1802.field_8367 ||
                item == class_1802.field_8071 || item == class_1802.field_8279 || item == class_1802.field_8179 ||
                item == class_1802.field_8861) {

            // Heal amounts are chosen by the item's identity; these seven items are the only foods
            // accepted.
            float healAmount = 0.0F;
            if (item == class_1802.field_17528) healAmount = 10.0F;
            else if (item == class_1802.field_8463 || item == class_1802.field_8367) healAmount = 20.0F;
            else if (item == class_1802.field_8071) healAmount = 8.0F;
            else if (item == class_1802.field_8279) healAmount = 4.0F;
            else if (item == class_1802.field_8179) healAmount = 3.0F;
            else if (item == class_1802.field_8861) healAmount = 2.0F;

            // If health is not full or no regen effect
            if (this.method_6032() < this.method_6063() || !this.method_6059(class_1294.field_5904)) {
                // One item is consumed unless the player's field_7477 ability flag is set.
                if (!player.method_31549().field_7477) {
                    stack.method_7934(1);
                }
                // Food is used when health is below maximum or regeneration is absent. So at full
                // health without regeneration, a food item is still consumed just to grant the
                // effect.
                this.method_6025(healAmount);
                // Give caravan a 10-second regeneration boost (no particles)
                this.method_6092(new class_1293(class_1294.field_5904, 200, 1, false, false));
                this.method_5783(class_3417.field_15099, 1.0F, 1.0F);
                if (this.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_14199(class_2398.field_11201, this.method_23317(), this.method_23318() + 1.2D, this.method_23321(), 6, 0.4D, 0.4D, 0.4D, 0.1D);
                }
                // Returning here skips the status message, so feeding and inspecting are separate
                // clicks.
                return class_1269.field_5812;
            }
        }

        // Otherwise, show health and distance
        if (!this.method_37908().field_9236) {
            // The status message is built on the server only, so the player gets one copy.
            int hp = (int) this.method_6032();
            int maxHp = (int) this.method_6063();
            // Remaining distance is truncated to whole blocks. It is 0 when there is no target.
            int remaining = this.targetPos != null ? (int) this.method_19538().method_1022(this.targetPos.method_46558()) : 0;
            String routeTitle = switch (this.routeType) {
                case 0 -> "Ярмарка";
                case 1 -> "Тракт";
                case 2 -> "Шелковый путь";
                default -> "Караван";
            };

            // The caravan counts as escorted when any living guard is within its bounding box
            // expanded by 16 blocks.
            boolean hasGuard = !this.method_37908().method_8390(com.example.feudalrights.entity.GuardEntity.class,
                            this.method_5829().method_1014(16.0), g -> g.method_5805())
                            .isEmpty();
            String guardStatus = hasGuard ? "§a[Охраняется]" : "§7[Без конвоя]";

            player.method_7353(class_2561.method_43470(String.format("§6[Караван] §fМаршрут: §e%s §8| §fЗдоровье: §c%d/%d §8| §fОсталось пути: §b%d бл. §8| %s",
                            routeTitle, hp, maxHp, remaining, guardStatus)),
                    false);
            this.method_5783(class_3417.field_15094, 0.8F, 1.1F);
        }
        return class_1269.field_5812;
    }

    public class_2338 getTargetPos() {
        return targetPos;
    }

    public class_2338 getOriginPostPos() {
        return originPostPos;
    }

    public UUID method_6139() {
        return ownerUuid;
    }

    public int getRouteType() {
        return routeType;
    }

    public class_1924 method_48926() {
        return super.method_37908();
    }

    // Move goal following target trade post coordinates
    static class CaravanMoveGoal extends class_1352 {
        /**
         * Drives the caravan toward its target through surface waypoints at most 14 blocks apart,
         * instead of one long path. It also detects arrival.
         */
        private final CaravanEntity caravan;
        private class_2338 currentWaypoint;

        /**
         * Declares the control it needs, so lower-priority goals needing the same control wait
         * while it runs.
         */
        public CaravanMoveGoal(CaravanEntity caravan) {
            this.caravan = caravan;
            this.method_6265(EnumSet.of(class_4134.field_18405));
        }

        /**
         * Starts whenever a target is set.
         */
        @Override
        public boolean method_6264() {
            return this.caravan.targetPos != null;
        }

        /**
         * Checks arrival first, then replans when the path is idle or the waypoint is within 3.5
         * blocks, then restarts navigation if it is still idle.
         */
        @Override
        public void method_6268() {
            if (this.caravan.targetPos == null) return;

            // Check if mission arrived at destination
            if (this.caravan.method_24515().method_19771(this.caravan.targetPos, 5.5D)) {
                // completeMission discards the caravan, so the goal returns immediately and does
                // no more work on it.
                this.caravan.completeMission();
                return;
            }

            // Re-calculate a waypoint if path finished or waypoint reached
            if (this.caravan.method_5942().method_6357() ||
                    (this.currentWaypoint != null && this.caravan.method_24515().method_19771(this.currentWaypoint, 3.5D))) {
                calculateNextWaypoint();
            }

            // calculateNextWaypoint already starts navigation. This re-issues the move when
            // navigation is still idle, for instance when the last request produced no path.
            if (this.currentWaypoint != null && this.caravan.method_5942().method_6357()) {
                this.caravan.method_5942().method_6337((double)this.currentWaypoint.method_10263(),
                        (double)this.currentWaypoint.method_10264(),
                        (double)this.currentWaypoint.method_10260(),
                        1.0D);
            }
        }

        /**
         * Projects a point up to 14 blocks along the straight line to the target. Example: 100
         * blocks away gives a waypoint 14 blocks ahead; 10 blocks away puts it at the target
         * itself.
         */
        private void calculateNextWaypoint() {
            class_243 direction = this.caravan.targetPos.method_46558().method_1020(this.caravan.method_19538()).method_1029();
            double dist = Math.min(14.0D, this.caravan.method_19538().method_1022(this.caravan.targetPos.method_46558()));
            class_243 targetVec = this.caravan.method_19538().method_1019(direction.method_1021(dist));
            // Components are cast to int to form a block position. Only X and Z are kept, because
            // Y is replaced by the surface height.
            class_2338 p = new class_2338((int)targetVec.field_1352, (int)targetVec.field_1351, (int)targetVec.field_1350);
            // snap to surface
            int y = this.caravan.method_37908().method_8624(class_2902.class_2903.field_13203, p.method_10263(), p.method_10260());
            // Using the heightmap Y keeps waypoints on top of terrain, so the path is not aimed at
            // underground or mid-air points.
            this.currentWaypoint = new class_2338(p.method_10263(), y, p.method_10260());

            this.caravan.method_5942().method_6337((double)this.currentWaypoint.method_10263(),
                    (double)this.currentWaypoint.method_10264(),
                    (double)this.currentWaypoint.method_10260(),
                    1.0D);
        }
    }
}
