/*
 * Client wallet screen that shows the balance synced by WalletScreenHandler as gold, silver and
 * bronze coins, paints the player inventory grid and turns clicks into WalletActionPayload
 * packets. method_25426 places one deposit-all button. method_2389 paints the window, balance
 * panel and slot backgrounds at absolute positions, and method_2388 paints the header and three
 * coin columns relative to the window's top-left corner. The withdraw arrows are not widgets:
 * drawCoinColumn, drawCustomTooltips and method_25402 each rebuild the same arrow rectangles from
 * the numbers 45, 22, 12 and 60, so those values must change together.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModItems;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_4185;
import net.minecraft.class_465;

public class WalletScreen extends class_465<WalletScreenHandler> {

    // Размеры окна
    private static final int BG_WIDTH = 230;
    /**
     * The constructor copies BG_WIDTH and BG_HEIGHT into field_2792 and field_2779, and every
     * centring formula below, such as (field_22789 - field_2792) / 2, reads them back from there.
     */
    private static final int BG_HEIGHT = 220;

    // Центровка сетки инвентаря (230 - 18*9 = 68 / 2 = 34)
    private static final int SLOT_X_START = 34;

    // Y координаты инвентаря и хотбара
    private static final int INV_Y_START = 130;
    /**
     * WalletScreenHandler places its slots with the same 34, 130 and 188, so the grid painted in
     * method_2389 lines up with the real slots only while both classes keep these values equal.
     */
    private static final int HOTBAR_Y_START = 188; // 130 + 58 (3 ряда * 18 + 4 отступ)

    /**
     * Assigned in method_25426; drawCustomTooltips reads its hover state, so rendering relies on
     * method_25426 having run first.
     */
    private ThemedButton depositButton;

    public WalletScreen(WalletScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = BG_WIDTH;
        this.field_2779 = BG_HEIGHT;

        // Скрываем стандартные надписи
        this.field_25270 = 1000;
        this.field_25268 = 1000;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Top-left of the centred window; for example, a 480-wide screen gives x = (480 - 230) / 2
        // = 125.
        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;

        // Кнопка "Внести всё" под панелью баланса
        int btnWidth = 140;
        int btnHeight = 20;
        // Centres the 140-wide button at x + (230 - 140) / 2 = x + 45, and y + 95 puts it just
        // below the balance panel, which ends at y + 90.
        int btnX = x + (field_2792 - btnWidth) / 2;
        int btnY = y + 95;

        depositButton = new ThemedButton(btnX, btnY, btnWidth, btnHeight,
                class_2561.method_43471("gui.feudalrights.wallet.btn.deposit_all"),
                btn -> {
                    // Action 0 with argument 0 asks for a deposit; the arrows send action 1 with a
                    // coin type instead, see checkClick.
                    ClientPlayNetworking.send(new ModNetworking.WalletActionPayload(0, 0));
                    playClickSound();
                });
        method_37063(depositButton);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The base render draws the background first, so that slots, items and buttons rendered
        // by super appear on top of it.
        super.method_25394(context, mouseX, mouseY, delta);
        // Tooltips are drawn after super so they sit above slots, items and the button.
        drawCustomTooltips(context, mouseX, mouseY);
        method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;

        // 1. Основное окно
        FeudalTheme.drawWindow(context, x, y, field_2792, field_2779);

        // 2. Панель Баланса
        int panelX = x + 20;
        int panelY = y + 35;
        int panelW = field_2792 - 40;
        // The panel is 190 wide (230 minus 20 pixels of margin on each side) and runs from y + 35
        // to y + 90, which is the band the coin columns of method_2388 are placed in.
        int panelH = 55;

        // Фон
        context.method_25294(panelX, panelY, panelX + panelW, panelY + panelH, 0xFF151515);
        // Рамка
        context.method_49601(panelX, panelY, panelW, panelH, 0xFF5C4033);

        // 3. Инвентарь игрока
        int invX = x + SLOT_X_START;
        int invY = y + INV_Y_START;

        // Надпись Инвентарь
        context.method_51439(field_22793, class_2561.method_43471("gui.feudalrights.inventory_label"), invX, invY - 12, 0xAAAAAA, false);

        // Сетка слотов (27 штук)
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Cell (row, col) sits at invX + col*18, invY + row*18, so nine columns span 162
                // pixels, which SLOT_X_START centres in the 230-wide window.
                drawSlotBg(context, invX + col * 18, invY + row * 18);
            }
        }
        // Хотбар (9 штук)
        for (int col = 0; col < 9; ++col) {
            // The hotbar uses the fixed y + HOTBAR_Y_START instead of continuing the row pitch,
            // which leaves a gap below the third row, since that row ends at y + 184.
            drawSlotBg(context, invX + col * 18, y + HOTBAR_Y_START);
        }
    }

    private void drawSlotBg(class_332 context, int x, int y) {
        // The 20x20 outline starts one pixel up and left of the 18x18 fill, so the border sits
        // just outside the cell.
        context.method_25294(x, y, x + 18, y + 18, 0xFF101010); // Темный фон слота
        context.method_49601(x - 1, y - 1, 20, 20, 0xFF5C4033); // Тонкая рамка
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Заголовок
        float scale = 1.5f;
        // The push and pop confine the translation and the 1.5 scale to the header, so the coin
        // columns drawn afterwards use unscaled window coordinates.
        context.method_51448().method_22903();
        context.method_51448().method_22904(field_2792 / 2.0, 15.0, 0.0);
        context.method_51448().method_22905(scale, scale, 1.0f);

        // Drawn centred on the translated origin, so the header stays centred on the window
        // whatever its scaled width.
        context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.wallet.header"), 0, 0, 0xFFFFD700);

        context.method_51448().method_22909();

        // Баланс: 1 золотая = 16 серебряных = 256 бронзовых
        long balance = this.field_2797.getBalance();
        long gold = balance / 256;
        long silver = (balance % 256) / 16;
        // Example: a balance of 1000 gives gold 1000 / 256 = 3, silver (1000 % 256) / 16 = 232 /
        // 16 = 14 and bronze 1000 % 16 = 8; silver and bronze stay within 0..15, while gold has no
        // upper bound.
        long bronze = balance % 16;

        // Расстановка монет
        int startY = 45;
        int gap = 60;
        // Column centres are 115 - 60, 115 and 115 + 60 (55, 115, 175) for the 230-wide window;
        // drawCustomTooltips and method_25402 repeat these centres.
        int centerX = field_2792 / 2;

        drawCoinColumn(context, ModItems.COIN_GOLD, gold, centerX - gap, startY, mouseX, mouseY);
        drawCoinColumn(context, ModItems.COIN_SILVER, silver, centerX, startY, mouseX, mouseY);
        drawCoinColumn(context, ModItems.COIN_BRONZE, bronze, centerX + gap, startY, mouseX, mouseY);
    }

    private void drawCoinColumn(class_332 context, class_1792 item, long amount, int centerX, int y, int mx, int my) {
        // 1. Иконка
        int slotSize = 22;
        // slotSize only centres the cell (slotX = centerX - 11, for example 104 for the middle
        // column); the cell itself is still 18 wide.
        int slotX = centerX - slotSize / 2;
        int slotY = y - 2;

        drawSlotBg(context, slotX, slotY);
        // Overdraws the ordinary slot look with a black fill and a gold outline so coin cells
        // stand out from inventory cells.
        context.method_25294(slotX, slotY, slotX + 18, slotY + 18, 0xFF000000);
        context.method_49601(slotX - 1, slotY - 1, 20, 20, 0xFFFFD700);
        context.method_51427(new class_1799(item), slotX + 1, slotY + 1);

        // 2. Текст
        int textY = y + 22;
        int color = amount > 0 ? 0xFFFFFF : 0x777777;
        context.method_25300(field_22793, String.valueOf(amount), centerX, textY, color);

        // 3. Стрелка
        int btnW = 22;
        int btnH = 12;
        int btnX = centerX - btnW / 2;
        // With y = 45 this gives textY = 67 and btnY = 79, the arrowY value that
        // drawCustomTooltips and method_25402 hard-code.
        int btnY = textY + 12;

        int guiLeft = (field_22789 - field_2792) / 2;
        int guiTop = (field_22790 - field_2779) / 2;
        // The arrow is drawn relative to the window, but mx and my are screen coordinates, so the
        // box is shifted by guiLeft and guiTop before the comparison.
        double globalBtnX = guiLeft + btnX;
        double globalBtnY = guiTop + btnY;

        // The edges are inclusive, and isHovering and checkClick use the same inclusive test.
        boolean hover = mx >= globalBtnX && mx <= globalBtnX + btnW && my >= globalBtnY && my <= globalBtnY + btnH;

        int btnColor = hover ? 0xFF6B4E32 : 0xFF222222;
        int borderColor = hover ? 0xFFFFD700 : 0xFF8B6914;

        context.method_25294(btnX, btnY, btnX + btnW, btnY + btnH, btnColor);
        context.method_49601(btnX, btnY, btnW, btnH, borderColor);

        context.method_51448().method_22903();
        context.method_51448().method_46416(centerX, btnY + 2, 0.0f);
        context.method_51448().method_22905(0.8f, 0.8f, 1.0f);
        context.method_25300(field_22793, "▼", 0, 0, hover ? 0xFFFFFF : 0xAAAAAA);
        context.method_51448().method_22909();
    }

    private void drawCustomTooltips(class_332 context, int mx, int my) {
        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;
        // 79 = 45 + 22 + 12, the arrow top from drawCoinColumn; isHovering expects a left edge,
        // hence the subtraction of btnW / 2 from each column centre.
        int arrowY = 45 + 22 + 12;
        int btnW = 22;
        int btnH = 12;
        int gap = 60;
        int centerX = field_2792 / 2;

        if (isHovering(centerX - gap - btnW/2, arrowY, btnW, btnH, mx, my))
            context.method_51438(field_22793, class_2561.method_43471("tooltip.feudalrights.wallet.withdraw_gold").method_27692(class_124.field_1065), mx, my);

        if (isHovering(centerX - btnW/2, arrowY, btnW, btnH, mx, my))
            context.method_51438(field_22793, class_2561.method_43471("tooltip.feudalrights.wallet.withdraw_silver").method_27692(class_124.field_1068), mx, my);

        if (isHovering(centerX + gap - btnW/2, arrowY, btnW, btnH, mx, my))
            context.method_51438(field_22793, class_2561.method_43471("tooltip.feudalrights.wallet.withdraw_bronze").method_27692(class_124.field_1061), mx, my);

        // Uses the same hover flag that ThemedButton passes to FeudalTheme.drawButton, so the
        // tooltip appears exactly when the button is drawn highlighted.
        if (depositButton.method_49606()) {
            context.method_51434(field_22793, List.of(
                    class_2561.method_43471("tooltip.feudalrights.wallet.deposit_all.title").method_27692(class_124.field_1054),
                    class_2561.method_43471("tooltip.feudalrights.wallet.deposit_all.desc1").method_27692(class_124.field_1080),
                    class_2561.method_43471("tooltip.feudalrights.wallet.deposit_all.desc2").method_27692(class_124.field_1080)
            ), mx, my);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int guiLeft = (field_22789 - field_2792) / 2;
        int guiTop = (field_22790 - field_2779) / 2;
        // Converts to window-relative coordinates so the arrows can be tested in the layout used
        // by drawCoinColumn.
        double relX = mouseX - guiLeft;
        double relY = mouseY - guiTop;

        int arrowY = 45 + 22 + 12;
        int btnW = 22;
        int btnH = 12;
        int gap = 60;
        int centerX = field_2792 / 2;

        // Type codes are 3 for the gold arrow on the left, 2 for silver and 1 for bronze. The
        // button index is not checked, so any mouse button withdraws, and on a hit
        // super.method_25402 is not called.
        if (checkClick(centerX - gap, arrowY, btnW, btnH, relX, relY, 3)) return true;
        if (checkClick(centerX, arrowY, btnW, btnH, relX, relY, 2)) return true;
        if (checkClick(centerX + gap, arrowY, btnW, btnH, relX, relY, 1)) return true;

        return super.method_25402(mouseX, mouseY, button);
    }

    private boolean checkClick(int centerX, int y, int w, int h, double rx, double ry, int type) {
        // Takes the column centre rather than the left edge; for the gold column left = 55 - 11 =
        // 44.
        int left = centerX - w/2;
        if (rx >= left && rx <= left + w && ry >= y && ry <= y + h) {
            // One packet per click, carrying only action 1 and the coin type, with no amount.
            ClientPlayNetworking.send(new ModNetworking.WalletActionPayload(1, type));
            playClickSound();
            return true;
        }
        return false;
    }

    private boolean isHovering(int x, int y, int w, int h, int mx, int my) {
        int guiLeft = (field_22789 - field_2792) / 2;
        int guiTop = (field_22790 - field_2779) / 2;
        return mx >= guiLeft + x && mx <= guiLeft + x + w && my >= guiTop + y && my <= guiTop + y + h;
    }

    private void playClickSound() {
        this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
    }

    /**
     * Non-static inner class, so its draw method can reach the enclosing screen's field_22793, the
     * same object used for all text on this screen.
     */
    private class ThemedButton extends class_4185 {
        public ThemedButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
            super(x, y, width, height, message, onPress, field_40754);
        }
        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            // Replaces the widget's own drawing entirely: FeudalTheme.drawButton receives the
            // label as a plain string together with position, size and hover flag.
            FeudalTheme.drawButton(context, WalletScreen.this.field_22793, this.method_25369().getString(), this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364(), this.method_49606());
        }
    }
}
