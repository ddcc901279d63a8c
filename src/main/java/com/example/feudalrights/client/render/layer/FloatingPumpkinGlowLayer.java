/*
 * Draws a second pass of a floating pumpkin's already-baked GeckoLib model with a separate
 * glowmask texture, on top of the entity's normal render. The owning renderer re-renders the same
 * bakedModel under a render type built from that texture, with a fixed light value and a white
 * tint.
 */
package com.example.feudalrights.client.render.layer;

import com.example.feudalrights.entity.FloatingPumpkinEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class FloatingPumpkinGlowLayer extends GeoRenderLayer<FloatingPumpkinEntity> {
    /**
     * Built once as a static constant in the feudalrights namespace; every render call reuses it
     * to build the glow render type.
     */
    private static final class_2960 GLOW_TEXTURE = class_2960.method_60655("feudalrights", "textures/entity/floating_pumpkin_glowmask.png");

    public FloatingPumpkinGlowLayer(GeoRenderer<FloatingPumpkinEntity> renderer) {
        super(renderer);
    }

    @Override
    public void render(class_4587 poseStack, FloatingPumpkinEntity animatable, BakedGeoModel bakedModel, @Nullable class_1921 renderType, class_4597 bufferSource, @Nullable class_4588 buffer, float partialTick, int packedLight, int packedOverlay) {
        // Re-renderiza a mesma malha usando o tipo de render "EyesLayer"
        class_1921 glowRenderType = class_1921.method_23026(GLOW_TEXTURE);

        // Vertices go into the buffer that bufferSource hands out for glowRenderType, not the
        // incoming buffer, so they land in the glow pass. The constant 15728640 takes the
        // packedLight slot, so the mask's brightness does not follow the light level the base pass
        // received.
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, glowRenderType,
                bufferSource.getBuffer(glowRenderType), partialTick, 15728640,
                packedOverlay, -1); // -1 significa Color.WHITE
    }
}
