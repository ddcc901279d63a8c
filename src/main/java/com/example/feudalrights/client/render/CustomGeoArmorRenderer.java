/*
 * Draws CustomGeoArmorItem pieces as worn armor by handing a CustomGeoArmorModel to GeckoLib's
 * GeoArmorRenderer, which does all the rendering.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.client.model.CustomGeoArmorModel;
import com.example.feudalrights.item.CustomGeoArmorItem;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class CustomGeoArmorRenderer extends GeoArmorRenderer<CustomGeoArmorItem> {
    public CustomGeoArmorRenderer() {
        super(new CustomGeoArmorModel());
    }
}
