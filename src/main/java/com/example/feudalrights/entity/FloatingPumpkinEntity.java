/*
 * Defines a hovering, GeckoLib-animated hostile mob. It follows its target two blocks above it,
 * shoots a class_1677 projectile when 3 to 20 blocks away and strikes in melee when closer than 2
 * blocks. The constructor and method_5965 set up movement and navigation, and method_5959 ranks
 * the AI goals by priority. The shootCooldown field is shared: FloatingPumpkinAttackGoal sets it
 * to 60 after each shot, and method_5773 counts it back down on the branch where field_9236 is
 * false. HoverWanderGoal picks random points above the ground while no target is held, and
 * method_6078 adds item drops.
 */
package com.example.feudalrights.entity;

import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.registry.ModSounds;

import java.util.EnumSet;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1331;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1400;
import net.minecraft.class_1407;
import net.minecraft.class_1408;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1677;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class FloatingPumpkinEntity extends class_1588 implements GeoEntity {
    /**
     * Per-instance GeckoLib animation state, handed out unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Shooting is allowed only at zero or below. method_5773 lowers it by one per call, and a shot
     * resets it to 60.
     */
    private int shootCooldown = 0;

    public FloatingPumpkinEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6207 = new class_1331(this, 15, true);
        this.field_6194 = 12;
        this.method_5875(true);
    }

    @Override
    protected class_1408 method_5965(class_1937 world) {
        class_1407 nav = new class_1407(this, world);
        nav.method_6332(false);
        nav.method_6354(true);
        nav.method_6331(true);
        return nav;
    }

    public static class_5132.class_5133 createFloatingPumpkinAttributes() {
        // Starts from the class_1588.method_26918 defaults and chains six method_26868 calls, each
        // setting one attribute value on the same builder.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 45.0D)
                .method_26868(class_5134.field_23719, 0.28D)
                .method_26868(class_5134.field_23720, 0.32D)
                .method_26868(class_5134.field_23721, 6.0D)
                .method_26868(class_5134.field_23724, 4.0D)
                .method_26868(class_5134.field_23717, 32.0D);
    }

    @Override
    protected void method_5959() {
        // Both FloatingPumpkinAttackGoal and HoverWanderGoal claim field_18405. With the attack
        // goal at priority 1, wandering at 2 gives way whenever a target is held.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new FloatingPumpkinAttackGoal(this));
        this.field_6201.method_6277(2, new HoverWanderGoal(this));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 12.0F));
        this.field_6201.method_6277(4, new class_1376(this));

        // Selects class_1657 targets. The attack goal only starts once method_5968 returns a
        // living target.
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        // Returns false for every fallDistance and damage source, so the superclass handling is
        // skipped entirely.
        return false;
    }

    @Override
    public boolean method_5753() {
        return true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // The field_9236 branch only spawns particles. shootCooldown changes only in the other
        // branch.
        if (this.method_37908().field_9236) {
            // 幽灵气息粒子从南瓜上方升起，偶尔伴随灵魂粒子
            double px = this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.7;
            double py = this.method_23318() + 0.6 + (this.field_5974.method_43058() - 0.5) * 0.4;
            double pz = this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.7;
            this.method_37908().method_8406(class_2398.field_11240, px, py, pz, 0.0, 0.02, 0.0);
            
            // Only when this draw is below 0.35, a second particle is added 0.3 lower at the same
            // x and z, rising slightly slower.
            if (this.field_5974.method_43057() < 0.35f) {
                this.method_37908().method_8406(class_2398.field_22246, px, py - 0.3, pz, 0.0, 0.015, 0.0);
            }
        } else {
            // Stops at zero, so the attack goal's <= 0 test sees zero rather than a growing
            // negative count.
            if (shootCooldown > 0) {
                shootCooldown--;
            }
        }
    }

    @Override
    protected class_3414 method_5994() {
        return ModSounds.GHOSTLY_WHISPER;
    }

    @Override
    public int method_5970() {
        return 1600;
    }

    @Override
    public void method_5966() {
        class_3414 soundEvent = this.method_5994();
        // The null check guards against method_5994 returning nothing. Sound plays only on a draw
        // under 0.4, at volume 0.35 and pitch 0.9 plus up to 0.2 (a draw of 0.5 gives pitch 1.0).
        if (soundEvent != null && this.field_5974.method_43057() < 0.4f) {
            this.method_5783(soundEvent, 0.35f, 0.9f + this.field_5974.method_43057() * 0.2f);
        }
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return ModSounds.GHOSTLY_BREATH;
    }

    @Override
    protected class_3414 method_6002() {
        return ModSounds.THE_SCARECROW;
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        // Superclass handling runs first. Extra drops are then added only where field_9236 is
        // false.
        super.method_6078(damageSource);
        if (!this.method_37908().field_9236) {
            // A coin flip picks exactly one of the two class_1802 items.
            if (this.field_5974.method_43056()) {
                this.method_5706(class_1802.field_8693);
            } else {
                this.method_5706(class_1802.field_17519);
            }
            // 额外掉落灵魂糖果
            int candies = 1 + this.field_5974.method_43048(3);
            this.method_5775(new class_1799(ModItems.SOUL_CANDY, candies));
            this.method_5775(new class_1799(class_1802.field_8810, 2 + this.field_5974.method_43048(3)));
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // 4-tick transition between loops. The predicate picks the fly loop while moving and the
        // idle loop otherwise.
        controllers.add(new AnimationController<>(this, "movement", 4, event -> {
            if (event.isMoving()) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("animation.floating_pumpkin.fly"));
            }
            return event.setAndContinue(RawAnimation.begin().thenLoop("animation.floating_pumpkin.idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // ===== 悬停漫游 AI =====
    static class HoverWanderGoal extends class_1352 {
        private final FloatingPumpkinEntity pumpkin;

        public HoverWanderGoal(FloatingPumpkinEntity pumpkin) {
            this.pumpkin = pumpkin;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            // Starts only while method_6357 holds and a 1-in-30 draw (method_43048(30) == 0) hits.
            return pumpkin.method_5942().method_6357() && pumpkin.method_59922().method_43048(30) == 0;
        }

        @Override
        public boolean method_6266() {
            // Keeps running while method_23966 holds and ends as soon as it turns false.
            return pumpkin.method_5942().method_23966();
        }

        @Override
        public void method_6269() {
            class_243 target = getRandomHoverPos();
            if (target != null) {
                pumpkin.method_5942().method_6337(target.field_1352, target.field_1351, target.field_1350, 1.0D);
            }
        }

        private class_243 getRandomHoverPos() {
            class_243 pos = pumpkin.method_19538();
            // x and z each move up to 8 blocks either way. For example, a draw of 0.25 gives (0.25
            // - 0.5) * 16 = -4.
            double rx = pos.field_1352 + (pumpkin.method_59922().method_43058() - 0.5) * 16.0;
            double rz = pos.field_1350 + (pumpkin.method_59922().method_43058() - 0.5) * 16.0;

            // 寻找地面高度
            class_2338 ground = class_2338.method_49637(rx, pos.field_1351, rz);
            // Steps down one block at a time while method_22347 holds and y is above method_31607.
            // If the starting block already fails method_22347, the height stays unchanged.
            while (ground.method_10264() > pumpkin.method_37908().method_31607() && pumpkin.method_37908().method_22347(ground)) {
                ground = ground.method_10074();
            }

            // Hover height is ground plus 2.5 and up to 3 more. For example, ground at 64 with a
            // draw of 0.5 gives 64 + 2.5 + 1.5 = 68.
            double targetY = ground.method_10264() + 2.5 + pumpkin.method_59922().method_43058() * 3.0;
            return new class_243(rx, targetY, rz);
        }
    }

    // ===== 两种攻击行为的AI目标 =====
    static class FloatingPumpkinAttackGoal extends class_1352 {
        private final FloatingPumpkinEntity pumpkin;

        public FloatingPumpkinAttackGoal(FloatingPumpkinEntity pumpkin) {
            this.pumpkin = pumpkin;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            class_1309 target = pumpkin.method_5968();
            return target != null && target.method_5805();
        }

        @Override
        public void method_6268() {
            class_1309 target = pumpkin.method_5968();
            if (target == null) return;

            // Turns toward the target with 30-degree limits before moving.
            pumpkin.method_5988().method_6226(target, 30.0F, 30.0F);
            double distSq = pumpkin.method_5858(target);
            
            // 跟随保持距离
            class_243 targetPos = target.method_19538().method_1031(0, 2.0, 0);
            // Re-issues the path on every method_6268 call, aiming 2 blocks above the target's
            // position at speed 1.15.
            pumpkin.method_5942().method_6337(targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, 1.15D);

            // distSq between 9 and 400 means 3 to 20 blocks. At 10 blocks, 100 falls inside that
            // band, so a shot fires if the cooldown allows. Under 4 (2 blocks) the mob strikes
            // instead. Between 4 and 9, or while cooling down at range, nothing happens.
            if (pumpkin.shootCooldown <= 0 && distSq >= 9.0 && distSq <= 400.0) {
                // 打出魔法亡灵骷髅头
                pumpkin.shootCooldown = 60;
                // The cast requires method_37908 to return a class_3218 whenever this goal ticks.
                class_3218 sw = (class_3218) pumpkin.method_37908();
                sw.method_8396(null, pumpkin.method_24515(), class_3417.field_14970, class_3419.field_15251, 1.0f, 1.2f);
                
                class_243 spawnPos = pumpkin.method_19538().method_1031(0, 0.8, 0);
                // Unit vector from the launch point, 0.8 above the mob, toward
                // target.method_33571.
                class_243 dir = target.method_33571().method_1020(spawnPos).method_1029();
                
                class_1677 skull = new class_1677(sw, pumpkin, dir);
                // Setting the position after construction places the skull at spawnPos, whatever
                // the constructor chose.
                skull.method_5814(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);
                sw.method_8649(skull);
            } else if (distSq < 4.0) {
                pumpkin.method_6121(target);
            }
        }
    }
}
