/*
 * Gives GeckoLib fixed geometry, texture and animation paths in "feudalrights" for the stone golem
 * entity, whichever golem is rendered.
 */
package com.example.feudalrights.client.model;

import com.example.feudalrights.entity.StoneGolemEntity;

import software.bernie.geckolib.model.GeoModel;

public class StoneGolemModel extends GeoModel<StoneGolemEntity> {
    @Override 
    public net.minecraft.class_2960 getModelResource(StoneGolemEntity animatable) { 
        // The stone_golem stem is shared by all three files, so asset names must keep the
        // underscore.
        return net.minecraft.class_2960.method_60655("feudalrights", "geo/stone_golem.geo.json"); 
    }
    @Override 
    public net.minecraft.class_2960 getTextureResource(StoneGolemEntity animatable) { 
        return net.minecraft.class_2960.method_60655("feudalrights", "textures/entity/stone_golem.png"); 
    }
    @Override 
    public net.minecraft.class_2960 getAnimationResource(StoneGolemEntity animatable) { 
        return net.minecraft.class_2960.method_60655("feudalrights", "animations/stone_golem.animation.json"); 
    }
}
