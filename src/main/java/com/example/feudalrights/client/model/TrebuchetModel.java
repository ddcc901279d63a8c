/*
 * Maps the trebuchet entity to constant GeckoLib geometry, texture and animation files in
 * "feudalrights". No getter reads its argument.
 */
package com.example.feudalrights.client.model;

import com.example.feudalrights.entity.TrebuchetEntity;

import software.bernie.geckolib.model.GeoModel;

public class TrebuchetModel extends GeoModel<TrebuchetEntity> {
    @Override 
    public net.minecraft.class_2960 getModelResource(TrebuchetEntity animatable) { 
        // All three paths use the stem trebushet, not the class name, so the asset files must be
        // named with it.
        return net.minecraft.class_2960.method_60655("feudalrights", "geo/trebushet.geo.json"); 
    }
    @Override 
    public net.minecraft.class_2960 getTextureResource(TrebuchetEntity entity) { 
        return net.minecraft.class_2960.method_60655("feudalrights", "textures/entity/trebushet.png"); 
    }
    @Override 
    public net.minecraft.class_2960 getAnimationResource(TrebuchetEntity animatable) { 
        return net.minecraft.class_2960.method_60655("feudalrights", "animations/trebushet.animation.json"); 
    }
}
