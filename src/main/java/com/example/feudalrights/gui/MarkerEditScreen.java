/*
 * Lets the player create a map marker at a given position, or edit or delete an existing one, by
 * picking a name, one of the twelve icon presets and a color from MapRenderer.MARKER_COLORS. The
 * constructor chooses the starting icon and color, and method_25426 places the name field and
 * buttons inside a centered panel. method_25394 paints the panel, the preset grid and the swatch
 * row. method_25402 hit-tests the same grid and row using its own copy of the geometry, so a
 * layout change must be made in both places. Saving and deleting go through MapRenderer's static
 * methods, and then the parentScreen is shown again.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.client.MapRenderer;

import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Экран редактирования (создания/изменения) метки.
 */
public class MarkerEditScreen extends class_437 {

    /**
     * Вспомогательный класс для ассоциации иконки с её переводимым названием.
     */
    public record MarkerIconPreset(String icon, String key) {
        /**
         * Builds a translatable text from the key; for example, key "farm" becomes
         * "gui.feudalrights.marker.preset.farm". It feeds the hover tooltip, the auto-rename and
         * the fallback name used when the name field is empty.
         */
        public class_2561 getNameText() {
            return class_2561.method_43471("gui.feudalrights.marker.preset." + key);
        }
    }

    /**
     * Набор иконок для быстрого выбора.
     */
    public static final List<MarkerIconPreset> PRESETS = List.of(
            new MarkerIconPreset("📍", "marker"),
            new MarkerIconPreset("⛏", "resource"),
            new MarkerIconPreset("💀", "dungeon"),
            new MarkerIconPreset("🏡", "village"),
            new MarkerIconPreset("🏰", "castle"),
            new MarkerIconPreset("🌾", "farm"),
            new MarkerIconPreset("⚔", "camp"),
            new MarkerIconPreset("💎", "treasure"),
            new MarkerIconPreset("🌲", "forest"),
            new MarkerIconPreset("🌊", "port"),
            new MarkerIconPreset("⛩", "temple"),
            new MarkerIconPreset("🏠", "base")
    );

    /**
     * The panel is centered from these sizes, and every widget, label and hit area below is an
     * offset from the panel's top-left corner.
     */
    private static final int WIN_WIDTH  = 264;
    private static final int WIN_HEIGHT = 216;

    private final class_437 parentScreen;
    private final MapRenderer.MapMarker existingMarker;
    /**
     * The header shows these coordinates, but only the create path passes them to MapRenderer; an
     * existing marker keeps its stored position.
     */
    private final int posX, posY, posZ;

    private class_342 nameField;
    /**
     * Both values hold the current choice. The highlights test the icon with equals and the color
     * with ==, so a color that is not in MARKER_COLORS leaves no swatch highlighted.
     */
    private String selectedIcon;
    private int selectedColor;

    public MarkerEditScreen(class_437 parentScreen, MapRenderer.MapMarker existingMarker,
                            int posX, int posY, int posZ) {
        // A null existingMarker means create mode everywhere in this class: title, buttons,
        // default name and save path.
        super(existingMarker != null
                ? class_2561.method_43471("gui.feudalrights.marker.edit_title")
                : class_2561.method_43471("gui.feudalrights.marker.new_title"));
        this.parentScreen   = parentScreen;
        this.existingMarker = existingMarker;
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        if (existingMarker != null) {
            this.selectedIcon  = existingMarker.icon();
            this.selectedColor = existingMarker.color();
        } else {
            this.selectedIcon = "📍";
            // A new marker cycles through the palette by the current marker count; with a
            // five-color palette and 7 markers, index 7 % 5 = 2 is picked.
            int count = MapRenderer.getMarkers().size();
            this.selectedColor = MapRenderer.MARKER_COLORS[count % MapRenderer.MARKER_COLORS.length];
        }
    }

    @Override
    public boolean method_25421() { return false; }

    @Override
    protected void method_25426() {
        // This is recomputed on every init because the screen size can change; a width of 480
        // gives (480 - 264) / 2 = 108.
        int winX = (this.field_22789  - WIN_WIDTH)  / 2;
        int winY = (this.field_22790 - WIN_HEIGHT) / 2;

        nameField = new class_342(
                this.field_22793, winX + 16, winY + 46, 232, 18,
                class_2561.method_43471("gui.feudalrights.marker.name_field")
        );
        nameField.method_1880(32);

        if (existingMarker != null) {
            nameField.method_1852(existingMarker.name());
        } else {
            // The default name gets the marker count plus one as its argument, so with 3 existing
            // markers the new one is numbered 4.
            nameField.method_1852(class_2561.method_43469("gui.feudalrights.marker.default_name", MapRenderer.getMarkers().size() + 1).getString());
        }

        method_37063(nameField);
        method_48265(nameField);

        // The button row sits 28 px above the panel bottom. Edit mode fits three buttons at
        // offsets 16, 90 and 164; create mode fits two 100-px buttons.
        int btnY = winY + WIN_HEIGHT - 28;
        if (existingMarker != null) {
            method_37063(new FeudalButton(winX + 16, btnY, 68, 20,
                    class_2561.method_43471("gui.feudalrights.marker.btn.delete"), button -> deleteAndClose()));
            method_37063(new FeudalButton(winX + 90, btnY, 68, 20,
                    class_2561.method_43471("gui.cancel"), button -> method_25419()));
            method_37063(new FeudalButton(winX + 164, btnY, 84, 20,
                    class_2561.method_43471("gui.feudalrights.marker.btn.save"), button -> saveAndClose()));
        } else {
            method_37063(new FeudalButton(winX + 24, btnY, 100, 20,
                    class_2561.method_43471("gui.cancel"), button -> method_25419()));
            method_37063(new FeudalButton(winX + 140, btnY, 100, 20,
                    class_2561.method_43471("gui.feudalrights.marker.btn.create"), button -> saveAndClose()));
        }
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // The dimming is drawn at the start of method_25394, under the panels. The base render
        // calls this after the panels, so it draws nothing.
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x90000000);

        int winX = (this.field_22789  - WIN_WIDTH)  / 2;
        int winY = (this.field_22790 - WIN_HEIGHT) / 2;

        FeudalTheme.drawWindow(context, winX, winY, WIN_WIDTH, WIN_HEIGHT);

        // Заголовок
        class_2561 title = existingMarker != null
                ? class_2561.method_43471("gui.feudalrights.marker.edit_title")
                : class_2561.method_43471("gui.feudalrights.marker.new_title");
        context.method_27534(this.field_22793, title, winX + WIN_WIDTH / 2, winY + 10, 0xFFFFD700);

        String coordsText = String.format("§7X: %d  Y: %d  Z: %d", posX, posY, posZ);
        context.method_25300(this.field_22793, coordsText, winX + WIN_WIDTH / 2, winY + 22, 0xAAAAAA);

        // Превью
        int previewX = winX + WIN_WIDTH - 30;
        int previewY = winY + 8;
        context.method_25294(previewX - 2, previewY - 2, previewX + 18, previewY + 18, 0xFF1A0F05);
        context.method_25294(previewX,     previewY,     previewX + 16, previewY + 16, selectedColor);
        context.method_49601(previewX - 1, previewY - 1, 18, 18, 0xFFFFD700);
        context.method_25300(this.field_22793, selectedIcon, previewX + 8, previewY + 4, 0xFFFFFF);

        // Подписи полей
        context.method_51439(this.field_22793, class_2561.method_43471("gui.feudalrights.marker.label_name"), winX + 16, winY + 36, 0xCCCCCC, false);
        context.method_51439(this.field_22793, class_2561.method_43471("gui.feudalrights.marker.label_icon"), winX + 16, winY + 68, 0xCCCCCC, false);
        context.method_51439(this.field_22793, class_2561.method_43471("gui.feudalrights.marker.label_color"), winX + 16, winY + 128, 0xCCCCCC, false);

        // ── Пресеты иконок (2 ряда × 6 колонок) ────────────────────────────
        String hoveredTooltip = null;
        int iconBtnW = 34, iconBtnH = 20;
        int iconStartX = winX + 18;
        int iconStartY = winY + 80;

        // Presets fill a 6-column grid with a step of 38 × 23 px. For example, i = 7 gives col 1
        // and row 1, so bx = iconStartX + 38 and by = iconStartY + 23. method_25402 repeats this
        // math.
        for (int i = 0; i < PRESETS.size(); i++) {
            MarkerIconPreset preset = PRESETS.get(i);
            int col = i % 6;
            int row = i / 6;
            int bx = iconStartX + col * (iconBtnW + 4);
            int by = iconStartY + row * (iconBtnH + 3);
            boolean hovered  = mouseX >= bx && mouseX < bx + iconBtnW && mouseY >= by && mouseY < by + iconBtnH;
            boolean selected = preset.icon().equals(selectedIcon);

            // The selected state takes priority over hover for the fill, the border and the text
            // color.
            int bgColor     = selected ? 0xFF5C4033 : (hovered ? 0xFF6B4E32 : 0xFF4A3222);
            int borderColor = selected ? 0xFFFFD700 : (hovered ? 0xFFFFFFFF  : 0xFF8B6914);

            context.method_25294(bx, by, bx + iconBtnW, by + iconBtnH, bgColor);
            context.method_49601(bx, by, iconBtnW, iconBtnH, borderColor);
            if (selected) {
                context.method_49601(bx + 1, by + 1, iconBtnW - 2, iconBtnH - 2, 0xFFFFD700);
            }

            int textCol = selected ? 0xFFFFD700 : (hovered ? 0xFFFFFF : 0xEEEEEE);
            context.method_25300(this.field_22793, preset.icon(), bx + iconBtnW / 2, by + 6, textCol);
            
            if (hovered) {
                hoveredTooltip = preset.getNameText().getString();
            }
        }

        // ── Палитра цветов ────────────────────────────────────────────────────
        int swatchW = 24, swatchH = 16;
        int swatchStartX = winX + 18;
        int swatchStartY = winY + 140;

        // Swatches form a single row with a 29 px step (24 wide plus a 5 px gap), so swatch i
        // starts at swatchStartX + 29·i.
        for (int i = 0; i < MapRenderer.MARKER_COLORS.length; i++) {
            int color = MapRenderer.MARKER_COLORS[i];
            int cx = swatchStartX + i * (swatchW + 5);
            int cy = swatchStartY;
            boolean hovered  = mouseX >= cx && mouseX < cx + swatchW && mouseY >= cy && mouseY < cy + swatchH;
            boolean selected = (color == selectedColor);

            context.method_25294(cx, cy, cx + swatchW, cy + swatchH, color);
            if (selected) {
                context.method_49601(cx - 2, cy - 2, swatchW + 4, swatchH + 4, 0xFFFFD700);
                context.method_49601(cx - 1, cy - 1, swatchW + 2, swatchH + 2, 0xFFFFFFFF);
            } else if (hovered) {
                context.method_49601(cx - 1, cy - 1, swatchW + 2, swatchH + 2, 0xFFFFFFFF);
            } else {
                context.method_49601(cx, cy, swatchW, swatchH, 0xFF2D2218);
            }

            // The tooltip is shown only when COLOR_NAMES has an entry at this index, so a shorter
            // names array cannot cause an out-of-range read.
            if (hovered && i < MapRenderer.COLOR_NAMES.length) {
                hoveredTooltip = MapRenderer.COLOR_NAMES[i];
            }
        }

        // The super call comes after the custom painting so that the name field and the buttons
        // draw on top of the panel.
        super.method_25394(context, mouseX, mouseY, delta);

        if (hoveredTooltip != null) {
            context.method_51438(this.field_22793, class_2561.method_43470(hoveredTooltip), mouseX, mouseY);
        }
    }

    // ── Взаимодействие ────────────────────────────────────────────────────────

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only button 0 is tested against the grids. Every other click, and any left click that
        // misses, falls through to super so the name field and the buttons still receive it.
        if (button == 0) {
            int winX = (this.field_22789  - WIN_WIDTH)  / 2;
            int winY = (this.field_22790 - WIN_HEIGHT) / 2;

            // Выбор пресета иконки
            int iconBtnW = 34, iconBtnH = 20;
            int iconStartX = winX + 18, iconStartY = winY + 80;
            for (int i = 0; i < PRESETS.size(); i++) {
                int col = i % 6, row = i / 6;
                int bx = iconStartX + col * (iconBtnW + 4);
                int by = iconStartY + row * (iconBtnH + 3);
                if (mouseX >= bx && mouseX < bx + iconBtnW && mouseY >= by && mouseY < by + iconBtnH) {
                    MarkerIconPreset preset = PRESETS.get(i);
                    selectedIcon = preset.icon();
                    
                    // Picking an icon replaces the name only when the name still looks untouched,
                    // which keeps a name the user typed.
                    String currentName = nameField.method_1882().trim();
                    if (shouldAutoRename(currentName)) {
                        nameField.method_1852(preset.getNameText().getString());
                    }
                    
                    playClickSound();
                    // Returning true consumes the click, so super never sees it and the widgets
                    // below are not triggered.
                    return true;
                }
            }

            // Выбор цвета
            int swatchW = 24, swatchH = 16;
            int swatchStartX = winX + 18, swatchStartY = winY + 140;
            // This uses the same swatch geometry as method_25394, so the click area matches the
            // drawn swatch.
            for (int i = 0; i < MapRenderer.MARKER_COLORS.length; i++) {
                int cx = swatchStartX + i * (swatchW + 5);
                int cy = swatchStartY;
                if (mouseX >= cx && mouseX < cx + swatchW && mouseY >= cy && mouseY < cy + swatchH) {
                    selectedColor = MapRenderer.MARKER_COLORS[i];
                    playClickSound();
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * A name counts as untouched when it is empty, starts with the default-name translation
     * (resolved here without the number argument), starts with "Метка" or "Marker" in any language
     * setting, or equals any preset's translated name or raw key, ignoring case. So "FARM"
     * matches, and the user can keep clicking between presets.
     */
    private boolean shouldAutoRename(String currentName) {
        String defaultPrefix = class_2561.method_43471("gui.feudalrights.marker.default_name").getString();
        if (currentName.isEmpty() || currentName.startsWith(defaultPrefix) || currentName.startsWith("Метка") || currentName.startsWith("Marker")) {
            return true;
        }
        // Проверяем, не является ли текущее имя одним из стандартных пресетов (чтобы можно было просто перекликивать)
        for (MarkerIconPreset p : PRESETS) {
            if (p.getNameText().getString().equalsIgnoreCase(currentName) || p.key().equalsIgnoreCase(currentName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // This is checked before super, so the key saves even while the name field has focus, and
        // the field never receives it.
        if (keyCode == 257 || keyCode == 335) { // Enter
            saveAndClose();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25419() {
        // Closing returns to parentScreen; both Cancel buttons use this path.
        if (field_22787 != null) field_22787.method_1507(parentScreen);
    }

    private void saveAndClose() {
        String name = nameField.method_1882().trim();
        // An empty or all-blank name falls back to the name of the selected icon's preset, or to
        // the default-name translation when the icon is not a preset.
        if (name.isEmpty()) name = getPresetNameFor(selectedIcon);

        if (existingMarker != null) {
            // Updating changes only the name, color and icon; the marker's position is not passed.
            MapRenderer.updateMarker(existingMarker, name, selectedColor, selectedIcon);
            if (field_22787 != null && field_22787.field_1724 != null) {
                field_22787.field_1724.method_7353(class_2561.method_43469("message.feudalrights.map.marker_saved", selectedIcon, name), true);
            }
        } else {
            MapRenderer.MapMarker marker = MapRenderer.addMarker(name, posX, posY, posZ, selectedColor, selectedIcon);
            // A newly created marker also becomes the current waypoint through its toPos() value.
            MapRenderer.currentWaypoint = marker.toPos();
            if (field_22787 != null && field_22787.field_1724 != null) {
                field_22787.field_1724.method_7353(class_2561.method_43469("message.feudalrights.map.marker_created", selectedIcon, name, posX, posZ), true);
            }
        }
        playClickSound();
        if (field_22787 != null) field_22787.method_1507(parentScreen);
    }

    private void deleteAndClose() {
        if (existingMarker != null) {
            // The message reads the name from the existingMarker record this screen still holds,
            // after the marker has been removed.
            MapRenderer.removeMarker(existingMarker);
            if (field_22787 != null && field_22787.field_1724 != null) {
                field_22787.field_1724.method_7353(class_2561.method_43469("message.feudalrights.map.marker_deleted", existingMarker.name()), true);
            }
        }
        playClickSound();
        if (field_22787 != null) field_22787.method_1507(parentScreen);
    }

    private String getPresetNameFor(String icon) {
        for (MarkerIconPreset p : PRESETS) {
            // The first preset with an equal icon wins; the default-name text is the fallback.
            if (p.icon().equals(icon)) return p.getNameText().getString();
        }
        return class_2561.method_43471("gui.feudalrights.marker.default_name").getString();
    }

    private void playClickSound() {
        if (field_22787 != null) {
            // Guarded by the null check above, the same way every other use of field_22787 in this
            // class is guarded.
            field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
        }
    }

    // ── Вспомогательная кнопка ───────────────────────────────────────────────

    private class FeudalButton extends class_4185 {
        public FeudalButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
            super(x, y, width, height, message, onPress, field_40754);
        }

        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            // All drawing goes to FeudalTheme.drawButton with the message, position, size and the
            // method_49606 result, so the theme controls how these buttons look.
            FeudalTheme.drawButton(context, MarkerEditScreen.this.field_22793,
                    method_25369(), method_46426(), method_46427(), method_25368(), method_25364(), method_49606());
        }
    }
}
