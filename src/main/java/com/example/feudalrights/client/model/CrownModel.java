/*
 * Binds the crown item to fixed GeckoLib geometry, texture and animation files in "feudalrights",
 * whichever crown instance is drawn.
 */
package com.example.feudalrights.client.model;

import com.example.feudalrights.item.CrownItem;

import software.bernie.geckolib.model.GeoModel;

public class CrownModel extends GeoModel<CrownItem> {
    @Override public net.minecraft.class_2960 getModelResource(CrownItem object) { return net.minecraft.class_2960.method_60655("feudalrights", "geo/crown.geo.json"); }
    /**
     * The crown texture is read from textures/armor, not textures/item.
     */
    @Override public net.minecraft.class_2960 getTextureResource(CrownItem object) { return net.minecraft.class_2960.method_60655("feudalrights", "textures/armor/crown.png"); }
    @Override public net.minecraft.class_2960 getAnimationResource(CrownItem object) { return net.minecraft.class_2960.method_60655("feudalrights", "animations/crown.animation.json"); }
}
