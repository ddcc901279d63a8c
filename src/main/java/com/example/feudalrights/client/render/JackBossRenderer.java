/*
 * Draws JackBossEntity through GeckoLib's GeoEntityRenderer using JackBossModel.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.client.model.JackBossModel;
import com.example.feudalrights.entity.JackBossEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class JackBossRenderer extends GeoEntityRenderer<JackBossEntity> {
    public JackBossRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new JackBossModel());
        // field_4673 is set to 0.9f, overriding the value that the superclass constructor left in
        // it.
        this.field_4673 = 0.9f;
    }
}
