/*
 * Shows a two-panel picker over nine class ids: a column of icons on the left and, on the right,
 * the selected class's large icon, name, lore and mechanics text. Clicking an icon only changes
 * selectedClass, which the next frame's drawing picks up; the accept button sends
 * SelectClassPayload with that id and closes the screen. Drawing and click handling each recompute
 * the same window-relative coordinates, so offsets must match in both.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;

import java.util.Arrays;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

public class ClassSelectionScreen extends class_437 {

    /**
     * Centred in both methods, e.g. a 480 by 270 screen gives x = 70, y = 10.
     */
    private static final int WINDOW_WIDTH = 340;
    private static final int WINDOW_HEIGHT = 250;

    // Classes
    private final List<String> classes = Arrays.asList(
            "combat", "mining", "farming", "blacksmith", "rogue", "ranger", "magic", "alchemist", "beastmaster"
    );
    /**
     * Starts on the first id so the details panel always has a class; only list clicks assign it,
     * always an id from the list, whose order sets the row order.
     */
    private String selectedClass = "combat";

    public ClassSelectionScreen() {
        super(class_2561.method_43470("Choose Your Destiny"));
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public boolean method_25422() {
        return true; // Allow closing with ESC
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);

        int x = (this.field_22789 - WINDOW_WIDTH) / 2;
        int y = (this.field_22790 - WINDOW_HEIGHT) / 2;

        // Main Window
        FeudalTheme.drawWindow(context, x, y, WINDOW_WIDTH, WINDOW_HEIGHT);

        // Header
        context.method_27534(this.field_22793,
                class_2561.method_43471("gui.feudalrights.class.select_path"),
                this.field_22789 / 2, y + 10, 0xFFFFD700);

        // Left Panel (List)
        int listHeight = 205;
        // Nine 22-pixel rows starting 5 below the panel top end at 5 + 9 * 22 = 203, inside the
        // 205-high panel.
        FeudalTheme.drawWindow(context, x + 10, y + 30, 60, listHeight);

        drawClassList(context, x + 10, y + 30, mouseX, mouseY);

        // Right Panel (Details)
        int detailsWidth = 250;
        FeudalTheme.drawWindow(context, x + 80, y + 30, detailsWidth, listHeight);

        drawDetails(context, x + 80, y + 30, detailsWidth, listHeight);

        // Confirm Button
        int btnWidth = 120;
        // Centred in the details panel at x + 80 + (250 - 120) / 2 = x + 145, and 35 above the
        // window's bottom; method_25402 repeats these numbers.
        int btnX = x + 80 + (detailsWidth - btnWidth) / 2;
        int btnY = y + WINDOW_HEIGHT - 35;

        boolean hover = mouseX >= btnX && mouseX <= btnX + btnWidth && mouseY >= btnY && mouseY <= btnY + 20;
        FeudalTheme.drawButton(context, field_22793, class_2561.method_43471("gui.feudalrights.class.accept_path").getString(), btnX, btnY, btnWidth, 20, hover);
    }

    private void drawClassList(class_332 ctx, int x, int y, int mx, int my) {
        // The selected row gets a gold outline and tint; an unselected row under the mouse gets
        // only a brown outline, so selection outranks hover.
        int currentY = y + 5;
        for (String cls : classes) {
            boolean isSelected = cls.equals(selectedClass);
            boolean isHover = mx >= x + 2 && mx <= x + 58 && my >= currentY && my <= currentY + 22;

            if (isSelected) {
                ctx.method_49601(x + 2, currentY, 56, 22, 0xFFFFD700);
                ctx.method_25294(x + 3, currentY + 1, x + 57, currentY + 21, 0x44FFD700); // Gold Tint
            } else if (isHover) {
                ctx.method_49601(x + 2, currentY, 56, 22, 0xFF886644);
            }

            // Draw the item icon
            class_1792 iconItem = getClassIcon(cls);
            ctx.method_51427(new class_1799(iconItem), x + 22, currentY + 3);

            currentY += 22;
        }
    }

    private void drawDetails(class_332 ctx, int x, int y, int w, int h) {
        // Title
        class_1792 icon = getClassIcon(selectedClass);
        // The icon is drawn at double size by saving the transform, moving to x + 10, y + 10,
        // scaling by 2 and restoring.
        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(x + 10, y + 10, 0.0f);
        ctx.method_51448().method_22905(2.0f, 2.0f, 1.0f);
        ctx.method_51427(new class_1799(icon), 0, 0);
        ctx.method_51448().method_22909();

        // An untranslated key still starts with the prefix, and then the id is capitalised
        // instead, e.g. beastmaster becomes Beastmaster.
        class_2561 name = class_2561.method_43471("class.feudalrights." + selectedClass + ".name");
        // Fallback if translation missing
        if(name.getString().startsWith("class.feudalrights")) name = class_2561.method_43470(selectedClass.substring(0,1).toUpperCase() + selectedClass.substring(1));

        ctx.method_51439(field_22793, name, x + 50, y + 15, 0xFFFFD700, true);

        // Separator
        ctx.method_25294(x + 5, y + 45, x + w - 5, y + 46, 0xFF5C4033);

        // Description
        class_2561 lore = class_2561.method_43471("class.feudalrights." + selectedClass + ".lore");
        // Both texts wrap at w - 20 = 230; desc starts 10 pixels below the lore, taking 9 pixels
        // per wrapped line, e.g. three lore lines give loreH = 27 and desc at y + 92.
        ctx.method_51440(field_22793, lore, x + 10, y + 55, w - 20, 0xFFAAAAAA);

        // Mechanics Description
        int loreH = field_22793.method_1728(lore, w - 20).size() * 9;
        class_2561 desc = class_2561.method_43471("class.feudalrights." + selectedClass + ".desc");
        ctx.method_51440(field_22793, desc, x + 10, y + 65 + loreH, w - 20, 0xFFE0D6C8);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The button argument is not checked, so any mouse button selects or confirms.
        int x = (this.field_22789 - WINDOW_WIDTH) / 2;
        int y = (this.field_22790 - WINDOW_HEIGHT) / 2;

        // List Clicks
        int currentY = y + 35;
        // Rows span x + 12 to x + 68 from y + 35, matching the drawn list (panel at x + 10, y +
        // 30, rows 2 to 58 across, 5 down); the first matching row wins.
        for (String cls : classes) {
            if (mouseX >= x + 12 && mouseX <= x + 68 && mouseY >= currentY && mouseY <= currentY + 22) {
                selectedClass = cls;
                this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
                return true;
            }
            currentY += 22;
        }

        // Button Click
        int btnWidth = 120;
        int detailsWidth = 250;
        int btnX = x + 80 + (detailsWidth - btnWidth) / 2;
        int btnY = y + WINDOW_HEIGHT - 35;

        // Only this button sends anything; closing the screen otherwise leaves the server unaware
        // of the choice.
        if (mouseX >= btnX && mouseX <= btnX + btnWidth && mouseY >= btnY && mouseY <= btnY + 20) {
            // Send packet
            ClientPlayNetworking.send(new ModNetworking.SelectClassPayload(selectedClass));

            // UI Feedback
            this.field_22787.method_1483().method_4873(class_1109.method_4758(class_3417.field_14709, 1.0f));
            this.method_25419();
            return true;
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    private class_1792 getClassIcon(String cls) {
        // Unknown ids get the default item.
        switch (cls) {
            case "combat": return class_1802.field_8371;
            case "mining": return class_1802.field_8403;
            case "farming": return class_1802.field_8861;
            case "blacksmith": return class_1802.field_8782;
            case "magic": return class_1802.field_8183;
            case "ranger": return class_1802.field_8102;
            case "rogue": return class_1802.field_8145;
            case "alchemist": return class_1802.field_8740;
            case "beastmaster": return class_1802.field_8606;
            default: return class_1802.field_8077;
        }
    }
}
