/*
 * Draws the amulet item as worn armor by handing a new AmuletModel to GeckoLib's GeoArmorRenderer,
 * which does all the rendering.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.client.model.AmuletModel;
import com.example.feudalrights.item.AmuletItem;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

/**
 * GeckoLib armor renderer for the Feudal Amulet.
 */
public class AmuletRenderer extends GeoArmorRenderer<AmuletItem> {
    public AmuletRenderer() {
        super(new AmuletModel());
    }
}
