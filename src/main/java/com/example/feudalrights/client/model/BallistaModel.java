/*
 * Maps the ballista block entity to fixed GeckoLib geometry, texture and animation files in
 * "feudalrights". No method reads its argument, so every ballista shares one set of resources.
 */
package com.example.feudalrights.client.model;

import com.example.feudalrights.block.BallistaBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class BallistaModel extends GeoModel<BallistaBlockEntity> {

    @Override
    public net.minecraft.class_2960 getModelResource(BallistaBlockEntity object) {
        return net.minecraft.class_2960.method_60655("feudalrights", "geo/ballista.geo.json");
    }

    @Override
    public net.minecraft.class_2960 getTextureResource(BallistaBlockEntity object) {
        // The texture sits under textures/block, the folder this package's block-entity models
        // use, not textures/entity.
        return net.minecraft.class_2960.method_60655("feudalrights", "textures/block/ballista.png");
    }

    @Override
    public net.minecraft.class_2960 getAnimationResource(BallistaBlockEntity animatable) {
        return net.minecraft.class_2960.method_60655("feudalrights", "animations/ballista.animation.json");
    }
}
