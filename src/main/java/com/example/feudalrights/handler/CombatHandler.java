/*
 * Server-side melee rules for players live here: after register adds the AttackEntityCallback,
 * every main-hand swing is charged stamina by weapon, class and item quality, then gets layered
 * bonuses (sneak attack or backstab, riposte counter, bleed, mace concussion and armor wear,
 * two-handed cleave, polearm charge and dismount, guard breaks, custom-data effects, dual-wield
 * flurry) and class XP. handleParry and handleDamageReduction cover the receiving side for a
 * defender, source and amount, both gated by canBlockDamageSource and isFacingAttacker. The static
 * maps keyed by player UUID link the two sides: a timed parry with the riposte perk stores an
 * expiry that the attacker's next swing consumes to swing for free and strike again.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.item.DaggerItem;
import com.example.feudalrights.item.FeudalMaceItem;
import com.example.feudalrights.item.FeudalShieldItem;
import com.example.feudalrights.item.LanceItem;
import com.example.feudalrights.item.PolearmItem;
import com.example.feudalrights.item.TwoHandedWeaponItem;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.skills.ModPerks;
import com.example.feudalrights.skills.SkillManager;
import com.example.feudalrights.skills.StaminaManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_1829;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_8103;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Holds only static members, so the timing maps below are shared by every caller of these methods
 * rather than kept per instance.
 */
public class CombatHandler {
    // Store player block/parry state
    public static final Map<UUID, Long> blockStartTimes = new HashMap<>();

    // Store dodge state
    public static final Map<UUID, Long> dodgeUntil = new HashMap<>();
    /**
     * Maps a player UUID to the millisecond time its riposte expires; grantRiposte writes the
     * expiry and consumeRiposte removes it when used in time.
     */
    public static final Map<UUID, Long> riposteBuffUntil = new HashMap<>();
    /**
     * One shared generator drives the bleed, concussion and guard-break rolls; a roll passes when
     * nextFloat() is below the chance, so a chance of 0.35 passes for draws in [0, 0.35).
     */
    private static final java.util.Random RANDOM = new java.util.Random();

    public static void setDodging(UUID playerId, long durationMs) {
        // The map holds expiry times. isDodging compares the current time against the stored
        // value, so durationMs is added here once.
        dodgeUntil.put(playerId, System.currentTimeMillis() + durationMs);
    }

    /**
     * Anything other than a class_1657 returns false; for a class_1657 with no entry the default 0
     * is never later than the current time, so it also returns false.
     */
    public static boolean isDodging(class_1309 entity) {
        if (entity instanceof class_1657 player) {
            long expireTime = dodgeUntil.getOrDefault(player.method_5667(), 0L);
            return System.currentTimeMillis() < expireTime;
        }
        return false;
    }

    /**
     * A second grant before expiry overwrites the stored time, so the window restarts at 3000 ms
     * from now instead of adding up.
     */
    public static void grantRiposte(UUID playerId) {
        riposteBuffUntil.put(playerId, System.currentTimeMillis() + 3000); // Grant 3 seconds of Riposte
    }

    /**
     * Both hands must hold non-empty stacks whose items are a class_1829, class_1743 or
     * FeudalMaceItem and not a TwoHandedWeaponItem, PolearmItem or LanceItem; only the offhand
     * also rejects class_1819.
     */
    public static boolean isDualWielding(class_1309 entity) {
        if (entity == null) return false;
        class_1799 main = entity.method_6047();
        class_1799 off = entity.method_6079();
        if (main.method_7960() || off.method_7960()) return false;

        boolean mainValid = (main.method_7909() instanceof class_1829 || main.method_7909() instanceof class_1743 || main.method_7909() instanceof FeudalMaceItem) &&
                             !(main.method_7909() instanceof TwoHandedWeaponItem) &&
                             !(main.method_7909() instanceof PolearmItem) &&
                             !(main.method_7909() instanceof LanceItem);
        boolean offValid = (off.method_7909() instanceof class_1829 || off.method_7909() instanceof class_1743 || off.method_7909() instanceof FeudalMaceItem) &&
                            !(off.method_7909() instanceof class_1819) &&
                            !(off.method_7909() instanceof TwoHandedWeaponItem) &&
                            !(off.method_7909() instanceof PolearmItem) &&
                            !(off.method_7909() instanceof LanceItem);
        return mainValid && offValid;
    }

    /**
     * Single use: a live buff is removed when read, so only the first swing inside the window sees
     * true; an expired entry is left in the map and keeps returning false.
     */
    public static boolean consumeRiposte(UUID playerId) {
        long time = riposteBuffUntil.getOrDefault(playerId, 0L);
        if (System.currentTimeMillis() < time) {
            riposteBuffUntil.remove(playerId);
            return true;
        }
        return false;
    }

    public static void register() {
        // Steps run in a fixed order: stamina is charged first, and a failed charge returns
        // class_1269.field_5814 before any bonus; after that each section checks the main-hand
        // item on its own, so one swing can trigger several of them.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Work continues only when world.field_9236 is false, the hand is
            // class_1268.field_5808 and the player is a class_3222; otherwise the callback returns
            // class_1269.field_5811 with no stamina spent.
            if (world.field_9236 || hand != class_1268.field_5808 || !(player instanceof class_3222 serverPlayer)) return class_1269.field_5811;
            if (!(entity instanceof class_1309 target)) return class_1269.field_5811;
            if (player.method_7337()) return class_1269.field_5811;

            class_3218 serverWorld = (class_3218) world;
            SkillManager skills = SkillManager.getServerState(serverWorld);
            String pClass = skills.getPlayerClass(player.method_5667());
            class_1799 weapon = serverPlayer.method_6047();

            // Read before the cost is computed so the riposte both zeroes this swing's cost and
            // adds the counter hit further down; the buff is spent even if the target then takes
            // no extra damage.
            boolean hasRiposte = consumeRiposte(serverPlayer.method_5667());

            // 1. Calculate dynamic stamina cost based on weapon type
            float baseCost = 8.0f; // Default swing cost
            // The first matching type sets the cost; a lance, axe or any other item keeps the
            // default 8.
            if (weapon.method_7909() instanceof DaggerItem) baseCost = 5.0f;
            else if (weapon.method_7909() instanceof FeudalMaceItem) baseCost = 12.0f;
            else if (weapon.method_7909() instanceof TwoHandedWeaponItem) baseCost = 15.0f;
            else if (weapon.method_7909() instanceof PolearmItem) baseCost = 10.0f;

            // Dual wielding reduces stamina cost by 2
            if (isDualWielding(serverPlayer)) {
                // The floor of 5 stops this reduction on any cost already at 5 or below; a
                // dual-wielded mace goes from 12 to 10.
                baseCost = Math.max(5.0f, baseCost - 2.0f);
            }

            // Adjust cost for rogue builds
            if (pClass.equals("rogue")) {
                // Rogue reductions stack on the dual-wield one with a lower floor of 3: a rogue's
                // dagger swing costs 5 - 2 = 3.
                if (weapon.method_7909() instanceof DaggerItem) baseCost = Math.max(3.0f, baseCost - 2.0f);
                // A rogue dual-wielding maces pays 12, then 10 after dual wielding, then 9 here.
                if (isDualWielding(serverPlayer)) baseCost = Math.max(3.0f, baseCost - 1.0f);
            } else if (pClass.equals("combat")) {
                // A combat player dual-wielding maces pays 12, then 10, then 7; a default 8-cost
                // swing drops to 5.
                baseCost = Math.max(4.0f, baseCost - 3.0f);
            }

            // Check two-handed require main-hand lock
            if (weapon.method_7909() instanceof TwoHandedWeaponItem) {
                // The 5-point penalty is added after the class floors, so nothing clips it: a
                // combat player with a two-handed weapon and a filled offhand pays 15 - 3 + 5 =
                // 17.
                if (!serverPlayer.method_6079().method_7960()) {
                    baseCost += 5.0f;
                    serverPlayer.method_7353(class_2561.method_43471("message.feudalrights.combat.two_handed_offhand_warning"), true);
                }
            }

            if (hasRiposte) {
                // Zero survives the quality multiply below, and the baseCost > 0 check then skips
                // the consume call.
                baseCost = 0.0f; // Free swing!
            }

            // Apply crafting quality discount
            com.example.feudalrights.blacksmith.ItemQuality quality = com.example.feudalrights.blacksmith.ItemQuality.getQuality(weapon);
            // Other qualities scale the cost by 1 - getStaminaDiscount(); a discount of 0.25 would
            // turn 8 into 6.
            if (quality != com.example.feudalrights.blacksmith.ItemQuality.COMMON) {
                baseCost = baseCost * (1.0f - quality.getStaminaDiscount());
            }

            // 2. Consume stamina
            if (baseCost > 0) {
                // A false result ends the swing here, so none of the damage, effects or XP below
                // apply to it.
                if (!StaminaManager.consume(serverPlayer, baseCost)) {
                    serverPlayer.method_7353(class_2561.method_43471("message.feudalrights.stamina.exhausted"), true);
                    // Winded effect for 1 second
                    serverPlayer.method_6092(new class_1293(class_1294.field_5911, 20, 1));
                    return class_1269.field_5814;
                }
            }

            // Masterpiece particles
            if (quality == com.example.feudalrights.blacksmith.ItemQuality.ROYAL_MASTERPIECE) {
                class_1937 playerWorld = serverPlayer.method_37908();
                if (playerWorld instanceof class_3218 masterpieceWorld) {
                    masterpieceWorld.method_14199(class_2398.field_29642,
                            target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 4, 0.2, 0.2, 0.2, 0.05);
                }
            }

            // Read once and reused as the scale for the sneak, backstab and riposte bonuses.
            float baseAtk = (float) serverPlayer.method_45325(class_5134.field_23721);

            // --- Criminal System: Sneak Attack ---
            boolean isStealthed = StealthManager.isStealthed(serverPlayer);
            // Any target that is not a class_1308 counts as unaware; a class_1308 counts as aware
            // only while method_5968() returns this player.
            boolean isTargetUnaware = !(target instanceof class_1308 mob) || mob.method_5968() != serverPlayer;

            if (isStealthed && isTargetUnaware) {
                float sneakMultiplier = 2.0f;
                if (weapon.method_7909() instanceof DaggerItem) sneakMultiplier = 3.5f;

                if (pClass.equals("rogue")) {
                    // Rogue values replace the multipliers above rather than stacking on them.
                    sneakMultiplier = (weapon.method_7909() instanceof DaggerItem) ? 5.0f : 3.0f;
                    // The override needs the ROGUE_EXECUTE perk and method_6032() below 35, and
                    // beats the dagger value.
                    if (skills.hasPerk(serverPlayer.method_5667(), ModPerks.ROGUE_EXECUTE) && target.method_6032() < 35.0f) {
                        sneakMultiplier = 12.0f; // Execute!
                    }
                }

                // Only the part above 1x is added, floored at 5: baseAtk 6 with a non-rogue dagger
                // adds 6 × 2.5 = 15, an execute adds 6 × 11 = 66, and baseAtk 2 at 2x gives 2,
                // raised to 5.
                float sneakBonus = Math.max(5.0f, baseAtk * (sneakMultiplier - 1.0f));

                serverWorld.method_8396(null, target.method_24515(), class_3417.field_15016, class_3419.field_15248, 1.2f, 1.7f);
                serverWorld.method_8396(null, target.method_24515(), class_3417.field_17614, class_3419.field_15248, 1.0f, 1.4f);
                serverWorld.method_14199(class_2398.field_11205, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 20, 0.3, 0.3, 0.3, 0.25);
                serverWorld.method_14199(class_2398.field_11209, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 10, 0.3, 0.3, 0.3, 0.1);

                target.method_6092(new class_1293(class_1294.field_5909, 60, 3));
                target.method_6092(new class_1293(class_1294.field_5911, 60, 2));
                // The bonus is a separate method_5643 call credited to the attacker, and
                // field_6008 is zeroed right after it.
                target.method_5643(serverWorld.method_48963().method_48802(serverPlayer), sneakBonus);
                target.field_6008 = 0;

                // The multiplier is formatted to one decimal, so a rogue dagger shows "5.0".
                serverPlayer.method_7353(class_2561.method_43469("message.feudalrights.combat.sneak_attack", String.format("%.1f", sneakMultiplier)), true);

                // Only rogue and ranger earn XP here, but the sync packet goes out for every
                // class.
                if (pClass.equals("rogue")) {
                    skills.addXP(serverPlayer.method_5667(), "rogue", 12);
                } else if (pClass.equals("ranger")) {
                    skills.addXP(serverPlayer.method_5667(), "ranger", 8);
                }
                ModNetworking.sendSyncPacket(serverPlayer);
            } else {
                // --- Backstab Mechanics ---
                double dot = player.method_5720().method_1029().method_1026(target.method_5720().method_1029());
                // Both look vectors are normalized, so the dot product is the cosine of their
                // angle; above 0.6 means they point within about 53 degrees of the same way. This
                // check runs only when no sneak attack fired.
                if (dot > 0.6) {
                    // Target is facing away from player!
                    float multiplier = 1.6f;
                    if (weapon.method_7909() instanceof DaggerItem) multiplier = 2.5f;

                    if (pClass.equals("rogue")) {
                        multiplier = (weapon.method_7909() instanceof DaggerItem) ? 4.0f : 2.5f;
                    }

                    // With baseAtk 6 a rogue dagger adds 6 × 3 = 18 and a plain weapon 6 × 0.6 =
                    // 3.6; anything lower is raised to 3.
                    float bonusDmg = Math.max(3.0f, baseAtk * (multiplier - 1.0f));

                    serverWorld.method_8396(null, target.method_24515(), class_3417.field_15016, class_3419.field_15248, 1.0f, 1.5f);
                    serverWorld.method_14199(class_2398.field_11205, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 16, 0.3, 0.3, 0.3, 0.2);

                    target.method_5643(serverWorld.method_48963().method_48802(player), bonusDmg);
                    target.field_6008 = 0;
                    serverPlayer.method_7353(class_2561.method_43471("message.feudalrights.combat.backstab"), true);

                    // A backstab gives XP and a sync only to rogues and, unlike the sneak attack,
                    // puts no effects on the target.
                    if (pClass.equals("rogue")) {
                        skills.addXP(serverPlayer.method_5667(), "rogue", 5);
                        ModNetworking.sendSyncPacket(serverPlayer);
                    }
                }
            }

            // --- RIPOSTE EXECUTION: Consume Riposte for guaranteed counter damage ---
            if (hasRiposte) {
                // The counter hit deals baseAtk once more, with field_6008 zeroed before and after
                // the call, the same pattern the flurry uses.
                target.field_6008 = 0;
                target.method_5643(serverWorld.method_48963().method_48802(serverPlayer), baseAtk * 1.0f);
                target.field_6008 = 0;
                serverWorld.method_8396(null, target.method_24515(), class_3417.field_15016, class_3419.field_15248, 1.2f, 1.6f);
                serverPlayer.method_7353(class_2561.method_43471("message.feudalrights.combat.riposte_hit"), true);
            }

            // Physical Gameplay: Daggers cause bleeding
            if (weapon.method_7909() instanceof DaggerItem) {
                // This roll does not depend on whether a sneak attack or backstab fired; any
                // dagger swing that paid its stamina rolls 50% for rogues and 35% for others.
                float bleedChance = pClass.equals("rogue") ? 0.5f : 0.35f;
                if (RANDOM.nextFloat() < bleedChance) {
                    target.method_6092(new class_1293(class_1294.field_5920, 70, 0)); // Apply bleed
                    serverWorld.method_14199(class_2398.field_11209, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 8, 0.2, 0.4, 0.2, 0.1);
                    serverWorld.method_14199(class_2398.field_22248, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 12, 0.3, 0.4, 0.3, 0.1);
                    serverWorld.method_8396(null, target.method_24515(), class_3417.field_17614, class_3419.field_15248, 1.0f, 1.3f);
                    serverPlayer.method_7353(class_2561.method_43471("message.feudalrights.combat.bleed"), true);
                }
            }

            // Physical Gameplay: Maces cause concussion and reduce armor durability
            if (weapon.method_7909() instanceof FeudalMaceItem) {
                // Combat players roll 45% and others 30%; the armor wear and guard-break steps
                // below run whatever this roll gives.
                float concChance = pClass.equals("combat") ? 0.45f : 0.3f;
                if (RANDOM.nextFloat() < concChance) {
                    target.method_6092(new class_1293(class_1294.field_5909, 50, 1));
                    target.method_6092(new class_1293(class_1294.field_5911, 50, 0));
                    serverWorld.method_8396(null, target.method_24515(), class_3417.field_14785, class_3419.field_15248, 0.8f, 0.6f);
                    serverWorld.method_8396(null, target.method_24515(), class_3417.field_14670, class_3419.field_15248, 0.8f, 0.8f);
                    serverWorld.method_14199(class_2398.field_11205, target.method_23317(), target.method_23318() + 1.5, target.method_23321(), 10, 0.3, 0.3, 0.3, 0.1);
                    serverPlayer.method_7353(class_2561.method_43471("message.feudalrights.combat.concussion"), true);
                }

                // Reduce durability of enemy armor (3 durability per hit)
                for (class_1799 armorPiece : target.method_5661()) {
                    // Every piece in method_5661() for which method_7963() is true loses 3
                    // durability on each mace swing.
                    if (armorPiece.method_7963()) {
                        armorPiece.method_7956(3, serverWorld, null, item -> {});
                    }
                }

                // Guard broken: 35% chance to disable player's active shield
                if (target.method_6039() && RANDOM.nextFloat() < 0.35f) {
                    // Needs method_6039() on the target plus a 35% roll, and only acts on a
                    // class_1657 target; other blocking entities are unaffected.
                    if (target instanceof class_1657 targetPlayer) {
                        targetPlayer.method_7284();
                        targetPlayer.method_6092(new class_1293(class_1294.field_5911, 60, 1));
                        serverWorld.method_8396(null, target.method_24515(), class_3417.field_15239, class_3419.field_15248, 1.0f, 0.8f);
                        serverPlayer.method_7353(class_2561.method_43471("message.feudalrights.combat.guard_broken"), true);
                    }
                }
            }

            if (weapon.method_7909() instanceof TwoHandedWeaponItem) {
                // Two-handed weapon cleave hits nearby enemies
                class_238 cleaveBox = target.method_5829().method_1009(2.5, 1.0, 2.5);
                float sweepDmg = pClass.equals("combat") ? 6.5f : 4.5f;
                // The filter skips the attacker, the main target and any entity for which
                // method_5722 is true; each other entity in the box takes a flat 6.5 for combat
                // players or 4.5, plus method_6005 at strength 0.6 built from the attacker's
                // position minus its own.
                serverWorld.method_8390(class_1309.class, cleaveBox, e -> e != serverPlayer && e != target && !serverPlayer.method_5722(e)).forEach(surrounding -> {
                    surrounding.method_5643(serverWorld.method_48963().method_48802(serverPlayer), sweepDmg);
                    surrounding.method_6005(0.6, serverPlayer.method_23317() - surrounding.method_23317(), serverPlayer.method_23321() - surrounding.method_23321());
                });
                serverWorld.method_14199(class_2398.field_11227, target.method_23317(), target.method_23318() + 0.8, target.method_23321(), 2, 0.2, 0, 0.2, 0);
                serverWorld.method_8396(null, target.method_24515(), class_3417.field_14706, class_3419.field_15248, 1.0f, 0.7f);

                // Two-handed weapon guard break
                if (target.method_6039() && RANDOM.nextFloat() < 0.4f) {
                    // Rolled separately from the mace guard break, at 40%, and again limited to
                    // class_1657 targets.
                    if (target instanceof class_1657 targetPlayer) {
                        targetPlayer.method_7284();
                        targetPlayer.method_6092(new class_1293(class_1294.field_5911, 60, 1));
                        serverWorld.method_8396(null, target.method_24515(), class_3417.field_15239, class_3419.field_15248, 1.0f, 1.0f);
                        serverPlayer.method_7353(class_2561.method_43471("message.feudalrights.combat.guard_broken"), true);
                    }
                }
            }

            // Polearm/Lance Charge and Dismounting
            if (weapon.method_7909() instanceof PolearmItem || weapon.method_7909() instanceof LanceItem) {
                // Charge damage: extra damage based on player's horizontal velocity
                double speed = serverPlayer.method_18798().method_37267();
                // While method_5765() is true the speed comes from the vehicle's velocity instead
                // of the player's.
                if (serverPlayer.method_5765()) {
                    speed = serverPlayer.method_5854().method_18798().method_37267();
                }

                // A speed of 0.1 or less gives no charge; above it damage is speed × 30, so 0.4
                // gives 12, or 18 when mounted or holding a lance.
                if (speed > 0.1) {
                    float chargeDamage = (float) (speed * 30.0); // speed 0.5 -> +15 damage
                    if (serverPlayer.method_5765() || weapon.method_7909() instanceof LanceItem) {
                        chargeDamage *= 1.5f; // Mounted charge is even stronger
                    }
                    target.method_5643(serverWorld.method_48963().method_48802(serverPlayer), chargeDamage);
                    serverWorld.method_8396(null, target.method_24515(), class_3417.field_15213, class_3419.field_15248, 1.2f, 0.9f);
                    serverWorld.method_8396(null, target.method_24515(), class_3417.field_15016, class_3419.field_15248, 1.0f, 1.2f);
                    serverWorld.method_14199(class_2398.field_11205, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 10, 0.3, 0.3, 0.3, 0.15);
                    serverPlayer.method_7353(class_2561.method_43471("message.feudalrights.combat.charge_hit"), true);
                }

                // Dismount: if target is riding, knock them off!
                if (target.method_5765()) {
                    // Dismount depends only on the target's method_5765(), not on whether the
                    // charge fired.
                    target.method_29239();
                    target.method_6092(new class_1293(class_1294.field_5909, 50, 2));
                    serverWorld.method_8396(null, target.method_24515(), class_3417.field_15166, class_3419.field_15248, 0.7f, 1.4f);
                    serverPlayer.method_7353(class_2561.method_43471("message.feudalrights.combat.dismount"), true);
                }
            }

            // Guard break (Axes always disable a blocking player's shield)
            if (target.method_6039() && weapon.method_7909() instanceof class_1743) {
                // A class_1743 main hand needs no roll, still only affects a blocking class_1657,
                // and, unlike the mace and two-handed versions, sends the attacker no message.
                if (target instanceof class_1657 targetPlayer) {
                    targetPlayer.method_7284();
                    targetPlayer.method_6092(new class_1293(class_1294.field_5911, 60, 1));
                    serverWorld.method_8396(null, target.method_24515(), class_3417.field_15239, class_3419.field_15248, 1.0f, 1.0f);
                }
            }

            // Apply Custom Weapon NBT Effects
            class_9279 customEffects = weapon.method_57824(class_9334.field_49628);
            // Stacks without this component skip the block; each boolean key is read on its own,
            // so one weapon can carry several effects.
            if (customEffects != null) {
                class_2487 tag = customEffects.method_57461();
                if (tag.method_10577("fire_aspect_quench")) {
                    target.method_5639(4.0f);
                }
                if (tag.method_10577("poison_quench")) {
                    target.method_6092(new class_1293(class_1294.field_5899, 80, 1));
                }
                if (tag.method_10577("vampiric")) {
                    // Heals the attacker a fixed 2.0 per swing that paid its stamina, whatever
                    // damage the swing dealt.
                    serverPlayer.method_6025(2.0f);
                    serverWorld.method_14199(class_2398.field_11201, serverPlayer.method_23317(), serverPlayer.method_23318() + 1.2, serverPlayer.method_23321(), 3, 0.2, 0.2, 0.2, 0.1);
                }
            }

            // --- Dual-Wield Flurry ---
            if (isDualWielding(serverPlayer)) {
                class_1799 offWeapon = serverPlayer.method_6079();
                // Calculate flat secondary strike bonus. Rogues deal 0.85x, others 0.65x
                float offBaseDmg = 4.0f;
                class_1792 offItem = offWeapon.method_7909();
                if (offItem instanceof class_1829 offSword) {
                    // Only a class_1829 offhand reads method_8022().method_8028() plus 3; an axe
                    // or mace offhand keeps the flat 4.
                    offBaseDmg = offSword.method_8022().method_8028() + 3.0f;
                }
                float offMultiplier = pClass.equals("rogue") ? 0.85f : 0.65f;
                // The combat bonus goes on the base before the multiplier, so it is scaled by
                // 0.65.
                if (pClass.equals("combat")) offBaseDmg += 2.0f;

                // Default 4 at 0.65 gives 2.6; a rogue whose offhand value is 2 gets 5 × 0.85 =
                // 4.25; a combat player with it gets 7 × 0.65 = 4.55; anything under 2.5 is raised
                // to 2.5.
                float totalOffDamage = Math.max(2.5f, offBaseDmg * offMultiplier);

                target.field_6008 = 0;
                target.method_5643(serverWorld.method_48963().method_48802(serverPlayer), totalOffDamage);
                target.field_6008 = 0;
                serverWorld.method_14199(class_2398.field_11227, target.method_23317(), target.method_23318() + 0.8, target.method_23321(), 1, 0.1, 0.0, 0.1, 0.0);
                serverWorld.method_14199(class_2398.field_11205, target.method_23317(), target.method_23318() + 1.1, target.method_23321(), 8, 0.2, 0.2, 0.2, 0.15);
                serverWorld.method_8396(null, target.method_24515(), class_3417.field_14706, class_3419.field_15248, 0.95f, 1.4f);

                // Bleed chance (35% by default, 55% with a Dagger in either hand or for rogues)
                float dualBleedChance = 0.35f;
                // A dagger in either hand or the rogue class raises the chance; this roll is
                // separate from the main-hand dagger bleed above.
                if (weapon.method_7909() instanceof DaggerItem || offWeapon.method_7909() instanceof DaggerItem || pClass.equals("rogue")) {
                    dualBleedChance = 0.55f;
                }

                if (RANDOM.nextFloat() < dualBleedChance) {
                    target.method_6092(new class_1293(class_1294.field_5920, 70, 0)); // Bleed
                    serverWorld.method_14199(class_2398.field_22248, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 12, 0.3, 0.4, 0.3, 0.1);
                    serverWorld.method_8396(null, target.method_24515(), class_3417.field_17614, class_3419.field_15248, 0.9f, 1.3f);
                    serverPlayer.method_7353(class_2561.method_43471("message.feudalrights.combat.bleed"), true);
                }

                // Sent on every flurry, after any bleed message from the same swing.
                serverPlayer.method_7353(class_2561.method_43471("message.feudalrights.combat.dual_flurry"), true);

                if (pClass.equals("rogue")) {
                    skills.addXP(serverPlayer.method_5667(), "rogue", 4);
                } else if (pClass.equals("combat")) {
                    skills.addXP(serverPlayer.method_5667(), "combat", 4);
                }
            }

            // Give Combat XP
            if (pClass.equals("combat")) {
                int xpGain = 3;
                // A position outside any estate gives null and keeps the base gain of 3.
                Estate estate = EstateManager.getServerState(serverWorld).getEstateAt(serverPlayer.method_24515());
                if (estate != null && estate.isTournamentActive(serverWorld.method_8510())) {
                    xpGain = 5; // Tournament training modifier
                }
                skills.addXP(serverPlayer.method_5667(), "combat", xpGain);
                ModNetworking.sendSyncPacket(serverPlayer);
            }

            // Every path that reaches the end returns class_1269.field_5811, the same value as the
            // early guards.
            return class_1269.field_5811;
        });
    }

    // --- Parry detection ---
    public static boolean handleParry(class_1309 defender, class_1282 source, float amount) {
        // Returns true only for a timed parry; ineligible hits, ordinary blocks, guard breaks and
        // shield breaks all return false, the blocks after charging stamina.
        if (!(defender instanceof class_3222 player)) return false;
        if (!player.method_6039()) return false;
        if (!canBlockDamageSource(source)) return false;
        if (!isFacingAttacker(player, source)) return false;

        // With no recorded start the default 0 makes the elapsed time enormous, so the parry test
        // fails and the ordinary block path runs.
        long blockTime = blockStartTimes.getOrDefault(player.method_5667(), 0L);
        long currentTime = System.currentTimeMillis();

        class_1799 activeStack = player.method_6030();
        int parryWindow = 250; // ms window (average reaction time of ~0.25s)
        float staminaBonus = 20.0f;

        // --- Parry window by weapon category ---
        if (isDualWielding(player)) {
            // The first match sets the window: dual wielding wins over whatever stack is active,
            // then shield type, dagger, two-handed, polearm and mace; anything else keeps 250 ms
            // and a refund of 20.
            parryWindow = 280; // DualBlade flurry has slightly forgiving window and higher parry bonus
            staminaBonus = 25.0f;
        } else if (activeStack.method_7909() instanceof FeudalShieldItem shield) {
            // Both the window and whether the buckler refund applies come from the shield's type.
            parryWindow = shield.getShieldType().getParryWindowMs();
            if (shield.getShieldType().isBuckler()) {
                staminaBonus = 30.0f; // Bucklers provide great stamina recovery
            }
        } else if (activeStack.method_7909() instanceof DaggerItem) {
            parryWindow = 300; // Fast, extremely forgiving parry window!
            staminaBonus = 25.0f;
        } else if (activeStack.method_7909() instanceof TwoHandedWeaponItem) {
            parryWindow = 200; // Slow, very tight parry window (risky!)
        } else if (activeStack.method_7909() instanceof PolearmItem) {
            parryWindow = 220;
        } else if (activeStack.method_7909() instanceof FeudalMaceItem) {
            parryWindow = 180; // Extremely tight window for concussive maces
        }

        // Did the player block just in the nick of time?
        if (currentTime - blockTime <= parryWindow) {
            // --- VFX & SFX Parry Success ---
            class_3218 serverWorld = (class_3218) player.method_37908();
            serverWorld.method_8396(null, player.method_24515(), class_3417.field_14785, class_3419.field_15248, 1.0f, 2.0f);
            serverWorld.method_8396(null, player.method_24515(), class_3417.field_21076, class_3419.field_15248, 1.0f, 1.6f);
            serverWorld.method_14199(class_2398.field_11205, player.method_23317(), player.method_23318() + 1.2, player.method_23321(), 14, 0.3, 0.3, 0.3, 0.15);
            serverWorld.method_14199(class_2398.field_29644, player.method_23317(), player.method_23318() + 1.2, player.method_23321(), 10, 0.2, 0.2, 0.2, 0.1);

            // Stun & fling adversary
            if (source.method_5529() instanceof class_1309 attacker) {
                // Only an attacker that is a class_1309 gets the effects and knockback; a parry
                // against a source with no such entity still refunds stamina.
                attacker.method_6092(new class_1293(class_1294.field_5909, 40, 3));
                attacker.method_6092(new class_1293(class_1294.field_5911, 40, 2));
                attacker.method_6005(1.2, player.method_23317() - attacker.method_23317(), player.method_23321() - attacker.method_23321());
                if (attacker instanceof class_3222 serverAttacker) {
                    serverAttacker.method_7353(class_2561.method_43471("message.feudalrights.combat.parried_by_enemy"), true);
                }
            }

            // Refund Stamina!
            StaminaManager.setStamina(player.method_5667(), Math.min(StaminaManager.MAX_STAMINA, StaminaManager.getStamina(player.method_5667()) + staminaBonus));
            // The refund is capped at MAX_STAMINA, so with a cap of 100 a player at 90 parrying
            // with a dagger stops at 100; the client gets the value read back after the write.
            ModNetworking.sendStaminaSync(player, StaminaManager.getStamina(player.method_5667()));

            if (isDualWielding(player)) {
                player.method_7353(class_2561.method_43471("message.feudalrights.combat.dual_parry"), true);
            } else {
                player.method_7353(class_2561.method_43471("message.feudalrights.combat.parry_success"), true);
            }

            // Grant Riposte if player has unlocked it!
            SkillManager sm = SkillManager.getServerState(serverWorld);
            // Without the WARRIOR_RIPOSTE perk a parry grants no riposte window.
            if (sm.hasPerk(player.method_5667(), ModPerks.WARRIOR_RIPOSTE)) {
                grantRiposte(player.method_5667());
                player.method_7353(class_2561.method_43471("message.feudalrights.combat.riposte_ready"), true);
            }

            return true; // We parried!
        } else {
            // Regular blocking of melee damage
            if (activeStack.method_7909() instanceof class_1819 shieldItem) {
                // The default multiplier means a 10-damage hit costs 12 stamina.
                float mult = 1.2f;
                if (shieldItem instanceof FeudalShieldItem feudalShield) {
                    mult = feudalShield.getShieldType().getStaminaMultiplier();
                    // Heavy Towers take zero stamina drain on projectiles!
                    if (source.method_48789(class_8103.field_42247)) {
                        // Heavy towers zero the cost only for sources tagged
                        // class_8103.field_42247; any other hit uses the type's multiplier.
                        if (feudalShield.getShieldType().isHeavyTower()) {
                            mult = 0.0f;
                        }
                    }
                }

                float staminaCost = amount * mult;
                if (!StaminaManager.consume(player, staminaCost)) {
                    // Shield is broken! Disabled and winded
                    player.method_7284();
                    player.method_37908().method_8396(null, player.method_24515(), class_3417.field_15239, class_3419.field_15248, 1.0f, 1.0f);
                    player.method_7353(class_2561.method_43471("message.feudalrights.combat.shield_broken"), true);

                    // Add a status effect to show they are weak/winded
                    player.method_6092(new class_1293(class_1294.field_5911, 60, 1));
                    // A broken and an intact shield block both return false; only the stamina
                    // charge and side effects differ.
                    return false;
                }
                return false;
            } else if (activeStack.method_7909() instanceof class_1829) {
                // Sword Guard: Costs 1.5x stamina. DualBlade costs 1.1x.
                float staminaCost = isDualWielding(player) ? (amount * 1.1f) : (amount * 1.5f);
                // A 10-damage hit costs 11 stamina when dual wielding and 15 otherwise.
                if (!StaminaManager.consume(player, staminaCost)) {
                    // Guard Break!
                    player.method_6021();
                    player.method_37908().method_8396(null, player.method_24515(), class_3417.field_15239, class_3419.field_15248, 1.0f, 1.0f);
                    player.method_7353(class_2561.method_43471("message.feudalrights.combat.guard_broken"), true);
                    player.method_6092(new class_1293(class_1294.field_5911, 40, 1));
                    return false;
                }

                // Still blocking melee! But takes 1 durability damage and sparking VFX
                class_3218 serverWorld = (class_3218) player.method_37908();
                serverWorld.method_8396(null, player.method_24515(), class_3417.field_15150, class_3419.field_15248, 0.9f, 1.4f);
                serverWorld.method_14199(class_2398.field_11205, player.method_23317(), player.method_23318() + 1.2, player.method_23321(), 6, 0.2, 0.2, 0.2, 0.1);
                // A held guard costs the active stack 1 durability, with the defender passed to
                // method_7956.
                activeStack.method_7956(1, serverWorld, player, item -> {});
                return false;
            }
        }
        // Reached when the parry window is missed and the active stack is neither a class_1819 nor
        // a class_1829, so such a block costs no stamina.
        return false;
    }

    /**
     * Returns the damage to apply. A blocking, facing class_3222 hit by a blockable source gets a
     * multiplier chosen by what it holds and returns early, so the mace crush bonus never stacks
     * with a block reduction; holding anything unlisted falls through to the crush check.
     */
    public static float handleDamageReduction(class_1309 defender, class_1282 source, float amount) {
        if (defender instanceof class_3222 player && player.method_6039()) {
            if (!isFacingAttacker(player, source) || !canBlockDamageSource(source)) return amount;
            // Dual wielding is checked before the active stack, so 10 damage becomes 4 whatever is
            // held.
            if (isDualWielding(player)) return amount * 0.40f;

            class_1799 activeStack = player.method_6030();
            // A two-handed block turns 10 damage into 3.5, the strongest reduction here.
            if (activeStack.method_7909() instanceof TwoHandedWeaponItem) return amount * 0.35f;
            if (activeStack.method_7909() instanceof DaggerItem) return amount * 0.65f;
            if (activeStack.method_7909() instanceof PolearmItem) return amount * 0.50f;
            if (activeStack.method_7909() instanceof FeudalMaceItem) return amount * 0.55f;
            // A class_1819 is excluded here, so a blocking shield falls through to the crush check
            // below.
            if (activeStack.method_7909() instanceof class_1829 && !(activeStack.method_7909() instanceof class_1819)) {
                return amount * 0.50f;
            }
        }
        
        // Mace crush bonus: 25% of the defender's armor as extra damage, capped at 8
        if (source.method_5529() instanceof class_1309 attacker) {
            class_1799 weapon = attacker.method_6047();
            if (weapon.method_7909() instanceof FeudalMaceItem) {
                float armor = defender.method_6096();
                // Armor 20 adds 5; armor 40 would add 10 but is capped at 8.
                float crushBonus = Math.min(8.0f, armor * 0.25f);
                return amount + crushBonus;
            }
        }

        return amount;
    }
    /**
     * Two source tags are never blockable; beyond them a source needs an attacking entity from
     * method_5529() or the class_8103.field_42247 tag.
     */
    private static boolean canBlockDamageSource(class_1282 source) {
        if (source.method_48789(class_8103.field_43116)) return false;
        if (source.method_48789(class_8103.field_42242)) return false;
        return source.method_5529() != null || source.method_48789(class_8103.field_42247);
    }
    /**
     * Prefers the position from method_5510() and falls back to the attacking entity's position;
     * with neither, the defender counts as not facing.
     */
    private static boolean isFacingAttacker(class_1309 defender, class_1282 source) {
        class_243 attackerPos = source.method_5510();
        if (attackerPos == null && source.method_5529() != null) {
            attackerPos = source.method_5529().method_19538();
        }
        if (attackerPos == null) return false;

        class_243 lookVec = defender.method_5828(1.0f);
        class_243 toAttacker = attackerPos.method_1020(defender.method_19538()).method_1029();

        // Y is dropped from both vectors so height differences do not count; a positive dot
        // product means the attacker lies within 90 degrees either side of the flattened
        // method_5828 vector.
        class_243 flatLook = new class_243(lookVec.field_1352, 0.0, lookVec.field_1350).method_1029();
        class_243 flatAttacker = new class_243(toAttacker.field_1352, 0.0, toAttacker.field_1350).method_1029();

        return flatLook.method_1026(flatAttacker) > 0.0; 
    }
}
