/*
 * Draws the ballista block entity through GeckoLib's GeoBlockRenderer using BallistaModel; the
 * context argument is accepted but not read.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.block.BallistaBlockEntity;
import com.example.feudalrights.client.model.BallistaModel;

import net.minecraft.class_5614;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class BallistaRenderer extends GeoBlockRenderer<BallistaBlockEntity> {
    public BallistaRenderer(class_5614.class_5615 context) {
        super(new BallistaModel());
    }
}
