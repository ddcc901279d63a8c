/*
 * Routes the background drawing of class_437 screens through FeudalThemeMenu. renderBackground
 * runs unmodified for FeudalMainMenuScreen. For class_433 and class_465 screens it keeps the
 * vanilla background, adding an in-game overlay when a world is loaded. Every other screen gets
 * the themed menu background and the vanilla drawing is cancelled. The static
 * renderBackgroundTexture method is always replaced by the themed background, sized to the
 * requested width and height.
 */
package com.example.feudalrights.mixin;

import com.example.feudalrights.gui.FeudalMainMenuScreen;
import com.example.feudalrights.gui.FeudalThemeMenu;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_433;
import net.minecraft.class_437;
import net.minecraft.class_465;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_437.class)
public abstract class ScreenMixin {
    @Shadow public int field_22789;
    @Shadow public int field_22790;
    @Shadow @Nullable protected class_310 field_22787;

    @Inject(method = "renderBackground", at = @At("HEAD"), cancellable = true)
    private void feudal$renderCustomBackground(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // Returning without cancel lets the unmodified renderBackground run for
        // FeudalMainMenuScreen.
        if ((Object) this instanceof FeudalMainMenuScreen) {
            return;
        }
        // In-game menus and container screens keep the vanilla background with an overlay on top
        if ((Object) this instanceof class_433 || (Object) this instanceof class_465) {
            // The overlay needs both a client and a loaded world. Without them these screens get
            // only the vanilla background.
            if (this.field_22787 != null && this.field_22787.field_1687 != null) {
                FeudalThemeMenu.renderInGameOverlay(context, this.field_22789, this.field_22790);
            }
            return;
        }
        FeudalThemeMenu.renderMenuBackground(context, this.field_22789, this.field_22790);
        ci.cancel();
    }

    @Inject(method = "renderBackgroundTexture(Lnet/minecraft/client/gui/DrawContext;Lnet/minecraft/util/Identifier;IIFFII)V", at = @At("HEAD"), cancellable = true)
    private static void feudal$renderStaticBackgroundTexture(class_332 context, class_2960 texture, int x, int y, float u, float v, int width, int height, CallbackInfo ci) {
        // Only width and height are used. The texture, x, y, u and v arguments do not affect what
        // is drawn.
        FeudalThemeMenu.renderMenuBackground(context, width, height);
        ci.cancel();
    }
}
