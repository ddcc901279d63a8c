/*
 * Draws CyclopsEntity through GeckoLib's GeoEntityRenderer using CyclopsModel.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.client.model.CyclopsModel;
import com.example.feudalrights.entity.CyclopsEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CyclopsRenderer extends GeoEntityRenderer<CyclopsEntity> {
    public CyclopsRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new CyclopsModel());
        // field_4673 is set to 1.2f after the superclass constructor runs, replacing whatever
        // value that constructor left in it.
        this.field_4673 = 1.2f;
    }
}
