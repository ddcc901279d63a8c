/*
 * Gives GeckoLib constant geometry, texture and animation paths in "feudalrights" for the cyclops
 * entity. The argument is never read.
 */
package com.example.feudalrights.client.model;

import com.example.feudalrights.entity.CyclopsEntity;

import software.bernie.geckolib.model.GeoModel;

public class CyclopsModel extends GeoModel<CyclopsEntity> {
    @Override public net.minecraft.class_2960 getModelResource(CyclopsEntity object) { 
        return net.minecraft.class_2960.method_60655("feudalrights", "geo/cyclops.geo.json"); 
    }
    @Override public net.minecraft.class_2960 getTextureResource(CyclopsEntity object) { 
        // Entity textures in this package live under textures/entity, with the cyclops stem used
        // in all three paths.
        return net.minecraft.class_2960.method_60655("feudalrights", "textures/entity/cyclops.png"); 
    }
    @Override public net.minecraft.class_2960 getAnimationResource(CyclopsEntity object) { 
        return net.minecraft.class_2960.method_60655("feudalrights", "animations/cyclops.animation.json"); 
    }
}
