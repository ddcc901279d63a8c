/*
 * Maps the bellows block entity to fixed GeckoLib geometry, texture and animation files in
 * "feudalrights". Each getter ignores its argument, so all bellows look and animate alike.
 */
package com.example.feudalrights.client.model;

import com.example.feudalrights.block.BellowsBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class BellowsModel extends GeoModel<BellowsBlockEntity> {

    @Override
    public net.minecraft.class_2960 getModelResource(BellowsBlockEntity object) {
        return net.minecraft.class_2960.method_60655("feudalrights", "geo/bellows.geo.json");
    }

    @Override
    public net.minecraft.class_2960 getTextureResource(BellowsBlockEntity object) {
        // Like the other block-entity textures here, this path is under textures/block.
        return net.minecraft.class_2960.method_60655("feudalrights", "textures/block/bellows.png");
    }

    @Override
    public net.minecraft.class_2960 getAnimationResource(BellowsBlockEntity animatable) {
        return net.minecraft.class_2960.method_60655("feudalrights", "animations/bellows.animation.json");
    }
}
