/*
 * A hostile boss mob, animated through GeckoLib, that uses a delayed melee swipe at close range
 * and random ranged spells from farther out. On the server, method_5773 first counts down
 * attackAnimationTimer and resolves any swipe stored in pendingMeleeTarget, then picks melee or
 * ranged behaviour from the current target's distance. On the client, the same method only spawns
 * cosmetic particles. Spells go through castRandomRangedSpell, whose particles are sent from the
 * server world by addSpellParticle. The animation names passed to triggerAnim must match those
 * registered on "attackController" in registerControllers, and method_6099 adds the boss drops.
 */
package com.example.feudalrights.entity;

import com.example.feudalrights.registry.ModItems;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1613;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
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

public class LichEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Ticks left before the next ranged spell. It only counts down while the target is outside
     * melee range, so it pauses during melee. It starts at 0, so the first time a target enters
     * the ranged band a spell is cast at once.
     */
    private int spellCooldown = 0;
    /**
     * Ticks left in the swipe wind-up. It is set to 12 when a swipe starts and the hit resolves
     * when it reaches 4, eight ticks later. A new swipe can start once it is back to 0, so one
     * swipe cycle lasts 12 ticks.
     */
    private int attackAnimationTimer = 0;
    /**
     * The target captured when a swipe starts, so the hit goes to that entity even if the current
     * target changes during the wind-up.
     */
    private class_1309 pendingMeleeTarget = null;

    public LichEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public boolean method_5974(double distanceSquared) {
        return false;
    }

    @Override
    public boolean method_17326() {
        return true;
    }

    public static class_5132.class_5133 createLichAttributes() {
        // Starts from the base builder of class_1588 and overrides four attributes with 200, 0.25,
        // 10 and 0.6.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 200.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23721, 10.0)
                .method_26868(class_5134.field_23718, 0.6);
    }

    @Override
    protected void method_5959() {
        // Goals with lower numbers are registered at higher priority. None of these goals performs
        // the attacks; method_5773 drives them itself.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1394(this, 0.6));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 12.0f));
        this.field_6201.method_6277(4, new class_1376(this));

        // The only goal on field_6185, keyed to the player class.
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }

    /**
     * Client: spawns aura particles. Server: runs the melee and spell logic.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().method_8608()) {
            class_243 pos = this.method_19538();
            boolean isLowHealth = this.method_6032() < (this.method_6063() / 2.0f);
            
            // Orbiting soul particles
            double angle = (double) (this.field_6012 * 10) * Math.PI / 180.0;
            double radius = 0.8;
            // The angle grows by 10 degrees per tick of field_6012, so one orbit of radius 0.8
            // takes 36 ticks. At a count of 9 the angle is 90 degrees: cos gives 0 and sin gives
            // 1, so the particle sits 0.8 along z.
            double px = pos.field_1352 + Math.cos(angle) * radius;
            double pz = pos.field_1350 + Math.sin(angle) * radius;
            this.method_37908().method_8406(class_2398.field_22246, px, pos.field_1351 + 0.2, pz, 0.0, 0.03, 0.0);

            // Aura around the body
            this.method_37908().method_8406(class_2398.field_11249,
                pos.field_1352 + (this.field_5974.method_43058() - 0.5),
                pos.field_1351 + 1.2,
                pos.field_1350 + (this.field_5974.method_43058() - 0.5),
                0.0, 0.01, 0.0);

            if (isLowHealth) {
                this.method_37908().method_8406(class_2398.field_23114,
                    pos.field_1352 + (this.field_5974.method_43058() - 0.5) * 0.5,
                    pos.field_1351 + 1.8,
                    pos.field_1350 + (this.field_5974.method_43058() - 0.5) * 0.5,
                    0.0, 0.05, 0.0);
            }
        } else {
            class_1309 target = this.method_5968();
            // The wind-up is resolved before the target check below, so a swipe already started
            // still lands or misses even if the lich has lost its target.
            if (this.attackAnimationTimer > 0) {
                this.attackAnimationTimer--;
                if (this.attackAnimationTimer == 4) {
                    // The swipe only connects if the stored target is alive and within 4.0 at the
                    // strike tick. Swipes start at 3.5, so the target can back off by up to 0.5
                    // during the wind-up and still be hit.
                    if (this.pendingMeleeTarget != null && this.pendingMeleeTarget.method_5805() && this.method_5739(this.pendingMeleeTarget) <= 4.0F) {
                        // Applies the inherited attack to the stored target. This call is the only
                        // place the swipe deals damage.
                        super.method_6121(this.pendingMeleeTarget);
                        class_243 tPos = this.pendingMeleeTarget.method_19538();
                        for (int i = 0; i < 8; i++) {
                            this.method_37908().method_8406(class_2398.field_11227,
                                tPos.field_1352, tPos.field_1351 + 1.0, tPos.field_1350,
                                0.0, 0.0, 0.0);
                            this.method_37908().method_8406(class_2398.field_11233,
                                tPos.field_1352, tPos.field_1351 + 1.0, tPos.field_1350,
                                (this.field_5974.method_43058() - 0.5) * 0.2, 0.1, (this.field_5974.method_43058() - 0.5) * 0.2);
                        }
                        // Knockback push
                        class_243 push = this.pendingMeleeTarget.method_19538().method_1020(this.method_19538()).method_1029().method_1021(1.8);
                        this.pendingMeleeTarget.method_5762(push.field_1352, 0.5, push.field_1350);
                    }
                    // Cleared at the strike tick whether or not the hit landed, so each swipe
                    // resolves at most once.
                    this.pendingMeleeTarget = null;
                }
            }

            if (target != null && target.method_5805()) {
                double distance = this.method_5739(target);
                // Turns the look toward the target every tick, at most 30 degrees per step on each
                // axis.
                this.method_5988().method_6226(target, 30.0f, 30.0f);

                // At 3.5 or closer the lich only swipes. Beyond 3.5 it switches to spells and the
                // spell cooldown runs.
                if (distance <= 3.5) {
                    // Melee attack state (lower distances)
                    if (this.attackAnimationTimer <= 0) {
                        this.attackAnimationTimer = 12; // 0.6s lead time
                        this.pendingMeleeTarget = target;
                        this.triggerAnim("attackController", "swipe");
                        this.method_5783(class_3417.field_14706, 1.2f, 0.5f);
                    }
                } else {
                    // Ranged attack state (casts beams, magic bolts, and summons)
                    if (distance > 8.0) {
                        this.method_5942().method_6335(target, 1.0);
                    } else if (distance < 5.0) {
                        // Backpedal to maintain distance
                        class_243 away = this.method_19538().method_1020(target.method_19538()).method_1029().method_1021(3.0);
                        this.method_5942().method_6337(this.method_23317() + away.field_1352, this.method_23318(), this.method_23321() + away.field_1350, 1.0);
                    }

                    // Manage spell cooldown
                    if (this.spellCooldown > 0) {
                        this.spellCooldown--;
                    } else {
                        castRandomRangedSpell(target);
                        // Set cooldown of 2.5s to about 4.2s
                        this.spellCooldown = 50 + this.field_5974.method_43048(35);
                    }
                }
            }
        }
    }

    /**
     * Picks one of three spells with equal odds: 0 is the beam, 1 the summon, and 2 the bolt. The
     * beam and the bolt damage the target directly, with no projectile entity.
     */
    private void castRandomRangedSpell(class_1309 target) {
        int spell = this.field_5974.method_43048(3);
        if (spell == 0) {
            // Spell 1: beam attack
            this.triggerAnim("attackController", "beam");
            this.method_5783(class_3417.field_14588, 1.5f, 0.4f);
            
            // Draw beam path
            class_243 start = this.method_33571().method_1023(0.0, 0.2, 0.0);
            class_243 end = target.method_33571();
            class_243 dir = end.method_1020(start).method_1029();
            double dist = start.method_1022(end);
            // Places one set of three particles every 0.3 along the line. A 6-block beam gives
            // about 20 sets.
            for (double i = 0; i < dist; i += 0.3) {
                class_243 point = start.method_1019(dir.method_1021(i));
                addSpellParticle(class_2398.field_11216, point.field_1352, point.field_1351, point.field_1350, 0.0, 0.0, 0.0);
                addSpellParticle(class_2398.field_11207, point.field_1352, point.field_1351, point.field_1350,
                    (this.field_5974.method_43058() - 0.5) * 0.05, (this.field_5974.method_43058() - 0.5) * 0.05, (this.field_5974.method_43058() - 0.5) * 0.05);
                addSpellParticle(class_2398.field_22246, point.field_1352, point.field_1351, point.field_1350, 0.0, 0.0, 0.0);
            }

            // Impact effects
            addSpellParticle(class_2398.field_38908, end.field_1352, end.field_1351, end.field_1350, 0.0, 0.0, 0.0);
            for (int p = 0; p < 15; p++) {
                addSpellParticle(class_2398.field_23114, end.field_1352, end.field_1351, end.field_1350,
                    (this.field_5974.method_43058() - 0.5) * 0.3, this.field_5974.method_43058() * 0.3, (this.field_5974.method_43058() - 0.5) * 0.3);
            }

            // Hits target
            target.method_5643(this.method_48923().method_48831(), 12.0f);
            target.method_6092(new class_1293(class_1294.field_5920, 100, 1));
            target.method_6092(new class_1293(class_1294.field_5909, 60, 2));

        } else if (spell == 1) {
            // Spell 2: summons skeleton minions
            this.triggerAnim("attackController", "summon");
            this.method_5783(class_3417.field_15193, 1.8f, 0.6f);
            
            // Casting ring
            class_243 lPos = this.method_19538();
            // Draws 24 points 15 degrees apart, a full circle of radius 2 around the lich's feet.
            for (int i = 0; i < 24; i++) {
                double angle = (double) (i * 15) * Math.PI / 180.0;
                double rx = lPos.field_1352 + Math.cos(angle) * 2.0;
                double rz = lPos.field_1350 + Math.sin(angle) * 2.0;
                addSpellParticle(class_2398.field_22246, rx, lPos.field_1351 + 0.1, rz, 0.0, 0.05, 0.0);
                addSpellParticle(class_2398.field_11215, rx, lPos.field_1351 + 0.5, rz, 0.0, 0.2, 0.0);
            }

            // Spawn 2 skeleton minions
            for (int i = 0; i < 2; i++) {
                // Tries to create two minions of type field_6137. If creation returns null, that
                // minion and its particle pillar are skipped.
                class_1613 minion = class_1299.field_6137.method_5883(this.method_37908());
                if (minion != null) {
                    // Offsets on x and z are uniform in the range -2 to 2. Each minion spawns at
                    // the lich's height and yaw.
                    double spawnX = this.method_23317() + (this.field_5974.method_43058() - 0.5) * 4.0;
                    double spawnZ = this.method_23321() + (this.field_5974.method_43058() - 0.5) * 4.0;
                    minion.method_5808(spawnX, this.method_23318(), spawnZ, this.method_36454(), 0.0f);
                    this.method_37908().method_8649(minion);
                    
                    // Particle pillar at the spawn point
                    for (int p = 0; p < 12; p++) {
                        addSpellParticle(class_2398.field_22246, spawnX, this.method_23318() + 0.1, spawnZ, 0.0, 0.1, 0.0);
                        addSpellParticle(class_2398.field_11237, spawnX, this.method_23318() + 0.5, spawnZ, 0.0, 0.05, 0.0);
                    }
                }
            }
        } else {
            // Spell 3: direct magic bolt
            this.triggerAnim("attackController", "cast");
            this.method_5783(class_3417.field_14858, 1.5f, 0.8f);

            // Particle sphere around the lich's eyes
            class_243 start = this.method_33571();
            // Each of the 25 passes adds one still particle inside a 0.8 cube around the eye point
            // and one particle bursting outward at up to 0.1 per axis.
            for (int p = 0; p < 25; p++) {
                addSpellParticle(class_2398.field_11249,
                    start.field_1352 + (this.field_5974.method_43058() - 0.5) * 0.8,
                    start.field_1351 + (this.field_5974.method_43058() - 0.5) * 0.8,
                    start.field_1350 + (this.field_5974.method_43058() - 0.5) * 0.8,
                    0.0, 0.0, 0.0);
                addSpellParticle(class_2398.field_23190, start.field_1352, start.field_1351, start.field_1350,
                    (this.field_5974.method_43058() - 0.5) * 0.2, (this.field_5974.method_43058() - 0.5) * 0.2, (this.field_5974.method_43058() - 0.5) * 0.2);
            }

            // Hits target
            target.method_5643(this.method_48923().method_48815(this, this), 10.0f);
            target.method_6092(new class_1293(class_1294.field_5919, 80, 0));
            
            // Impact particles
            class_243 tPos = target.method_19538();
            for (int p = 0; p < 20; p++) {
                addSpellParticle(class_2398.field_11233, tPos.field_1352 + (this.field_5974.method_43058() - 0.5), tPos.field_1351 + 1.0, tPos.field_1350 + (this.field_5974.method_43058() - 0.5), 0.0, 0.1, 0.0);
            }
        }
    }

    /**
     * Only sends particles from a server world; on the client it does nothing. A count of 0 with
     * speed 1.0 makes vx, vy and vz act as the particle's velocity rather than a spread.
     */
    private void addSpellParticle(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        if (this.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(effect, x, y, z, 0, vx, vy, vz, 1.0);
        }
    }

    /**
     * Registers two controllers. "controller" blends walk and idle loops over 5 ticks.
     * "attackController" returns STOP from its handler, so it only plays when triggerAnim names
     * one of its four animations.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Base movement animation controller
        controllers.add(new AnimationController<>(this, "controller", 5, event -> {
            if (event.isMoving()) {
                event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.lich.walk"));
                return PlayState.CONTINUE;
            }
            event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.lich.idle"));
            return PlayState.CONTINUE;
        }));

        // Triggered attack/cast animation controller
        controllers.add(new AnimationController<>(this, "attackController", 0, event -> PlayState.STOP)
            .triggerableAnim("cast", RawAnimation.begin().thenPlay("animation.lich.attack_cast"))
            .triggerableAnim("summon", RawAnimation.begin().thenPlay("animation.lich.attack_summon"))
            .triggerableAnim("beam", RawAnimation.begin().thenPlay("animation.lich.attack_beam"))
            .triggerableAnim("swipe", RawAnimation.begin().thenPlay("animation.lich.attack_swipe")));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Returns the single cache created along with the entity.
        return this.cache;
    }

    @Override
    protected void method_6099(class_3218 world, class_1282 damageSource, boolean causedByPlayer) {
        // The inherited drops run first. Then come one crown, 3 to 6 shards, 2 to 4 ice bones and
        // 2 to 5 amethyst. method_43057 below 0.3 adds a scythe 30% of the time.
        super.method_6099(world, damageSource, causedByPlayer);
        // Drop special boss materials
        this.method_5775(new class_1799(ModItems.CROWN_LICH, 1));
        this.method_5775(new class_1799(ModItems.SHARD_SOUL, 3 + this.field_5974.method_43048(4)));
        this.method_5775(new class_1799(ModItems.ICE_BONE, 2 + this.field_5974.method_43048(3)));
        this.method_5775(new class_1799(ModItems.AMETHYST, 2 + this.field_5974.method_43048(4)));
        if (this.field_5974.method_43057() < 0.3f) {
            this.method_5775(new class_1799(ModItems.SOUL_SCYTHE, 1));
        }
    }
}
