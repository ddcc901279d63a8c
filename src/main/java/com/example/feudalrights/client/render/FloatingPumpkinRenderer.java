/*
 * Draws FloatingPumpkinEntity with GeckoLib's GeoEntityRenderer and a FloatingPumpkinModel, and
 * adds a FloatingPumpkinGlowLayer on top of the base model.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.client.model.FloatingPumpkinModel;
import com.example.feudalrights.client.render.layer.FloatingPumpkinGlowLayer;
import com.example.feudalrights.entity.FloatingPumpkinEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FloatingPumpkinRenderer extends GeoEntityRenderer<FloatingPumpkinEntity> {

    public FloatingPumpkinRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new FloatingPumpkinModel());
        this.field_4673 = 0.5f;
        // The layer is added once, here in the constructor, and receives this renderer as its
        // owner, so it belongs to the renderer rather than to any single pumpkin.
        addRenderLayer(new FloatingPumpkinGlowLayer(this));
    }
}
