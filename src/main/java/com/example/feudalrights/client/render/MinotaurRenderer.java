/*
 * Draws MinotaurEntity through GeckoLib's GeoEntityRenderer using MinotaurModel.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.client.model.MinotaurModel;
import com.example.feudalrights.entity.MinotaurEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MinotaurRenderer extends GeoEntityRenderer<MinotaurEntity> {
    public MinotaurRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new MinotaurModel());
        // field_4673 becomes 1.1f; apart from passing the model to super, the constructor does
        // nothing else.
        this.field_4673 = 1.1f;
    }
}
