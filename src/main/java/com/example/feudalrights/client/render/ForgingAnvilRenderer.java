/*
 * Draws what sits on a ForgingAnvilBlockEntity: the blueprint item just above the top face and the
 * blade in progress a little higher, with the blade's scale driven by the entity's progress. Each
 * item is drawn only when its stack is non-empty, inside its own bracketed transform, so either
 * one can appear without the other.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.block.ForgingAnvilBlockEntity;

import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;

/**
 * Renders the Forging Anvil's contents (blueprint + blade in progress) on the block surface.
 */
public class ForgingAnvilRenderer implements class_827<ForgingAnvilBlockEntity> {
    /** Y of the anvil's top face within the block. */
    private static final float SURFACE_Y = 0.61f;

    public ForgingAnvilRenderer(class_5614.class_5615 ctx) {}

    @Override
    public void method_3569(ForgingAnvilBlockEntity entity, float tickDelta, class_4587 matrices,
            class_4597 consumers, int light, int overlay) {

        // ── Blueprint paper ──────────────────────────────────────────────────
        if (!entity.getBlueprint().method_7960()) {
            // Bracketing this block with the method_22909 below keeps the blueprint's offset and
            // 0.7 scale from reaching the blade.
            matrices.method_22903();
            // The paper is lifted 0.01 above SURFACE_Y, and the blade, at +0.05, sits above it.
            matrices.method_22904(0.5, SURFACE_Y + 0.01, 0.5);
            matrices.method_22907(class_7833.field_40714.rotationDegrees(90));
            matrices.method_22905(0.7f, 0.7f, 0.7f);

            class_310.method_1551().method_1480().method_23178(
                    entity.getBlueprint(),
                    class_811.field_4319,
                    light, overlay,
                    matrices, consumers, entity.method_10997(), 0);

            matrices.method_22909();
        }

        // ── Blade in progress ────────────────────────────────────────────────
        if (!entity.getRenderStack().method_7960()) {
            matrices.method_22903();
            matrices.method_22904(0.5, SURFACE_Y + 0.05, 0.5);

            // Lay flat on anvil
            matrices.method_22907(class_7833.field_40714.rotationDegrees(90));

            // Widen and flatten the blade as progress increases.
            float prog = entity.getProgress();
            // Progress raises x by 0.005 per unit and lowers y by 0.004 per unit. At progress 50,
            // sx = 0.85 and sy = 0.40, while sz stays at 0.60. No clamp is applied, so sy reaches
            // zero at progress 150 and turns negative beyond that.
            float sx, sy, sz;
            if (prog > 0f) {
                sx = 0.60f + prog * 0.005f; // widen
                sy = 0.60f - prog * 0.004f; // flatten
                sz = 0.60f; // depth constant
                matrices.method_22905(sx, sy, sz);
            } else {
                // Zero or negative progress falls back to a uniform 0.6 scale, the same value the
                // formula gives at progress 0.
                matrices.method_22905(0.6f, 0.6f, 0.6f);
            }

            class_310.method_1551().method_1480().method_23178(
                    entity.getRenderStack(),
                    class_811.field_4319,
                    light, overlay,
                    matrices, consumers, entity.method_10997(), 0);

            matrices.method_22909();
        }
    }
}
