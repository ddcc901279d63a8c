/*
 * Binds the wand item to fixed GeckoLib geometry, texture and animation files in "feudalrights",
 * the same for every wand.
 */
package com.example.feudalrights.client.model;

import com.example.feudalrights.item.WandItem;

import software.bernie.geckolib.model.GeoModel;

public class WandModel extends GeoModel<WandItem> {
    /**
     * All three paths use the magic_wand stem, and the texture comes from textures/item.
     */
    @Override public net.minecraft.class_2960 getModelResource(WandItem object) { return net.minecraft.class_2960.method_60655("feudalrights", "geo/magic_wand.geo.json"); }
    @Override public net.minecraft.class_2960 getTextureResource(WandItem object) { return net.minecraft.class_2960.method_60655("feudalrights", "textures/item/magic_wand.png"); }
    @Override public net.minecraft.class_2960 getAnimationResource(WandItem object) { return net.minecraft.class_2960.method_60655("feudalrights", "animations/magic_wand.animation.json"); }
}
