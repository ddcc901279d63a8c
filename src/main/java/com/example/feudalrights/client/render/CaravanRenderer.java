/*
 * Draws CaravanEntity with a vanilla model and the stock donkey texture from the minecraft
 * namespace, so the mod needs no texture of its own for it.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.entity.CaravanEntity;

import net.minecraft.class_2960;
import net.minecraft.class_559;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_875;

public class CaravanRenderer extends class_875<CaravanEntity, class_559<CaravanEntity>> {
    /**
     * method_3931 returns this one texture for every caravan, whatever the entity's state.
     */
    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/entity/horse/donkey.png");

    public CaravanRenderer(class_5617.class_5618 context) {
        // Uses a simple horse model (donkey looks like a caravan mule)
        super(context, new class_559<>(context.method_32167(class_5602.field_27550)), 1.1f);
    }

    @Override
    public class_2960 method_3931(CaravanEntity entity) {
        return TEXTURE;
    }
}
