/*
 * Draws GoblinEntity through GeckoLib's GeoEntityRenderer with GoblinModel.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.client.model.GoblinModel;
import com.example.feudalrights.entity.GoblinEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GoblinRenderer extends GeoEntityRenderer<GoblinEntity> {
    public GoblinRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new GoblinModel());
        // field_4673 is 0.4f here, the smallest value that any entity renderer in this package
        // assigns to it.
        this.field_4673 = 0.4f;
    }
}
