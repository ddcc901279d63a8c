/*
 * Draws the bellows block entity through GeckoLib's GeoBlockRenderer with a BellowsModel; the
 * renderer context parameter is not read, so nothing else is set up here.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.block.BellowsBlockEntity;
import com.example.feudalrights.client.model.BellowsModel;

import net.minecraft.class_5614;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

/**
 * Renders the Forge Bellows block using the GeckoLib model.
 */
public class BellowsRenderer extends GeoBlockRenderer<BellowsBlockEntity> {
    public BellowsRenderer(class_5614.class_5615 context) {
        super(new BellowsModel());
    }
}
