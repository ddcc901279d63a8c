/*
 * Gives GeckoLib constant geometry, texture and animation paths in "feudalrights" for the goblin
 * entity, regardless of which goblin is drawn.
 */
package com.example.feudalrights.client.model;

import com.example.feudalrights.entity.GoblinEntity;

import software.bernie.geckolib.model.GeoModel;

public class GoblinModel extends GeoModel<GoblinEntity> {
    @Override 
    public net.minecraft.class_2960 getModelResource(GoblinEntity object) { 
        return net.minecraft.class_2960.method_60655("feudalrights", "geo/goblin.geo.json"); 
    }
    @Override 
    public net.minecraft.class_2960 getTextureResource(GoblinEntity object) { 
        // Like the other entity textures here, this one sits under textures/entity with the goblin
        // stem.
        return net.minecraft.class_2960.method_60655("feudalrights", "textures/entity/goblin.png"); 
    }
    @Override 
    public net.minecraft.class_2960 getAnimationResource(GoblinEntity object) { 
        return net.minecraft.class_2960.method_60655("feudalrights", "animations/goblin.animation.json"); 
    }
}
