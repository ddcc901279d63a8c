/*
 * A menu screen. On setup it lays out six FeudalButton widgets in a centred column and seeds 40
 * drifting embers. Each draw computes a clamped frame time, eases a mouse parallax offset, and
 * then layers a cover-scaled background, a dark gradient, the embers, a bordered panel behind the
 * buttons, a bobbing logo, the widgets and a version line. The frame time dt is shared by the
 * parallax easing and the ember simulation. The 220 width and the startY formula are repeated in
 * setup and in drawing, so the two must stay in step.
 */
package com.example.feudalrights.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_429;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_500;
import net.minecraft.class_526;

/**
 * Класс главного меню.
 */
public class FeudalMainMenuScreen extends class_437 {
    private static final class_2960 BACKGROUND_TEXTURE = class_2960.method_60655("feudalrights", "textures/gui/title/background.png");
    private static final class_2960 LOGO_TEXTURE = class_2960.method_60655("feudalrights", "textures/gui/title/logo.png");

    private static final String SERVER_IP = "play.game-server.example";
    private static final int SERVER_PORT = 25565;

    /**
     * Cleared and refilled each time method_25426 runs, so repeated setup never adds to the
     * particles already there.
     */
    private final List<MenuEmber> embers = new ArrayList<>();
    /**
     * Used only for the first placement; respawns inside MenuEmber.tick build their own Random.
     */
    private final Random random = new Random();

    /**
     * Smoothed cursor offsets in about -0.5 to 0.5 of the screen size; they trail the cursor
     * rather than jump to it.
     */
    private float mouseParallaxX = 0f;
    private float mouseParallaxY = 0f;
    /**
     * Zero marks that no frame has been drawn yet, so the first frame assumes 0.016 s.
     */
    private long lastRenderNanoTime = 0L;

    public FeudalMainMenuScreen() {
        super(class_2561.method_43471("menu.feudalrights.title"));
    }

    /**
     * Инициализация кнопок и частиц
     */
    @Override
    protected void method_25426() {
        super.method_25426();
        int buttonWidth = 220;
        int buttonHeight = 22;
        // The column top sits 10 px above mid-height; the drawing method recomputes this value to
        // place its panel.
        int startY = this.field_22790 / 2 - 10;
        // Left edge that centres the 220-wide column: an 854-wide window gives 427 - 110 = 317.
        int centerX = this.field_22789 / 2 - buttonWidth / 2;

        // Кнопка Присоединиться
        this.method_37063(new FeudalButton(centerX, startY, buttonWidth, 24, class_2561.method_43471("menu.feudalrights.join_battle"), button -> {
            class_156.method_668().method_670("https://www.game-server.example");
        }, true));

        // Кнопка одиночная игра
        this.method_37063(new FeudalButton(centerX, startY + 28, buttonWidth, buttonHeight, class_2561.method_43471("menu.feudalrights.singleplayer"), button -> {
            this.field_22787.method_1507(new class_526(this));
        }, false));

        // Кнопка Multiplayer
        this.method_37063(new FeudalButton(centerX, startY + 52, buttonWidth, buttonHeight, class_2561.method_43471("menu.feudalrights.multiplayer"), button -> {
            // Переходим напрямую на экран мультиплеера (со списком серверов) и сохраняем текущий экран (this) как родительский для возврата
            this.field_22787.method_1507(new class_500(this));
        }, false));

        // Two half-width buttons with a 6 px gap: (220 / 2) - 3 = 107 each, and 107 + 6 + 107 =
        // 220, the full width.
        int smallButtonWidth = (buttonWidth / 2) - 3;
        // Кнопка настроек
        this.method_37063(new FeudalButton(centerX, startY + 76, smallButtonWidth, buttonHeight, class_2561.method_43471("menu.feudalrights.options"), button -> {
            this.field_22787.method_1507(new class_429(this, this.field_22787.field_1690));
        }, false));

        // Кнопка соообщество
        this.method_37063(new FeudalButton(centerX + smallButtonWidth + 6, startY + 76, smallButtonWidth, buttonHeight, class_2561.method_43471("menu.feudalrights.community"), button -> {
            class_156.method_668().method_670("https://t.me/+INVITE_CODE");
        }, false));

        // Кнопка выйти
        this.method_37063(new FeudalButton(centerX, startY + 101, buttonWidth, 20, class_2561.method_43471("menu.feudalrights.quit"), button -> {
            this.field_22787.method_1592();
        }, false));

        // Генерация искр
        this.embers.clear();
        for (int i = 0; i < 40; i++) {
            // Math.max(1, …) keeps nextInt from throwing on a zero width or height, since it
            // rejects bounds that are not positive.
            this.embers.add(new MenuEmber(random.nextInt(Math.max(1, this.field_22789)), random.nextInt(Math.max(1, this.field_22790)), random));
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {

        long currentNano = System.nanoTime();
        // Seconds since the last frame, capped at 0.05; a 200 ms stall counts as only 0.05 s, so
        // the parallax and embers do not leap.
        float dt = lastRenderNanoTime == 0L ? 0.016f : Math.min((currentNano - lastRenderNanoTime) / 1_000_000_000f, 0.05f);
        lastRenderNanoTime = currentNano;
        // Cursor distance from the centre as a fraction of the screen: -0.5 at the left edge, near
        // 0.5 at the right.
        float targetParallaxX = (mouseX - this.field_22789 / 2f) / this.field_22789;
        float targetParallaxY = (mouseY - this.field_22790 / 2f) / this.field_22790;
        // Closes a share of the remaining gap each frame; at dt 0.016 that is 6 × 0.016 = 9.6%.
        // The min caps the step at the whole gap.
        mouseParallaxX += (targetParallaxX - mouseParallaxX) * Math.min(1f, 6f * dt);
        mouseParallaxY += (targetParallaxY - mouseParallaxY) * Math.min(1f, 6f * dt);

        // Рендер фона
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // The background is scaled to cover the window at 16:9. On an 800×600 screen the height
        // decides: bgH is 600 and bgW is about 1066.7, and the overflow is centred off-screen.
        float bgAspect = 16f / 9f;
        float screenAspect = (float) this.field_22789 / this.field_22790;

        float bgW, bgH;
        if (screenAspect > bgAspect) {
            bgW = this.field_22789;
            bgH = this.field_22789 / bgAspect;
        } else {
            bgH = this.field_22790;
            bgW = this.field_22790 * bgAspect;
        }

        // Adds a 24 px margin on each side; the largest shift is 0.5 × 24 = 12 px, so no edge of
        // the image shows.
        float parallaxRange = 24f;
        bgW += parallaxRange * 2f;
        bgH += parallaxRange * 2f;

        // Centred, then shifted against the cursor, while the logo below shifts with it (× 8) to
        // give a sense of depth.
        float bgX = (this.field_22789 - bgW) / 2f - mouseParallaxX * parallaxRange;
        float bgY = (this.field_22790 - bgH) / 2f - mouseParallaxY * parallaxRange;

        class_4587 matrices = context.method_51448();
        // The translation is pushed and popped so it applies only to this one draw.
        matrices.method_22903();
        matrices.method_46416(bgX, bgY, 0f);
        context.method_25293(BACKGROUND_TEXTURE, 0, 0, (int)Math.ceil(bgW), (int)Math.ceil(bgH), 0.0f, 0.0f, 1, 1, 1, 1);
        matrices.method_22909();

        // Затемнение заднего фона
        context.method_25296(0, 0, this.field_22789, this.field_22790, 0x60050508, 0xB0020203);

        // Частицы
        renderEmbers(context, dt);

        // Рендер фон боковой панели
        int buttonWidth = 220;
        int centerX = this.field_22789 / 2 - buttonWidth / 2;
        int startY = this.field_22790 / 2 - 10;
        int panelPaddingX = 16;
        int panelPaddingY = 14;
        int panelX = centerX - panelPaddingX;
        int panelY = startY - panelPaddingY;
        int panelW = buttonWidth + panelPaddingX * 2;
        // 132 covers the column, whose last button ends at startY + 121. With 14 px of padding
        // above and below, the panel is 160 tall.
        int panelH = 132 + panelPaddingY * 2;

        // Рендер фона кнопок
        context.method_25294(panelX, panelY, panelX + panelW, panelY + panelH, 0xB80C0B0E);
        drawMedievalBorder(context, panelX, panelY, panelW, panelH, 0x60D4AF37, 0xFFFFD700);

        // Анимация парящего логотипа
        float timeSeconds = (class_156.method_658() % 10000000L) / 1000f;
        float hoverBobbing = class_3532.method_15374(timeSeconds * 2.0f) * 3.5f;

        int logoWidth = 210;
        int logoHeight = 135;
        float logoX = (this.field_22789 - logoWidth) / 2f + mouseParallaxX * 8f;
        // The logo top sits 150 px above the column and the logo is 135 px tall, so its bottom
        // rests 15 px above the column before bob and parallax.
        float logoY = startY - 150 + hoverBobbing + mouseParallaxY * 8f;
        matrices.method_22903();
        matrices.method_46416(logoX, logoY, 0f);
        context.method_25293(LOGO_TEXTURE, 0, 0, logoWidth, logoHeight, 0.0f, 0.0f, 1, 1, 1, 1);
        matrices.method_22909();

        // The widgets are drawn after the panel and logo, so the buttons appear on top.
        super.method_25394(context, mouseX, mouseY, delta);

        // Вывод информации о версии
        context.method_25303(this.field_22793, class_2561.method_43471("menu.feudalrights.version").getString(), 12, this.field_22790 - 15, 0xFFD4AF37);
    }

    /**
     * Рендер искр
     */
    private void renderEmbers(class_332 context, float dt) {
        for (MenuEmber ember : embers) {
            // Each ember moves once per drawn frame using that frame's dt, so its speed follows
            // real time rather than frame rate.
            ember.tick(this.field_22789, this.field_22790, dt);
            context.method_25294((int) ember.x, (int) ember.y, (int) ember.x + ember.size, (int) ember.y + ember.size, ember.getColor());
        }
    }

    /**
     * Вспомогательный метод для отрисовки средневековой рамки
     */
    public static void drawMedievalBorder(class_332 context, int x, int y, int w, int h, int borderColor, int cornerAccentColor) {
        // The side edges run from y + 1 to y + h - 1, so no pixel of a translucent border is
        // blended twice at the corners.
        context.method_25294(x, y, x + w, y + 1, borderColor);
        context.method_25294(x, y + h - 1, x + w, y + h, borderColor);
        context.method_25294(x, y + 1, x + 1, y + h - 1, borderColor);
        context.method_25294(x + w - 1, y + 1, x + w, y + h - 1, borderColor);

        // The 2×2 accent squares are drawn after the edges so they cover the corners.
        int cornerSize = 2;
        // Top-Left
        context.method_25294(x, y, x + cornerSize, y + cornerSize, cornerAccentColor);
        // Top-Right
        context.method_25294(x + w - cornerSize, y, x + w, y + cornerSize, cornerAccentColor);
        // Bottom-Left
        context.method_25294(x, y + h - cornerSize, x + cornerSize, y + h, cornerAccentColor);
        // Bottom-Right
        context.method_25294(x + w - cornerSize, y + h - cornerSize, x + w, y + h, cornerAccentColor);
    }

    /**
     * Кастомная кнопка в меню
     */
    public static class FeudalButton extends class_4185 {
        private final boolean isPrimary;
        /**
         * Kept between 0 and 1; it drives every colour blend in this button and rises while
         * hovered, falls otherwise.
         */
        private float hoverProgress = 0f;

        public FeudalButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress, boolean isPrimary) {
            super(x, y, width, height, message, onPress, field_40754);
            this.isPrimary = isPrimary;
        }

        @Override
        protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            // Steps by delta × 0.15 per draw; with delta 1, a full fade in or out takes about 7
            // draws.
            if (this.method_49606()) {
                hoverProgress = Math.min(1f, hoverProgress + (delta * 0.15f));
            } else {
                hoverProgress = Math.max(0f, hoverProgress - (delta * 0.15f));
            }

            int x = this.method_46426();
            int y = this.method_46427();

            int baseBg = isPrimary ? 0x90211812 : 0x75111114;
            int hoverBg = isPrimary ? 0xDE3B2B1B : 0xDE211F26;
            int currentBg = interpolateColor(baseBg, hoverBg, hoverProgress);

            int baseBorder = isPrimary ? 0x88D4AF37 : 0x44666666;
            int hoverBorder = 0xFFFFD700;
            int currentBorder = interpolateColor(baseBorder, hoverBorder, hoverProgress);

            context.method_25294(x, y, x + this.field_22758, y + this.field_22759, currentBg);
            // The corner accents fade from the base border colour toward white.
            FeudalMainMenuScreen.drawMedievalBorder(context, x, y, this.field_22758, this.field_22759, currentBorder, interpolateColor(baseBorder, 0xFFFFFFFF, hoverProgress));

            if (hoverProgress > 0.01f) {
                // A gold line one pixel below the top edge, with alpha up to 51; at half hover the
                // alpha is (int) 25.5 = 25.
                int glowColor = ((int)(51f * hoverProgress) << 24) | 0xFFD700;
                context.method_25294(x + 1, y + 1, x + this.field_22758 - 1, y + 2, glowColor);
            }

            class_2561 displayMessage = this.method_25369();
            // Past the halfway point, gold diamond marks are added on both sides of the label.
            if (hoverProgress > 0.5f) {
                displayMessage = class_2561.method_43470("◆ ").method_27692(class_124.field_1065).method_10852(displayMessage).method_10852(class_2561.method_43470(" ◆").method_27692(class_124.field_1065));
            }

            int textColor = interpolateColor(isPrimary ? 0xFFFFE082 : 0xFFCCCCCC, 0xFFFFF6D1, hoverProgress);

            class_327 textRenderer = class_310.method_1551().field_1772;
            // (height - 8) / 2 centres text 8 px high; in a 22 px button it sits 7 px down.
            context.method_27534(textRenderer, displayMessage, x + (this.field_22758 / 2), y + (this.field_22759 - 8) / 2, textColor);
        }

        /**
         * Blends each 8-bit channel on its own: factor 0 returns color1 and 1 returns color2. For
         * alpha 0x75 (117) to 0xDE (222) at 0.5, the result is 117 + 52.5, truncated to 169.
         */
        private int interpolateColor(int color1, int color2, float factor) {
            int a1 = (color1 >> 24) & 0xFF;
            int r1 = (color1 >> 16) & 0xFF;
            int g1 = (color1 >> 8) & 0xFF;
            int b1 = color1 & 0xFF;

            int a2 = (color2 >> 24) & 0xFF;
            int r2 = (color2 >> 16) & 0xFF;
            int g2 = (color2 >> 8) & 0xFF;
            int b2 = color2 & 0xFF;

            int a = (int) (a1 + factor * (a2 - a1));
            int r = (int) (r1 + factor * (r2 - r1));
            int g = (int) (g1 + factor * (g2 - g1));
            int b = (int) (b1 + factor * (b2 - b1));

            return (a << 24) | (r << 16) | (g << 8) | b;
        }
    }

    /**
     * Класс для обработки искр
     */
    private static class MenuEmber {
        double x, y, speedY, swaySpeed, swayAmplitude;
        int size;
        float life, maxLife, phase;

        MenuEmber(double x, double y, Random random) {
            this.x = x; this.y = y;
            reset(random, false);
            // Overrides the life of zero that reset sets, giving each first ember a random age so
            // they do not all fade in together.
            this.life = random.nextFloat() * this.maxLife;
        }

        private void reset(Random random, boolean startFromBottom) {
            // Rises at 18 to 44 px per second, since a negative y speed moves upward.
            this.speedY = -((double)18f + random.nextDouble() * 26f);
            this.swaySpeed = 1.0 + random.nextDouble() * 2.5;
            this.swayAmplitude = 8.0 + random.nextDouble() * 14.0;
            this.size = random.nextInt(2) + 1;
            // Each ember lives 4 to 9 seconds before it respawns.
            this.maxLife = 4f + random.nextFloat() * 5f;
            this.life = 0f;
            this.phase = random.nextFloat() * 50f;
        }

        void tick(int width, int height, float dt) {
            this.life += dt;
            // Sway is a velocity of up to 8 to 22 px per second that alternates direction; it is
            // multiplied by dt on the next line.
            double swayOffset = Math.sin((this.life + this.phase) * this.swaySpeed) * this.swayAmplitude;
            this.x += swayOffset * dt;
            this.y += this.speedY * dt;
            // Respawns below the bottom edge once the ember passes the top, drifts more than 20 px
            // off either side, or reaches maxLife.
            if (this.y < -10 || this.x < -20 || this.x > width + 20 || this.life >= this.maxLife) {
                Random rng = new Random();
                this.y = height + 5 + rng.nextInt(20);
                this.x = rng.nextInt(Math.max(1, width));
                reset(rng, true);
            }
        }

        int getColor() {
            // progress × π is passed to method_15374, and the result times 180, clamped to 0 to
            // 255, becomes the alpha over the fixed colour 0xFFB326.
            float progress = this.life / this.maxLife;
            float alphaFactor = class_3532.method_15374(progress * (float) Math.PI);
            int alpha = (int)(alphaFactor * 180);
            return (class_3532.method_15340(alpha, 0, 255) << 24) | 0xFFB326;
        }
    }
}
