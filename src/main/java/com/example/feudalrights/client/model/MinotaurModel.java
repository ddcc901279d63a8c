/*
 * Maps the minotaur entity to fixed GeckoLib geometry, texture and animation files in
 * "feudalrights". No method reads its argument.
 */
package com.example.feudalrights.client.model;

import com.example.feudalrights.entity.MinotaurEntity;

import software.bernie.geckolib.model.GeoModel;

public class MinotaurModel extends GeoModel<MinotaurEntity> {
    @Override 
    public net.minecraft.class_2960 getModelResource(MinotaurEntity animatable) { 
        // The geometry file uses the stem minotawr, while the texture and animation use minotaur.
        // Each must match the asset name exactly.
        return net.minecraft.class_2960.method_60655("feudalrights", "geo/minotawr.geo.json"); 
    }
    @Override 
    public net.minecraft.class_2960 getTextureResource(MinotaurEntity entity) { 
        return net.minecraft.class_2960.method_60655("feudalrights", "textures/entity/minotaur.png"); 
    }
    @Override 
    public net.minecraft.class_2960 getAnimationResource(MinotaurEntity animatable) { 
        return net.minecraft.class_2960.method_60655("feudalrights", "animations/minotaur.animation.json"); 
    }
}
