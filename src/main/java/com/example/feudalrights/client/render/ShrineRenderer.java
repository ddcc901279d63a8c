/*
 * Draws the shrine block entity through GeckoLib's GeoBlockRenderer with ShrineModel; the context
 * the caller passes in is not read.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.block.ShrineBlockEntity;
import com.example.feudalrights.client.model.ShrineModel;

import net.minecraft.class_5614;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class ShrineRenderer extends GeoBlockRenderer<ShrineBlockEntity> {
    public ShrineRenderer(class_5614.class_5615 context) {
        super(new ShrineModel());
    }
}
