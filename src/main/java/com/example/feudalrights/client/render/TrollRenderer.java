/*
 * Draws TrollEntity through GeckoLib's GeoEntityRenderer with TrollModel.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.client.model.TrollModel;
import com.example.feudalrights.entity.TrollEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TrollRenderer extends GeoEntityRenderer<TrollEntity> {
    public TrollRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new TrollModel());
        // field_4673 is 1.3f, assigned once in the constructor and not changed anywhere in this
        // class.
        this.field_4673 = 1.3f;
    }
}
