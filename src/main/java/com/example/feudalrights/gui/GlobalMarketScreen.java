/*
 * Draws and drives a client-side market screen: a 320 by 312 panel centred in the window that
 * shows only a licence prompt and button until ClientMarketManager.isActivated is true, then a
 * category column, a five-column item grid, a details panel with buy buttons and a trade and
 * inventory area. Drawing and clicking each recompute the same layout from the centred origin, so
 * every hit box in method_25402 mirrors a position drawn by one of the draw helpers, and moving
 * one means moving the other. The scroll offsets and the selected category and item are instance
 * state shared by the scroll, draw and click handlers. Licence, buy and sell actions go to the
 * server as payloads carrying the handler's position.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.ClientMarketManager;
import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_7923;

public class GlobalMarketScreen extends class_465<ExportScreenHandler> {

    /**
     * Only assigned when the screen is initialized while unlicensed; otherwise it keeps whatever
     * value it had before.
     */
    private class_4185 activateButton;
    /**
     * Starts at ALL; picking another category also clears the selected item and resets the item
     * scroll.
     */
    private ClientMarketManager.Category selectedCategory = ClientMarketManager.Category.ALL;
    private ModNetworking.MarketItemData selectedItemData = null;
    /**
     * Counted in grid rows of COLUMNS items, not pixels: the first visible item index is
     * scrollOffset * COLUMNS.
     */
    private int scrollOffset = 0;

    /**
     * The grid geometry depends on this together with the 26 px slot step: 5 columns * 26 = 130
     * px, which is why the item scrollbar sits at x + 135.
     */
    private static final int COLUMNS = 5;

    /**
     * Index of the first visible category, kept between 0 and the category count minus
     * VISIBLE_CATEGORIES by the scroll handler.
     */
    private int categoryScrollOffset = 0;
    private static final int VISIBLE_CATEGORIES = 5;
    /**
     * Vertical step per category button: a 22 px button plus a 4 px gap, so five rows span 5 * 26
     * = 130 px of scroll track.
     */
    private static final int CATEGORY_BTN_HEIGHT = 26;

    public GlobalMarketScreen(ExportScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = 320;
        this.field_2779 = 312;
        this.field_25270 = 1000; // Hack para ocultar títulos default
        this.field_25268 = 1000; // Hack para ocultar títulos default
    }

    /**
     * Resets the screen's widgets before initializing again, so the licence button is rebuilt from
     * the current activation flag rather than added a second time.
     */
    public void refresh() {
        this.method_37067();
        this.method_25426();
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Integer centring of the panel; for a 427 px wide window, x = (427 - 320) / 2 = 53.
        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;

        // Lógica de Activación
        if (!ClientMarketManager.isActivated) {
            // Crear botón de Licencia
            activateButton = class_4185.method_46430(class_2561.method_43471("gui.feudalrights.market.buy_license"), b -> {
                // The payload carries the handler's getPos() so the server can tell which block
                // the request is for.
                ClientPlayNetworking.send(new ModNetworking.EstateActionPayload(this.field_2797.getPos(), 99)); // 99 = Buy
            }).method_46434(x + field_2792 / 2 - 80, y + 130, 160, 20).method_46431();

            this.method_37063(activateButton);
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // While locked, the scroll is reported as unhandled and neither offset changes.
        if (!ClientMarketManager.isActivated) return false;

        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;

        // Scroll Categorías
        if (mouseX >= x + 5 && mouseX <= x + 55 && mouseY >= y + 25 && mouseY <= y + 165) {
            int totalCats = ClientMarketManager.Category.values().length;
            int maxCatScroll = Math.max(0, totalCats - VISIBLE_CATEGORIES);
            // A positive vertical amount moves up one category; each notch shifts by exactly one
            // entry regardless of its size.
            if (verticalAmount > 0) categoryScrollOffset = Math.max(0, categoryScrollOffset - 1);
            else if (verticalAmount < 0) categoryScrollOffset = Math.min(maxCatScroll, categoryScrollOffset + 1);
            return true;
        }
        // Scroll Items (5 filas visibles)
        List<ModNetworking.MarketItemData> items = ClientMarketManager.getItemsByCategory(selectedCategory);
        // Example: 12 items give ceil(2.4) = 3 rows, so maxItemScroll = max(0, 3 - 5) = 0 and the
        // grid cannot scroll; 37 items give 8 rows and a maximum of 3.
        int maxRows = (int) Math.ceil(items.size() / (double)COLUMNS);
        int maxItemScroll = Math.max(0, maxRows - 5);
        if (verticalAmount > 0) scrollOffset = Math.max(0, scrollOffset - 1);
        else if (verticalAmount < 0) scrollOffset = Math.min(maxItemScroll, scrollOffset + 1);
        // Any scroll outside the category box drives the item grid, wherever the pointer is, and
        // the event is always consumed.
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The base render draws the dimmed background first and the container (panel, slots,
        // widgets) next. Tooltips are drawn last so they stay on top.
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;

        // Ventana Principal
        FeudalTheme.drawWindow(context, x, y, field_2792, field_2779);
        context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.market.global_market"), x + field_2792 / 2, y + 8, 0xFFFFD700);

        // --- MODO BLOQUEADO (SIN LICENCIA) ---
        if (!ClientMarketManager.isActivated) {
            context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.market.license_required"), x + field_2792 / 2, y + 80, 0xFFFFFF);
            // Returning here skips the category, grid, details and trade drawing while the licence
            // is missing.
            return;
        }

        // --- SI ESTÁ ACTIVADO ---
        FeudalTheme.drawWindow(context, x + 5, y + 25, 50, 140);
        // Each frame window is drawn before its contents so the buttons and icons land on top of
        // it.
        drawCategories(context, x, y, mouseX, mouseY);

        FeudalTheme.drawWindow(context, x + 58, y + 25, 142, 140);
        drawItemGrid(context, x + 60, y + 30, mouseX, mouseY);

        drawDetailsPanel(context, x + 205, y + 25, mouseX, mouseY);

        // --- ÁREA INFERIOR (COMERCIO E INVENTARIO) ---
        int bottomY = y + 170;

        // Fondo general
        FeudalTheme.drawWindow(context, x + 5, bottomY, field_2792 - 10, 135);

        // Dibujamos las dos zonas funcionales
        drawTradeAndInventoryArea(context, x, y, mouseX, mouseY);
    }

    /**
     * Dibuja la zona de intercambio (arriba) y el inventario del jugador (abajo).
     */
    private void drawTradeAndInventoryArea(class_332 context, int x, int y, int mx, int my) {
        // Inventario centrado en la ventana: centro 160, ancho 162px (9 slots * 18).
        // Mitad = 81px. Inicio = 160 - 81 = 79.
        int invX = x + 79;

        // Zona Comercio (Arriba del inventario)
        int tradeY = y + 172 + 12;
        // Offset 144 is 8 * 18, so the buy slot lines up with the ninth inventory column and the
        // sell slot with the first.
        int sellX = invX;
        int buyX = invX + 144;

        // ZONA DE COMERCIO
        // Slots
        drawSlot(context, sellX, tradeY);
        context.method_27534(field_22793, class_2561.method_43471("gui.feudalrights.market.sell"), sellX + 9, tradeY - 12, 0xAAAAAA);

        drawSlot(context, buyX, tradeY);
        context.method_27534(field_22793, class_2561.method_43471("gui.feudalrights.market.buy"), buyX + 9, tradeY - 12, 0xAAAAAA);

        // Botón entre los slots de venta y compra
        int btnWidth = 90;
        // The 90 px button spans sellX+36 to sellX+126, leaving an 18 px gap before the buy slot
        // at sellX+144.
        int btnX = sellX + 36;
        // Same box that method_25402 tests to send the sell payload.
        boolean hoverSell = isHovering(btnX, tradeY, btnWidth, 18, mx, my);

        FeudalTheme.drawButton(context, this.field_22793, class_2561.method_43471("gui.feudalrights.market.trade_btn").getString(), btnX, tradeY, btnWidth, 18, hoverSell);

        // INVENTARIO (Debajo de todo lo anterior)
        int invY = y + 172 + 52;

        // invY is y + 224; the three rows sit at invY, +18 and +36, and the last row at +58 leaves
        // a 4 px gap after the third row ends at +54.
        context.method_51439(field_22793, class_2561.method_43471("gui.feudalrights.inventory_label"), invX, invY - 12, 0xAAAAAA, false);

        for(int row=0; row<3; row++) {
            for(int col=0; col<9; col++) {
                drawSlot(context, invX + col*18, invY + row*18);
            }
        }
        for(int col=0; col<9; col++) {
            drawSlot(context, invX + col*18, invY + 58);
        }
    }

    private void drawCategories(class_332 context, int x, int y, int mx, int my) {
        ClientMarketManager.Category[] allCats = ClientMarketManager.Category.values();
        int totalCats = allCats.length;

        // Scrollbar (Barra lateral)
        if (totalCats > VISIBLE_CATEGORIES) {
            // 5 * 26 = 130 px, the height of the visible button column.
            int scrollbarHeight = VISIBLE_CATEGORIES * CATEGORY_BTN_HEIGHT; // Altura total del área de scroll
            float percentage = (float) VISIBLE_CATEGORIES / totalCats;
            // The handle shrinks with the share of categories visible; with 8 categories, 130 * 5
            // / 8 = 81 px, never below 10.
            int handleHeight = Math.max(10, (int) (scrollbarHeight * percentage));

            // The divisor is at least 1 because this branch only runs when there are more
            // categories than VISIBLE_CATEGORIES.
            float scrollPercentage = (float) categoryScrollOffset / (totalCats - VISIBLE_CATEGORIES);
            // With 8 categories at offset 3 of a maximum 3, handleY = (130 - 81) * 1 = 49,
            // touching the bottom of the track.
            int handleY = (int) ((scrollbarHeight - handleHeight) * scrollPercentage);

            int barX = x + 47;
            int barY = y + 30;

            context.method_25294(barX, barY, barX + 2, barY + scrollbarHeight, 0xFF221200);
            context.method_25294(barX, barY + handleY, barX + 2, barY + handleY + handleHeight, 0xFFFFD700);
        }

        int btnY = y + 30;
        int start = categoryScrollOffset;
        // Clamping shows fewer than five buttons when fewer categories remain after the offset.
        int end = Math.min(start + VISIBLE_CATEGORIES, totalCats);

        for(int i = start; i < end; i++) {
            ClientMarketManager.Category cat = allCats[i];
            boolean selected = (selectedCategory == cat);
            // This box matches the one method_25402 tests, so hover highlight and click target
            // agree.
            boolean hover = isHovering(x + 8, btnY, 35, 22, mx, my);

            // The fully transparent value makes an unselected, unhovered button draw nothing.
            int color = selected ? 0xFF6B4E32 : (hover ? 0xFF443322 : 0x00000000);
            context.method_25294(x + 8, btnY, x + 43, btnY + 22, color);

            if (selected) context.method_49601(x + 8, btnY, 35, 22, 0xFFFFD700);
            context.method_51427(new class_1799(cat.icon), x + 18, btnY + 3);
            btnY += CATEGORY_BTN_HEIGHT;
        }
    }

    private void drawItemGrid(class_332 context, int x, int y, int mx, int my) {
        List<ModNetworking.MarketItemData> items = ClientMarketManager.getItemsByCategory(selectedCategory);
        int totalRows = (int) Math.ceil(items.size() / (double)COLUMNS);
        // The scrollbar only appears when more than five rows exist, which also keeps the later
        // division by totalRows - 5 above zero.
        if (totalRows > 5) {
            float percentage = 5.0f / totalRows;
            int scrollbarHeight = (int) (130 * percentage);
            float scrollPercentage = (float) scrollOffset / (totalRows - 5);
            int scrollbarY = y + (int)((130 - scrollbarHeight) * scrollPercentage);
            context.method_25294(x + 135, y, x + 137, y + 130, 0xFF221200);
            context.method_25294(x + 135, scrollbarY, x + 137, scrollbarY + scrollbarHeight, 0xFFFFD700);
        }
        int startIdx = scrollOffset * COLUMNS;
        int col = 0; int row = 0;
        // At most 25 items (five rows of five) are drawn, fewer on the last page.
        int endIdx = Math.min(startIdx + (5 * COLUMNS), items.size());
        for (int i = startIdx; i < endIdx; i++) {
            ModNetworking.MarketItemData itemData = items.get(i);
            int slotX = x + 5 + col * 26; int slotY = y + 5 + row * 26;
            boolean hover = isHovering(slotX, slotY, 22, 22, mx, my);
            // Selection is matched by itemId rather than by reference, so any record with an equal
            // id still highlights.
            boolean isSelected = (selectedItemData != null && selectedItemData.itemId().equals(itemData.itemId()));
            context.method_25294(slotX, slotY, slotX + 22, slotY + 22, 0xFF151005);
            if (isSelected) context.method_49601(slotX, slotY, 22, 22, 0xFFFFD700);
            else if (hover) context.method_49601(slotX, slotY, 22, 22, 0xFF886644);
            else context.method_49601(slotX, slotY, 22, 22, 0xFF5C4033);
            // The item is looked up in the registry from its id string on every frame.
            class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(itemData.itemId()));
            context.method_51427(new class_1799(item), slotX + 3, slotY + 3);
            col++;
            if (col >= COLUMNS) { col = 0; row++; }
        }
    }

    private void drawDetailsPanel(class_332 context, int x, int y, int mx, int my) {
        FeudalTheme.drawWindow(context, x, y, 110, 140);
        if (selectedItemData == null) {
            context.method_27534(field_22793, class_2561.method_43471("gui.feudalrights.market.select_item_1"), x + 55, y + 60, 0x888888);
            context.method_27534(field_22793, class_2561.method_43471("gui.feudalrights.market.select_item_2"), x + 55, y + 70, 0x888888);
            return;
        }
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(selectedItemData.itemId()));
        // Push, move to the panel centre and scale by 3; drawing at -8, -8 centres the 16 px icon
        // on that point, and the pop after it restores the transform.
        context.method_51448().method_22903(); context.method_51448().method_46416(x + 55, y + 30, 0.0f); context.method_51448().method_22905(3.0f, 3.0f, 1.0f);
        context.method_51427(new class_1799(item), -8, -8); context.method_51448().method_22909();
        context.method_25300(field_22793, item.method_7848().getString(), x + 55, y + 55, 0xFFFFD700);
        // Price and stock are passed as arguments to their translation keys.
        context.method_51439(field_22793, class_2561.method_43469("gui.feudalrights.market.price", selectedItemData.buyPrice()), x + 10, y + 75, 0xFFFF5555, false);
        context.method_51439(field_22793, class_2561.method_43469("gui.feudalrights.market.stock", selectedItemData.stock()), x + 10, y + 87, 0xFFAAAAAA, false);
        // Three 30 by 16 buttons at x+5, x+40 and x+75; checkBuyBtn tests the same offsets with
        // amounts 1, 16 and 64.
        int btnY = y + 110; drawMiniBtn(context, "x1", x + 5, btnY, 30, mx, my); drawMiniBtn(context, "x16", x + 40, btnY, 30, mx, my); drawMiniBtn(context, "x64", x + 75, btnY, 30, mx, my);
    }

    private void drawMiniBtn(class_332 context, String text, int x, int y, int w, int mx, int my) {
        boolean hover = isHovering(x, y, w, 16, mx, my);
        FeudalTheme.drawButton(context, this.field_22793, text, x, y, w, 16, hover);
    }
    /**
     * An 18 px black fill with a 20 px outline one pixel outside it.
     */
    private void drawSlot(class_332 context, int x, int y) { context.method_25294(x, y, x + 18, y + 18, 0xFF000000); context.method_49601(x - 1, y - 1, 20, 20, 0xFF5C4033); }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Si no está activado, ignoramos clicks de items (Solo funcionará el botón manejado por Widget)
        if (!ClientMarketManager.isActivated) {
            // While locked, clicks go only to the default handling, which is where the licence
            // button receives them.
            return super.method_25402(mouseX, mouseY, button);
        }

        int x = (field_22789 - field_2792) / 2; int y = (field_22790 - field_2779) / 2;
        // Categorías
        int btnY = y + 30;
        ClientMarketManager.Category[] allCats = ClientMarketManager.Category.values();
        int start = categoryScrollOffset;
        int end = Math.min(start + VISIBLE_CATEGORIES, allCats.length);

        for(int i = start; i < end; i++) {
            if(isHovering(x + 8, btnY, 35, 22, mouseX, mouseY)) {
                selectedCategory = allCats[i];
                // The item scroll is reset because an offset valid for the old category can exceed
                // the row count of the new one.
                selectedItemData = null; scrollOffset = 0;
                playClick(); return true;
            }
            btnY += CATEGORY_BTN_HEIGHT;
        }
        // Items
        List<ModNetworking.MarketItemData> items = ClientMarketManager.getItemsByCategory(selectedCategory);
        int startIdx = scrollOffset * COLUMNS;
        int col = 0; int row = 0;
        int endIdx = Math.min(startIdx + (5 * COLUMNS), items.size());
        for (int i = startIdx; i < endIdx; i++) {
            // The 60 and 30 offsets are the grid origin passed to drawItemGrid, plus its 5 px
            // inner margin and 26 px step.
            int slotX = x + 60 + 5 + col * 26; int slotY = y + 30 + 5 + row * 26;
            if (isHovering(slotX, slotY, 22, 22, mouseX, mouseY)) {
                selectedItemData = items.get(i); playClick(); return true;
            }
            col++; if (col >= COLUMNS) { col = 0; row++; }
        }
        // Compras
        if (selectedItemData != null) {
            int detailX = x + 205; int detailY = y + 25;
            if (checkBuyBtn(detailX + 5, detailY + 110, 30, mouseX, mouseY, 1)) return true;
            if (checkBuyBtn(detailX + 40, detailY + 110, 30, mouseX, mouseY, 16)) return true;
            if (checkBuyBtn(detailX + 75, detailY + 110, 30, mouseX, mouseY, 64)) return true;
        }
        // Venta
        int invX = x + 79; int tradeY = y + 172 + 12;
        if (isHovering(invX + 36, tradeY, 90, 18, mouseX, mouseY)) {
            // The sell payload carries only the position; no item or amount is chosen on this
            // screen.
            ClientPlayNetworking.send(new ModNetworking.ExportSellPayload(this.field_2797.getPos())); playClick(); return true;
        }
        // Clicks that hit none of the custom areas fall through to the default handling.
        return super.method_25402(mouseX, mouseY, button);
    }
    /**
     * Sends the selected item's id, the chosen amount and a fixed true flag; the caller guarantees
     * selectedItemData is not null.
     */
    private boolean checkBuyBtn(int x, int y, int w, double mx, double my, int amount) {
        if (isHovering(x, y, w, 16, mx, my)) {
            ClientPlayNetworking.send(new ModNetworking.MarketTransactionPayload(this.field_2797.getPos(), selectedItemData.itemId(), amount, true));
            playClick(); return true;
        } return false;
    }
    private void playClick() { this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F)); }
    /**
     * Both edges are inclusive, so a box at x = 10 with w = 22 accepts mouse x from 10 to 32, one
     * pixel wider than drawn.
     */
    private boolean isHovering(int x, int y, int w, int h, double mx, double my) { return mx >= x && mx <= x + w && my >= y && my <= y + h; }
}
