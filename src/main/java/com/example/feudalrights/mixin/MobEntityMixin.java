/*
 * At the start of each server-side tick of a class_1308, drops its player target in two cases. The
 * first is when StealthManager reports the player under a smoke bomb. The second is when the
 * player is stealthed and this mob cannot detect them. Targets that are not class_1657 are left
 * alone.
 */
package com.example.feudalrights.mixin;

import com.example.feudalrights.handler.StealthManager;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public class MobEntityMixin {
    @Inject(method = "tick", at = @At("HEAD"))
    private void onMobStealthTick(CallbackInfo ci) {
        class_1308 mob = (class_1308) (Object) this;
        // Copies where field_9236 is true are skipped, so targets only change where it is false.
        if (mob.method_37908().field_9236) return;

        class_1309 target = mob.method_5968();
        if (target instanceof class_1657 player) {

            if (StealthManager.isUnderSmokeBomb(player)) {
                mob.method_5980(null);
                return;
            }

            if (StealthManager.isStealthed(player)) {
                if (!StealthManager.canMobDetect(mob, player)) {
                    mob.method_5980(null);
                }
            }
        }
    }
}
