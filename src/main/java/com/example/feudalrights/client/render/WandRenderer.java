/*
 * Draws WandItem with GeckoLib's GeoItemRenderer and WandModel. preRender is overridden to record
 * the current matrix, apply the model scale, and then shift the model by an offset that depends on
 * the perspective.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.client.model.WandModel;
import com.example.feudalrights.item.WandItem;

import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_811;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class WandRenderer extends GeoItemRenderer<WandItem> {
    public WandRenderer() {
        super(new WandModel());
    }

    @Override
    public void preRender(class_4587 poseStack, WandItem animatable, BakedGeoModel model,
            @Nullable class_4597 bufferSource, @Nullable class_4588 buffer,
            boolean isReRender, float partialTick, int packedLight, int packedOverlay,
            int colour) {
        // A new Matrix4f built from poseStack's current top entry is stored in
        // itemRenderTranslations before any of the offsets below are applied.
        this.itemRenderTranslations = new Matrix4f(poseStack.method_23760().method_23761());

        scaleModelForRender(this.scaleWidth, this.scaleHeight, poseStack, animatable, model, isReRender, partialTick,
                packedLight, packedOverlay);

        // The offsets are applied only on the first pass; a re-render gets only the scaling above.
        if (!isReRender) {
            // Determine translation based on perspective
            poseStack.method_46416(0.5f, 0.51f, 0.5f);
            // For field_4317, the y offsets add up to 0.51 - 0.71875 = -0.20875. Every other mode
            // ends at 0.51 - 0.4375 = 0.0725. In both cases x ends at 0.46875 and z at 0.53125.
            if (renderPerspective == class_811.field_4317) {
                poseStack.method_46416(-0.03125f, -0.71875f, 0.03125f);
            } else {
                // All other perspectives
                poseStack.method_46416(-0.03125f, -0.4375f, 0.03125f);
            }
        }
    }
}
