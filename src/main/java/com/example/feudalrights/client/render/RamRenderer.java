/*
 * Draws RamEntity through GeckoLib's GeoEntityRenderer with RamModel and sets the inherited
 * field_4673 to 1.5f, the third largest value in this package.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.client.model.RamModel;
import com.example.feudalrights.entity.RamEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class RamRenderer extends GeoEntityRenderer<RamEntity> {
    public RamRenderer(class_5617.class_5618 context) {
        super(context, new RamModel());
        this.field_4673 = 1.5f;
    }
}
