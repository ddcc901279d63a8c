/*
 * Supplies GeckoLib with the geometry, texture and animation files for the amulet item, all in the
 * "feudalrights" namespace.
 */
package com.example.feudalrights.client.model;

import com.example.feudalrights.item.AmuletItem;

import software.bernie.geckolib.model.DefaultedItemGeoModel;

public class AmuletModel extends DefaultedItemGeoModel<AmuletItem> {

    /**
     * The "amulet" base path only feeds the superclass. The three overrides below replace any
     * resources it would derive from that path.
     */
    public AmuletModel() {
        super(net.minecraft.class_2960.method_60655("feudalrights", "amulet"));
    }

    @Override
    public net.minecraft.class_2960 getModelResource(AmuletItem object) {
        return net.minecraft.class_2960.method_60655("feudalrights", "geo/amulet.geo.json");
    }

    @Override
    public net.minecraft.class_2960 getTextureResource(AmuletItem object) {
        // The argument is never read, so every amulet uses the amulet_greed texture.
        return net.minecraft.class_2960.method_60655("feudalrights", "textures/item/amulet_greed.png");
    }

    @Override
    public net.minecraft.class_2960 getAnimationResource(AmuletItem object) {
        return net.minecraft.class_2960.method_60655("feudalrights", "animations/amulet.animation.json");
    }
}
