/*
 * Draws StoneGolemEntity through GeckoLib's GeoEntityRenderer using StoneGolemModel.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.client.model.StoneGolemModel;
import com.example.feudalrights.entity.StoneGolemEntity;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class StoneGolemRenderer extends GeoEntityRenderer<StoneGolemEntity> {
    public StoneGolemRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new StoneGolemModel());
        // field_4673 is set to 1.4f, just below the ram's 1.5f and above the troll's 1.3f.
        this.field_4673 = 1.4f;
    }
}
