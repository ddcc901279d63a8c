/*
 * Gives GeckoLib constant geometry, texture and animation paths in "feudalrights" for the troll
 * entity, identical for every troll.
 */
package com.example.feudalrights.client.model;

import com.example.feudalrights.entity.TrollEntity;

import software.bernie.geckolib.model.GeoModel;

public class TrollModel extends GeoModel<TrollEntity> {
    @Override public net.minecraft.class_2960 getModelResource(TrollEntity animatable) { 
        return net.minecraft.class_2960.method_60655("feudalrights", "geo/troll.geo.json"); 
    }
    @Override public net.minecraft.class_2960 getTextureResource(TrollEntity animatable) { 
        // The texture sits under textures/entity. The troll stem is shared by all three files.
        return net.minecraft.class_2960.method_60655("feudalrights", "textures/entity/troll.png"); 
    }
    @Override public net.minecraft.class_2960 getAnimationResource(TrollEntity animatable) { 
        return net.minecraft.class_2960.method_60655("feudalrights", "animations/troll.animation.json"); 
    }
}
