/*
 * Draws TrebuchetEntity through GeckoLib's GeoEntityRenderer with TrebuchetModel.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.client.model.TrebuchetModel;
import com.example.feudalrights.entity.TrebuchetEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TrebuchetRenderer extends GeoEntityRenderer<TrebuchetEntity> {
    public TrebuchetRenderer(class_5617.class_5618 context) {
        super(context, new TrebuchetModel());
        // field_4673 is 2.0f, the largest value that any entity renderer in this package assigns.
        this.field_4673 = 2.0f;
    }
}
