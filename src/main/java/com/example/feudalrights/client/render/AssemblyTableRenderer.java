/*
 * Draws the four sword parts held by an AssemblyTableBlockEntity as small items in one row on top
 * of the table. method_3569 reads the blade, hilt, handle and pommel from the entity and passes
 * each one to renderPart with its own x offset. renderPart skips empty slots and draws the rest
 * inside a bracketed transform.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.block.AssemblyTableBlockEntity;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;

/**
 * Renders the sword parts on top of the Assembly Table.
 */
public class AssemblyTableRenderer implements class_827<AssemblyTableBlockEntity> {

    public AssemblyTableRenderer(class_5614.class_5615 ctx) {
    }

    @Override
    public void method_3569(AssemblyTableBlockEntity entity, float tickDelta, class_4587 matrices,
            class_4597 consumers, int light, int overlay) {
        // We render each part at a different slot position on the table
        float yLevel = 0.85f; // Top of the table block

        // The parts are spaced 0.2 apart from x 0.2 to 0.8, all at z 0.5, so they form one line
        // across the middle of the block, and changing one offset moves only that part.
        renderPart(entity.getBlade(), matrices, consumers, light, overlay, 0.2f, yLevel, 0.5f);
        renderPart(entity.getHilt(), matrices, consumers, light, overlay, 0.4f, yLevel, 0.5f);
        renderPart(entity.getHandle(), matrices, consumers, light, overlay, 0.6f, yLevel, 0.5f);
        renderPart(entity.getPommel(), matrices, consumers, light, overlay, 0.8f, yLevel, 0.5f);
    }

    private void renderPart(class_1799 stack, class_4587 matrices, class_4597 consumers,
            int light, int overlay, float x, float y, float z) {
        // A null stack is handled like an empty one, so a slot that was never filled draws nothing
        // instead of failing.
        if (stack == null || stack.method_7960())
            return;

        // method_22903 and the closing method_22909 bracket this part's offset, 90-degree rotation
        // and 0.4 scale, so they do not build up across the four calls.
        matrices.method_22903();
        matrices.method_46416(x, y, z);
        matrices.method_22907(class_7833.field_40714.rotationDegrees(90));
        matrices.method_22905(0.4f, 0.4f, 0.4f);

        // No world is passed here (null), unlike the forge and anvil renderers, which pass the
        // entity's world.
        class_310.method_1551().method_1480().method_23178(
                stack,
                class_811.field_4319,
                light, overlay,
                matrices, consumers, null, 0);

        matrices.method_22909();
    }
}
