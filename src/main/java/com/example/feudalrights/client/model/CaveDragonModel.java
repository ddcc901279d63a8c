/*
 * Gives GeckoLib constant geometry, texture and animation paths for the cave dragon entity in
 * "feudalrights", the same for every instance.
 */
package com.example.feudalrights.client.model;

import com.example.feudalrights.entity.CaveDragonEntity;

import software.bernie.geckolib.model.GeoModel;

public class CaveDragonModel extends GeoModel<CaveDragonEntity> {
    /**
     * All three files share the cave_dragon stem, so renaming the assets means changing these
     * three strings together.
     */
    @Override public net.minecraft.class_2960 getModelResource(CaveDragonEntity object) { return net.minecraft.class_2960.method_60655("feudalrights", "geo/cave_dragon.geo.json"); }
    @Override public net.minecraft.class_2960 getTextureResource(CaveDragonEntity object) { return net.minecraft.class_2960.method_60655("feudalrights", "textures/entity/cave_dragon.png"); }
    @Override public net.minecraft.class_2960 getAnimationResource(CaveDragonEntity object) { return net.minecraft.class_2960.method_60655("feudalrights", "animations/cave_dragon.animation.json"); }
}
