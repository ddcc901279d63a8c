/*
 * Runs a hostile GeckoLib mob whose melee attack picks one of four animations at random and delays
 * the actual hit until the animation reaches its strike point. The melee goal calls method_6121,
 * which records the target and starts a 14-tick countdown. method_5773 counts it down on the
 * server and applies the parent attack when it reaches 4. On death, three items each have their
 * own independent chance to drop.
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

public class CyclopsEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private int attackAnimationTimer = 0;
    /**
     * Target stored when an attack starts and cleared when the countdown reaches 4, whether or not
     * the hit landed.
     */
    private class_1309 pendingTarget = null;

    public CyclopsEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public boolean method_5974(double distanceSquared) {
        // Returns false for every distance, so distance from players never makes the cyclops
        // despawn immediately.
        return false;
    }

    @Override
    public boolean method_17326() {
        return true;
    }

    public static class_5132.class_5133 createCyclopsAttributes() {
        // Overrides max health (120), movement speed, attack damage (14, used by the delayed hit)
        // and knockback resistance (0.8) on top of the hostile-mob defaults.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 120.0)
                .method_26868(class_5134.field_23719, 0.22)
                .method_26868(class_5134.field_23721, 14.0)
                .method_26868(class_5134.field_23718, 0.8);
    }

    @Override
    protected void method_5959() {
        // Lower numbers take priority; the melee goal at 2 calls method_6121, and the target
        // selector picks players.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.1, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.7));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0f));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Only one attack at a time: a call while the countdown is still above 0 returns false and
        // changes nothing.
        if (attackAnimationTimer <= 0 && target instanceof class_1309 livingTarget) {
            this.attackAnimationTimer = 14;
            this.pendingTarget = livingTarget;
            
            // Play one of the 4 attack animations at random
            int rand = this.field_5974.method_43048(4);
            if (rand == 0) {
                this.triggerAnim("attackController", "smash");
            } else if (rand == 1) {
                this.triggerAnim("attackController", "sweep");
            } else if (rand == 2) {
                this.triggerAnim("attackController", "left_punch");
            } else {
                this.triggerAnim("attackController", "stomp");
            }
            // True only means the attack started; damage is dealt 10 ticks later in method_5773.
            return true;
        }
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // The hit lands partway through the attack animation
        if (!this.method_37908().method_8608() && attackAnimationTimer > 0) {
            this.attackAnimationTimer--;
            // From 14, the countdown reaches 4 after 10 ticks, which is when the hit lands; the
            // last 4 ticks keep new attacks blocked while the animation finishes.
            if (this.attackAnimationTimer == 4) {
                // The target must still be alive and within 5 blocks, so moving away during the
                // wind-up avoids the hit.
                if (this.pendingTarget != null && this.pendingTarget.method_5805() && this.method_5739(pendingTarget) <= 5.0f) {
                    // The parent attack deals the normal melee damage; calling this class's
                    // override would only start another animation.
                    super.method_6121(this.pendingTarget);
                }
                this.pendingTarget = null;
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Base movement controller (Idle and Walk)
        controllers.add(new AnimationController<>(this, "controller", 5, state -> {
            if (state.isMoving()) {
                state.getController().setAnimation(RawAnimation.begin().thenLoop("animation.cyclops.walk"));
                return PlayState.CONTINUE;
            }
            state.getController().setAnimation(RawAnimation.begin().thenLoop("animation.cyclops.idle"));
            return PlayState.CONTINUE;
        }));

        // Controller for triggered attack animations
        controllers.add(new AnimationController<>(this, "attackController", 0, state -> PlayState.STOP)
                .triggerableAnim("smash", RawAnimation.begin().thenPlay("animation.cyclops.attack.smash"))
                .triggerableAnim("sweep", RawAnimation.begin().thenPlay("animation.cyclops.attack.sweep"))
                .triggerableAnim("left_punch", RawAnimation.begin().thenPlay("animation.cyclops.attack.left_punch"))
                .triggerableAnim("stomp", RawAnimation.begin().thenPlay("animation.cyclops.attack.stomp"))
                .triggerableAnim("roar", RawAnimation.begin().thenPlay("animation.cyclops.roar"))
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected void method_6099(class_3218 world, class_1282 source, boolean causedByPlayer) {
        super.method_6099(world, source, causedByPlayer);
        // Each roll is separate, so any mix can drop: 80% for 1 to 2 ice bones, 70% for 1 to 3
        // sapphires and 50% for 1 to 2 rubies.
        if (this.field_5974.method_43057() < 0.8f) {
            this.method_5775(new class_1799(ModItems.ICE_BONE, 1 + this.field_5974.method_43048(2)));
        }
        if (this.field_5974.method_43057() < 0.7f) {
            this.method_5775(new class_1799(ModItems.SAPPHIRE, 1 + this.field_5974.method_43048(3)));
        }
        if (this.field_5974.method_43057() < 0.5f) {
            this.method_5775(new class_1799(ModItems.RUBY, 1 + this.field_5974.method_43048(2)));
        }
    }
}
