package com.example.feudalrights.handler;

import com.example.feudalrights.client.StealthClientHelper;
import com.example.feudalrights.skills.ModPerks;
import com.example.feudalrights.skills.SkillManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3532;

/**
 * StealthManager — the core of the Feudal Rights stealth system.
 *
 * isStealthed() returns true when:
 *   • player is in Creative / Spectator
 *   • player is sneaking, not sprinting and not on fire
 *
 * Detection evaluation (canMobDetect / getDetectionRadius):
 *   Not stealthed: 16-block radius.
 *   Stealthed: outside the mob's view cone → undetectable,
 *   at the edge of view → 3.5 blocks, in direct view → 8.5 blocks.
 *   Darkness: radius scaled down if light ≤ 7.  +1 block per heavy armour piece.
 *   ROGUE Shadow Walk: Radius / 2.5f.  RANGER Camouflage: Radius / 3 in foliage.
 */
public class StealthManager {

    /**
     * Ordered from safest to most exposed; getStealthState returns one per player, not per mob.
     */
    public enum StealthState { HIDDEN, SUSPICIOUS, DETECTED }

    // ── Smoke Bomb support ────────────────────────────────────────────────────
    //
    // Smoke bomb sets a timestamp before which the player is treated as
    // completely invisible to all mobs.
    private static final Map<UUID, Long> smokeBombUntil = new HashMap<>();

    // ── isStealthed ───────────────────────────────────────────────────────────

    /**
     * Returns true when the player is currently in stealth.
     * Smoke bomb and ROGUE Shadow Walk do NOT affect this —
     * they only reduce detection radius in getDetectionRadius().
     */
    public static boolean isStealthed(class_1657 player) {
        // Creative and spectator count as stealthed, so canMobDetect then runs the full radius
        // check for them instead of returning true early.
        if (player == null) return false;
        if (player.method_7337() || player.method_7325()) return true;

        // Sneaking, not sprinting and not burning
        return player.method_5715() && !player.method_5624() && !player.method_5809();
    }

    /**
     * SMOKE BOMB: mobs cannot detect the player for durationMs.
     * getDetectionRadius returns 0 while this is active.
     * Clears automatically when the timestamp expires — no cleanup needed.
     */
    public static void activateSmokeBomb(class_1657 player, long durationMs) {
        // Entries are never removed; a later call overwrites the expiry, so a shorter second bomb
        // can end the effect sooner.
        smokeBombUntil.put(player.method_5667(),
                System.currentTimeMillis() + durationMs);
    }

    /** True while a smoke bomb is in effect on this player. */
    public static boolean isUnderSmokeBomb(class_1657 player) {
        if (player == null) return false;
        // A missing entry defaults to 0, which the current time always exceeds.
        return System.currentTimeMillis() <
                smokeBombUntil.getOrDefault(player.method_5667(), 0L);
    }

    // ── getDetectionRadius ────────────────────────────────────────────────────

    /**
     * Returns how far (blocks) a specific mob can see the player.
     * Zero means the mob cannot detect at all from this angle/condition.
     */
    public static float getDetectionRadius(class_1309 mob, class_1657 player) {
        // Null input yields the full unstealthed radius rather than zero.
        if (player == null || mob == null) return 16.0f;

        // Smoke bomb — mobs are fully blind
        if (isUnderSmokeBomb(player)) return 0.0f;

        // Not stealthed = standard vision radius
        if (!isStealthed(player)) return 16.0f;

        // Facing check: how directly the mob's head looks at the player (horizontal only)
        double dx = player.method_23317() - mob.method_23317();
        double dz = player.method_23321() - mob.method_23321();
        double distSq = dx * dx + dz * dz;
        double dot;
        // A mob at the same horizontal spot has no defined direction, so it is treated as facing
        // away and cannot see the player.
        if (distSq < 1e-06) {
            dot = -1.0;
        } else {
            // Converts head yaw in degrees to radians; the look vector (-sin, cos) points along
            // the facing direction, so dot is the cosine of the angle to the player.
            float yawRad   = mob.method_5791() * (float)(Math.PI / 180.0);
            double lookX = -class_3532.method_15374(yawRad);
            double lookZ = class_3532.method_15362(yawRad);
            double dist = Math.sqrt(distSq);
            double toPlayerX = dx / dist;
            double toPlayerZ = dz / dist;
            dot = lookX * toPlayerX + lookZ * toPlayerZ;
        }

        // Outside the mob's view cone — cannot be seen
        if (dot <= 0.15) return 0.0f;

        // Edge of view 3.5 blocks, direct view 8.5 blocks
        float radius;
        // A dot of 0.15 to 0.5 is roughly 60° to 81° off the look direction, which counts as
        // peripheral.
        if (dot <= 0.5) {
            radius = 3.5f;
        } else {
            radius = 8.5f;
        }

        // Faintly lit = stealth bonus (Darkness)
        int blockLight = player.method_37908().method_22339(player.method_24515());
        // Scaling runs from 0.35 at light 0 to about 0.56 at light 7; e.g. 8.5 at light 0 becomes
        // about 2.98 blocks.
        if (blockLight <= 7) {
            float lightFactor = 0.35f + (blockLight / 15.0f) * 0.45f;
            radius *= lightFactor;
        }

        // Heavy armour noisiness
        int heavyPieces = 0;
        // Only armour slots count, so at most four pieces add at most 4 blocks.
        for (class_1304 slot : class_1304.values()) {
            if (slot.method_5925() == class_1304.class_1305.field_6178) {
                class_1799 armor = player.method_6118(slot);
                if (!armor.method_7960() && armor.method_7909() instanceof class_1738 item) {
                    // Heaviness is judged by substring match on the item's string form, so any
                    // item whose name contains one of these words counts.
                    String name = item.toString().toLowerCase();
                    if (name.contains("iron") || name.contains("steel") || name.contains("chain")
                            || name.contains("heavy") || name.contains("diamond") || name.contains("netherite")) {
                        heavyPieces++;
                    }
                }
            }
        }
        // The armour penalty is added before perk division, so perks shrink it too: 8.5 + 4
        // divided by 2.5 is 5.0.
        radius += heavyPieces * 1.0f;
        // On the server, perks come from saved state; on a client world, from the locally synced
        // perk list, so both sides compute the same radius.
        if (player.method_37908() instanceof class_3218 sw) {
            SkillManager sm = SkillManager.getServerState(sw);
            if (sm.hasPerk(player.method_5667(), ModPerks.ROGUE_SHADOW_WALK)) {
                radius /= 2.5f;
            }
            if (sm.hasPerk(player.method_5667(), ModPerks.RANGER_CAMOUFLAGE)) {
                class_2338 pPos = player.method_24515();
                // Foliage means leaves or the second tag at the player's position, or leaves
                // directly below.
                boolean inFoliage = player.method_37908().method_8320(pPos).method_26164(class_3481.field_15503)
                        || player.method_37908().method_8320(pPos).method_26164(class_3481.field_20338)
                        || player.method_37908().method_8320(pPos.method_10074()).method_26164(class_3481.field_15503);
                if (inFoliage) radius /= 3.0f;
            }
        } else if (player.method_37908().method_8608() && FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
            if (StealthClientHelper.hasPerk(ModPerks.ROGUE_SHADOW_WALK.name())) {
                radius /= 2.5f;
            }
            if (StealthClientHelper.hasPerk(ModPerks.RANGER_CAMOUFLAGE.name())) {
                class_2338 pPos = player.method_24515();
                boolean inFoliage = player.method_37908().method_8320(pPos).method_26164(class_3481.field_15503)
                        || player.method_37908().method_8320(pPos).method_26164(class_3481.field_20338)
                        || player.method_37908().method_8320(pPos.method_10074()).method_26164(class_3481.field_15503);
                if (inFoliage) radius /= 3.0f;
            }
        }
        // With both perks in foliage the reductions stack, e.g. 8.5 / 2.5 / 3 is about 1.13
        // blocks.
        return Math.max(0f, radius);
    }

    // ── canMobDetect ──────────────────────────────────────────────────────────

    /**
     * Top-level detection check.
     * Returns true if the mob can detect the player this tick.
     *
     * Non-stealthed players are always detectable (mob behaves normally).
     */
    public static boolean canMobDetect(class_1309 mob, class_1657 player) {
        // Unstealthed players skip the radius check entirely, so the 16-block radius is never used
        // here.
        if (!isStealthed(player)) {
            return true;
        }

        if (mob == null || player == null) return false;

        float radius = getDetectionRadius(mob, player);
        if (radius <= 0f) return false;

        // Compares squared distances to avoid a square root; the distance is full 3D while the
        // facing check was horizontal only.
        return mob.method_5858(player) <= radius * radius;
    }

    // ── getStealthState ───────────────────────────────────────────────────────

    /**
     * Stealth state of the player against nearby mobs.
     * DETECTED = definitely seen, SUSPICIOUS = close but no alert, HIDDEN = safe.
     */
    public static StealthState getStealthState(class_1657 player) {
        // Any player who is not stealthed is reported as detected regardless of nearby mobs.
        if (!isStealthed(player)) return StealthState.DETECTED;
        if (isUnderSmokeBomb(player)) return StealthState.HIDDEN;

        // Only mobs within 20 blocks are considered; the largest stealthed radius before perks is
        // 12.5 with 4 heavy pieces, and 1.4 times that is 17.5.
        class_238 searchBox = player.method_5829().method_1014(20.0);
        List<class_1308> nearbyMobs = player.method_37908().method_8390(
                class_1308.class, searchBox,
                mob -> mob.method_5805() && !mob.method_5722(player));

        boolean suspicious = false;
        for (class_1308 mob : nearbyMobs) {
            // A mob already targeting the player means detection even if the radius check would
            // say otherwise.
            if (mob.method_5968() == player) return StealthState.DETECTED;
            float detectRad = getDetectionRadius(mob, player);
            if (detectRad <= 0f) continue;
            double distSq = mob.method_5858(player);
            // Suspicious covers up to 1.4 times the detection radius, e.g. 8.5 blocks becomes
            // 11.9; reaching the inner radius alone also only counts as suspicious.
            if (distSq <= detectRad * 1.4f * detectRad * 1.4f) suspicious = true;
        }
        return suspicious ? StealthState.SUSPICIOUS : StealthState.HIDDEN;
    }
}
