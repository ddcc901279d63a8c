/*
 * Draws the crown as worn armor by giving GeckoLib's GeoArmorRenderer a new CrownModel; no other
 * behavior is added.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.client.model.CrownModel;
import com.example.feudalrights.item.CrownItem;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

/**
 * GeckoLib Armor Renderer for the Crown.
 */
public class CrownRenderer extends GeoArmorRenderer<CrownItem> {
    public CrownRenderer() {
        super(new CrownModel());
    }
}
