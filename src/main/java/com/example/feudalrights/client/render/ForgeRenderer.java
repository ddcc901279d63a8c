/*
 * Shows the item that a ForgeBlockEntity reports through getRenderStack as a small, tilted item on
 * the block, and draws nothing when that stack is empty.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.block.ForgeBlockEntity;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;

/**
 * Renders the Forge's current item on top of the block.
 */
public class ForgeRenderer implements class_827<ForgeBlockEntity> {

    public ForgeRenderer(class_5614.class_5615 ctx) {
    }

    @Override
    public void method_3569(ForgeBlockEntity entity, float tickDelta, class_4587 matrices,
            class_4597 consumers, int light, int overlay) {
        class_1799 stack = entity.getRenderStack();
        // Only emptiness is checked, not null, so getRenderStack is expected to return a non-null
        // stack; a null would fail here.
        if (stack.method_7960())
            return;

        // method_22903 and the closing method_22909 bracket the transforms below, so they apply
        // only to this item.
        matrices.method_22903();

        // Position it on the forge
        matrices.method_22904(0.5, 0.4, 0.5);
        // Two rotations, 90 degrees and then 45 degrees about a second axis, followed by a
        // half-size scale, tilt the item on the block.
        matrices.method_22907(class_7833.field_40714.rotationDegrees(90));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(45));
        matrices.method_22905(0.5f, 0.5f, 0.5f);

        // Unlike the assembly table, this call passes the entity's world from method_10997.
        class_310.method_1551().method_1480().method_23178(
                stack,
                class_811.field_4319,
                light, overlay,
                matrices, consumers, entity.method_10997(), 0);

        matrices.method_22909();
    }
}
