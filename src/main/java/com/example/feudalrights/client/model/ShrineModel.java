/*
 * Maps the shrine block entity to fixed GeckoLib geometry, texture and animation files in
 * "feudalrights". Each getter ignores its argument.
 */
package com.example.feudalrights.client.model;

import com.example.feudalrights.block.ShrineBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class ShrineModel extends GeoModel<ShrineBlockEntity> {

    @Override
    public net.minecraft.class_2960 getModelResource(ShrineBlockEntity object) {
        return net.minecraft.class_2960.method_60655("feudalrights", "geo/shrine.geo.json");
    }

    @Override
    public net.minecraft.class_2960 getTextureResource(ShrineBlockEntity object) {
        // As with the other block-entity models here, the texture is read from textures/block.
        return net.minecraft.class_2960.method_60655("feudalrights", "textures/block/shrine.png");
    }

    @Override
    public net.minecraft.class_2960 getAnimationResource(ShrineBlockEntity animatable) {
        return net.minecraft.class_2960.method_60655("feudalrights", "animations/shrine.animation.json");
    }
}
