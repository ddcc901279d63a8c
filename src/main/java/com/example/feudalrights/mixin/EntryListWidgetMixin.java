/*
 * Replaces the background and the top and bottom separators of class_350 list widgets with flat
 * colored rectangles over the widget's own bounds. Both methods cancel the original drawing.
 */
package com.example.feudalrights.mixin;

import net.minecraft.class_332;
import net.minecraft.class_350;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_350.class)
public abstract class EntryListWidgetMixin {

    @Inject(method = "drawMenuListBackground", at = @At("HEAD"), cancellable = true)
    private void feudal$drawListBackground(class_332 context, CallbackInfo ci) {
        class_350<?> self = (class_350<?>) (Object) this;
        // The bounds come from the widget itself, so the fill covers exactly x to x + w and y to y
        // + h.
        int x = self.method_46426();
        int y = self.method_46427();
        int w = self.method_25368();
        int h = self.method_25364();

        // Dark translucent background (#0A0A0E)
        context.method_25294(x, y, x + w, y + h, 0x650A0A0E);
        
        ci.cancel();
    }

    @Inject(method = "drawHeaderAndFooterSeparators", at = @At("HEAD"), cancellable = true)
    private void feudal$drawSeparators(class_332 context, CallbackInfo ci) {
        class_350<?> self = (class_350<?>) (Object) this;
        int x = self.method_46426();
        int y = self.method_46427();
        int w = self.method_25368();
        int h = self.method_25364();

        // Translucent gold separators (#D4AF37)
        context.method_25294(x, y, x + w, y + 1, 0x60D4AF37);
        // The first fill is the top one-pixel row and this one is the bottom row; the leading byte
        // 0x60 is the alpha of the ARGB color.
        context.method_25294(x, y + h - 1, x + w, y + h, 0x60D4AF37);

        ci.cancel();
    }
}
