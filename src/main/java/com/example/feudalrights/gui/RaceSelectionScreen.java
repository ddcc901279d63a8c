/*
 * Presents a race picker. The left column lists an icon for every race except NONE, and the right
 * panel shows the chosen race's scaled icon, name, lore and description. A select button sends
 * that race's enum name to the server and closes the screen. The button is painted and hit-tested
 * by hand rather than added as a widget, so method_25394 and method_25402 repeat the same geometry
 * and must change together. While the client's race is NONE, Escape and the inventory key cannot
 * dismiss the screen.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.race.Race;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

public class RaceSelectionScreen extends class_437 {
    private static final int WINDOW_WIDTH = 340;
    private static final int WINDOW_HEIGHT = 250;

    /**
     * Preselected race until the player clicks another entry.
     */
    private Race selectedRace = Race.HUMAN;

    public RaceSelectionScreen() {
        super(class_2561.method_43470("Race Selection"));
    }

    @Override public boolean method_25421() { return false; } // Pausiert das Spiel nicht

    @Override
    public boolean method_25422() {
        // Escape closes the screen only once a race other than NONE is known on the client.
        return FeudalRightsClient.clientRace != Race.NONE;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Ohne gewählte Rasse lässt sich das Fenster weder per Inventar-Taste noch per Escape schließen
        if (FeudalRightsClient.clientRace == Race.NONE) {
            // Returning false here skips the base key handling, which is where Escape would
            // otherwise close the screen.
            if (this.field_22787.field_1690.field_1822.method_1417(keyCode, scanCode) || keyCode == GLFW.GLFW_KEY_ESCAPE) {
                return false;
            }
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // This method draws everything itself without calling the base render, so the default
        // background is drawn explicitly first.
        this.method_25420(context, mouseX, mouseY, delta);

        int x = (this.field_22789 - WINDOW_WIDTH) / 2;
        int y = (this.field_22790 - WINDOW_HEIGHT) / 2;

        FeudalTheme.drawWindow(context, x, y, WINDOW_WIDTH, WINDOW_HEIGHT);

        // Titel zentriert
        context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.race.header"), this.field_22789 / 2, y + 10, 0xFFFFD700);

        // Column height shared by the list panel and the details panel.
        int listHeight = 205;
        FeudalTheme.drawWindow(context, x + 10, y + 30, 60, listHeight);
        drawRaceList(context, x + 10, y + 30, mouseX, mouseY);

        int detailsWidth = 250;
        FeudalTheme.drawWindow(context, x + 80, y + 30, detailsWidth, listHeight);
        drawDetails(context, x + 80, y + 30, detailsWidth, listHeight);

        int btnWidth = 120;
        // The button is centred under the details panel, x + 80 + (250 − 120) / 2 = x + 145, and
        // sits 35 pixels above the window bottom.
        int btnX = x + 80 + ((detailsWidth - btnWidth) / 2);
        int btnY = y + WINDOW_HEIGHT - 35;
        // Hover is computed by hand because the button is not a widget.
        boolean hover = mouseX >= btnX && mouseX <= btnX + btnWidth && mouseY >= btnY && mouseY <= btnY + 20;

        FeudalTheme.drawButton(context, this.field_22793, class_2561.method_43471("gui.feudalrights.race.select_btn").getString(), btnX, btnY, btnWidth, 20, hover);
    }

    private void drawRaceList(class_332 context, int x, int y, int mx, int my) {
        // Rows start 5 pixels into the panel at 24-pixel steps with 22-pixel boxes; method_25402
        // uses the same values (y + 35, and x + 12 to x + 68).
        int currentY = y + 5;
        for (Race race : Race.values()) {
            if (race == Race.NONE) continue;

            boolean isSelected = race == selectedRace;
            boolean isHover = mx >= x + 2 && mx <= x + 58 && my >= currentY && my <= currentY + 22;

            if (isSelected) {
                context.method_49601(x + 2, currentY, 56, 22, 0xFFFFD700);
                context.method_25294(x + 3, currentY + 1, x + 57, currentY + 21, 0x44FFD700); // Transparentes Gold
            } else if (isHover) {
                context.method_49601(x + 2, currentY, 56, 22, 0xFF886644);
            }

            class_1792 iconItem = getRaceIcon(race);
            // x + 22 centres the 16-pixel icon in the 60-pixel column.
            context.method_51427(new class_1799(iconItem), x + 22, currentY + 3);

            currentY += 24;
        }
    }

    private void drawDetails(class_332 context, int x, int y, int w, int h) {
        class_1792 icon = getRaceIcon(selectedRace);
        // Pushes the matrix, moves to the panel corner and doubles the scale so the icon draws 32
        // pixels wide at x + 10, then pops so later drawing is unscaled.
        context.method_51448().method_22903();
        context.method_51448().method_46416(x + 10, y + 10, 0.0f);
        context.method_51448().method_22905(2.0f, 2.0f, 1.0f);
        context.method_51427(new class_1799(icon), 0, 0);
        context.method_51448().method_22909();

        // Fallback auf den Anzeigenamen, falls keine Übersetzung vorhanden ist
        class_2561 name = class_2561.method_43471("race.feudalrights." + selectedRace.name().toLowerCase() + ".name");
        // A translatable text with no translation renders as its key, so a match means no entry
        // exists and the race's displayName is used instead.
        if (name.getString().equals("race.feudalrights." + selectedRace.name().toLowerCase() + ".name")) {
            name = class_2561.method_43470(selectedRace.displayName);
        }

        // The colour value can be null, in which case white is used.
        int colorValue = selectedRace.color.method_532() != null ? selectedRace.color.method_532() : 0xFFFFFF;
        context.method_51439(this.field_22793, name, x + 50, y + 15, colorValue, true);

        // A one-pixel divider across the panel below the name.
        context.method_25294(x + 5, y + 45, x + w - 5, y + 46, 0xFF5C4033);

        class_2561 lore = class_2561.method_43471("race.feudalrights." + selectedRace.name().toLowerCase() + ".lore");
        context.method_51440(this.field_22793, lore, x + 10, y + 55, w - 20, 0xFFAAAAAA);

        // Beschreibung der Rasse unterhalb der Lore
        int loreHeight = this.field_22793.method_1728(lore, w - 20).size() * 9;
        class_2561 desc = class_2561.method_43471("race.feudalrights." + selectedRace.name().toLowerCase() + ".desc");
        context.method_51440(this.field_22793, desc, x + 10, y + 65 + loreHeight, w - 20, 0xFFE0D6C8);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int x = (this.field_22789 - WINDOW_WIDTH) / 2;
        int y = (this.field_22790 - WINDOW_HEIGHT) / 2;

        int currentY = y + 35;
        for (Race race : Race.values()) {
            if (race == Race.NONE) continue;
            // Hit boxes match the drawn rows: panel x + 10 plus 2 to 58, starting at panel y + 30
            // plus 5.
            if (mouseX >= x + 12 && mouseX <= x + 68 && mouseY >= currentY && mouseY <= currentY + 22) {
                selectedRace = race;
                this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
                return true;
            }
            currentY += 24;
        }

        int detailsWidth = 250;
        int btnWidth = 120;
        int btnX = x + 80 + ((detailsWidth - btnWidth) / 2);
        int btnY = y + WINDOW_HEIGHT - 35;

        if (mouseX >= btnX && mouseX <= btnX + btnWidth && mouseY >= btnY && mouseY <= btnY + 20) {
            // Sends the enum constant's name and then closes through method_25419 directly, which
            // is not blocked by the key check that stops Escape.
            ClientPlayNetworking.send(new ModNetworking.SelectRacePayload(selectedRace.name()));
            this.method_25419();
            return true;
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    private class_1792 getRaceIcon(Race race) {
        // Maps each race to the item shown for it in the list and details; the default case covers
        // NONE and any race without its own case.
        return switch (race) {
            case HUMAN -> class_1802.field_8371;
            case ELF -> class_1802.field_8102;
            case DWARF -> class_1802.field_8403;
            case GOBLIN -> class_1802.field_8397;
            case DIONA -> class_1802.field_8073;
            case UNATHI -> class_1802.field_8161;
            case FORGED -> class_1802.field_8782;
            case LUNARI -> class_1802.field_8634;
            default -> class_1802.field_8407;
        };
    }
}
