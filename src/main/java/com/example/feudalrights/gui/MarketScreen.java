/*
 * Shows a market stall as a container screen whose layout depends on the handler's isOwner flag.
 * The owner sees a 2×2 stock area, a vault slot and −/+ buttons that send a MarketConfigPayload; a
 * buyer sees payment and product slots and a buy button that sends a MarketBuyPayload with the
 * stall position. changePrice never sets the price locally: the label reads field_2797.getPrice()
 * every frame, so it shows whatever value the handler holds. The slot backgrounds are placed from
 * this class's offsets and from MarketScreenHandler's inventory position.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_4185;
import net.minecraft.class_465;

/**
 * Экран рыночной лавки в стиле FeudalRights.
 */
public class MarketScreen extends class_465<MarketScreenHandler> {

    private class_4185 btnPriceMinus;
    private class_4185 btnPricePlus;
    private class_4185 btnBuy;

    // Позиции слотов
    private static final int STOCK_X = 30, STOCK_Y = 50;
    /**
     * All offsets are relative to the window's top-left corner. STOCK and PROFIT are used only in
     * the owner layout, and the BUY values only in the buyer layout.
     */
    private static final int PROFIT_X = 185, PROFIT_Y = 59;
    private static final int BUY_IN_X = 60, BUY_OUT_X = 160, BUY_Y = 55;

    public MarketScreen(MarketScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = MarketScreenHandler.WINDOW_WIDTH;
        this.field_2779 = MarketScreenHandler.WINDOW_HEIGHT;
        this.field_25268 = 1000;
        this.field_25270 = 1000;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // The window is centered; centerX places the price buttons at −45 and +25 so that they sit
        // on either side of the price text drawn at the window center.
        int x = (this.field_22789 - field_2792) / 2;
        int y = (this.field_22790 - field_2779) / 2;
        int centerX = x + field_2792 / 2;

        // isOwner is read on each init to decide which buttons exist, so an owner gets no buy
        // button and a buyer gets no price buttons.
        if (field_2797.isOwner) {
            int btnY = y + 60;
            this.btnPriceMinus = new FeudalButton(centerX - 45, btnY, 20, 18, class_2561.method_43470("-"), b -> changePrice(-1));
            this.btnPricePlus  = new FeudalButton(centerX + 25, btnY, 20, 18, class_2561.method_43470("+"), b -> changePrice(1));
            this.method_37063(btnPriceMinus);
            this.method_37063(btnPricePlus);
        } else {
            int btnW = 80;
            // The buy button is centered horizontally; with the width fixed at 80 its left edge is
            // (field_2792 − 80) / 2 from x.
            int btnX = x + (field_2792 - btnW) / 2;
            int btnY = y + 95;
            this.btnBuy = new FeudalButton(btnX, btnY, btnW, 20, class_2561.method_43471("gui.feudalrights.market.buy"), b -> {
                // Only the stall position is sent, and the click sound plays right away whatever
                // the outcome of the purchase.
                ClientPlayNetworking.send(new ModNetworking.MarketBuyPayload(field_2797.getPos()));
                playClickSound();
            });
            this.method_37063(btnBuy);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The base render draws the background first and the tooltip comes after it, so hovered
        // items show over the slots.
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;

        FeudalTheme.drawWindow(context, x, y, field_2792, field_2779);

        if (field_2797.isOwner) {
            drawOwnerLayout(context, x, y);
        } else {
            drawBuyerLayout(context, x, y);
        }

        // Инвентарь игрока
        int invX = x + MarketScreenHandler.INV_X;
        // The player inventory grid uses an 18 px step. Three rows end 54 px below invY, so the
        // hotbar at +58 leaves a 4 px gap.
        int invY = y + MarketScreenHandler.INV_Y;
        context.method_51439(field_22793, class_2561.method_43471("gui.feudalrights.inventory_label"), invX, invY - 12, 0xAAAAAA, false);
        
        // Основной инвентарь (3 ряда)
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                drawSlotBg(context, invX + col * 18, invY + row * 18);
            }
        }
        // Хотбар
        for (int col = 0; col < 9; ++col) {
            drawSlotBg(context, invX + col * 18, invY + 58);
        }
    }

    private void drawOwnerLayout(class_332 context, int x, int y) {
        // Фон запаса
        context.method_27534(field_22793, class_2561.method_43471("gui.feudalrights.market.stock_label"), x + STOCK_X + 18, y + STOCK_Y - 12, 0xFFFFFF);
        drawSlotBg(context, x + STOCK_X, y + STOCK_Y);
        drawSlotBg(context, x + STOCK_X + 18, y + STOCK_Y);
        drawSlotBg(context, x + STOCK_X, y + STOCK_Y + 18);
        drawSlotBg(context, x + STOCK_X + 18, y + STOCK_Y + 18);

        // Фон прибыли
        context.method_27534(field_22793, class_2561.method_43471("gui.feudalrights.market.vault_label"), x + PROFIT_X + 9, y + PROFIT_Y - 12, 0xFFD700);
        drawSlotBg(context, x + PROFIT_X, y + PROFIT_Y);

        // Стрелка
        context.method_51433(field_22793, "->", x + 115, y + 65, 0x888888, false);
    }

    private void drawBuyerLayout(class_332 context, int x, int y) {
        // Плата
        context.method_27534(field_22793, class_2561.method_43471("gui.feudalrights.market.payment_label"), x + BUY_IN_X + 9, y + BUY_Y - 12, 0xFFAAAAAA);
        drawSlotBg(context, x + BUY_IN_X, y + BUY_Y);

        // Товар
        context.method_27534(field_22793, class_2561.method_43471("gui.feudalrights.market.product_label"), x + BUY_OUT_X + 9, y + BUY_Y - 12, 0xAAFFAA);
        drawSlotBg(context, x + BUY_OUT_X, y + BUY_Y);

        // The pose is pushed, moved to the arrow spot and scaled by 1.5, then popped after the
        // arrow is drawn, so the following drawing is neither shifted nor scaled.
        context.method_51448().method_22903();
        context.method_51448().method_46416(x + 110, y + 60, 0);
        context.method_51448().method_22905(1.5f, 1.5f, 1f);
        context.method_51433(field_22793, "➡", 0, 0, 0xFFFFD700, false);
        context.method_51448().method_22909();
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        if (field_2797.isOwner) {
            // These coordinates are window-local (field_2792 / 2 with no x), unlike method_2389,
            // which adds x and y itself.
            context.method_27534(field_22793, class_2561.method_43471("gui.feudalrights.market.owner_header"), field_2792 / 2, 12, 0xFFFFD700);
            // y 65 lines the price up with the −/+ buttons, which start at window y 60 and are 18
            // px tall.
            int priceY = 65;
            context.method_27534(field_22793, class_2561.method_43469("gui.feudalrights.market.price_gold", field_2797.getPrice()), field_2792 / 2, priceY, 0xFFFFFF);
            context.method_27534(field_22793, class_2561.method_43471("gui.feudalrights.market.price_label"), field_2792 / 2, priceY - 15, 0xAAAAAA);
        } else {
            context.method_27534(field_22793, class_2561.method_43471("gui.feudalrights.market.buyer_header"), field_2792 / 2, 12, 0xFFFFD700);
            int priceY = 79;
            // BUY_IN_X + 9 centers the text under the 18-px payment slot, and 79 = BUY_Y 55 + 18 +
            // 6 places it just below that slot.
            context.method_27534(field_22793, class_2561.method_43469("gui.feudalrights.market.price_gold_label", field_2797.getPrice()), BUY_IN_X + 9, priceY, 0xFFFF5555);
        }
    }

    private void drawSlotBg(class_332 context, int x, int y) {
        // The fill covers the 18 px slot, and the outline is drawn 20 px wide, one pixel outside
        // it on every side.
        context.method_25294(x, y, x + 18, y + 18, 0xFF101010); // Темный тон для слота
        context.method_49601(x - 1, y - 1, 20, 20, 0xFF5C4033); // Рамка слота
    }

    private void changePrice(int amount) {
        // The price is clamped to at least 1: at a price of 1, pressing − still sends 1, so a
        // request goes out even when nothing changes.
        int newPrice = Math.max(1, field_2797.getPrice() + amount);
        ClientPlayNetworking.send(new ModNetworking.MarketConfigPayload(field_2797.getPos(), newPrice));
        playClickSound();
    }

    private void playClickSound() {
        this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
    }

    private class FeudalButton extends class_4185 {
        public FeudalButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
            super(x, y, width, height, message, onPress, field_40754);
        }

        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            // Unlike the marker screen's button, this one passes the message as a plain string to
            // FeudalTheme.drawButton.
            FeudalTheme.drawButton(context, MarketScreen.this.field_22793, method_25369().getString(), method_46426(), method_46427(), method_25368(), method_25364(), method_49606());
        }
    }
}
