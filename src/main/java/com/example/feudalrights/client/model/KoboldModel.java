/*
 * Gives GeckoLib constant geometry, texture and animation paths in "feudalrights" for the kobold
 * entity. The argument is never read.
 */
package com.example.feudalrights.client.model;

import com.example.feudalrights.entity.KoboldEntity;

import software.bernie.geckolib.model.GeoModel;

public class KoboldModel extends GeoModel<KoboldEntity> {
    @Override 
    public net.minecraft.class_2960 getModelResource(KoboldEntity object) { 
        // The geometry stem is cobalt, while the texture and animation use kobold. Each string
        // must match its file name exactly.
        return net.minecraft.class_2960.method_60655("feudalrights", "geo/cobalt.geo.json"); 
    }
    @Override 
    public net.minecraft.class_2960 getTextureResource(KoboldEntity object) { 
        return net.minecraft.class_2960.method_60655("feudalrights", "textures/entity/kobold.png"); 
    }
    @Override 
    public net.minecraft.class_2960 getAnimationResource(KoboldEntity object) { 
        return net.minecraft.class_2960.method_60655("feudalrights", "animations/kobold.animation.json"); 
    }
}
