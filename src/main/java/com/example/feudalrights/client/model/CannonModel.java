/*
 * Gives GeckoLib the geometry, texture and animation files for the cannon entity. Each getter
 * ignores its argument and returns a constant path in "feudalrights".
 */
package com.example.feudalrights.client.model;

import com.example.feudalrights.entity.CannonEntity;

import software.bernie.geckolib.model.GeoModel;

public class CannonModel extends GeoModel<CannonEntity> {
    @Override public net.minecraft.class_2960 getModelResource(CannonEntity animatable) { 
        return net.minecraft.class_2960.method_60655("feudalrights", "geo/cannon.geo.json"); 
    }
    @Override public net.minecraft.class_2960 getTextureResource(CannonEntity entity) { 
        // Unlike the other entity textures here, this file name ends in _texture, so the asset
        // must be named cannon_texture.png exactly.
        return net.minecraft.class_2960.method_60655("feudalrights", "textures/entity/cannon_texture.png"); 
    }
    @Override public net.minecraft.class_2960 getAnimationResource(CannonEntity animatable) { 
        return net.minecraft.class_2960.method_60655("feudalrights", "animations/cannon.animation.json"); 
    }
}
