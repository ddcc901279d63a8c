package com.example.feudalrights.client.render;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.handler.CombatHandler;
import com.example.feudalrights.item.DaggerItem;
import com.example.feudalrights.item.FeudalMaceItem;
import com.example.feudalrights.item.LanceItem;
import com.example.feudalrights.item.PolearmItem;
import com.example.feudalrights.item.TwoHandedWeaponItem;

import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_1829;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_742;
import net.minecraft.class_7833;
import net.minecraft.class_9362;

/**
 * Client-side first person animation engine for Feudal Rights.
 * Handles first person weapon transformations including swings,
 * blocking, idle sway, dual-wielding, and attack combos.
 */
public class FirstPersonCombatRenderer {

    /**
     * Weapon type classification for different animation styles.
     */
    public enum WeaponType {
        ONE_HANDED_SWORD,
        ONE_HANDED_AXE,
        TWO_HANDED_SWORD,
        TWO_HANDED_AXE,
        DAGGER,
        POLEARM,      // Spears, polearms, halberds, lances
        MACE
    }

    /**
     * Determine the weapon type from an ItemStack.
     */
    public static WeaponType getWeaponType(class_1799 stack) {
        // A null or empty stack falls back to the plain sword style, so callers always get a
        // usable type and the swing tables never see a missing case.
        if (stack == null || stack.method_7960()) {
            return WeaponType.ONE_HANDED_SWORD;
        }

        class_1792 item = stack.method_7909();
        // The lowercase item name is the fallback for weapons from other mods that do not extend
        // these classes. The substring tests are loose, so their order decides the result.
        String itemName = item.toString().toLowerCase();

        // Check custom weapons first
        if (item instanceof DaggerItem) {
            return WeaponType.DAGGER;
        }
        if (item instanceof PolearmItem || item instanceof LanceItem ||
                itemName.contains("spear") || itemName.contains("halberd") ||
                itemName.contains("lance")) {
            return WeaponType.POLEARM;
        }
        // Maces are classified before the two-handed check, so a two-handed hammer or mace still
        // animates as MACE.
        if (item instanceof FeudalMaceItem || itemName.contains("mace") ||
                itemName.contains("hammer")) {
            return WeaponType.MACE;
        }

        // Check vanilla weapon types
        boolean is2H = FeudalRightsClient.isTwoHandedWeapon(stack);

        // The two-handed flag only splits axes from swords here. POLEARM and MACE have already
        // returned, so they are never reported as two-handed types.
        if (is2H) {
            // "battleaxe" and "greataxe" both contain "axe", so the last name test alone decides;
            // the longer names are kept only for readability.
            if (item instanceof class_1743 || itemName.contains("battleaxe") ||
                    itemName.contains("greataxe") || itemName.contains("axe")) {
                return WeaponType.TWO_HANDED_AXE;
            }
            return WeaponType.TWO_HANDED_SWORD;
        }

        // Any non-two-handed item whose name contains "axe" counts as a one-handed axe, because
        // daggers, polearms and maces were handled above.
        if (item instanceof class_1743 || itemName.contains("axe")) {
            return WeaponType.ONE_HANDED_AXE;
        }

        return WeaponType.ONE_HANDED_SWORD;
    }

    /**
     * Check if an item is any kind of weapon worth animating.
     */
    public static boolean isCombatWeapon(class_1799 stack) {
        // An empty hand is never animated, so vanilla rendering keeps empty slots.
        if (stack == null || stack.method_7960()) return false;

        class_1792 item = stack.method_7909();
        String name = item.toString().toLowerCase();

        // Class checks catch vanilla and this mod's weapons. The name checks catch items from
        // other mods that only carry a weapon-like name.
        return item instanceof class_1829 ||
                item instanceof class_1743 ||
                item instanceof FeudalMaceItem ||
                item instanceof class_9362 ||
                item instanceof DaggerItem ||
                item instanceof PolearmItem ||
                item instanceof LanceItem ||
                item instanceof TwoHandedWeaponItem ||
                name.contains("sword") ||
                (name.contains("axe") && !name.contains("pickaxe") && !name.contains("waxed")) ||
                name.contains("mace") ||
                name.contains("dagger") ||
                name.contains("spear") ||
                name.contains("halberd");
    }

    /**
     * Check if the vanilla swing should be cancelled and replaced with our custom renderer.
     */
    public static boolean shouldCancelVanillaSwing(class_742 player, class_1306 arm) {
        // With no player there is nothing to replace, so vanilla keeps the swing.
        if (player == null) return false;

        class_1799 mainHand = player.method_6047();
        class_1799 offHand = player.method_6079();

        // The main arm only needs a combat weapon. The other arm is taken over only while
        // dual-wielding; otherwise an off-hand item keeps the vanilla swing.
        if (arm == player.method_6068()) {
            return isCombatWeapon(mainHand);
        } else {
            return isCombatWeapon(offHand) && CombatHandler.isDualWielding(player);
        }
    }

    /**
     * Attack curve split into windup [0, windupEnd), strike [windupEnd, strikeEnd)
     * and recovery [strikeEnd, 1].
     */
    private static class AttackCurve {
        /**
         * Each field is a 0..1 weight for one phase. Fields outside the active phase are held at 0
         * or 1 so a caller can blend phases without branching.
         */
        final float windup;
        final float strike;
        final float impact;
        final float recovery;
        final float dip;

        AttackCurve(float t, float windupEnd, float strikeEnd) {
            // windupEnd must be above 0 and strikeEnd must sit between windupEnd and 1; otherwise
            // one of the phase divisions below divides by zero.
            if (t < windupEnd) {
                float p = t / windupEnd;
                windup = class_3532.method_15374(p * (float) Math.PI);
                strike = 0.0f;
                impact = 0.0f;
                recovery = 0.0f;
                dip = 0.0f;
            } else if (t < strikeEnd) {
                float p = (t - windupEnd) / (strikeEnd - windupEnd);
                windup = 0.0f;
                // Smoothstep 3p² - 2p³ runs from 0 to 1 with zero slope at both ends. For p = 0.5
                // it gives 0.5, and for p = 0.25 it gives 0.15625.
                strike = p * p * (3.0f - 2.0f * p);
                impact = class_3532.method_15374(p * (float) Math.PI);
                recovery = 1.0f;
                dip = 0.0f;
            } else {
                float p = (t - strikeEnd) / (1.0f - strikeEnd);
                windup = 0.0f;
                strike = 1.0f;
                impact = 0.0f;
                // Recovery is the inverse smoothstep, so it leaves 1 and reaches 0 at t = 1 with
                // no jump at either boundary.
                recovery = 1.0f - (p * p * (3.0f - 2.0f * p));
                dip = class_3532.method_15374(p * (float) Math.PI);
            }
        }
    }

    // ── Static inertia/sway state ──────────────────────────────────────────────
    // Tracks camera movement between frames to produce delayed weapon sway,
    // giving the feel of the weapon having mass rather than being glued to the screen.
    private static float lastYaw        = 0.0f;
    private static float lastPitch      = 0.0f;
    /**
     * Sway values are static and shared by every hand and frame. They hold the last lerped offset,
     * not a per-hand value.
     */
    private static float swayYaw        = 0.0f; // Accumulated horizontal lag (degrees)
    private static float swayPitch      = 0.0f; // Accumulated vertical lag (degrees)
    /**
     * The first call seeds the last angles from the current view. Without it, the first frame
     * would measure a turn from 0° and throw the weapon sideways.
     */
    private static boolean initializedSway = false;

    /**
     * Update camera inertia state each frame.
     * Computes how fast the view just turned, then lerps the sway offset toward
     * a capped target so the weapon "lags" behind, then settles when the view stops.
     */
    private static void updateCameraInertia(class_742 player, float tickDelta) {
        float curYaw   = player.method_5705(tickDelta);
        float curPitch = player.method_5695(tickDelta);

        if (!initializedSway) {
            lastYaw   = curYaw;
            lastPitch = curPitch;
            initializedSway = true;
        }

        // How far the camera just moved this frame
        float dYaw   = class_3532.method_15393(curYaw - lastYaw);
        // Pitch is left unwrapped because its range never crosses a seam.
        float dPitch = curPitch - lastPitch;

        lastYaw   = curYaw;
        lastPitch = curPitch;

        // Target sway: opposite to camera motion, capped so it stays subtle
        float targetSwayYaw   = class_3532.method_15363(-dYaw   * 0.45f, -8.0f, 8.0f);
        float targetSwayPitch = class_3532.method_15363(-dPitch * 0.35f, -6.0f, 6.0f);

        // Fast lerp for responsive feel — lag amount is in the target, not the speed
        swayYaw   = class_3532.method_16439(0.18f, swayYaw,   targetSwayYaw);
        swayPitch = class_3532.method_16439(0.18f, swayPitch, targetSwayPitch);
    }

    /**
     * Returns a multiplier for how strongly this weapon type sways.
     * Heavier weapons (axes, two-handers) sway more; daggers sway least.
     */
    private static float getInertiaWeight(WeaponType type) {
        // The switch covers every WeaponType. Adding a type without a case here stops the file
        // compiling.
        return switch (type) {
            case ONE_HANDED_SWORD -> 1.0f;
            case ONE_HANDED_AXE   -> 1.1f;
            case TWO_HANDED_SWORD -> 1.35f;
            case TWO_HANDED_AXE   -> 1.35f;
            case DAGGER           -> 0.6f;
            case POLEARM          -> 1.2f;
            case MACE             -> 1.25f;
        };
    }

    /**
     * Primary entry point for all first-person weapon rendering.
     */
    public static void renderCombatItem(
            class_742 player,
            class_1268 hand,
            class_1799 item,
            float tickDelta,
            float vanillaSwingProgress,
            float equipProgress,
            class_4587 matrices
    ) {
        // Empty or missing items leave the matrix untouched, so vanilla placement applies.
        if (player == null || item == null || item.method_7960()) return;

        boolean isMainHand = hand == class_1268.field_5808;
        boolean dualWield  = CombatHandler.isDualWielding(player);

        // This runs before every other transform. The off-hand item is moved 3 units down and
        // nothing else is applied, so it stays off screen behind the two-handed weapon.
        if (!isMainHand && FeudalRightsClient.isTwoHandedWeapon(player.method_6047())) {
            // Two-handed weapon in main hand — push the off-hand item out of view.
            matrices.method_46416(0, -3.0f, 0);
            return;
        }

        class_1306 arm     = isMainHand ? player.method_6068() : player.method_6068().method_5928();
        // +1 for one arm and -1 for the other. The single-weapon poses and curves multiply X
        // offsets, roll and yaw by it to mirror them.
        int sideMultiplier = (arm == class_1306.field_6183) ? 1 : -1;

        // Only handle combat weapons (or the second slot when dual-wielding)
        if (!isCombatWeapon(item) && !(hand == class_1268.field_5810 && dualWield)) return;

        // ── Blocking guard — checked before any swing logic ────────────────────
        // Blocking always owns the weapon; swing math must never run while it's active.
        if (player.method_6039()) {
            applyBladeGuardTransformation(player, hand, item, matrices);
            return;
        }

        // ── Lift weapon into view ──────────────────────────────────────────────
        matrices.method_46416(0, equipProgress * 0.6f - 0.06f, 0);

        // ── Camera inertia ────────────────────────────────────────────────────
        updateCameraInertia(player, tickDelta);

        // ── Real swing progress ────────────────────────────────────────────────
        float realSwing = player.method_6055(tickDelta);
        // Combo 0 and 1 pick specific attacks. Every other value falls through to each weapon's
        // third attack.
        int   combo     = FeudalRightsClient.getActiveCombo();

        // ── Dual wield dispatch ────────────────────────────────────────────────
        if (dualWield) {
            // Dual wield returns before the single-weapon path, so per-type poses, scales and
            // inertia weights are never used for two weapons.
            applyDualWield(player, hand, arm, realSwing, combo, tickDelta, matrices);
            return;
        }

        // ── Single weapon — main hand only ────────────────────────────────────
        if (isMainHand) {
            applySingleWeapon(player, item, realSwing, combo, sideMultiplier, tickDelta, matrices);
        }
    }

    /**
     * Two-weapon (dual wield) swing routing.
     * t is the player's swing progress clamped to 0.0-1.0 (0 = resting).
     */
    private static void applyDualWield(
            class_742 player,
            class_1268 hand,
            class_1306 arm,
            float realSwing,
            int combo,
            float tickDelta,
            class_4587 matrices
    ) {
        boolean isMain = (hand == class_1268.field_5808);
        // Here side comes from the hand slot, not from the arm, so the main hand always uses +1
        // whichever arm is the main one.
        int side = isMain ? 1 : -1;
        // Clamping keeps t inside the three phases the curve helpers expect.
        float t = class_3532.method_15363(realSwing, 0.0f, 1.0f);

        // ══ REST POSITION ══════════════════════════════════════════════════════
        // Main and off-hand are offset in opposite X directions.
        float posX = isMain ? -0.03f : 0.03f;
        float posY = 0.02f;
        float posZ = -0.01f;

        // ══ REST STANCE ════════════════════════════════════════════════════════
        // Roll and yaw are mirrored between the hands.
        float rotRoll  = isMain ? -4.0f : 4.0f;
        float rotPitch = -5.0f;
        float rotYaw   = isMain ?  8.0f : -8.0f;

        // ── Breathing / idle drift ────────────────────────────────────────────
        // Only runs while the player is not actively swinging (t <= 0).
        float breathY     = 0.0f;
        float breathPitch = 0.0f;
        float breathRoll  = 0.0f;
        // Idle motion is zeroed as soon as a swing starts, so it cannot add to the swing deltas.
        if (t <= 0.0f) {
            // The tick counter plus tickDelta gives a smooth phase between ticks. At 0.06 per tick
            // one breath lasts about 105 ticks; roll runs at half that rate, about 209 ticks.
            float breathTime  = (player.field_6012 + tickDelta) * 0.06f;
            breathY     = class_3532.method_15374(breathTime) * 0.005f;
            breathPitch = class_3532.method_15362(breathTime)  * 0.5f;
            breathRoll  = class_3532.method_15374(breathTime * 0.5f) * 0.3f;
        }

        // ── Apply base + sway + breath ────────────────────────────────────────
        posX     += swayYaw   * 0.005f;
        posY     += swayPitch * 0.004f
                  + breathY;
        rotPitch += swayPitch
                  + breathPitch;
        rotYaw   += swayYaw;
        rotRoll  += breathRoll;

        // ══ SWING ══════════════════════════════════════════════════════════════
        float dx = 0, dy = 0, dz = 0;
        float dRoll = 0, dPitch = 0, dYaw = 0;

        if (t > 0) {
            // In each combo one hand does the full slash and the other does a half-sine nudge that
            // peaks at t = 0.5 and is zero at both ends.
            if (combo == 0) {
                // ── Main hand slashes, off hand makes a small supporting motion ──
                if (isMain) {
                    float[] delta = computeSlashDelta(1, false, t, 0.12f, 0.38f, 135f, 50f, 40f, 0.95f, 0.42f);
                    dx = delta[0]; dy = delta[1]; dz = delta[2];
                    dRoll = delta[3]; dPitch = delta[4]; dYaw = delta[5];
                } else {
                    float g = class_3532.method_15374(t * (float)Math.PI);
                    dx = 0.08f * g;
                    dy = -0.10f * g;
                    dz = 0.06f * g;
                    dYaw = -16.0f * g;
                }

            } else if (combo == 1) {
                // ── Off hand slashes in reverse, main hand makes the supporting motion ──
                if (!isMain) {
                    // The off hand's reversed slash with side -1 mirrors the main hand's forward
                    // slash.
                    float[] delta = computeSlashDelta(1, true, t, 0.12f, 0.38f, 135f, 50f, 40f, 0.95f, 0.42f);
                    dx = delta[0]; dy = delta[1]; dz = delta[2];
                    dRoll = delta[3]; dPitch = delta[4]; dYaw = delta[5];
                } else {
                    float g = class_3532.method_15374(t * (float)Math.PI);
                    dx = 0.08f * g;
                    dy = -0.10f * g;
                    dz = 0.06f * g;
                    dYaw = -16.0f * g;
                }

            } else {
                // ── CROSS SLASH — both hands sweep in mirrored directions ────────
                if (isMain) {
                    float[] delta = computeCrossSlashDelta(true, t);
                    dx = delta[0]; dy = delta[1]; dz = delta[2];
                    dRoll = delta[3]; dPitch = delta[4]; dYaw = delta[5];
                } else {
                    float[] delta = computeCrossSlashDelta(false, t);
                    dx = delta[0]; dy = delta[1]; dz = delta[2];
                    dRoll = delta[3]; dPitch = delta[4]; dYaw = delta[5];
                }
            }
        }

        // ── Apply final transform ──────────────────────────────────────────────
        matrices.method_46416(posX + dx, posY + dy, posZ + dz);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(rotRoll + dRoll));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(rotPitch + dPitch));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(rotYaw + dYaw));
    }

    private static void applySingleWeapon(
            class_742 player,
            class_1799 stack,
            float realSwing,
            int combo,
            int sideMultiplier,
            float tickDelta,
            class_4587 matrices
    ) {
        WeaponType type = getWeaponType(stack);
        float t = class_3532.method_15363(realSwing, 0.0f, 1.0f);
        // POLEARM counts as two-handed here for pose and breathing, although getWeaponType never
        // reports it as a two-handed type.
        boolean is2H = type == WeaponType.TWO_HANDED_SWORD
                || type == WeaponType.TWO_HANDED_AXE
                || type == WeaponType.POLEARM;

        // ── Base transform by weapon type ─────────────────────────────────────
        float posX, posY, posZ, rotRoll, rotPitch, rotYaw;

        // These are rest poses. Each pose's X, roll and yaw are mirrored by sideMultiplier for the
        // other arm.
        if (type == WeaponType.ONE_HANDED_SWORD) {
            posX     =  sideMultiplier * 0.02f;
            posY     =  0.05f;
            posZ     = -0.02f;
            rotRoll  =  sideMultiplier * -4.0f;
            rotPitch = -7.0f;
            rotYaw   =  sideMultiplier *  8.0f;
        } else if (is2H) {
            posX     =  sideMultiplier * -0.04f;
            posY     =  0.00f;
            posZ     =  0.02f;
            rotRoll  =  sideMultiplier * -6.0f;
            rotPitch = -4.0f;
            rotYaw   =  sideMultiplier * 10.0f;
        } else if (type == WeaponType.DAGGER) {
            posX     =  sideMultiplier * 0.02f;
            posY     =  0.06f;
            posZ     = -0.03f;
            rotRoll  =  sideMultiplier * -3.0f;
            rotPitch = -6.0f;
            rotYaw   =  sideMultiplier *  6.0f;
        } else {
            // ONE_HANDED_AXE, MACE
            posX     =  sideMultiplier * -0.01f;
            posY     =  0.03f;
            posZ     =  0.00f;
            rotRoll  =  sideMultiplier * -5.0f;
            rotPitch = -4.0f;
            rotYaw   =  sideMultiplier *  8.0f;
        }

        // ── Camera inertia — weapon lags behind look direction ────────────────
        // Weight scales the sway by how heavy the weapon feels.
        // Idle breathing only runs while the player is NOT actively swinging.
        float weight = getInertiaWeight(type);
        float breathY = 0.0f, breathPitch = 0.0f, breathRoll = 0.0f;
        boolean isSwinging = t > 0.0f;

        if (!isSwinging) {
            // ── Idle breath / drift ───────────────────────────────────────────
            float breathSpeed = is2H ? 0.045f : 0.060f;
            // Two-handers breathe slower and deeper: 0.045 per tick gives about 140 ticks per
            // breath, against about 105 for lighter weapons.
            float breathTime  = (player.field_6012 + tickDelta) * breathSpeed;
            breathY     = class_3532.method_15374(breathTime) * (is2H ? 0.007f : 0.005f);
            breathPitch = class_3532.method_15362(breathTime)  * (is2H ? 0.7f   : 0.5f);
            breathRoll  = class_3532.method_15374(breathTime * 0.5f) * (is2H ? 0.4f  : 0.3f);
        }

        // Inertia weight scales both the offset and the rotation. A two-handed sword at weight
        // 1.35 sways 35% more than a one-handed sword.
        posX     += swayYaw   * weight * 0.006f;
        posY     += swayPitch * weight * 0.005f + breathY;
        rotPitch += swayPitch * weight           + breathPitch;
        rotYaw   += swayYaw   * weight;
        rotRoll  += breathRoll;

        // ── Weapon-type visual scale ──────────────────────────────────────────
        switch (type) {
            case ONE_HANDED_SWORD -> matrices.method_22905(1.12f, 1.12f, 1.12f);
            case ONE_HANDED_AXE   -> matrices.method_22905(1.05f, 1.05f, 1.05f);
            case TWO_HANDED_SWORD -> matrices.method_22905(1.25f, 1.25f, 1.25f);
            case TWO_HANDED_AXE   -> matrices.method_22905(1.20f, 1.20f, 1.20f);
            case DAGGER           -> matrices.method_22905(0.82f, 0.82f, 0.82f);
            // The polearm is stretched more on Y than on X and Z, so it looks longer without
            // looking wider.
            case POLEARM          -> matrices.method_22905(1.15f, 1.35f, 1.15f);
            case MACE             -> matrices.method_22905(1.15f, 1.15f, 1.15f);
        }

        // ── Swing animation ───────────────────────────────────────────────────
        // The combo index picks the attack style for each weapon type.
        float dx = 0, dy = 0, dz = 0;
        float dRoll = 0, dPitch = 0, dYaw = 0;

        // At rest every delta stays 0, so only the base pose, sway and breathing apply.
        if (t > 0) {
            switch (type) {

                // ── ONE HANDED SWORD — fast diagonal slashes, then a chop ─────────
                case ONE_HANDED_SWORD -> {
                    if (combo == 0) {
                        // Argument order: side, reverse, t, windupEnd, strikeEnd, sweep°, down
                        // pitch°, bank°, reach X, reach Z. Heavier types use later phase ends, so
                        // each phase lasts longer.
                        float[] delta = computeSlashDelta(sideMultiplier, false, t, 0.12f, 0.36f, 135f, 50f, 40f, 1.08f, 0.42f);
                        dx = delta[0]; dy = delta[1]; dz = delta[2];
                        dRoll = delta[3]; dPitch = delta[4]; dYaw = delta[5];
                    } else if (combo == 1) {
                        float[] delta = computeSlashDelta(sideMultiplier, true, t, 0.12f, 0.36f, 135f, 45f, 40f, 1.00f, 0.42f);
                        dx = delta[0]; dy = delta[1]; dz = delta[2];
                        dRoll = delta[3]; dPitch = delta[4]; dYaw = delta[5];
                    } else {
                        float[] delta = computeChopDelta(sideMultiplier, t, 0.14f, 0.36f, 100f, 0.48f, 0.50f, 0.12f);
                        dx = delta[0]; dy = delta[1]; dz = delta[2];
                        dRoll = delta[3]; dPitch = delta[4]; dYaw = delta[5];
                    }
                }

                // ── ONE HANDED AXE — heavier diagonal chop ────────────────────────
                case ONE_HANDED_AXE -> {
                    if (combo == 0) {
                        float[] delta = computeSlashDelta(sideMultiplier, false, t, 0.14f, 0.38f, 125f, 52f, 42f, 0.95f, 0.42f);
                        dx = delta[0]; dy = delta[1]; dz = delta[2];
                        dRoll = delta[3]; dPitch = delta[4]; dYaw = delta[5];
                    } else if (combo == 1) {
                        float[] delta = computeSlashDelta(sideMultiplier, true, t, 0.14f, 0.38f, 125f, 46f, 42f, 0.90f, 0.42f);
                        dx = delta[0]; dy = delta[1]; dz = delta[2];
                        dRoll = delta[3]; dPitch = delta[4]; dYaw = delta[5];
                    } else {
                        float[] delta = computeChopDelta(sideMultiplier, t, 0.14f, 0.38f, 105f, 0.50f, 0.50f, 0.14f);
                        dx = delta[0]; dy = delta[1]; dz = delta[2];
                        dRoll = delta[3]; dPitch = delta[4]; dYaw = delta[5];
                    }
                }

                // ── TWO HANDED SWORD — slow powerful diagonal arc ─────────────────
                case TWO_HANDED_SWORD -> {
                    if (combo == 0) {
                        float[] delta = computeSlashDelta(sideMultiplier, false, t, 0.16f, 0.42f, 150f, 55f, 46f, 1.20f, 0.52f);
                        dx = delta[0]; dy = delta[1]; dz = delta[2];
                        dRoll = delta[3]; dPitch = delta[4]; dYaw = delta[5];
                    } else if (combo == 1) {
                        float[] delta = computeSlashDelta(sideMultiplier, true, t, 0.16f, 0.42f, 150f, 50f, 46f, 1.15f, 0.52f);
                        dx = delta[0]; dy = delta[1]; dz = delta[2];
                        dRoll = delta[3]; dPitch = delta[4]; dYaw = delta[5];
                    } else {
                        float[] delta = computeChopDelta(sideMultiplier, t, 0.16f, 0.42f, 115f, 0.60f, 0.60f, 0.16f);
                        dx = delta[0]; dy = delta[1]; dz = delta[2];
                        dRoll = delta[3]; dPitch = delta[4]; dYaw = delta[5];
                    }
                }

                // ── TWO HANDED AXE — slowest brutal overhead chop ─────────────────
                case TWO_HANDED_AXE -> {
                    if (combo == 0) {
                        float[] delta = computeSlashDelta(sideMultiplier, false, t, 0.18f, 0.44f, 145f, 58f, 48f, 1.15f, 0.50f);
                        dx = delta[0]; dy = delta[1]; dz = delta[2];
                        dRoll = delta[3]; dPitch = delta[4]; dYaw = delta[5];
                    } else if (combo == 1) {
                        float[] delta = computeSlashDelta(sideMultiplier, true, t, 0.18f, 0.44f, 145f, 52f, 48f, 1.10f, 0.50f);
                        dx = delta[0]; dy = delta[1]; dz = delta[2];
                        dRoll = delta[3]; dPitch = delta[4]; dYaw = delta[5];
                    } else {
                        float[] delta = computeChopDelta(sideMultiplier, t, 0.18f, 0.44f, 120f, 0.65f, 0.62f, 0.18f);
                        dx = delta[0]; dy = delta[1]; dz = delta[2];
                        dRoll = delta[3]; dPitch = delta[4]; dYaw = delta[5];
                    }
                }

                // ── DAGGER — fast thrust or narrow slash ──────────────────────────
                case DAGGER -> {
                    if (combo == 0) {
                        // Thrust arguments after the phase ends are the forward depth and the
                        // pitch tilt. The polearm reaches 1.30 where the dagger reaches 0.85.
                        float[] delta = computeThrustDelta(sideMultiplier, t, 0.08f, 0.28f, 0.85f, 16f);
                        dx = delta[0]; dy = delta[1]; dz = delta[2];
                        dRoll = delta[3]; dPitch = delta[4]; dYaw = delta[5];
                    } else if (combo == 1) {
                        float[] delta = computeSlashDelta(sideMultiplier, false, t, 0.08f, 0.30f, 115f, 34f, 26f, 0.75f, 0.30f);
                        dx = delta[0]; dy = delta[1]; dz = delta[2];
                        dRoll = delta[3]; dPitch = delta[4]; dYaw = delta[5];
                    } else {
                        float[] delta = computeSlashDelta(sideMultiplier, true, t, 0.08f, 0.30f, 115f, 30f, 26f, 0.75f, 0.30f);
                        dx = delta[0]; dy = delta[1]; dz = delta[2];
                        dRoll = delta[3]; dPitch = delta[4]; dYaw = delta[5];
                    }
                }

                // ── POLEARM / SPEAR / HALBERD — long thrust or arc slash ──────────
                case POLEARM -> {
                    if (combo == 0) {
                        float[] delta = computeThrustDelta(sideMultiplier, t, 0.10f, 0.34f, 1.30f, 12f);
                        dx = delta[0]; dy = delta[1]; dz = delta[2];
                        dRoll = delta[3]; dPitch = delta[4]; dYaw = delta[5];
                    } else if (combo == 1) {
                        float[] delta = computeThrustDelta(sideMultiplier, t, 0.10f, 0.34f, 1.25f, 16f);
                        dx = delta[0]; dy = delta[1]; dz = delta[2];
                        dRoll = delta[3]; dPitch = delta[4]; dYaw = delta[5];
                    } else {
                        float[] delta = computeSlashDelta(sideMultiplier, false, t, 0.12f, 0.40f, 140f, 44f, 38f, 1.10f, 0.48f);
                        dx = delta[0]; dy = delta[1]; dz = delta[2];
                        dRoll = delta[3]; dPitch = delta[4]; dYaw = delta[5];
                    }
                }

                // ── MACE / FEUDAL MACE — heavy overhead smash ────────────────────
                case MACE -> {
                    if (combo == 0) {
                        float[] delta = computeChopDelta(sideMultiplier, t, 0.15f, 0.40f, 105f, 0.52f, 0.52f, 0.14f);
                        dx = delta[0]; dy = delta[1]; dz = delta[2];
                        dRoll = delta[3]; dPitch = delta[4]; dYaw = delta[5];
                    } else if (combo == 1) {
                        float[] delta = computeSlashDelta(sideMultiplier, false, t, 0.15f, 0.40f, 130f, 42f, 30f, 1.00f, 0.44f);
                        dx = delta[0]; dy = delta[1]; dz = delta[2];
                        dRoll = delta[3]; dPitch = delta[4]; dYaw = delta[5];
                    } else {
                        float[] delta = computeSlashDelta(sideMultiplier, true, t, 0.15f, 0.40f, 130f, 38f, 30f, 0.95f, 0.44f);
                        dx = delta[0]; dy = delta[1]; dz = delta[2];
                        dRoll = delta[3]; dPitch = delta[4]; dYaw = delta[5];
                    }
                }
            }
        }

        // ── Apply transforms ──────────────────────────────────────────────────
        matrices.method_46416(posX + dx, posY + dy, posZ + dz);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(rotRoll + dRoll));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(rotPitch + dPitch));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(rotYaw + dYaw));
    }

    // ══════════════════════════════════════════════════════════════════════════
    // SHARED ANIMATION CURVE HELPERS
    //
    // Each helper implements a t-driven three-phase curve:
    //   [0, windupEnd)         → ease from rest toward the windup pose (anticipation)
    //   [windupEnd, strikeEnd) → smoothstep into the strike
    //   [strikeEnd, 1]         → recover back to rest
    //
    // The side argument (+1 or -1) mirrors the motion for the left hand.
    //
    // All helpers return a float[6]: { dx, dy, dz, dRoll, dPitch, dYaw }
    // ══════════════════════════════════════════════════════════════════════════

    /**
     * Slash curve.
     * Windup: pull the weapon back to the starting side.
     * Strike: smoothstep sweep across to the other side, with a bell-shaped
     *         forward reach and pitch peaking mid-swing.
     * Recovery: ease back to rest with a small dip.
     * reverse swaps the direction of the sweep.
     */
    private static float[] computeSlashDelta(
            int side, boolean reverse, float t,
            float windupEnd, float strikeEnd,
            float sweepAngleDeg, float downPitchDeg, float bankDeg,
            float handReachX, float handReachZ
    ) {
        // Each phase's end values match the next phase's start values. At p = 1 the windup gives
        // 0.22, 0.14, 0.16, 18°, 20°, -35°, which is where the strike's lerps begin. Changing one
        // side alone makes the weapon jump.
        float dx, dy, dz, dRoll, dPitch, dYaw;
        if (!reverse) {
            if (t < windupEnd) {
                // Anticipation: pull weapon back and slightly up
                float p = t / windupEnd;
                // A quarter sine rises fast and levels off, reaching exactly 1 at the end of the
                // windup.
                float smooth = class_3532.method_15374(p * (float)Math.PI * 0.5f);
                dx     = side * 0.22f * smooth;
                dy     =  0.14f * smooth;
                dz     =  0.16f * smooth;
                dRoll  =  side * 18f * smooth;
                dPitch =  20f * smooth;
                dYaw   =  side * -35f * smooth;
            } else if (t < strikeEnd) {
                float p = (t - windupEnd) / (strikeEnd - windupEnd);
                float s = p * p * (3f - 2f * p); // smoothstep
                // The bell is 0 at both strike boundaries. The extra reach and pitch therefore add
                // nothing at the hand-over points and peak mid-swing.
                float bell = class_3532.method_15374(p * (float)Math.PI); // 0 at ends, peak mid-swing
                dx     =  side * class_3532.method_16439(s,  0.22f, -handReachX);
                dy     =               class_3532.method_16439(s,  0.14f, -0.22f);
                dz     =               class_3532.method_16439(s,  0.16f,  0f)
                       - handReachZ * bell;
                dRoll  =  side * class_3532.method_16439(s,  18f, -bankDeg);
                dPitch =               class_3532.method_16439(s,  20f, -downPitchDeg * 0.3f)
                       - downPitchDeg * bell;
                // The strike ends at s = 1 with yaw = side × sweep, X = -reach and pitch = -0.3 ×
                // down pitch. The recovery branch starts from exactly these values.
                dYaw   =  side * class_3532.method_16439(s, -35f,  sweepAngleDeg);
            } else {
                float p   = (t - strikeEnd) / (1f - strikeEnd);
                float ease = p * p * (3f - 2f * p);
                // The dip is 0 at both ends of recovery, so everything returns to exactly 0 at t =
                // 1.
                float dip  = class_3532.method_15374(p * (float)Math.PI);
                dx     =  side * class_3532.method_16439(ease, -handReachX, 0f);
                dy     =               class_3532.method_16439(ease, -0.22f, 0f) - 0.28f * dip;
                dz     =  0.12f * dip;
                dRoll  =  side * class_3532.method_16439(ease, -bankDeg, 0f);
                dPitch =               class_3532.method_16439(ease, -downPitchDeg * 0.3f, 0f) + 12f * dip;
                dYaw   =  side * sweepAngleDeg * (1f - ease);
            }
        } else {
            if (t < windupEnd) {
                float p = t / windupEnd;
                float smooth = class_3532.method_15374(p * (float)Math.PI * 0.5f);
                // Reverse mirrors the windup to the low opposite side and sweeps the other way.
                // Its strike end, with pitch 22° and Y 0.12, matches the start of its recovery.
                dx     =  side * -0.22f * smooth;
                dy     = -0.22f * smooth;
                dz     =  0.16f * smooth;
                dRoll  =  side * -18f * smooth;
                dPitch = -15f * smooth;
                dYaw   =  side * 35f * smooth;
            } else if (t < strikeEnd) {
                float p    = (t - windupEnd) / (strikeEnd - windupEnd);
                float s   = p * p * (3f - 2f * p);
                float bell = class_3532.method_15374(p * (float)Math.PI);
                dx     =  side * class_3532.method_16439(s, -0.22f,  handReachX);
                dy     =               class_3532.method_16439(s, -0.22f,  0.12f);
                dz     =               class_3532.method_16439(s,  0.16f,  0f)
                       - handReachZ * bell;
                dRoll  =  side * class_3532.method_16439(s, -18f,  bankDeg);
                dPitch =               class_3532.method_16439(s, -15f,  22f) + 10f * bell;
                dYaw   =  side * class_3532.method_16439(s,  35f, -sweepAngleDeg);
            } else {
                float p    = (t - strikeEnd) / (1f - strikeEnd);
                float ease = p * p * (3f - 2f * p);
                float dip  = class_3532.method_15374(p * (float)Math.PI);
                dx     =  side * class_3532.method_16439(ease,  handReachX, 0f);
                dy     =               class_3532.method_16439(ease,  0.12f, 0f) - 0.28f * dip;
                dz     =  0.12f * dip;
                dRoll  =  side * class_3532.method_16439(ease,  bankDeg, 0f);
                dPitch =               class_3532.method_16439(ease,  22f, 0f) - 10f * dip;
                dYaw   =  side * -sweepAngleDeg * (1f - ease);
            }
        }
        return new float[]{dx, dy, dz, dRoll, dPitch, dYaw};
    }

    /**
     * Heavy chop / smash curve.
     * Weapon raised high overhead, snaps down and forward.
     * Follow-through: bounces up slightly as if deflecting off the ground.
     */
    private static float[] computeChopDelta(
            int side, float t,
            float windupEnd, float strikeEnd,
            float chopPitchDeg,   // downward pitch reached at impact
            float chopDropY,      // how far down the impact drops
            float chopReachZ,     // forward reach at impact
            float settleRebound   // bounce-up amount after impact
    ) {
        float dx, dy, dz, dPitch, dYaw;
        float dRoll = 0f;
        if (t < windupEnd) {
            // Raise overhead with a brisk ease (arm coming up fast)
            float p = t / windupEnd;
            float smooth = class_3532.method_15374(p * (float)Math.PI * 0.5f);
            dx     = 0f;
            // The raise peaks at Y 0.46, Z 0.22 and pitch 52°. These are the start values of the
            // strike lerps.
            dy     =  0.46f * smooth;
            dz     =  0.22f * smooth;
            dPitch =  52f * smooth;
            dYaw   =  0f;
        } else if (t < strikeEnd) {
            float p = (t - windupEnd) / (strikeEnd - windupEnd);
            float s     = p * p * (3f - 2f * p); // smoothstep
            float bell  = class_3532.method_15374(p * (float)Math.PI); // peaks at mid-strike
            dx     =  side * -0.04f * s;
            dy     =               class_3532.method_16439(s,  0.46f, -chopDropY);
            // The lerp target is scaled by the bell, which is 0 at strike end. Z therefore
            // finishes at 0 rather than at -chopReachZ, matching the recovery's fixed Z of 0.
            dz     =               class_3532.method_16439(s,  0.22f, -chopReachZ * bell);
            dPitch =               class_3532.method_16439(s,  52f, -chopPitchDeg);
            dYaw   =  side * 2f * s;
        } else {
            float p      = (t - strikeEnd) / (1f - strikeEnd);
            float ease   = p * p * (3f - 2f * p);
            // sin(πp)·(1-p) is 0 at both ends of recovery and peaks early. The bounce therefore
            // starts right after impact and is gone by t = 1.
            float rebound = class_3532.method_15374(p * (float)Math.PI) * (1f - p); // bounces up then settles
            dx     =  side * -0.04f * (1f - ease);
            dy     =               class_3532.method_16439(ease, -chopDropY, 0f) + settleRebound * rebound;
            dz     =  0f;
            dPitch =               class_3532.method_16439(ease, -chopPitchDeg, 0f) + 14f * rebound;
            dYaw   =  side * 2f * (1f - ease);
        }
        return new float[]{dx, dy, dz, dRoll, dPitch, dYaw};
    }

    /**
     * Thrust curve for dagger jabs and polearm stabs.
     * Pull back, then extend forward on the Z axis.
     */
    private static float[] computeThrustDelta(
            int side, float t,
            float windupEnd, float strikeEnd,
            float depth,        // how far forward the thrust reaches
            float pitchAngle    // slight downward tilt during thrust
    ) {
        float dx, dy, dz, dPitch, dYaw;
        float dRoll = 0f;
        if (t < windupEnd) {
            float p = t / windupEnd;
            float smooth = class_3532.method_15374(p * (float)Math.PI * 0.5f);
            // X and yaw stay 0 in the windup. Sideways drift starts only with the strike, from a
            // value of 0, so there is no jump.
            dx     =  0f; // stays centered for a stab
            dy     = -0.04f * smooth;
            dz     =  0.22f * smooth; // pull back
            dPitch =  8f * smooth;
            dYaw   =  0f;
        } else if (t < strikeEnd) {
            float p = (t - windupEnd) / (strikeEnd - windupEnd);
            float s = p * p * (3f - 2f * p);
            dx     =  side * -0.05f * s;
            dy     =               class_3532.method_16439(s, -0.04f,  0.02f);
            // Z moves from +0.22 (pulled back) to -depth. The move spans depth + 0.22, which is
            // 1.07 for the dagger.
            dz     =               class_3532.method_16439(s,  0.22f, -depth);
            dPitch =               class_3532.method_16439(s,  8f, -pitchAngle);
            dYaw   =  side * 3f * s;
        } else {
            float p   = (t - strikeEnd) / (1f - strikeEnd);
            float ease = p * p * (3f - 2f * p);
            dx     =  side * -0.05f * (1f - ease);
            dy     =               class_3532.method_16439(ease, 0.02f, 0f);
            dz     =               class_3532.method_16439(ease, -depth, 0f);
            dPitch =               class_3532.method_16439(ease, -pitchAngle, 0f);
            dYaw   =  side * 3f * (1f - ease);
        }
        return new float[]{dx, dy, dz, dRoll, dPitch, dYaw};
    }

    /**
     * Cross slash for dual-wield.
     * The main hand (side = 1) and off hand (side = -1) perform mirrored sweeps
     * that cross in front of the camera.
     */
    private static float[] computeCrossSlashDelta(boolean isMain, float t) {
        int side = isMain ? 1 : -1;

        // These phase ends are fixed, so the cross slash has the same timing whatever the combo
        // caller passes.
        float windupEnd = 0.14f;
        float strikeEnd = 0.38f;

        float dx, dy, dz, dRoll, dPitch, dYaw;

        if (t < windupEnd) {
            // ── ANTICIPATION ───────────────────────────────────────────────
            float p      = t / windupEnd;
            float smooth = class_3532.method_15374(p * (float)Math.PI * 0.5f);

            dx     = side *  0.32f * smooth;
            dy     =        0.18f * smooth;
            dz     =        0.18f * smooth; // pull weapon back
            dRoll  = side * 22f   * smooth;
            dPitch =        20f   * smooth;
            dYaw   = side * -32f * smooth;

        } else if (t < strikeEnd) {
            // ── STRIKE ─────────────────────────────────────────────────────
            float p      = (t - windupEnd) / (strikeEnd - windupEnd);
            float s      = p * p * (3f - 2f * p);
            float bell   = class_3532.method_15374(p * (float)Math.PI);

            // X: left/right position switches sides
            dx     = class_3532.method_16439(s, side *  0.32f, side * -0.85f);
            // Y: drops from the raised windup pose
            dy     = class_3532.method_16439(s, 0.18f, -0.22f);
            // Z: forward reach peaking mid-strike
            dz     = class_3532.method_16439(s, 0.18f, 0f) - 0.45f * bell;
            // Roll: 22° (windup) → -48°
            dRoll  = class_3532.method_16439(s, side * 22f, side * -48f);
            // Pitch: continuous downward arc
            dPitch = class_3532.method_16439(s, 20f, -15f - 48f * bell);
            // Yaw: horizontal sweep from -32° to 75°
            dYaw   = class_3532.method_16439(s, side * -32f, side * 75f);

        } else {
            // ── IMPACT + SETTLE ────────────────────────────────────────────
            // Ease back to neutral with a small dip.
            float p      = (t - strikeEnd) / (1f - strikeEnd);
            float ease   = p * p * (3f - 2f * p);
            float dip    = class_3532.method_15374(p * (float)Math.PI);

            dx     = class_3532.method_16439(ease, side * -0.85f, 0f);
            dy     = class_3532.method_16439(ease, -0.22f, 0f) - 0.24f * dip;
            dz     = 0.10f * dip;
            dRoll  = class_3532.method_16439(ease, side * -48f, 0f);
            dPitch = class_3532.method_16439(ease, -15f, 0f) + 10f * dip;
            // The yaw returns from side × 75° to 0 as the ease completes.
            dYaw   = side * 75f * (1f - ease); // swing back to neutral
        }

        return new float[]{dx, dy, dz, dRoll, dPitch, dYaw};
    }

    /**
     * Positions a held weapon into a blocking guard pose.
     */
    public static void applyBladeGuardTransformation(class_742 player,
                                                     class_1268 hand,
                                                     class_1799 stack,
                                                     class_4587 matrices) {
        // The guard applies only while blocking, so a call from elsewhere cannot leave a weapon in
        // guard pose.
        if (player == null || !player.method_6039()) {
            return;
        }

        // Shields return before any transform, so vanilla places them.
        if (stack.method_7909() instanceof class_1819) {
            return; // Shields keep their vanilla rendering
        }

        if (!isCombatWeapon(stack)) {
            return;
        }

        boolean dualWield = CombatHandler.isDualWielding(player);

        if (dualWield) {
            // Pull weapons together so they cross in front.
            // Main hand goes left, off-hand goes right.
            if (hand == class_1268.field_5808) {
                matrices.method_46416(-0.16f, 0.02f, -0.22f);
                matrices.method_22907(class_7833.field_40718.rotationDegrees(-38f));
                matrices.method_22907(class_7833.field_40714.rotationDegrees(-32f));
                matrices.method_22907(class_7833.field_40716.rotationDegrees(42f));
            } else if (hand == class_1268.field_5810) {
                matrices.method_46416(0.16f, 0.02f, -0.22f);
                matrices.method_22907(class_7833.field_40718.rotationDegrees(38f));
                matrices.method_22907(class_7833.field_40714.rotationDegrees(-32f)); // shared pitch
                matrices.method_22907(class_7833.field_40716.rotationDegrees(-42f)); // mirrored yaw
            }
        } else {
            // Single weapon: move diagonally toward the front
            if (hand == class_1268.field_5808) {
                // The single guard mirrors by the main arm. No branch handles the off hand, so it
                // gets no transform here.
                int side = player.method_6068() == class_1306.field_6183 ? 1 : -1;

                // Diagonal pos: pulling it up and into the body
                matrices.method_46416(side * -0.16f, 0.02f, -0.2f);

                // Angle it diagonally to meet the screen center
                matrices.method_22907(class_7833.field_40718.rotationDegrees(side * -38f));
                matrices.method_22907(class_7833.field_40714.rotationDegrees(-34f));
                matrices.method_22907(class_7833.field_40716.rotationDegrees(side * 45f));
            }
        }
    }
}
