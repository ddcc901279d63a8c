/*
 * A rideable battering ram. A player who interacts with an unridden ram mounts it. While ridden,
 * the ram copies the driver's yaw, moves forward at a fixed speed while the driver presses
 * forward, and tries to break the block ahead when its field_5976 collision flag is set.
 * performRam decides whether a block may be broken from estate ownership, siege and war state read
 * through EstateManager and WarManager. ramCooldown is shared between the tick and performRam and
 * throttles both successful rams and refusals.
 */
package com.example.feudalrights.entity;

import com.example.feudalrights.estate.CourtRole;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.estate.WarManager;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class RamEntity extends class_1314 implements GeoEntity {

    /**
     * Ticks until the next ram attempt. It counts down on both sides every tick. It is set to 40,
     * or 25 with a marshal, after a break, and to 60 after a refusal on protected land.
     */
    private int ramCooldown = 0;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public RamEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Zero-tick transitions between the "walk" and "idle" loops, chosen by whether the ram is
        // moving.
        controllers.add(new AnimationController<>(this, "controller", 0, event -> {
            if (event.isMoving()) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }
            return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    public static class_5132.class_5133 createRamAttributes() {
        // Starts from the base builder of class_1314 and overrides three attributes with 100, 0.2
        // and 1.0.
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 100.0)
                .method_26868(class_5134.field_23719, 0.2)
                .method_26868(class_5134.field_23718, 1.0);
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // With no passenger, any interaction mounts the player, on the server only, and reports
        // success on both sides. A ridden ram falls through to the inherited handling.
        if (!this.method_5782()) {
            if (!this.method_37908().field_9236) {
                player.method_5804(this);
            }
            return class_1269.field_5812;
        }
        return super.method_5992(player, hand);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.ramCooldown > 0) {
            this.ramCooldown--;
        }

        // Steering and ramming only run while the controlling passenger is a player.
        if (this.method_31483() instanceof class_1657 driver) {
            // Copying the driver's yaw into every yaw field keeps the body and head from lagging
            // behind the turn. Pitch is halved, so a driver looking down 40 degrees tilts the ram
            // 20 degrees.
            this.method_36456(driver.method_36454());
            this.field_5982 = this.method_36454();
            this.method_36457(driver.method_36455() * 0.5f); // Dampen pitch for the mob
            this.field_6283 = this.method_36454();
            this.field_6241 = this.method_36454();

            // Let the ram step up full blocks
            this.method_5996(class_5134.field_47761).method_6192(1.0);

            // Move forward while the driver presses forward
            if (driver.field_6250 > 0) {
                // The x and z come from method_5720 scaled by 0.3, while the current vertical
                // velocity is kept so gravity and jumps still apply.
                class_243 velocity = this.method_5720().method_1021(0.3);
                this.method_18800(velocity.field_1352, this.method_18798().field_1351, velocity.field_1350);

                if (!this.method_37908().field_9236) {
                    // Ramming is decided only on the server, and only when the ram is blocked and
                    // the cooldown has run out.
                    if (this.field_5976 && this.ramCooldown == 0) {
                        performRam(driver);
                    }
                }
            }
        }
    }

    private void performRam(class_1657 driver) {
        // The direction is built from yaw alone with pitch 0, so the probe point is level whatever
        // the driver's pitch.
        class_243 lookDir = class_243.method_1030(0, this.method_43078()).method_1029();
        class_243 targetVec = this.method_19538().method_1031(0, 0.5, 0).method_1019(lookDir.method_1021(1.2));
        // The probe point sits 0.5 above the feet and 1.2 ahead, floored per axis. For example,
        // (11.7, 64.5, 10.5) becomes block (11, 64, 10).
        class_2338 targetPos = new class_2338((int) Math.floor(targetVec.field_1352), (int) Math.floor(targetVec.field_1351), (int) Math.floor(targetVec.field_1350));

        // If the block in front is air, try the one above
        if (this.method_37908().method_8320(targetPos).method_26215()) {
            // An air block ahead shifts the probe up one block, for a ram blocked at head height.
            targetPos = targetPos.method_10084();
        }

        class_2680 state = this.method_37908().method_8320(targetPos);
        // Air and blocks with a negative method_26214 result are skipped silently, with no
        // cooldown set, so the check repeats next tick.
        if (!state.method_26215() && !(state.method_26214(this.method_37908(), targetPos) < 0)) {
            EstateManager manager = EstateManager.getServerState((class_3218) this.method_37908());
            Estate estate = manager.getEstateAt(targetPos);

            boolean isEnemyWar = false;
            if (estate != null) {
                WarManager warManager = WarManager.getServerState((class_3218) this.method_37908());
                isEnemyWar = warManager.isAtWarWithEstate(driver.method_5667(), estate, (class_3218) this.method_37908());
            }

            // Breaking is allowed outside any estate, on an estate under siege at the current
            // world time, on the driver's own estate, or when the war check for the driver and
            // that estate is true.
            boolean canBreak = estate == null || estate.isUnderSiege(this.method_37908().method_8510()) || estate.getOwnerId().equals(driver.method_5667()) || isEnemyWar;

            if (canBreak) {
                float hardness = state.method_26204().method_36555();
                // Blocks with hardness of 50 or more, or below 0, are left alone without setting a
                // cooldown.
                if (hardness >= 0 && hardness < 50.0f) {
                    // The second argument true makes the broken block drop its items.
                    this.method_37908().method_22352(targetPos, true);
                    this.method_5783(class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:entity.zombie.attack_iron_door")), 2.0f, 0.5f);
                    this.method_5783(class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:entity.generic.explode")), 0.5f, 1.0f);

                    // Every successful break costs the ram 5 health.
                    this.method_5643(this.method_48923().method_48828(), 5.0f);

                    // A marshal at the driver's court shortens the cooldown
                    Estate driverEstate = manager.getEstateForPlayer(driver.method_5667());
                    // The marshal bonus only counts when the driver has an estate of their own
                    // with that court office active.
                    boolean hasMarshal = driverEstate != null && manager.hasActiveCourtOffice(driverEstate, CourtRole.MARSHAL);
                    
                    // Standard: 2s (40 ticks), Marshal: 1.25s (25 ticks)
                    this.ramCooldown = hasMarshal ? 25 : 40; 

                    // Pushes the ram back 0.5 against its facing with a small upward 0.1, then
                    // sets field_6037 after the push.
                    class_243 recoil = lookDir.method_1021(-0.5);
                    this.method_5762(recoil.field_1352, 0.1, recoil.field_1350);
                    this.field_6037 = true;
                }
            } else {
                 // Refusals play the sound and send the translatable message with true as the
                 // second argument. They then set a 60-tick cooldown, so the refusal repeats at
                 // most once every 60 ticks while the ram keeps pushing.
                 if (ramCooldown == 0) {
                     this.method_5783(class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:block.anvil.land")), 1.0f, 0.5f);
                     driver.method_7353(class_2561.method_43471("message.feudalrights.ram.land_protected"), true);
                     this.ramCooldown = 60;
                 }
            }
        }
    }
}
