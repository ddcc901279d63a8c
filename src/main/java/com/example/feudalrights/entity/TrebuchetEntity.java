/*
 * Implements a stationary, player-operated launcher. method_5992 either turns it 5 degrees per
 * interaction or, when the held item is class_1802.field_8054, starts a firing sequence. Firing
 * sets the tracked STATE to 1 and arms launchTimer and cooldownTimer; the GeckoLib controller
 * reads STATE to play the attack clip. method_5773 counts both timers down, calls performLaunch to
 * spawn a moving class_1541 when launchTimer reaches zero, and later returns STATE to 0.
 */
package com.example.feudalrights.entity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1541;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TrebuchetEntity extends class_1314 implements GeoEntity {
    /**
     * Written only through field_6011. 0 means idle and 1 means firing, the only two values this
     * class writes.
     */
    private static final class_2940<Integer> STATE = class_2945.method_12791(TrebuchetEntity.class, class_2943.field_13327);

    /**
     * -1 means no launch is pending and a positive value is counting down. The value 0 exists only
     * briefly inside method_5773, before it is reset to -1.
     */
    private int launchTimer = -1;
    /**
     * Blocks refiring while positive, and also decides when STATE drops back to idle.
     */
    private int cooldownTimer = 0;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public TrebuchetEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5977(true);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Defaults to 0, so a newly created trebuchet starts on the idle loop.
        builder.method_56912(STATE, 0);
    }

    public static class_5132.class_5133 createTrebuchetAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 150.0f)
                .method_26868(class_5134.field_23719, 0.0f)
                .method_26868(class_5134.field_23718, 1.0f);
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        if (!this.method_37908().field_9236) {
            if (cooldownTimer > 0) {
                cooldownTimer--;
            }

            if (launchTimer > 0) {
                launchTimer--;
                if (launchTimer == 0) {
                    // Runs performLaunch exactly once per firing, because launchTimer is set to -1
                    // straight after and never counts down from -1.
                    performLaunch();
                    launchTimer = -1;
                }
            }

            // Reset state when anim finishes (only idle is left)
            if (this.field_6011.method_12789(STATE) == 1 && cooldownTimer < 40 && launchTimer == -1) {
                // Trace: cooldownTimer starts at 100, so it falls below 40 on the 61st call after
                // firing. The launch happens on the 12th call, so STATE stays 1 through the launch
                // and for 49 calls after it, keeping the attack clip selected.
                this.field_6011.method_12778(STATE, 0);
            }
        }
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (this.method_37908().field_9236) {
            // Nothing below runs while field_9236 is true, so the item, the timers and the
            // rotation are changed on only one side.
            return class_1269.field_21466;
        }

        class_1799 stack = player.method_5998(hand);

        if (stack.method_7909() == class_1802.field_8054) {
            // launchTimer <= 0 accepts its -1 idle value. A refused click falls through to the
            // cooldown message and keeps the item.
            if (cooldownTimer <= 0 && launchTimer <= 0) {
                startFiringSequence();
                // The item is consumed only after firing has started, and only when method_7337 is
                // false.
                if (!player.method_7337()) {
                    stack.method_7934(1);
                }
                player.method_7353(class_2561.method_43471("message.feudalrights.trebuchet.fired"), true);
                return class_1269.field_5812;
            } else {
                player.method_7353(class_2561.method_43471("message.feudalrights.trebuchet.cooldown"), true);
                return class_1269.field_5814;
            }
        } else {
            // Turn entirely
            float rotationStep = 5.0f; 
            float currentYaw = this.method_36454();
            // Any other item, including an empty hand, turns the trebuchet instead. It turns by -5
            // when method_5715 is true and by +5 otherwise.
            if (player.method_5715()) {
                currentYaw -= rotationStep;
                player.method_7353(class_2561.method_43471("message.feudalrights.trebuchet.turn_left"), true);
            } else {
                currentYaw += rotationStep;
                player.method_7353(class_2561.method_43471("message.feudalrights.trebuchet.turn_right"), true);
            }
            // All three setters get the same yaw. performLaunch later aims from field_6283.
            this.method_36456(currentYaw);
            this.method_5636(currentYaw);
            this.method_5847(currentYaw);
            this.method_37908().method_8396(null, this.method_24515(), class_3417.field_15215, class_3419.field_15245, 1.0f, 0.5f);
            this.method_37908().method_8396(null, this.method_24515(), class_3417.field_16865, class_3419.field_15245, 0.5f, 0.8f);
            return class_1269.field_5812;
        }
    }

    private void startFiringSequence() {
        // Setting STATE here is what switches the animation controller to the attack clip. The
        // reset in method_5773 depends on the timers armed below.
        this.field_6011.method_12778(STATE, 1); // State 1 is Firing
        
        this.method_37908().method_8396(null, this.method_24515(), class_3417.field_14982, class_3419.field_15245, 2.0f, 0.5f);
        this.method_37908().method_8396(null, this.method_24515(), class_3417.field_14626.comp_349(), class_3419.field_15245, 1.0f, 0.5f);

        launchTimer = 12; // Wait 0.6 seconds before launch
        cooldownTimer = 100; // 5 seconds cooldown
    }

    private void performLaunch() {
        class_1937 world = this.method_37908();
        
        // Calculate projectile direction based on current body rotation
        float yaw = this.field_6283;
        // A fixed pitch of -45 makes the vertical component positive, so every shot goes upward at
        // the same angle and only the yaw changes its heading. Angles are converted from degrees
        // to radians before the trig calls.
        float launchPitch = -45.0f;
        float dirX = -class_3532.method_15374(yaw * (float) (Math.PI / 180.0)) * class_3532.method_15362(launchPitch * (float) (Math.PI / 180.0));
        float dirY = -class_3532.method_15374(launchPitch * (float) (Math.PI / 180.0));
        float dirZ = class_3532.method_15362(yaw * (float) (Math.PI / 180.0)) * class_3532.method_15362(launchPitch * (float) (Math.PI / 180.0));
        
        // Start from the top of the trebuchet
        class_243 startPos = this.method_19538().method_1031(0, 5.5, 0).method_1019(new class_243(dirX, 0, dirZ).method_1021(1.0)); 
        
        class_1541 tnt = new class_1541(world, startPos.field_1352, startPos.field_1351, startPos.field_1350, null);
        tnt.method_6967(120); // Long flight fuse
        
        // The direction goes through method_1029 before being scaled by 3.5, so that factor sets
        // the launch speed.
        class_243 velocity = new class_243(dirX, dirY, dirZ).method_1029().method_1021(3.5); 
        tnt.method_18799(velocity);
        world.method_8649(tnt);

        // Launch sounds
        world.method_8396(null, this.method_24515(), class_3417.field_15152.comp_349(), class_3419.field_15245, 1.5f, 0.8f);
        world.method_8396(null, this.method_24515(), class_3417.field_14600, class_3419.field_15245, 2.0f, 0.5f);
        
        // Particles
        if (world instanceof class_3218 serverWorld) {
            class_243 p = this.method_19538().method_1031(0, 4.0, 0);
            serverWorld.method_14199(class_2398.field_17430, p.field_1352, p.field_1351, p.field_1350, 10, 0.5, 0.5, 0.5, 0.05);
            serverWorld.method_14199(class_2398.field_11236, p.field_1352, p.field_1351, p.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition length 0 switches instantly. Because thenPlay runs the attack clip once, it
        // plays while STATE stays 1, and idle resumes once method_5773 sets STATE back to 0.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            if (this.field_6011.method_12789(STATE) == 1) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
