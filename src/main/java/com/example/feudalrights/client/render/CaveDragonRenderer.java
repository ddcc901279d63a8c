/*
 * Draws CaveDragonEntity through GeckoLib's GeoEntityRenderer with a CaveDragonModel.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.client.model.CaveDragonModel;
import com.example.feudalrights.entity.CaveDragonEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CaveDragonRenderer extends GeoEntityRenderer<CaveDragonEntity> {

    public CaveDragonRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new CaveDragonModel());
        // field_4673 gets 1.8f, the second largest value among these entity renderers after the
        // trebuchet's 2.0f.
        this.field_4673 = 1.8f;
    }
}
