/*
 * Hooks setScreen and doAttack on class_310. Before a screen is set, a class_442 screen is swapped
 * for a new FeudalMainMenuScreen, and a class_418 screen makes MapRenderer record the player's
 * block position and a dimension string. Each doAttack call first calls
 * FeudalRightsClient.handlePlayerAttack.
 */
package com.example.feudalrights.mixin;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.client.MapRenderer;
import com.example.feudalrights.gui.FeudalMainMenuScreen;

import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_418;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_310.class)
public class MinecraftClientMixin {
    @Shadow public class_746 field_1724;
    @Shadow public class_638 field_1687;

    /**
     * Runs before setScreen's body. The returned value replaces the screen argument, so the rest
     * of setScreen only sees the replacement.
     */
    @ModifyVariable(method = "setScreen", at = @At("HEAD"), argsOnly = true)
    private class_437 feudalrights$replaceMainMenu(class_437 screen) {
        // The FeudalMainMenuScreen test keeps an existing FeudalMainMenuScreen from being replaced
        // again. Any other screen, null included, passes through unchanged.
        if (screen instanceof class_442 && !(screen instanceof FeudalMainMenuScreen)) {
            return new FeudalMainMenuScreen();
        }
        return screen;
    }

    @Inject(method = "setScreen", at = @At("HEAD"))
    private void feudalrights$onDeathScreen(class_437 screen, CallbackInfo ci) {
        // Nothing is recorded while either shadowed field is null.
        if (screen instanceof class_418 && this.field_1724 != null && this.field_1687 != null) {
            class_2338 deathPos = this.field_1724.method_24515();
            String dim = this.field_1687.method_27983().method_29177().method_12832();
            MapRenderer.recordDeath(deathPos, dim);
        }
    }

    /**
     * Runs at the start of every doAttack call and never changes its Boolean result.
     */
    @Inject(method = "doAttack", at = @At("HEAD"))
    private void feudalrights$onDoAttack(CallbackInfoReturnable<Boolean> cir) {
        FeudalRightsClient.handlePlayerAttack();
    }
}
