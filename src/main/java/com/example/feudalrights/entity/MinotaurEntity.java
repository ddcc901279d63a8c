/*
 * A hostile GeckoLib-animated mob whose melee hit is delayed to line up with a randomly chosen
 * attack animation. The override of method_6121 only arms attackAnimationTimer and pendingTarget
 * and triggers an animation. The server tick then applies the inherited attack when the timer
 * reaches 3. Death adds horns, hides and sometimes rubies.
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

public class MinotaurEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Set to 11 when a swing starts and counted down once per server tick. The hit resolves at 3,
     * eight ticks later. Until it reaches 0, further calls to method_6121 are refused.
     */
    private int attackAnimationTimer = 0;
    /**
     * The living entity captured at the start of the swing. The delayed hit goes to it, not to
     * whatever is targeted at strike time.
     */
    private class_1309 pendingTarget = null;

    public MinotaurEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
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

    public static class_5132.class_5133 createMinotaurAttributes() {
        // Starts from the base builder of class_1588 and overrides four attributes with 100, 0.28,
        // 12 and 0.7.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 100.0)
                .method_26868(class_5134.field_23719, 0.28)
                .method_26868(class_5134.field_23721, 12.0)
                .method_26868(class_5134.field_23718, 0.7);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // Registered with 1.2 and false at priority 2, above the wandering and looking goals.
        this.field_6201.method_6277(2, new class_1366(this, 1.2, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.8));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        if (this.attackAnimationTimer <= 0 && target instanceof class_1309 living) {
            this.attackAnimationTimer = 11; // Strike lands when the timer reaches 3
            this.pendingTarget = living;
            
            // Randomly select smash, cleave or combo
            int rand = this.field_5974.method_43048(3);
            // method_43048(3) gives an equal one-in-three choice among the three named animations.
            if (rand == 0) {
                this.triggerAnim("attackController", "smash");
            } else if (rand == 1) {
                this.triggerAnim("attackController", "cleave");
            } else {
                this.triggerAnim("attackController", "combo");
            }
            return true; // Signal attack successfully initiated
        }
        return false;
    }

    /**
     * Advances the delayed server-side melee strike.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        // The timer only counts down on the server, and only while a swing is running.
        if (!this.method_37908().method_8608() && this.attackAnimationTimer > 0) {
            this.attackAnimationTimer--;
            if (this.attackAnimationTimer == 3) {
                // The hit only lands if the stored target is alive and within 4.5 at the strike
                // tick. Otherwise the swing misses, and the stored target is cleared either way.
                if (this.pendingTarget != null && this.pendingTarget.method_5805() && this.method_5739(this.pendingTarget) <= 4.5f) {
                    // Calling super skips the override above, so the strike applies the inherited
                    // attack without re-arming the timer or starting another animation.
                    super.method_6121(this.pendingTarget);
                }
                this.pendingTarget = null;
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Blends walk and idle loops over 5 ticks depending on whether the entity is moving.
        controllers.add(new AnimationController<>(this, "controller", 5, event -> {
            if (event.isMoving()) {
                event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.minotaur.walk"));
                return PlayState.CONTINUE;
            }
            event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.minotaur.idle"));
            return PlayState.CONTINUE;
        }));

        // The handler returns STOP, so this controller only plays when triggerAnim names one of
        // its animations.
        controllers.add(new AnimationController<>(this, "attackController", 0, event -> PlayState.STOP)
            .triggerableAnim("smash", RawAnimation.begin().thenPlay("animation.minotaur.attack_smash"))
            .triggerableAnim("cleave", RawAnimation.begin().thenPlay("animation.minotaur.attack_cleave"))
            .triggerableAnim("combo", RawAnimation.begin().thenPlay("animation.minotaur.attack_combo"))
            .triggerableAnim("charge", RawAnimation.begin().thenLoop("animation.minotaur.attack_charge")));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    protected void method_6099(class_3218 world, class_1282 damageSource, boolean causedByPlayer) {
        super.method_6099(world, damageSource, causedByPlayer);
        // Drops 1 to 2 horns and 2 to 4 hides, plus 1 to 2 rubies on half of deaths, after the
        // inherited drops.
        this.method_5775(new class_1799(ModItems.MINOTAURS_HORN, 1 + this.field_5974.method_43048(2)));
        this.method_5775(new class_1799(ModItems.MINOTAUR_HIDE, 2 + this.field_5974.method_43048(3)));
        if (this.field_5974.method_43057() < 0.5f) {
            this.method_5775(new class_1799(ModItems.RUBY, 1 + this.field_5974.method_43048(2)));
        }
    }
}
