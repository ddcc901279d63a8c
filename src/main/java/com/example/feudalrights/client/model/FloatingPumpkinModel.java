/*
 * Supplies GeckoLib with fixed geometry, texture and animation files for the floating pumpkin
 * entity in "feudalrights". Every instance gets the same three resources.
 */
package com.example.feudalrights.client.model;

import com.example.feudalrights.entity.FloatingPumpkinEntity;

import software.bernie.geckolib.model.GeoModel;

public class FloatingPumpkinModel extends GeoModel<FloatingPumpkinEntity> {
    @Override 
    public net.minecraft.class_2960 getModelResource(FloatingPumpkinEntity object) { 
        // The floating_pumpkin stem is used for all three files, so asset names must match it
        // exactly, underscore included.
        return net.minecraft.class_2960.method_60655("feudalrights", "geo/floating_pumpkin.geo.json"); 
    }
    @Override 
    public net.minecraft.class_2960 getTextureResource(FloatingPumpkinEntity object) { 
        return net.minecraft.class_2960.method_60655("feudalrights", "textures/entity/floating_pumpkin.png"); 
    }
    @Override 
    public net.minecraft.class_2960 getAnimationResource(FloatingPumpkinEntity object) { 
        return net.minecraft.class_2960.method_60655("feudalrights", "animations/floating_pumpkin.animation.json"); 
    }
}
