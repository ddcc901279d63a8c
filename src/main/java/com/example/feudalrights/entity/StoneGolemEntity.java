/*
 * Defines a GeckoLib-animated class_1588 subclass whose melee hit is split in two steps.
 * method_6121 only picks and triggers a punch or ground_slam animation and stores the target.
 * method_5773 later counts attackAnimationTimer down and applies the real hit through
 * super.method_6121 partway through the countdown. attackAnimationTimer and pendingTarget are the
 * state shared between those two calls, and a new attack is refused until the timer is back at
 * zero. method_6099 adds extra item drops on top of the inherited ones.
 */
package com.example.feudalrights.entity;

import com.example.feudalrights.registry.ModItems;

import net.minecraft.class_1282;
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
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class StoneGolemEntity extends class_1588 implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Set to 13 when an attack is accepted and decremented by method_5773. While it is above zero,
     * method_6121 rejects every new attack.
     */
    private int attackAnimationTimer = 0;
    /**
     * Holds the target from the moment the swing starts until the impact step, where it is cleared
     * whether or not the hit landed.
     */
    private class_1309 pendingTarget = null;

    public StoneGolemEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public boolean method_17326() {
        return true;
    }

    @Override
    public boolean method_5974(double distanceSquared) {
        // Returns false for every value, so the squared distance argument is ignored.
        return false;
    }

    /**
     * Starts from the class_1588.method_26918 builder and sets five attributes to fixed values.
     */
    public static class_5132.class_5133 createStoneGolemAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 180)
                .method_26868(class_5134.field_23724, 10)
                .method_26868(class_5134.field_23719, 0.2)
                .method_26868(class_5134.field_23721, 16)
                .method_26868(class_5134.field_23718, 1.0);
    }

    @Override
    protected void method_5959() {
        // Lower numbers are higher priority in field_6201. The chase goal below runs at factor
        // 1.1, faster than the 0.7 wander goal.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.1D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.7D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        // The only field_6185 goal, so class_1657 instances are the only targets this entity
        // selects on its own.
        this.field_6185.method_6277(1, new class_1400(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Also refuses non-class_1309 targets. Returning false tells the caller that no attack
        // started.
        if (attackAnimationTimer > 0 || !(target instanceof class_1309 livingTarget)) return false;
        
        // Trace: starting from 13, the ninth method_5773 call brings the timer to 4 and lands the
        // hit. Four more calls bring it to 0, and only then is another attack allowed.
        attackAnimationTimer = 13;
        pendingTarget = livingTarget;
        
        // Chooses only which animation name to trigger. Both branches share the same delayed
        // damage path.
        if (this.field_5974.method_43056()) {
            triggerAnim("attackController", "punch");
        } else {
            triggerAnim("attackController", "ground_slam");
        }
        // Reports success even though no damage has been dealt yet, because the damage is applied
        // later in method_5773.
        return true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // The countdown and the delayed hit only advance when method_37908().method_8608() is
        // false.
        if (!this.method_37908().method_8608() && attackAnimationTimer > 0) {
            attackAnimationTimer--;
            if (attackAnimationTimer == 4) {
                // The target may have died or moved during the nine-call delay, so it is rechecked
                // here with method_5805 and a 4.8 distance limit. Calling super.method_6121 avoids
                // this class's override, which would return false because the timer is still
                // positive.
                if (pendingTarget != null && pendingTarget.method_5805() && this.method_5739(pendingTarget) <= 4.8f) {
                    // Deliver the delayed hit once the swing reaches its impact point
                    super.method_6121(pendingTarget);
                }
                pendingTarget = null;
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Global Movement Controller
        controllers.add(new AnimationController<>(this, "controller", 5, state -> {
            if (state.isMoving()) {
                state.getController().setAnimation(RawAnimation.begin().thenLoop("animation.stone_golem.walk"));
                return PlayState.CONTINUE;
            }
            state.getController().setAnimation(RawAnimation.begin().thenLoop("animation.stone_golem.idle"));
            return PlayState.CONTINUE;
        }));

        // Dedicated Triggerable Attack Controller
        controllers.add(new AnimationController<>(this, "attackController", 0, state -> PlayState.STOP)
                .triggerableAnim("punch", RawAnimation.begin().thenPlay("animation.stone_golem.attack.punch"))
                .triggerableAnim("ground_slam", RawAnimation.begin().thenPlay("animation.stone_golem.attack.ground_slam")));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    protected void method_6099(class_3218 world, class_1282 damageSource, boolean causedByPlayer) {
        super.method_6099(world, damageSource, causedByPlayer);
        // LIVE_ROCK is added on every death. TOPAZ and STEEL_INGOT each use a separate
        // method_43057 roll, compared against 0.6 and 0.5, so neither depends on the other.
        this.method_5775(new class_1799(ModItems.LIVE_ROCK, 2 + field_5974.method_43048(3)));
        if (field_5974.method_43057() < 0.6f) {
            this.method_5775(new class_1799(ModItems.TOPAZ, 1 + field_5974.method_43048(2)));
        }
        if (field_5974.method_43057() < 0.5f) {
            this.method_5775(new class_1799(ModItems.STEEL_INGOT, 1 + field_5974.method_43048(2)));
        }
    }
}
