/*
 * Draws a translucent wireframe box around the client's known estate when the player holds the
 * hearthstone item or an estate center is known. The box covers the estate's blocks horizontally
 * and reaches 10 blocks above and below the player. It is made of four vertical edges plus a top
 * and a bottom rectangle. render pushes a camera-relative matrix, collects all twelve segments in
 * one buffer and draws it once, then resets render state and pops the matrix.
 */
package com.example.feudalrights.client;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.registry.ModBlocks;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.joml.Matrix4f;

public class EstateBorderRenderer {

    public static void render(WorldRenderContext context) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return;

        // 检查条件：
        // 1. 玩家手里拿着炉石 (ModBlocks.HEARTHSTONE)
        // 2. 或者玩家当前正处于领地内
        boolean holdingHearthstone = client.field_1724.method_24518(ModBlocks.HEARTHSTONE.method_8389());
        // Whatever the trigger, drawing still needs a known center and a radius above zero, which
        // are checked below.
        boolean insideZone = FeudalRightsClient.clientEstateCenter != null;

        if (!holdingHearthstone && !insideZone) return;

        class_2338 center = FeudalRightsClient.clientEstateCenter;
        int radius = FeudalRightsClient.clientEstateRadius;
        if (center == null || radius <= 0) return;

        // 准备渲染矩阵
        class_4184 camera = context.camera();
        class_243 camPos = camera.method_19326();
        class_4587 matrices = context.matrixStack();

        matrices.method_22903();
        // 相对于相机平移
        matrices.method_22904(-camPos.field_1352, -camPos.field_1351, -camPos.field_1350);

        class_289 tessellator = class_289.method_1348();
        // drawLine adds vertices in pairs, each with a position and a color, so the twelve
        // segments give 24 vertices.
        class_287 buffer = tessellator.method_60827(
                class_293.class_5596.field_29344,
                class_290.field_1576
        );

        // 开启支持透明度的渲染状态
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableDepthTest(); // 可选：禁用深度测试让边框总是显示(像雷达)，或者保持开启(像真的墙)
        RenderSystem.lineWidth(2.0f);
        RenderSystem.setShader(class_757::method_34540);

        // 颜色定义：如果未激活(拿着炉石在外面)显示黄色，如果在内部显示绿色
        float r = insideZone ? 0.0f : 1.0f;
        float g = 1.0f;
        float b = 0.0f;
        float a = 0.5f; // 透明度

        // 计算边界
        float minX = center.method_10263() - radius;
        // Example: center X 100 with radius 8 gives 92 to 109; the +1 reaches the far face of
        // block 108, so blocks 92 to 108 are all enclosed.
        float maxX = center.method_10263() + radius + 1;
        float minZ = center.method_10260() - radius;
        float maxZ = center.method_10260() + radius + 1;
        // Y轴：以玩家高度为中心，上下各 10 格
        float minY = (float) (client.field_1724.method_23318() - 10);
        float maxY = (float) (client.field_1724.method_23318() + 10);

        // 获取矩阵
        Matrix4f mat = matrices.method_23760().method_23761();

        // 绘制4条竖线
        drawLine(buffer, mat, minX, minY, minZ, minX, maxY, minZ, r, g, b, a);
        drawLine(buffer, mat, maxX, minY, minZ, maxX, maxY, minZ, r, g, b, a);
        drawLine(buffer, mat, minX, minY, maxZ, minX, maxY, maxZ, r, g, b, a);
        drawLine(buffer, mat, maxX, minY, maxZ, maxX, maxY, maxZ, r, g, b, a);

        // 绘制顶面和底面框
        drawBox(buffer, mat, minX, maxX, minY, minZ, maxZ, r, g, b, a);
        drawBox(buffer, mat, minX, maxX, maxY, minZ, maxZ, r, g, b, a);

        // All segments go out in this one draw call, and nothing is drawn before it.
        class_286.method_43433(buffer.method_60800());

        // 恢复状态
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
        // Pops the matrix pushed at the start; no return sits between the two, so the stack stays
        // balanced.
        matrices.method_22909();
    }

    /**
     * Traces the rectangle at height y corner to corner, each edge ending where the next one
     * starts.
     */
    private static void drawBox(class_287 buffer, Matrix4f mat, float minX, float maxX, float y, float minZ, float maxZ, float r, float g, float b, float a) {
        drawLine(buffer, mat, minX, y, minZ, maxX, y, minZ, r, g, b, a);
        drawLine(buffer, mat, maxX, y, minZ, maxX, y, maxZ, r, g, b, a);
        drawLine(buffer, mat, maxX, y, maxZ, minX, y, maxZ, r, g, b, a);
        drawLine(buffer, mat, minX, y, maxZ, minX, y, minZ, r, g, b, a);
    }

    /**
     * Each vertex is transformed by mat as it is added and gets the same color, so a segment has
     * no gradient.
     */
    private static void drawLine(class_287 buffer, Matrix4f mat, float x1, float y1, float z1, float x2, float y2, float z2, float r, float g, float b, float a) {
        buffer.method_22918(mat, x1, y1, z1).method_22915(r, g, b, a);
        buffer.method_22918(mat, x2, y2, z2).method_22915(r, g, b, a);
    }
}
