/*
 * Draws Germes Boots as worn armor by giving GeckoLib's GeoArmorRenderer a new GermesBootsModel;
 * the class adds nothing beyond that model.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.client.model.GermesBootsModel;
import com.example.feudalrights.item.GermesBootsItem;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

/**
 * GeckoLib Armor Renderer for Germes Boots.
 */
public class GermesBootsRenderer extends GeoArmorRenderer<GermesBootsItem> {
    public GermesBootsRenderer() {
        super(new GermesBootsModel());
    }
}
