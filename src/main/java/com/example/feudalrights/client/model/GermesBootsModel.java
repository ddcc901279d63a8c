/*
 * Supplies GeckoLib with the geometry, texture and animation files for the germes boots item, all
 * in the "feudalrights" namespace.
 */
package com.example.feudalrights.client.model;

import com.example.feudalrights.item.GermesBootsItem;

import software.bernie.geckolib.model.DefaultedItemGeoModel;

public class GermesBootsModel extends DefaultedItemGeoModel<GermesBootsItem> {
    public GermesBootsModel() {
        // This base path only reaches the superclass. The overrides below return their own paths
        // in its place.
        super(net.minecraft.class_2960.method_60655("feudalrights", "germes_boots"));
    }

    @Override
    public net.minecraft.class_2960 getModelResource(GermesBootsItem object) {
        return net.minecraft.class_2960.method_60655("feudalrights", "geo/germes_boots.geo.json");
    }

    @Override
    public net.minecraft.class_2960 getTextureResource(GermesBootsItem object) {
        // The texture is taken from textures/armor, not textures/item, for every pair of boots.
        return net.minecraft.class_2960.method_60655("feudalrights", "textures/armor/germes_boots.png");
    }

    @Override
    public net.minecraft.class_2960 getAnimationResource(GermesBootsItem object) {
        return net.minecraft.class_2960.method_60655("feudalrights", "animations/germes_boots.animation.json");
    }
}
