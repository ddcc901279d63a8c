/*
 * One model class serves several armor items. The geometry and texture paths are built from each
 * item's getModelName, and no animation resource is named.
 */
package com.example.feudalrights.client.model;

import com.example.feudalrights.item.CustomGeoArmorItem;

import software.bernie.geckolib.model.GeoModel;

public class CustomGeoArmorModel extends GeoModel<CustomGeoArmorItem> {
    @Override
    public net.minecraft.class_2960 getModelResource(CustomGeoArmorItem object) {
        // For a model name "knight" this gives geo/knight.geo.json, and the texture method below
        // gives textures/models/armor/knight.png, so both file stems must match the name.
        return net.minecraft.class_2960.method_60655("feudalrights", "geo/" + object.getModelName() + ".geo.json");
    }

    @Override
    public net.minecraft.class_2960 getTextureResource(CustomGeoArmorItem object) {
        return net.minecraft.class_2960.method_60655("feudalrights", "textures/models/armor/" + object.getModelName() + ".png");
    }

    @Override
    public net.minecraft.class_2960 getAnimationResource(CustomGeoArmorItem animatable) {
        return null;
    }
}
