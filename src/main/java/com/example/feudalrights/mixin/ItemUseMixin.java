/*
 * Hooks class_1309 to feed CombatHandler. When a server player starts using a class_1819 or
 * class_1829 item, their wall-clock start time is recorded. Each damage call is first offered to
 * handleParry, which can cancel it, and handleDamageReduction rewrites the damage amount.
 */
package com.example.feudalrights.mixin;

import com.example.feudalrights.handler.CombatHandler;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_1829;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class ItemUseMixin {
    @Inject(method = "setCurrentHand", at = @At("HEAD"))
    private void onSetCurrentHand(class_1268 hand, CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;
        if (entity instanceof class_3222 player) {
            class_1799 stack = player.method_5998(hand);
            if (stack.method_7909() instanceof class_1819 || stack.method_7909() instanceof class_1829) {
                // The time is in milliseconds from System.currentTimeMillis, not game ticks, and
                // each new use overwrites the player's previous entry.
                CombatHandler.blockStartTimes.put(player.method_5667(), System.currentTimeMillis());
            }
        }
    }

    /**
     * Where the game decides a hit's damage: a parry cancels the hit; otherwise the guard (or a
     * mace's crush) scales the amount.
     */
    @Inject(method = "damage", at = @At("HEAD"), cancellable = true)
    private void onDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // Setting false as the result ends the damage call before the original code runs.
        if (CombatHandler.handleParry((class_1309) (Object) this, source, amount)) cir.setReturnValue(false);
    }

    /**
     * Replaces the amount parameter on entry, so the original method works with the scaled value.
     */
    @ModifyVariable(method = "damage", at = @At("HEAD"), argsOnly = true)
    private float scaleDamage(float amount, class_1282 source) {
        return CombatHandler.handleDamageReduction((class_1309) (Object) this, source, amount);
    }
}
