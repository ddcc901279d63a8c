/*
 * Draws LichEntity through GeckoLib's GeoEntityRenderer with LichModel.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.client.model.LichModel;
import com.example.feudalrights.entity.LichEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class LichRenderer extends GeoEntityRenderer<LichEntity> {
    public LichRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new LichModel());
        // field_4673 is set to 0.8f after super, so it replaces the inherited value.
        this.field_4673 = 0.8f;
    }
}
