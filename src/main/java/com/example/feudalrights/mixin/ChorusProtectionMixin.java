/*
 * Runs at the start of finishing use of a class_1757 item on the server. A server player may be
 * standing in a protected estate where they are not the owner, are not trusted and are not allied
 * with the owner. In that case the original method is skipped, the player gets a message, and the
 * item is consumed as plain food instead.
 */
package com.example.feudalrights.mixin;

import com.example.feudalrights.estate.AllianceManager;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;

import net.minecraft.class_1309;
import net.minecraft.class_1757;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1757.class)
public class ChorusProtectionMixin {
    @Inject(method = "finishUsing", at = @At("HEAD"), cancellable = true)
    private void onEatChorus(class_1799 stack, class_1937 world, class_1309 user, CallbackInfoReturnable<class_1799> cir) {
        // Client worlds and users that are not players fall through to the original behaviour
        // unchanged.
        if (world.method_8608() || !(user instanceof class_3222 player)) return;

        class_3218 sw = (class_3218) world;
        // The estate is found at the player's current block position, and protection is checked
        // against the current world time.
        Estate estate = EstateManager.getServerState(sw).getEstateAt(player.method_24515());
        
        if (estate != null && estate.isProtected(sw.method_8510())) {
            boolean isOwner = estate.getOwnerId().equals(player.method_5667());
            boolean isTrusted = estate.isTrusted(player.method_5667());
            boolean isAlly = AllianceManager.getServerState(sw).areAllied(estate.getOwnerId(), player.method_5667());

            // Setting the return value cancels the original method, so none of its remaining
            // effects run. The stack comes back from method_18866, which is given the stack's
            // class_9334.field_50075 component.
            if (!isOwner && !isTrusted && !isAlly) {
                player.method_7353(class_2561.method_43471("message.feudalrights.protection.teleport_blocked"), true);
                // Eat the fruit as normal food, but don't teleport
                cir.setReturnValue(user.method_18866(world, stack, stack.method_57824(class_9334.field_50075)));
            }
        }
    }
}
