/*
 * Draws CannonEntity through GeckoLib's GeoEntityRenderer with CannonModel.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.client.model.CannonModel;
import com.example.feudalrights.entity.CannonEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CannonRenderer extends GeoEntityRenderer<CannonEntity> {
    public CannonRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new CannonModel());
        // field_4673 is set to 1.0f here; the entity renderers in this package give it values from
        // 0.4 to 2.0.
        this.field_4673 = 1.0f;
    }
}
