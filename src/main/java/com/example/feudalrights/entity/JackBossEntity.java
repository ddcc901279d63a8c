/*
 * Defines a boss mob with a large attribute set, a melee slash with extra effects on players, and
 * a periodic stomp that hits every nearby player while it has a target. GeckoLib controllers pair
 * a looping walk or idle animation with slash, stomp and death animations, which the combat and
 * death code triggers by name. The client only spawns ambient particles each tick; the stomp
 * damage and loot drops run on the server.
 */
package com.example.feudalrights.entity;

import com.example.feudalrights.registry.ModItems;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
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
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * 杰克Boss实体类。
 * 拥有高生命值，能够劈砍攻击，并周期性发动震地攻击。
 */
public class JackBossEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public JackBossEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 65;
    }

    @Override
    public boolean method_5974(double distanceSquared) {
        return false;
    }

    @Override
    public boolean method_17326() {
        return true;
    }

    public static class_5132.class_5133 createJackAttributes() {
        // Six overrides on top of the hostile base set, from 350.0 for the first to 40.0 for the
        // last. The entity type must be registered with this builder for them to apply.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 350.0)
                .method_26868(class_5134.field_23719, 0.32)
                .method_26868(class_5134.field_23721, 14.0)
                .method_26868(class_5134.field_23724, 12.0)
                .method_26868(class_5134.field_23718, 0.8)
                .method_26868(class_5134.field_23717, 40.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1366(this, 1.25D, true));
        this.field_6201.method_6277(2, new class_1394(this, 1.0D));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 10.0F));
        this.field_6201.method_6277(4, new class_1376(this));

        // Players are the only target class, so the boss never picks other mobs as targets by
        // itself.
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // The slash animation is triggered before the hit result is known, so it plays even on a
        // miss.
        this.triggerAnim("attackController", "slash");
        boolean success = super.method_6121(target);
        // The extra call with 5.0 and the witch celebration sound apply only when the superclass
        // reports a landed hit on a player.
        if (success && target instanceof class_1657) {
            target.method_5639(5.0F);
            this.method_5783(class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:entity.witch.celebrate")), 1.2F, 0.5F);
        }
        return success;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Client side only: two particles per tick. Each offset is (random − 0.5) × spread, so the
        // first lands within ±0.4 horizontally and 2.6 to 3.0 above the feet. The second lands
        // within ±0.3 horizontally at exactly 3.0.
        if (this.method_37908().field_9236) {
            this.method_37908().method_8406(class_2398.field_11240, 
                this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.8, 
                this.method_23318() + 2.8 + (this.field_5974.method_43058() - 0.5) * 0.4, 
                this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.8, 
                0, 0.04, 0);
            this.method_37908().method_8406(class_2398.field_11251, 
                this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.6, 
                this.method_23318() + 3.0, 
                this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.6, 
                0, 0.02, 0);
        }

        // The stomp fires whenever the age counter is a multiple of 200 while a target exists.
        // Because it keys off age rather than target time, the first stomp can come at any point
        // after a target is picked.
        if (!this.method_37908().field_9236 && this.method_5968() != null) {
            if (this.field_6012 % 200 == 0) {
                class_3218 sw = (class_3218) this.method_37908();
                this.triggerAnim("attackController", "stomp");
                sw.method_14199(class_2398.field_11236, this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 8, 1.2, 0.5, 1.2, 0.1);
                sw.method_14199(class_2398.field_22246, this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 30, 2.0, 0.5, 2.0, 0.15);
                this.method_5783(class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:entity.generic.explode")), 1.2F, 0.8F);
                this.method_5783(class_3417.field_14792, 0.8F, 1.5F);
                // Every player overlapping the boss's box grown by 6 in each direction is hit,
                // since the predicate accepts all.
                this.method_37908().method_8390(class_1657.class, this.method_5829().method_1014(6.0), p -> true).forEach(p -> {
                    p.method_5643(this.method_48923().method_48807(null), 8.0F); // 震地伤害 (8点)
                    p.method_6005(2.2, this.method_23317() - p.method_23317(), this.method_23321() - p.method_23321()); // 向外弹开
                    p.method_5639(4.0F);
                });
            }
        }
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        // The superclass death logic runs first, then the death animation trigger, and loot drops
        // only on the server.
        super.method_6078(damageSource);
        this.triggerAnim("attackController", "death");
        if (!this.method_37908().field_9236) {
            this.method_5706(ModItems.SOUL_SCYTHE);
            // Candy count is 4 plus a random 0 to 3, so 4 to 7 per kill. The elixir is a separate
            // 15% roll that passes when the float is at most 0.15.
            int candyAmount = 4 + this.field_5974.method_43048(4);
            this.method_5775(new class_1799(ModItems.SOUL_CANDY, candyAmount));
            if (this.field_5974.method_43057() <= 0.15f) {
                this.method_5706(ModItems.METAMORPHOSIS_ELIXIR);
            }
        }
    }

    @Override
    public boolean method_5753() {
        return true;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Blends over 4 ticks and re-picks the looping walk or idle animation on every evaluation
        // based on whether the boss is moving.
        controllers.add(new AnimationController<>(this, "movement", 4, event -> {
            if (event.isMoving()) {
                return event.setAndContinue(software.bernie.geckolib.animation.RawAnimation.begin().thenLoop("animation.jack_boss.walk"));
            }
            return event.setAndContinue(software.bernie.geckolib.animation.RawAnimation.begin().thenLoop("animation.jack_boss.idle"));
        }));

        // The controller stays stopped until triggerAnim names one of these three keys. The names
        // must match the strings used in method_6121, method_5773 and method_6078.
        controllers.add(new AnimationController<>(this, "attackController", 0, event -> PlayState.STOP)
            .triggerableAnim("slash", software.bernie.geckolib.animation.RawAnimation.begin().thenPlay("animation.jack_boss.attack_slash"))
            .triggerableAnim("stomp", software.bernie.geckolib.animation.RawAnimation.begin().thenPlay("animation.jack_boss.attack_stomp"))
            .triggerableAnim("death", software.bernie.geckolib.animation.RawAnimation.begin().thenPlay("animation.jack_boss.death"))
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
