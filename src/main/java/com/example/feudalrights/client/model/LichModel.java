/*
 * Gives GeckoLib fixed geometry, texture and animation paths in "feudalrights" for the lich
 * entity, the same for every instance.
 */
package com.example.feudalrights.client.model;

import com.example.feudalrights.entity.LichEntity;

import software.bernie.geckolib.model.GeoModel;

public class LichModel extends GeoModel<LichEntity> {
    @Override 
    public net.minecraft.class_2960 getModelResource(LichEntity object) { 
        return net.minecraft.class_2960.method_60655("feudalrights", "geo/lich.geo.json"); 
    }
    @Override 
    public net.minecraft.class_2960 getTextureResource(LichEntity object) { 
        // The texture sits under textures/entity. All three paths use the lich stem.
        return net.minecraft.class_2960.method_60655("feudalrights", "textures/entity/lich.png"); 
    }
    @Override 
    public net.minecraft.class_2960 getAnimationResource(LichEntity object) { 
        return net.minecraft.class_2960.method_60655("feudalrights", "animations/lich.animation.json"); 
    }
}
