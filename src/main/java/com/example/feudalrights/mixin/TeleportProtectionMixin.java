/*
 * Stops a class_3222 teleport into a protected estate unless the player owns it, is trusted there
 * or is allied with its owner. The check runs at the head of teleportTo. A blocked attempt sends a
 * translatable message to the player and plays a sound in the target world. It then returns null
 * in place of the usual result.
 */
package com.example.feudalrights.mixin;

import com.example.feudalrights.estate.AllianceManager;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;

import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5454;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public abstract class TeleportProtectionMixin {

    @Inject(method = "teleportTo", at = @At("HEAD"), cancellable = true)
    private void onPlayerTeleport(class_5454 target, CallbackInfoReturnable<class_3222> cir) {
        class_3222 player = (class_3222) (Object) this;

        // A null target, or a true method_7325 or method_7337, returns before any estate lookup
        // and leaves teleportTo untouched.
        if (target == null || player.method_7325() || player.method_7337()) return;

        class_3218 targetWorld = target.comp_2820();
        // The target's position is converted to a class_2338 so getEstateAt can look it up.
        class_2338 targetPos = class_2338.method_49638(target.comp_2821());

        EstateManager em = EstateManager.getServerState(targetWorld);
        Estate estate = em.getEstateAt(targetPos);

        // Protection is tested against the target world's method_8510 value, the same check
        // MiningSpeedMixin makes.
        if (estate != null && estate.isProtected(targetWorld.method_8510())) {
            boolean isOwner = estate.getOwnerId().equals(player.method_5667());
            boolean isTrusted = estate.isTrusted(player.method_5667());

            boolean isAlly = AllianceManager.getServerState(targetWorld).areAllied(estate.getOwnerId(), player.method_5667());

            if (!isOwner && !isTrusted && !isAlly) {
                player.method_7353(class_2561.method_43471("message.feudalrights.protection.teleport_blocked"), true);

                // The sound plays in the target world at the player's current block position, not
                // at the destination.
                targetWorld.method_8396(
                        null,
                        player.method_24515(),
                        class_3417.field_23117.comp_349(),
                        class_3419.field_15248,
                        0.8f,
                        1.5f
                );

                // Setting a return value cancels teleportTo, so the rest of the teleport does not
                // run and the caller receives null.
                cir.setReturnValue(null);
            }
        }
    }
}
