/*
 * Maps the boss entity to fixed GeckoLib geometry, texture and animation files in "feudalrights".
 * Every instance shares them.
 */
package com.example.feudalrights.client.model;

import com.example.feudalrights.entity.JackBossEntity;

import software.bernie.geckolib.model.GeoModel;

public class JackBossModel extends GeoModel<JackBossEntity> {

    @Override
    public net.minecraft.class_2960 getModelResource(JackBossEntity animatable) {
        // All three asset paths use the jack_pumpkin_king stem, not the class name, so files must
        // be named with that stem.
        return net.minecraft.class_2960.method_60655("feudalrights", "geo/jack_pumpkin_king.geo.json");
    }

    @Override
    public net.minecraft.class_2960 getTextureResource(JackBossEntity animatable) {
        return net.minecraft.class_2960.method_60655("feudalrights", "textures/entity/jack_pumpkin_king.png");
    }

    @Override
    public net.minecraft.class_2960 getAnimationResource(JackBossEntity animatable) {
        return net.minecraft.class_2960.method_60655("feudalrights", "animations/jack_pumpkin_king.animation.json");
    }
}
