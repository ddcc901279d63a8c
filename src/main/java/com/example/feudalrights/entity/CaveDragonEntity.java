/*
 * Runs a hostile boss mob with three attacks, a roar shockwave on heavy hits and a one-time enrage
 * at half health, animated through GeckoLib. The melee goal calls method_6121, which only picks an
 * attack, starts its animation and sets a countdown (attackAnimationTimer or breathTicks). Damage
 * is applied later by method_5773 on the server as those counters run down. method_5773 also
 * compares health between ticks to decide when to roar and when to enrage, and the enraged flag
 * makes the breath longer, wider-reaching and stronger.
 */
package com.example.feudalrights.entity;

import com.example.feudalrights.registry.ModItems;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CaveDragonEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Counts down once per server tick after a bite (from 14) or a tail whip (from 12); the hit
     * resolves when it reaches 4, and no new attack starts while it is above 0.
     */
    private int attackAnimationTimer = 0;
    /**
     * Remaining ticks of fire breath; each server tick while positive deals cone damage, and no
     * new attack starts while it is above 0.
     */
    private int breathTicks = 0;
    private int roarCooldown = 0;
    /**
     * -1 means health has not been sampled yet; the first server tick copies the current health
     * in, so the first comparison never sees a fake drop.
     */
    private float lastHealth = -1f;
    private boolean isEnraged = false;
    /**
     * Read when a physical hit lands, to decide whether the tail-whip knockback is added.
     */
    private String currentAttackType = "";
    /**
     * Target remembered by method_6121 and hit only when the animation countdown reaches 4, so the
     * damage lines up with the animation.
     */
    private class_1309 pendingTarget = null;

    public CaveDragonEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public boolean method_5974(double distanceSquared) {
        // Returns false for every distance, so distance from players never makes the dragon
        // despawn immediately.
        return false;
    }

    @Override
    public boolean method_17326() {
        return true;
    }

    public static class_5132.class_5133 createCaveDragonAttributes() {
        // Starts from the hostile-mob defaults and overrides max health (300), movement speed,
        // attack damage (20, used by the delayed melee hit), knockback resistance and armor.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 300.0) // A true boss fight
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23721, 20.0)
                .method_26868(class_5134.field_23718, 1.0) // Immune to knockback!
                .method_26868(class_5134.field_23724, 12.0);
    }

    @Override
    protected void method_5959() {
        // Lower numbers take priority; the melee goal at 2 is what calls method_6121 when a target
        // is in reach, and the target selector keeps players as targets.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.8));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 14.0f));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Refuses to start anything while a bite, tail whip or breath is still running, so attacks
        // never overlap.
        if (attackAnimationTimer > 0 || breathTicks > 0) return false;
        if (target instanceof class_1309 livingTarget) {
            this.pendingTarget = livingTarget;
            // Picks 0, 1 or 2 with equal chance: bite, breath or tail whip.
            int rand = this.field_5974.method_43048(3);
            if (rand == 0) {
                // 14 ticks with the hit at 4 means the bite lands 10 ticks after it starts.
                this.attackAnimationTimer = 14;
                this.currentAttackType = "bite";
                this.triggerAnim("attackController", "bite");
                this.method_5783(class_3417.field_14803, 1.2f, 0.6f);
            } else if (rand == 1) {
                // Only the breath countdown is set here; the cone damage is handled tick by tick
                // in method_5773.
                this.breathTicks = isEnraged ? 30 : 20; // Breathe for 1 - 1.5 seconds
                this.currentAttackType = "breath";
                this.triggerAnim("attackController", "breath");
                this.method_5783(class_3417.field_14671, 2.0f, 0.7f);
            } else {
                // Counting down from 12, the whip lands 8 ticks after it starts, sooner than the
                // bite.
                this.attackAnimationTimer = 12;
                this.currentAttackType = "tail_whip";
                this.triggerAnim("attackController", "tail_whip");
            }
            // Returning true only means an attack started; the damage comes later, or from the
            // breath ticks.
            return true;
        }
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().method_8608()) {
            // Check health for roar shockwave triggers
            if (lastHealth < 0) {
                lastHealth = this.method_6032();
            }

            // lastHealth only moves down, so one tick's drop is measured against the health at the
            // last recorded hit; for example 300 to 288 is a 12-point drop and triggers a roar.
            if (this.method_6032() < lastHealth) {
                float damageTaken = lastHealth - this.method_6032();
                // If took hit greater than 10 health, and hasn't roared recently, roar back!
                if (damageTaken >= 10.0f && roarCooldown <= 0) {
                    triggerRoarShockwave();
                    this.roarCooldown = 200; // 10 seconds cooldown between hit-triggered roars
                }
                // Updated after every drop, even a small one, so many small hits never add up to
                // the 10-point threshold.
                lastHealth = this.method_6032();
            }

            // Triggered at 50% health (Enrage!)
            if (!isEnraged && this.method_6032() <= (this.method_6063() / 2.0f)) {
                isEnraged = true;
                this.method_5783(class_3417.field_14671, 2.5f, 0.5f); // Deep enrage roar
                triggerRoarShockwave();
            }

            // Ticked down after the checks, so a roar that just set 200 blocks hit-triggered roars
            // for the next 200 ticks.
            if (roarCooldown > 0) {
                roarCooldown--;
            }
        }

        if (this.method_37908().method_8608()) {
            // Smoke in front of the mouth
            class_243 mouthPos = this.method_33571().method_1019(this.method_5720().method_1021(2.0));
            // About one tick in three emits smoke, to keep the particle count low.
            if (this.field_5974.method_43048(3) == 0) {
                this.method_37908().method_8406(class_2398.field_11251, mouthPos.field_1352, mouthPos.field_1351, mouthPos.field_1350, 0, 0.02, 0);
            }
            // Embers around the body while enraged
            if (isEnraged) {
                this.method_37908().method_8406(class_2398.field_11240, this.method_23322(1.2), this.method_23319(), this.method_23325(1.2), 0, 0.05, 0);
                this.method_37908().method_8406(class_2398.field_11216, this.method_23322(1.0), this.method_23319(), this.method_23325(1.0), 0, 0.02, 0);
            }
        } else {
            // Breath cone attack (server side)
            if (this.breathTicks > 0) {
                // Decremented before the sound check below, so a 20-tick breath passes through
                // 19..0 and plays the sound at 16, 12, 8, 4 and 0 (five times); a 30-tick breath
                // plays it eight times.
                this.breathTicks--;
                class_243 mouthPos = this.method_33571().method_1019(this.method_5720().method_1021(2.2));
                class_243 direction = this.method_5720();

                // Fire cone particles
                for (int i = 0; i < (isEnraged ? 10 : 6); i++) {
                    // Each velocity is 0.9 times the look direction plus a random jitter of up to
                    // ±0.175 per axis, which spreads the stream into a cone.
                    double vx = direction.field_1352 * 0.9 + (this.field_5974.method_43058() - 0.5) * 0.35;
                    double vy = direction.field_1351 * 0.9 + (this.field_5974.method_43058() - 0.5) * 0.35;
                    double vz = direction.field_1350 * 0.9 + (this.field_5974.method_43058() - 0.5) * 0.35;
                    ((class_3218) this.method_37908()).method_14199(class_2398.field_11240, mouthPos.field_1352, mouthPos.field_1351, mouthPos.field_1350, 0, vx, vy, vz, 1.0);
                    ((class_3218) this.method_37908()).method_14199(class_2398.field_11239, mouthPos.field_1352, mouthPos.field_1351, mouthPos.field_1350, 0, vx * 0.5, vy * 0.5, vz * 0.5, 1.0);
                    ((class_3218) this.method_37908()).method_14199(class_2398.field_11216, mouthPos.field_1352, mouthPos.field_1351, mouthPos.field_1350, 0, vx * 0.7, vy * 0.7, vz * 0.7, 1.0);
                }

                // Breath sound every 4 ticks
                if (breathTicks % 4 == 0) {
                    this.method_5783(class_3417.field_14970, 1.2f, 0.6f);
                }

                // Continuous damage to visible entities in the cone
                double range = isEnraged ? 8.0 : 6.0;
                // Box from the mouth to range blocks ahead (6, or 8 when enraged), grown 2.5
                // blocks on every side; the cone shape is only visual, and hits are decided by
                // this box plus a line-of-sight check.
                class_238 breathBox = new class_238(mouthPos, mouthPos.method_1019(direction.method_1021(range))).method_1014(2.5);
                List<class_1309> targets = this.method_37908().method_18467(class_1309.class, breathBox);
                for (class_1309 entity : targets) {
                    // Excludes the dragon itself and anything it cannot see, so walls block the
                    // breath.
                    if (entity != this && this.method_6057(entity)) {
                        entity.method_5639(8.0f); // 8 seconds on fire
                        // Applied every tick of the breath, 3.5 damage or 5 when enraged, together
                        // with 8 seconds of fire and a 40-tick status effect at amplifier 1.
                        entity.method_5643(this.method_48923().method_48794(), isEnraged ? 5.0f : 3.5f);
                        entity.method_6092(new class_1293(class_1294.field_5909, 40, 1));
                    }
                }
            }

            // Physical attacks land partway through the animation (server side)
            if (this.attackAnimationTimer > 0) {
                this.attackAnimationTimer--;
                // Only the tick where the countdown equals 4 resolves the hit; the remaining 4
                // ticks let the animation finish before a new attack can start.
                if (this.attackAnimationTimer == 4) {
                    // The target must still be alive and within 6 blocks at that moment, so
                    // stepping away during the wind-up avoids the hit.
                    if (this.pendingTarget != null && this.pendingTarget.method_5805() && this.method_5739(pendingTarget) <= 6.0f) {
                        // Calls the parent attack directly, which deals the normal melee damage;
                        // calling this class's own override would only start a new attack.
                        super.method_6121(this.pendingTarget);
                        // Tail whip throws target back
                        if ("tail_whip".equals(this.currentAttackType)) {
                            class_243 pos = this.pendingTarget.method_19538();
                            for(int i = 0; i < 12; i++) {
                                this.method_37908().method_8406(class_2398.field_11227, pos.field_1352, pos.field_1351 + 0.5, pos.field_1350, 0, 0, 0);
                                this.method_37908().method_8406(class_2398.field_11237, pos.field_1352, pos.field_1351, pos.field_1350, this.field_5974.method_43058()-0.5, 0.1, this.field_5974.method_43058()-0.5);
                            }
                            // Horizontal push of 2.5 away from the dragon, taken from the
                            // normalized vector between the two positions, plus a fixed 0.6 lift.
                            class_243 push = this.pendingTarget.method_19538().method_1020(this.method_19538()).method_1029().method_1021(2.5);
                            this.pendingTarget.method_5762(push.field_1352, 0.6, push.field_1350);
                        }
                    }
                    // Cleared whether or not the hit landed, so a stale target is never hit later.
                    this.pendingTarget = null;
                }
            }
        }
    }

    /**
     * Plays two sounds, draws a particle ring and hits every living entity near the dragon; called
     * both for hit-triggered roars and for the enrage.
     */
    private void triggerRoarShockwave() {
        this.method_5783(class_3417.field_15152.comp_349(), 1.5f, 0.6f);
        this.method_5783(class_3417.field_14671, 2.5f, 0.5f);

        // Ring of shockwave particles
        class_243 center = this.method_19538();
        for (int i = 0; i < 36; i++) {
            // 36 steps of 10 degrees cover the full circle; each particle moves outward at speed
            // 1.2, and a second particle sits 2.4 blocks out in the same direction.
            double angle = (double) i * 10 * Math.PI / 180.0;
            double vx = Math.cos(angle) * 1.2;
            double vz = Math.sin(angle) * 1.2;
            this.method_37908().method_8406(class_2398.field_38908, center.field_1352, center.field_1351 + 1.0, center.field_1350, vx, 0, vz);
            this.method_37908().method_8406(class_2398.field_11236, center.field_1352 + vx * 2.0, center.field_1351 + 0.5, center.field_1350 + vz * 2.0, 0, 0, 0);
        }

        // Damage and launch players and mobs around the Dragon
        class_238 shockwaveBox = this.method_5829().method_1014(8.0);
        List<class_1309> nearby = this.method_37908().method_18467(class_1309.class, shockwaveBox);
        for (class_1309 entity : nearby) {
            if (entity != this) {
                entity.method_5643(this.method_48923().method_48812(this), 8.0f);
                // Adds 0.8 of upward velocity, plus a 100-tick status effect at amplifier 0, on
                // top of 8 damage.
                entity.method_5762(0.0, 0.8, 0.0);
                entity.method_6092(new class_1293(class_1294.field_5911, 100, 0));
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Blends over 5 ticks between looping walk and idle, depending on whether the entity is
        // moving.
        controllers.add(new AnimationController<>(this, "controller", 5, state -> {
            if (state.isMoving()) {
                state.getController().setAnimation(RawAnimation.begin().thenLoop("animation.cave_dragon.walk"));
                return PlayState.CONTINUE;
            }
            state.getController().setAnimation(RawAnimation.begin().thenLoop("animation.cave_dragon.idle"));
            return PlayState.CONTINUE;
        }));

        // The default state returns STOP, so this controller plays only what triggerAnim starts,
        // and the names passed there must match these three keys.
        controllers.add(new AnimationController<>(this, "attackController", 0, state -> PlayState.STOP)
                .triggerableAnim("bite", RawAnimation.begin().thenPlay("animation.cave_dragon.bite"))
                .triggerableAnim("breath", RawAnimation.begin().thenPlay("animation.cave_dragon.breath_fire"))
                .triggerableAnim("tail_whip", RawAnimation.begin().thenPlay("animation.cave_dragon.tail_whip"))
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected void method_6099(class_3218 world, class_1282 source, boolean causedByPlayer) {
        // Keeps the normal loot, then adds the boss items on top.
        super.method_6099(world, source, causedByPlayer);

        // Boss treasure drops
        this.method_5775(new class_1799(ModItems.DRAGON_SCALES, 4 + this.field_5974.method_43048(5)));
        this.method_5775(new class_1799(ModItems.DRAGON_TOOTH, 2 + this.field_5974.method_43048(3)));
        this.method_5775(new class_1799(ModItems.RUBY, 2 + this.field_5974.method_43048(3)));
        this.method_5775(new class_1799(ModItems.SAPPHIRE, 2 + this.field_5974.method_43048(3)));
        this.method_5775(new class_1799(ModItems.COIN_GOLD, 5 + this.field_5974.method_43048(6)));

        // 25% chance to drop the Gothic Greatsword
        if (this.field_5974.method_43057() < 0.25f) {
            this.method_5775(new class_1799(ModItems.GREATSWORD_GOTHIC, 1));
        }
    }
}
