/*
 * Defines a melee mob whose hits are delayed to match a triggered attack animation. method_6121
 * only arms an 8-step timer and stores pendingTarget. method_5773 later deals the real hit through
 * super.method_6121 when the timer reaches 2. attackAnimationTimer and pendingTarget are the state
 * shared by these two methods. registerControllers declares the "attackController" that
 * triggerAnim names, and method_6099 adds random drops.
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

public class GoblinEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    /**
     * Counts down from 8. Any positive value makes method_6121 refuse new attacks.
     */
    private int attackAnimationTimer = 0;
    /**
     * Held from method_6121 until the timer reaches 2, then cleared whether or not the hit landed.
     */
    private class_1309 pendingTarget = null;

    public GoblinEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public boolean method_5974(double distanceSquared) {
        // Returns false for any distanceSquared.
        return false;
    }

    @Override
    public boolean method_17326() {
        return true;
    }

    public static class_5132.class_5133 createGoblinAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 15.0D)
                .method_26868(class_5134.field_23719, 0.32D)
                .method_26868(class_5134.field_23721, 4.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.8D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }

    // 先播放攻击动画，伤害在 method_5773 中延迟结算
    @Override
    public boolean method_6121(class_1297 target) {
        // Reports the attack as started by returning true, though no damage is dealt yet.
        // Non-class_1309 targets are refused.
        if (this.attackAnimationTimer <= 0 && target instanceof class_1309 livingTarget) {
            this.attackAnimationTimer = 8;
            this.pendingTarget = livingTarget;
            // These names must match the controller and triggerable animation declared in
            // registerControllers.
            this.triggerAnim("attackController", "attack");
            return true;
        }
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Counts down only where method_8608 is false. From 8, the hit resolves on the sixth
        // decrement, and two more keep method_6121 locked.
        if (!this.method_37908().method_8608() && this.attackAnimationTimer > 0) {
            this.attackAnimationTimer--;
            if (this.attackAnimationTimer == 2) {
                // The hit is skipped if the target died or is farther than 2.8 by method_5739.
                // Calling super avoids re-arming this class's own override.
                if (pendingTarget != null && pendingTarget.method_5805() && this.method_5739(pendingTarget) <= 2.8f) {
                    super.method_6121(pendingTarget);
                }
                this.pendingTarget = null;
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 5, event -> {
            if (event.isMoving()) {
                event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.goblin.walk"));
                return PlayState.CONTINUE;
            }
            event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.goblin.idle"));
            return PlayState.CONTINUE;
        }));

        // The predicate always returns STOP, so this controller plays only when triggerAnim fires
        // "attack", once, with no transition.
        controllers.add(new AnimationController<>(this, "attackController", 0, event -> PlayState.STOP)
                .triggerableAnim("attack", RawAnimation.begin().thenPlay("animation.goblin.attack")));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected void method_6099(class_3218 world, class_1282 source, boolean causedByPlayer) {
        // Three independent rolls after the superclass drops: TOPAZ 1–2 below 0.6, RUBY below 0.3,
        // COIN_BRONZE 1–3 below 0.7. Any combination, including none, can drop.
        super.method_6099(world, source, causedByPlayer);
        if (this.field_5974.method_43057() < 0.6f) {
            this.method_5775(new class_1799(ModItems.TOPAZ, 1 + this.field_5974.method_43048(2)));
        }
        if (this.field_5974.method_43057() < 0.3f) {
            this.method_5775(new class_1799(ModItems.RUBY, 1));
        }
        if (this.field_5974.method_43057() < 0.7f) {
            this.method_5775(new class_1799(ModItems.COIN_BRONZE, 1 + this.field_5974.method_43048(3)));
        }
    }
}
