/*
 * Checks, on the server, where a player-thrown pearl lands before the original collision handling
 * runs. The hit may lie in a protected estate whose owner is not the thrower and has neither
 * trusted nor allied with them. Then the collision is cancelled, particles and a sound mark the
 * spot, the thrower gets a message and the pearl is removed. Pearls with no player owner, or that
 * land outside a protected estate, are left to the original code.
 */
package com.example.feudalrights.mixin;

import com.example.feudalrights.estate.AllianceManager;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1684;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1684.class)
public abstract class EnderPearlProtectionMixin extends class_1297 {

    /**
     * Extending class_1297 lets the mixin call inherited entity methods on this; the constructor
     * exists only to satisfy the compiler.
     */
    public EnderPearlProtectionMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Inject(method = "onCollision", at = @At("HEAD"), cancellable = true)
    protected void onPearlCollision(class_239 hitResult, CallbackInfo ci) {
        if (this.method_37908().method_8608()) return;

        class_1684 pearl = (class_1684) (Object) this;
        class_1297 owner = pearl.method_24921();

        if (owner instanceof class_3222 player) {
            class_3218 world = (class_3218) this.method_37908();
            // The exact hit point is converted to a block position for the estate lookup.
            class_2338 targetPos = class_2338.method_49638(hitResult.method_17784());

            // Use EstateManager to check if the destination is protected
            EstateManager em = EstateManager.getServerState(world);
            
            Estate estate = em.getEstateAt(targetPos);

            if (estate != null && estate.isProtected(world.method_8510())) {
                boolean isOwner = estate.getOwnerId().equals(player.method_5667());
                boolean isTrusted = estate.isTrusted(player.method_5667());
                boolean isAlly = AllianceManager.getServerState(world).areAllied(estate.getOwnerId(), player.method_5667());

                // Cancelling skips the original collision handling, so the pearl is discarded here
                // to take it out of the world. The feedback is 25 particles spread 0.2 on each
                // axis, then a sound at pitch 1.5.
                if (!isOwner && !isTrusted && !isAlly) {
                    // Block teleportation
                    ci.cancel();

                    // Visual and audio feedback for the "shield effect"
                    world.method_14199(class_2398.field_23190, hitResult.method_17784().field_1352, hitResult.method_17784().field_1351 + 0.2, hitResult.method_17784().field_1350, 25, 0.2, 0.2, 0.2, 0.05);
                    world.method_8396(null, targetPos, class_3417.field_23117.comp_349(), class_3419.field_15248, 1.0f, 1.5f);

                    player.method_7353(class_2561.method_43471("message.feudalrights.protection.ender_pearl_blocked"), true);
                    
                    // Destroy the pearl
                    this.method_31472();
                }
            }
        }
    }
}
