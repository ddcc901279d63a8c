/*
 * Draws KoboldEntity through GeckoLib's GeoEntityRenderer with KoboldModel.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.client.model.KoboldModel;
import com.example.feudalrights.entity.KoboldEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class KoboldRenderer extends GeoEntityRenderer<KoboldEntity> {
    public KoboldRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new KoboldModel());
        // field_4673 is 0.5f, the same value the floating pumpkin renderer uses.
        this.field_4673 = 0.5f;
    }
}
