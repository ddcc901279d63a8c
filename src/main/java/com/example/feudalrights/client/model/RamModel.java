/*
 * Gives GeckoLib constant geometry, texture and animation paths in "feudalrights" for the ram
 * entity, shared by every instance.
 */
package com.example.feudalrights.client.model;

import com.example.feudalrights.entity.RamEntity;

import software.bernie.geckolib.model.GeoModel;

public class RamModel extends GeoModel<RamEntity> {
    @Override 
    public net.minecraft.class_2960 getModelResource(RamEntity object) { 
        // All three files use the stem raw, not the class name, so the assets must carry that
        // stem.
        return net.minecraft.class_2960.method_60655("feudalrights", "geo/raw.geo.json"); 
    }
    @Override 
    public net.minecraft.class_2960 getTextureResource(RamEntity object) { 
        return net.minecraft.class_2960.method_60655("feudalrights", "textures/entity/raw.png"); 
    }
    @Override 
    public net.minecraft.class_2960 getAnimationResource(RamEntity object) { 
        return net.minecraft.class_2960.method_60655("feudalrights", "animations/raw.animation.json"); 
    }
}
