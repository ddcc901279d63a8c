/*
 * Defines a hostile mob whose melee hit is delayed to line up with its attack animation.
 * method_6121 only starts a 9-tick timer, stores the target and triggers the animation. The server
 * tick counts down and, at 3, applies the real hit through the superclass if the target is alive
 * and within 3.5 blocks. The running timer also blocks new attacks, and on death the mob rolls
 * three independent gem drops.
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

/**
 * 狗头人实体类。
 * 敌对生物，攻击在动画播放途中才结算伤害。
 */
public class KoboldEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Decremented once per server tick; a nonzero value means an attack is in progress.
     */
    private int attackAnimationTimer = 0;
    /**
     * Target kept between the start of the swing and the hit. It is cleared at count 3 whether or
     * not damage landed.
     */
    private class_1309 pendingTarget = null;

    public KoboldEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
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

    public static class_5132.class_5133 createKoboldAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23721, 5.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.25, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.8));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // 如果动画正在播放，则拒绝再次发动攻击
        if (attackAnimationTimer > 0) {
            return false;
        }
        
        // Returns true for living targets to report the attack as started, although no damage is
        // dealt yet. Non-living targets are refused.
        if (target instanceof class_1309) {
            attackAnimationTimer = 9; // 攻击动画计时
            this.pendingTarget = (class_1309) target;
            this.triggerAnim("attackController", "attack");
            return true;
        }
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // The timer starts at 9, so the hit resolves after 6 decrements at 3. The last 3 ticks,
        // down to 0, only block new swings.
        if (!this.method_37908().method_8608() && attackAnimationTimer > 0) {
            attackAnimationTimer--;
            
            // 计时器倒数到 3 时结算实际伤害
            if (attackAnimationTimer == 3) {
                if (this.pendingTarget != null && this.pendingTarget.method_5805()) {
                    if (this.method_5739(this.pendingTarget) <= 3.5F) {
                        // Calls the superclass attack directly, because this class's own override
                        // would just restart the animation and timer.
                        super.method_6121(this.pendingTarget);
                    }
                }
                this.pendingTarget = null;
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // 移动动画控制器，与攻击控制器分开，可同时播放
        controllers.add(new AnimationController<>(this, "controller", 5, event -> {
            if (event.isMoving()) {
                event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.kobold.walk"));
                return PlayState.CONTINUE;
            }
            event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.kobold.idle"));
            return PlayState.CONTINUE;
        }));
        // Stays stopped until method_6121 triggers the "attack" key.
        controllers.add(new AnimationController<>(this, "attackController", 0, event -> PlayState.STOP)
            .triggerableAnim("attack", RawAnimation.begin().thenPlay("animation.kobold.attack")));    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected void method_6099(class_3218 world, class_1282 damageSource, boolean causedByPlayer) {
        super.method_6099(world, damageSource, causedByPlayer);
        // Three separate rolls, so anywhere from none to all three gems can drop: amethyst as 1 or
        // 2 pieces, sapphire and topaz one each.
        if (this.field_5974.method_43057() < 0.5f) { // 50% 几率掉落紫水晶
            this.method_5775(new class_1799(ModItems.AMETHYST, 1 + this.field_5974.method_43048(2)));
        }
        if (this.field_5974.method_43057() < 0.4f) { // 40% 几率掉落蓝宝石
            this.method_5775(new class_1799(ModItems.SAPPHIRE, 1));
        }
        if (this.field_5974.method_43057() < 0.35f) { // 35% 几率掉落黄玉
            this.method_5775(new class_1799(ModItems.TOPAZ, 1));
        }
    }
}
