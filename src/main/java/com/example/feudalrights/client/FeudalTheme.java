/*
 * Holds the shared medieval colour palette and static drawing helpers used by the HUD and screens:
 * a framed window with shadow, gradient, double border and gold corner marks, and a two-state
 * button. The helpers keep no state; each call draws directly through the given context.
 */
package com.example.feudalrights.client;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;

public class FeudalTheme {
    // Цвета
    public static final int COL_BG_TOP = 0xFF2D1B0E;
    public static final int COL_BG_BOTTOM = 0xFF1A0F05;
    public static final int COL_BORDER_OUTER = 0xFF8B6914; // Бронзовый
    public static final int COL_BORDER_INNER = 0xFF5C4033; // Коричневый
    public static final int COL_ACCENT = 0xFFFFD700;       // Золотой
    public static final int COL_BUTTON_NORMAL = 0xFF4A3222;
    public static final int COL_BUTTON_HOVER = 0xFF6B4E32;
    public static final int COL_TEXT_WHITE = 0xFFE0D6C8;

    /**
     * The shadow is drawn first and offset 4 px down and right, so the window covers all of it
     * except an L-shaped edge. The gradient runs from COL_BG_TOP at the top to COL_BG_BOTTOM at
     * the bottom, and the inner border is inset 2 px.
     */
    public static void drawWindow(class_332 ctx, int x, int y, int w, int h) {
        // Тень
        ctx.method_25294(x + 4, y + 4, x + w + 4, y + h + 4, 0x60000000);

        // Основной фон (градиент)
        ctx.method_25296(x, y, x + w, y + h, COL_BG_TOP, COL_BG_BOTTOM);

        // Внешняя рамка
        ctx.method_49601(x, y, w, h, COL_BORDER_OUTER);

        // Внутренняя рамка
        ctx.method_49601(x + 2, y + 2, w - 4, h - 4, COL_BORDER_INNER);

        // Уголки
        drawCorner(ctx, x, y);
        // Each corner mark fits a 5 px square, so the origin is moved 5 px back from the right and
        // bottom edges.
        drawCorner(ctx, x + w - 5, y);
        drawCorner(ctx, x, y + h - 5);
        drawCorner(ctx, x + w - 5, y + h - 5);
    }

    private static void drawCorner(class_332 ctx, int x, int y) {
        // Each mark is a 5 px line along the top, a 5 px line down the left and a single dot at
        // (2, 2).
        ctx.method_25294(x, y, x + 5, y + 1, COL_ACCENT);
        ctx.method_25294(x, y, x + 1, y + 5, COL_ACCENT);
        ctx.method_25294(x + 2, y + 2, x + 3, y + 3, COL_ACCENT);
    }

    public static void drawButton(class_332 ctx, class_327 tr, class_2561 text, int x, int y, int w, int h, boolean hover) {
        // Hover switches both the fill and the border to the lighter and gold variants, and the
        // text to white.
        int color = hover ? COL_BUTTON_HOVER : COL_BUTTON_NORMAL;
        int border = hover ? COL_ACCENT : COL_BORDER_OUTER;

        ctx.method_25294(x, y, x + w, y + h, color);
        ctx.method_25294(x, y, x + w, y + 1, 0x44FFFFFF); // Блик сверху
        ctx.method_25294(x, y + h - 1, x + w, y + h, 0x44000000); // Тень снизу
        ctx.method_49601(x, y, w, h, border);

        int textColor = hover ? 0xFFFFFF : COL_ACCENT;
        // The text is centred on x + w/2, and (h - 8) / 2 centres an 8 px text line vertically; a
        // 20 px button puts it at y + 6.
        ctx.method_27534(tr, text, x + w / 2, y + (h - 8) / 2, textColor);
    }

    // Вариант с обычной строкой
    public static void drawButton(class_332 ctx, class_327 tr, String text, int x, int y, int w, int h, boolean hover) {
        // The string is wrapped as a text component and passed to the overload above.
        drawButton(ctx, tr, class_2561.method_43470(text), x, y, w, h, hover);
    }
}
