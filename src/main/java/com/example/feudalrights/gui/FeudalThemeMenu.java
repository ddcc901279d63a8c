package com.example.feudalrights.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3532;
import net.minecraft.class_4587;

public class FeudalThemeMenu {
    public static final class_2960 BACKGROUND_TEXTURE = class_2960.method_60655("feudalrights", "textures/gui/title/background.png");

    // Partículas de brasas (Embers) con balanceo de simulación matemática para entorno ambiental abierto
    private static final List<GlobalEmber> EMBERS = new ArrayList<>();
    private static final Random RANDOM = new Random();
    /**
     * Both render methods share this timestamp, so switching between the title background and the
     * in-game overlay keeps one continuous ember clock. A value of 0 means nothing has been drawn
     * yet.
     */
    private static long lastRenderTime = 0L;

    /**
     * Renderiza el fondo del menú principal usando la imagen importada y partículas ambientales.
     */
    public static void renderMenuBackground(class_332 context, int width, int height) {
        long currentNano = System.nanoTime();
        // The first frame assumes about 60 fps. Later frames are capped at 0.05 s, so after a
        // stall of 2 s the embers move as if only 50 ms had passed instead of jumping across the
        // screen.
        float dt = lastRenderTime == 0L ? 0.016f : Math.min((currentNano - lastRenderTime) / 1_000_000_000f, 0.05f);
        lastRenderTime = currentNano;

        // Calculamos las proporciones de la imagen de fondo para ajustarla al tamaño de la ventana sin deformaciones (Cover algorithm)
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        
        // Proporción de la imagen de fondo (16:9)
        float imgRatio = 1.7777778f;
        
        // Aspect ratio of the window, compared with 16:9 to decide which axis fills the screen and
        // which one overflows.
        float windowRatio = (float) width / height;
        float renderWidth, renderHeight, offsetX, offsetY;
        
        // Wider window example: at 1920x800 the ratio is 2.4, so renderHeight is 1080 and offsetY
        // is -140. That crops 140 px from the top and 140 px from the bottom.
        if (windowRatio > imgRatio) {
            // Ventana más ancha que la imagen -> ajustar por ancho y cortar por arriba/abajo
            renderWidth = width;
            renderHeight = width / imgRatio;
            offsetX = 0;
            offsetY = (height - renderHeight) / 2.0f;
        } else {
            // Ventana más alta o cuadrada -> ajustar por alto y cortar por los lados
            renderHeight = height;
            // Taller window example: at 800x800 renderWidth is about 1422.2 and offsetX is about
            // -311.1, so each side loses roughly 311 px.
            renderWidth = height * imgRatio;
            offsetX = (width - renderWidth) / 2.0f;
            offsetY = 0;
        }

        // Usamos matriz para no afectar la escala de los elementos superiores
        class_4587 matrices = context.method_51448();
        // The push here must be matched by the pop below. Otherwise the translation would leak
        // into everything drawn afterwards, including the veil and the embers.
        matrices.method_22903();
        matrices.method_46416(offsetX, offsetY, 0.0f);
        
        // The image is drawn at the origin of the translated matrix. The 0..1 UV range over a 1x1
        // texture size stretches the whole file onto the target rectangle. Rounding the size up
        // with ceil keeps a one-pixel gap from opening at the right or bottom edge.
        context.method_25293(
            BACKGROUND_TEXTURE,
            0, 0,
            (int) Math.ceil(renderWidth), (int) Math.ceil(renderHeight),
            0.0f, 0.0f,
            1, 1,
            1, 1
        );
        matrices.method_22909();

        // Superponemos un velo oscuro medieval para asegurar la legibilidad del texto del menú
        // Gradiente oscuro que se intensifica hacia abajo
        context.method_25296(0, 0, width, height, 0x65050508, 0xB5020203);

        // Actualizamos y renderizamos partículas ambientales doradas/rojizas
        renderEmbers(context, width, height, dt);
    }

    /**
     * Renderiza un overlay sutil para pausas dentro del juego sin ocultar el mundo de Minecraft.
     */
    public static void renderInGameOverlay(class_332 context, int width, int height) {
        long currentNano = System.nanoTime();
        // Same clamped delta as the menu background. Because it writes the shared timestamp, the
        // embers keep their speed when either screen is shown.
        float dt = lastRenderTime == 0L ? 0.016f : Math.min((currentNano - lastRenderTime) / 1_000_000_000f, 0.05f);
        lastRenderTime = currentNano;

        // Dibuja una máscara oscura translúcida en toda la pantalla
        context.method_25296(0, 0, width, height, 0x45000000, 0x75000000);
        renderEmbers(context, width, height, dt);
    }

    /**
     * Dibuja el marco de las ventanas medievales para todos los botones y widgets de Vanilla.
     */
    public static void drawMedievalBorder(class_332 context, int x, int y, int w, int h, int borderColor, int cornerAccentColor) {
        // Borde superior e inferior
        context.method_25294(x, y, x + w, y + 1, borderColor);
        // Each edge is one pixel thick and lies inside the x..x+w, y..y+h box, so the frame never
        // grows the widget.
        context.method_25294(x, y + h - 1, x + w, y + h, borderColor);

        // Borde izquierdo y derecho
        context.method_25294(x, y + 1, x + 1, y + h - 1, borderColor);
        context.method_25294(x + w - 1, y + 1, x + w, y + h - 1, borderColor);

        // Esquinas decorativas de remaches medievales
        context.method_25294(x, y, x + 2, y + 2, cornerAccentColor);
        context.method_25294(x + w - 2, y, x + w, y + 2, cornerAccentColor);
        context.method_25294(x, y + h - 2, x + 2, y + h, cornerAccentColor);
        context.method_25294(x + w - 2, y + h - 2, x + w, y + h, cornerAccentColor);
    }

    /**
     * Dibuja un botón estándar de Minecraft con el estilo visual medieval de la mod.
     */
    public static void drawMedievalButton(class_332 context, class_339 widget, int mouseX, int mouseY, float delta) {
        int x = widget.method_46426();
        int y = widget.method_46427();
        int width = widget.method_25368();
        int height = widget.method_25364();
        boolean hovered = widget.method_49606();
        // Disabled widgets take the muted palette even when the mouse is over them, because the
        // `!active` branch is checked first.
        boolean active = widget.field_22763;

        int bgColor;
        int borderColor;
        int cornerAccent;
        int textColor;

        if (!active) {
            // Desactivado: Apagado, neutro y gótico
            bgColor = 0x45101014;
            borderColor = 0x30555555;
            cornerAccent = 0x30777777;
            textColor = 0xFF666666;
        } else if (hovered) {
            // En hover: Brillo vibrante dorado/cálido y borde iluminado
            bgColor = 0xDE26222C;
            borderColor = 0xFFFFD700; // Amarillo dorado intenso
            cornerAccent = 0xFFFFF2A3; // Amarillo claro de brillo
            textColor = 0xFFFFF6D1;
        } else {
            // Estado normal: Oscuro gótico translúcido y bordes tenues
            bgColor = 0x85111116;
            borderColor = 0x55D4AF37;
            cornerAccent = 0x88D4AF37;
            textColor = 0xFFD8D8D8;
        }

        // 1. Dibujar cuerpo del botón
        context.method_25294(x, y, x + width, y + height, bgColor);

        // 2. Dibujar marco con remaches medievales
        drawMedievalBorder(context, x, y, width, height, borderColor, cornerAccent);

        // 3. Pequeña línea brillante o adorno interno al pasar el ratón
        if (hovered && active) {
            // A one-pixel highlight just inside the top border, only when the widget is both
            // hovered and enabled.
            context.method_25294(x + 1, y + 1, x + width - 1, y + 2, 0x35FFD700); // Resplandor cálido superior
        }

        // 4. Renderizar texto con símbolos de rombo
        class_2561 displayMessage = widget.method_25369();
        if (hovered && active) {
            // The gold diamonds are added around a copy of the label only while hovered and
            // enabled. The widget's own message is left untouched.
            displayMessage = class_2561.method_43470("◆ ").method_27692(class_124.field_1065)
                    .method_10852(displayMessage)
                    .method_10852(class_2561.method_43470(" ◆").method_27692(class_124.field_1065));
        }

        class_327 textRenderer = class_310.method_1551().field_1772;
        // The 8 is the text height, so the label is vertically centred. For a 20 px button it
        // starts 6 px below the top.
        context.method_27534(textRenderer, displayMessage, x + width / 2, y + (height - 8) / 2, textColor);
    }

    /**
     * Dibuja el slider estándar de Minecraft con el estilo de marco medieval.
     */
    public static void drawMedievalSlider(class_332 context, class_339 slider, double value, int mouseX, int mouseY, float delta) {
        int x = slider.method_46426();
        int y = slider.method_46427();
        int width = slider.method_25368();
        int height = slider.method_25364();
        boolean hovered = slider.method_49606();
        boolean active = slider.field_22763;

        int bgColor;
        int borderColor;
        int cornerAccent;
        int textColor;

        if (!active) {
            bgColor = 0x45101014;
            borderColor = 0x30555555;
            cornerAccent = 0x30777777;
            textColor = 0xFF666666;
        } else if (hovered) {
            bgColor = 0xDE211F26;
            borderColor = 0xFFFFD700;
            cornerAccent = 0xFFFFF2A3;
            textColor = 0xFFFFF6D1;
        } else {
            bgColor = 0x85111116;
            borderColor = 0x55D4AF37;
            cornerAccent = 0x88D4AF37;
            textColor = 0xFFD8D8D8;
        }

        // 1. Dibujar cuerpo del carril del slider
        context.method_25294(x, y, x + width, y + height, bgColor);

        // 2. Resaltar progreso con relleno dorado translúcido
        int handleWidth = 8;
        // value is expected in 0..1. The handle travels across width minus its own 8 px. Example:
        // width 150 at value 0.5 gives handleX = x + 71.
        int handleX = x + (int) (value * (width - handleWidth));

        // The fill is skipped while the handle sits within 2 px of the left edge, which avoids
        // drawing a sliver at the minimum value.
        if (active && handleX > x + 2) {
            int fillColor = hovered ? 0x30FFD700 : 0x20D4AF37; // Relleno dorado translúcido, más vivo en hover
            // The fill runs to the centre of the handle, so the filled part meets the middle of
            // the knob.
            context.method_25294(x + 1, y + 1, handleX + handleWidth / 2, y + height - 1, fillColor);
        }

        // 3. Dibujar marco del slider
        drawMedievalBorder(context, x, y, width, height, borderColor, cornerAccent);

        // 4. Dibujar el "Handle" (el botoncito corredizo custom forjado en metal)
        int handleBg = active ? (hovered ? 0xF02B2633 : 0xF018151D) : 0xE0222226;
        int handleBorder = active ? (hovered ? 0xFFFFD700 : 0xFFD4AF37) : 0x80666666;
        int handleCorner = active ? 0xFFFFFFFF : 0x80888888;

        context.method_25294(handleX, y, handleX + handleWidth, y + height, handleBg);
        drawMedievalBorder(context, handleX, y, handleWidth, height, handleBorder, handleCorner);

        // Detalle inscrito en el pomo metálico
        if (active) {
            int detailColor = hovered ? 0x90FFD700 : 0x60D4AF37;
            // Vertical 2 px groove in the middle of the 8 px handle, inset 3 px from its top and
            // bottom.
            context.method_25294(handleX + 3, y + 3, handleX + 5, y + height - 3, detailColor);
        }

        // 5. Resplandor superior dorado translúcido al pasar el mouse
        if (hovered && active) {
            context.method_25294(x + 1, y + 1, x + width - 1, y + 2, 0x35FFD700);
        }

        // 6. Texto de etiqueta
        class_327 textRenderer = class_310.method_1551().field_1772;
        context.method_27534(textRenderer, slider.method_25369(), x + width / 2, y + (height - 8) / 2, textColor);
    }

    // --- MOTOR DE SIMULACIÓN DE BRASAS AMBIENTALES (GLOBAL EMBERS) ---

    private static void renderEmbers(class_332 context, int width, int height, float dt) {
        // The list is seeded only once, using the size passed on the first call. After a resize,
        // embers that drift out are respawned inside the current width by tick. Math.max(1, …)
        // keeps nextInt from receiving 0 when the screen has no size.
        if (EMBERS.isEmpty()) {
            for (int i = 0; i < 40; i++) {
                EMBERS.add(new GlobalEmber(
                        RANDOM.nextInt(Math.max(1, width)),
                        RANDOM.nextInt(Math.max(1, height))
                ));
            }
        }

        for (GlobalEmber ember : EMBERS) {
            ember.tick(width, height, dt);
            context.method_25294((int) ember.x, (int) ember.y, (int) ember.x + ember.size, (int) ember.y + ember.size, ember.getColor());
        }
    }

    private static class GlobalEmber {
        double x, y;
        double speedY;
        double swaySpeed;
        double swayAmplitude;
        int size;
        float life;
        float maxLife;
        float phase;

        GlobalEmber(double x, double y) {
            this.x = x;
            this.y = y;
            reset(false);
            // reset sets life to 0, so this line must come after it. Starting each ember at a
            // random point in its life keeps all 40 from fading in together.
            this.life = RANDOM.nextFloat() * maxLife; // randomizar inicio para evitar aparición masiva
        }

        private void reset(boolean fromBottom) {
            // A negative speed moves the ember upward, at 16 to 40 px per second.
            this.speedY = -(16.0 + RANDOM.nextDouble() * 24.0); // sube flotando suavemente
            this.swaySpeed = 1.0 + RANDOM.nextDouble() * 2.5;
            // The horizontal drift is a sine of life plus phase. It is multiplied by dt, so an
            // amplitude of 8–20 px/s gives a gentle sway rather than a fixed offset.
            this.swayAmplitude = 8.0 + RANDOM.nextDouble() * 12.0;
            this.size = RANDOM.nextInt(2) + 1;
            this.maxLife = 4.0f + RANDOM.nextFloat() * 5.0f; // 4 a 9 segundos de brillo suave
            this.life = 0.0f;
            this.phase = RANDOM.nextFloat() * 50.0f;
        }

        void tick(int width, int height, float dt) {
            life += dt;
            double wave = Math.sin((life + phase) * swaySpeed) * swayAmplitude;

            x += wave * dt;
            y += speedY * dt;

            // An ember is recycled when it passes 10 px above the top, strays 20 px past either
            // side, or reaches the end of its life. It respawns 5–24 px below the bottom edge.
            if (y < -10.0 || x < -20.0 || x > width + 20 || life >= maxLife) {
                y = height + 5 + RANDOM.nextInt(20);
                x = RANDOM.nextInt(Math.max(1, width));
                // Draws new speed, sway, size, lifetime and phase, and sets life back to 0 for the
                // respawned ember.
                reset(true);
            }
        }

        int getColor() {
            // Alpha follows sin(progress·π)·160. It is 0 at birth and death and peaks at 160 at
            // half life. At a quarter of its life the ember has alpha of about 113.
            float progress = life / maxLife;
            // Brillo senoidal suave de transparencia en el tiempo de vida
            float alphaFactor = class_3532.method_15374(progress * (float) Math.PI);
            int alpha = (int) (alphaFactor * 160.0f);
            // The clamped alpha goes into the top byte over a fixed orange RGB.
            return (class_3532.method_15340(alpha, 0, 255) << 24) | 0xFFB326; // Naranja oro cálido ambiental
        }
    }
}
