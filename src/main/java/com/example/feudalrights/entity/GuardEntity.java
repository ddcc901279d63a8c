/*
 * Defines a hireable guard mob whose behaviour depends on a synced mode number and an optional
 * owner id, both held in the entity's tracked data and saved to NBT. Right-clicking lets the
 * owner, or anyone while the guard is unowned, swap the guard's gear, claim it, and cycle its mode
 * by sneaking. Each tick, GuardStateGoal reads that mode to patrol, follow the owner or hold
 * position. An escort caravan id set from outside takes priority over the mode. While the owner's
 * estate has an active marshal court office, the guard takes less damage and deals bonus damage.
 */
package com.example.feudalrights.entity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1314;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;

public class GuardEntity extends class_1314 {
    // 状态：0=巡逻, 1=跟随, 2=驻守
    private static final class_2940<Integer> STATE = class_2945.method_12791(GuardEntity.class, class_2943.field_13327);
    /**
     * Owner id stored as an Optional, so an empty value means unowned. getOwnerId maps empty to
     * null, and the interaction handler reads null as free to claim.
     */
    private static final class_2940<Optional<UUID>> OWNER_UUID = class_2945.method_12791(GuardEntity.class, class_2943.field_13313);

    // 护送目标 UUID
    private java.util.UUID escortCaravanUuid = null;

    public GuardEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Accepts any id without checks. The goal only acts on it when the server world resolves it to
     * a live entity.
     */
    public void setEscortCaravan(java.util.UUID caravanUuid) { this.escortCaravanUuid = caravanUuid; }
    public java.util.UUID getEscortCaravan() { return escortCaravanUuid; }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Both tracked entries must be registered here with defaults before the setters, getters
        // and NBT code can read or write them.
        builder.method_56912(STATE, 0);
        builder.method_56912(OWNER_UUID, Optional.empty());
    }

    /**
     * Null is wrapped into an empty Optional, so passing null releases ownership.
     */
    public void setOwnerId(UUID uuid) { this.field_6011.method_12778(OWNER_UUID, Optional.ofNullable(uuid)); }
    public UUID getOwnerId() { return this.field_6011.method_12789(OWNER_UUID).orElse(null); }

    @Override public boolean method_17326() { return true; }
    @Override public boolean method_5974(double distanceSquared) { return false; }

    /**
     * 官职被动：元帅在职时，守卫受到的伤害减免 20%
     */
    @Override
    public boolean method_5643(net.minecraft.class_1282 source, float amount) {
        // The estate lookup needs the server world, so on the client the amount passes through
        // unchanged. Example: with an active marshal, a 10-point hit reaches the superclass as 10
        // × 0.80 = 8.0.
        if (!this.method_37908().field_9236 && this.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
            if (this.getOwnerId() != null) {
                com.example.feudalrights.estate.EstateManager estateManager =
                    com.example.feudalrights.estate.EstateManager.getServerState(serverWorld);
                com.example.feudalrights.estate.Estate estate = estateManager.getEstateForPlayer(this.getOwnerId());
                if (estate != null && estateManager.hasActiveCourtOffice(
                        estate, com.example.feudalrights.estate.CourtRole.MARSHAL)) {
                    amount *= 0.80f; // 元帅保护：伤害减免 20%
                }
            }
        }
        return super.method_5643(source, amount);
    }

    /**
     * 官职被动：元帅在职时，守卫攻击目标额外造成伤害
     */
    @Override
    public boolean method_6121(net.minecraft.class_1297 target) {
        // Uses the same owner-estate-marshal check as damage handling. The bonus is dealt as its
        // own hit before the normal attack runs, and only living targets get it.
        if (!this.method_37908().field_9236 && this.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
            if (this.getOwnerId() != null) {
                com.example.feudalrights.estate.EstateManager estateManager =
                    com.example.feudalrights.estate.EstateManager.getServerState(serverWorld);
                com.example.feudalrights.estate.Estate estate = estateManager.getEstateForPlayer(this.getOwnerId());
                if (estate != null && estateManager.hasActiveCourtOffice(
                        estate, com.example.feudalrights.estate.CourtRole.MARSHAL)) {
                    // 元帅指挥：攻击目标时额外 2.5 伤害
                    if (target instanceof net.minecraft.class_1309 living) {
                        // The 2.5 bonus goes through a damage source attributed to this guard, so
                        // it counts as a separate hit from the swing that follows.
                        living.method_5643(this.method_48923().method_48812(this), 2.5f);
                        // The hurt cooldown is cleared so the normal attack below lands in full.
                        living.field_6008 = 0;
                        // Sends 5 particles centred one block above the target's feet, with 0.2
                        // spread on each axis and speed 0.1, as a visual cue for the bonus.
                        serverWorld.method_14199(net.minecraft.class_2398.field_11205,
                            target.method_23317(), target.method_23318() + 1.0, target.method_23321(),
                            5, 0.2, 0.2, 0.2, 0.1);
                    }
                }
            }
        }
        return super.method_6121(target);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // The mode is always written. The owner and escort ids are written only when set, so a
        // missing key on load means unset.
        nbt.method_10569("GuardState", this.field_6011.method_12789(STATE));
        if (this.getOwnerId() != null) nbt.method_25927("Owner", this.getOwnerId());
        // 保存护送关系
        if (escortCaravanUuid != null) nbt.method_25927("EscortCaravan", escortCaravanUuid);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // The mode is read without a presence check. The two ids are set only when their keys
        // exist, so loading never clears an owner or escort the guard already holds.
        this.field_6011.method_12778(STATE, nbt.method_10550("GuardState"));
        if (nbt.method_10545("Owner")) this.setOwnerId(nbt.method_25926("Owner"));
        // 读取护送关系
        if (nbt.method_10545("EscortCaravan")) this.escortCaravanUuid = nbt.method_25926("EscortCaravan");
    }

    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @org.jetbrains.annotations.Nullable class_1315 entityData) {
        // Equips a fixed item in each of six slots before the superclass initialisation,
        // regardless of difficulty or spawn reason.
        this.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8371));
        this.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8255));
        this.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8743));
        this.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8523));
        this.method_5673(class_1304.field_6172, new class_1799(class_1802.field_8396));
        this.method_5673(class_1304.field_6166, new class_1799(class_1802.field_8660));
        return super.method_5943(world, difficulty, spawnReason, entityData);
    }

    public static class_5132.class_5133 createGuardAttributes() {
        // Builds on the base attribute set with four overrides. The entity type must be registered
        // with this builder for the guard to get these values.
        return class_1314.method_26828().method_26868(class_5134.field_23716, 30.0).method_26868(class_5134.field_23719, 0.30).method_26868(class_5134.field_23721, 6.0).method_26868(class_5134.field_23724, 10.0);
    }

    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2D, true));
        // The mode goal sits between the melee goal and the wander, look and idle goals. It drives
        // patrol, follow and post as described in GuardStateGoal.
        this.field_6201.method_6277(3, new GuardStateGoal(this));
        this.field_6201.method_6277(4, new class_1394(this, 0.8D));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(6, new class_1376(this));

        // Players are targeted only if they are server players, are not the owner, and have a
        // SkillManager honor score below zero. Every other entity that reaches this predicate is
        // rejected.
        this.field_6185.method_6277(1, new class_1400(this, class_1657.class, 10, true, false, entity -> {
            if (entity instanceof net.minecraft.class_3222 player) {
                if (player.method_5667().equals(this.getOwnerId())) return false;
                int honor = com.example.feudalrights.skills.SkillManager.getServerState((class_3218) player.method_37908()).getHonor(player.method_5667());
                return honor < 0; // 只有荣誉为负（恶名）时，守卫才会主动攻击
            }
            return false;
        }));
        // Bandits and the four hostile kinds below are targeted at priorities 2 to 6, with no
        // extra predicate.
        this.field_6185.method_6277(2, new class_1400(this, com.example.feudalrights.entity.BanditEntity.class, true));
        this.field_6185.method_6277(3, new class_1400(this, net.minecraft.class_1642.class, true)); // Zombie
        this.field_6185.method_6277(4, new class_1400(this, net.minecraft.class_1613.class, true)); // Skeleton
        this.field_6185.method_6277(5, new class_1400(this, net.minecraft.class_1628.class, true)); // Spider
        this.field_6185.method_6277(6, new class_1400(this, net.minecraft.class_1543.class, true)); // Illager
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Only the owner, or anyone while the guard is unowned, gets the guard-specific handling.
        // Everyone else falls through to the superclass.
        if (player.method_5667().equals(this.getOwnerId()) || this.getOwnerId() == null) {
            if (!stack.method_7960()) {
                class_1304 slotType = method_32326(stack);
                // Only armor, tools and weapons for the main hand, and off-hand items can be
                // swapped; other items skip to claiming and mode switching.
                if (slotType.method_5925() == class_1304.class_1305.field_6178 || (slotType == class_1304.field_6173 && stack.method_7909() instanceof net.minecraft.class_1831) || slotType == class_1304.field_6171) {
                    // The swap runs only on the server, but success is returned on both sides so
                    // the client also treats the click as handled.
                    if (!this.method_37908().field_9236) {
                        class_1799 old = this.method_6118(slotType);
                        // The guard receives a copy of the whole held stack and the player's hand
                        // gets the guard's previous item, so the stacks are traded, not split.
                        this.method_5673(slotType, stack.method_7972());
                        player.method_6122(hand, old);
                        this.method_5783(net.minecraft.class_7923.field_41172.method_10223(net.minecraft.class_2960.method_60654("minecraft:item.armor.equip_iron")), 1.0F, 1.0F);
                    }
                    return class_1269.field_5812;
                }
            }
            // Claiming happens before the sneak check. Sneak-clicking an unowned guard therefore
            // claims it and advances its mode in the same click, while a plain click by the owner
            // with a non-equippable item falls through to the superclass.
            if (this.getOwnerId() == null) {
                this.setOwnerId(player.method_5667());
                if (!this.method_37908().field_9236) player.method_7353(class_2561.method_43471("message.feudalrights.guard.hired_success"), true);
            }
            if (player.method_5715()) {
                if (!this.method_37908().field_9236) {
                    // Cycles patrol to follow to post and back. From 2, (2 + 1) % 3 gives 0.
                    int newState = (this.field_6011.method_12789(STATE) + 1) % 3;
                    this.field_6011.method_12778(STATE, newState);
                    class_2561 modeName = switch (newState) {
                        case 0 -> class_2561.method_43471("message.feudalrights.guard.mode.patrol");
                        case 1 -> class_2561.method_43471("message.feudalrights.guard.mode.follow");
                        case 2 -> class_2561.method_43471("message.feudalrights.guard.mode.post");
                        default -> class_2561.method_43470("UNKNOWN");
                    };
                    player.method_7353(class_2561.method_43469("message.feudalrights.guard.mode_switched", modeName), true);
                }
                return class_1269.field_5812;
            }
        }
        return super.method_5992(player, hand);
    }

    /**
     * Goal whose start check always returns true. On each tick it handles escort duty first and
     * otherwise steers the guard by the current mode.
     */
    static class GuardStateGoal extends class_1352 {
        private final GuardEntity guard;

        public GuardStateGoal(GuardEntity guard) {
            this.guard = guard;
        }

        @Override public boolean method_6264() { return true; }

        @Override
        public void method_6268() {
            // 如果有护送目标且在服务端
            if (guard.escortCaravanUuid != null && guard.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                // Looks up the caravan by id in this server world. If the result is null or dead,
                // the code falls through and clears the escort.
                net.minecraft.class_1297 caravan = serverWorld.method_14190(guard.escortCaravanUuid);
                if (caravan != null && caravan.method_5805()) {
                    double distSq = guard.method_5858(caravan);
                    // These are squared distances. Above 3600 (60 blocks) the guard teleports,
                    // above 20 it paths at speed 1.25, and below 9 it stops. Between 9 and 20 the
                    // current path is left alone.
                    if (distSq > 60 * 60) { 
                        // 距离大于60格时直接传送
                        guard.method_5808(caravan.method_23317(), caravan.method_23318(), caravan.method_23321(), guard.method_36454(), guard.method_36455());
                    } else if (distSq > 20) { 
                        // 距离约大于 4.5 格时加速追赶
                        guard.method_5942().method_6335(caravan, 1.25D); 
                    } else if (distSq < 9) {
                        // 距离在 3 格以内时停下
                        guard.method_5942().method_6340();
                    }
                    return; // 已经在护送，跳过后续的普通状态逻辑
                }
                // 护送目标丢失或死亡，清空记录
                guard.escortCaravanUuid = null;
            }

            // Reached when there is no escort, when the world is not a server world, or when the
            // escort was just cleared.
            int state = guard.field_6011.method_12789(STATE);
            if (state == 0) {
                // Patrol picks a new spot only when navigation is idle and a 1-in-100 roll hits,
                // so on average once per 100 idle ticks.
                if (guard.method_5942().method_6357() && guard.method_59922().method_43048(100) == 0) {
                    // Asks for a random position near the guard using the given range arguments. A
                    // null result means none was found, and the guard stays put.
                    class_243 target = net.minecraft.class_5530.method_31504(guard, 10, 7, 0, guard.method_23317(), guard.method_23321(), 1.57);
                    if (target != null) guard.method_5942().method_6337(target.field_1352, target.field_1351, target.field_1350, 0.8D);
                }
            } else if (state == 1) {
                UUID ownerId = guard.getOwnerId();
                if (ownerId != null) {
                    // The owner is found only if that player is in the guard's world; otherwise
                    // follow mode does nothing.
                    class_1657 owner = guard.method_37908().method_18470(ownerId);
                    if (owner != null) {
                        double distSq = guard.method_5858(owner);
                        // Squared thresholds again. Beyond 100 (10 blocks) the guard teleports to
                        // the owner, beyond 10 (about 3.2 blocks) it paths at 1.2, and under 4 (2
                        // blocks) it stops. Between 4 and 10 the current path is kept.
                        if (distSq > 100) {
                            guard.method_5808(owner.method_23317(), owner.method_23318(), owner.method_23321(), guard.method_36454(), guard.method_36455());
                        } else if (distSq > 10) {
                            guard.method_5942().method_6335(owner, 1.2D);
                        } else if (distSq < 4) {
                            guard.method_5942().method_6340();
                        }
                    }
                }
            } else if (state == 2) {
                // Post mode stops navigation on every tick, so the goal itself never moves the
                // guard.
                guard.method_5942().method_6340();
            }
        }
    }
}
