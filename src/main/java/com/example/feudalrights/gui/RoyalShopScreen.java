/*
 * Shows the player's royal-token balance, a daily-claim button with a live countdown, and a tabbed
 * grid of kit or perk entries read from RoyalShopManager. The values shown come only from the
 * constructor or updateData; the screen never changes tokens itself, and every purchase or claim
 * is just a packet to the server. method_25394 and method_25402 each recompute the same layout
 * from the window origin, so drawing and hit-testing agree only while their constants match.
 * currentTab, switched by clicks, selects which category both methods read.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.shop.RoyalShopManager;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import net.minecraft.class_5481;

/**
 * Royal shop screen.
 * Renders a kits tab and a perks tab with token costs, icons and tooltips,
 * plus a button to claim the daily tokens.
 */
public class RoyalShopScreen extends class_437 {

    /**
     * Window size; the render and click handlers both centre it as (screen size − window size) /
     * 2, and every card and button position is an offset from that origin.
     */
    public static final int WINDOW_WIDTH  = 340;
    public static final int WINDOW_HEIGHT = 224;

    private int tokens;
    private boolean canClaimDaily;
    /**
     * Cooldown remaining at the moment screenOpenTime was taken; the live value is this minus the
     * time elapsed since then.
     */
    private long dailyCooldownMs;
    private long screenOpenTime;

    /**
     * Read by both method_25394 and method_25402; 0 shows and hit-tests kits, any other value
     * perks.
     */
    private int currentTab; // 0: KITS, 1: PERKS
    /**
     * Created once and reused for the balance icon and each kit's cost icon.
     */
    private final class_1799 tokenStack;

    public RoyalShopScreen(int tokens, boolean canClaimDaily, long dailyCooldownMs) {
        super(class_2561.method_43471("gui.feudalrights.shop.title"));
        this.currentTab = 0;
        this.tokenStack = new class_1799(ModItems.ROYAL_TOKEN);
        this.tokens = tokens;
        this.canClaimDaily = canClaimDaily;
        this.dailyCooldownMs = dailyCooldownMs;
        this.screenOpenTime = System.currentTimeMillis();
    }

    /**
     * Resets screenOpenTime along with the data, so the countdown restarts from the fresh
     * dailyCooldownMs instead of also subtracting time that passed before the update.
     */
    public void updateData(int tokens, boolean canClaimDaily, long dailyCooldownMs) {
        this.tokens = tokens;
        this.canClaimDaily = canClaimDaily;
        this.dailyCooldownMs = dailyCooldownMs;
        this.screenOpenTime = System.currentTimeMillis();
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Dark overlay background
        this.method_25420(context, mouseX, mouseY, delta);

        int winX = (this.field_22789 - WINDOW_WIDTH) / 2;
        int winY = (this.field_22790 - WINDOW_HEIGHT) / 2;

        // 1. Draw window background
        FeudalTheme.drawWindow(context, winX, winY, WINDOW_WIDTH, WINDOW_HEIGHT);

        // 2. Title Text
        context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.shop.title"), winX + WINDOW_WIDTH / 2, winY + 8, 0xFFFFD700);

        // 3. Render current user's tokens balance (current balance in right corner)
        int balX = winX + WINDOW_WIDTH - 14;
        // balX is the right edge (winX + 326); the text starts balWidth to its left so it stays
        // right-aligned as the number grows, and the token icon sits a further 18 px left.
        class_2561 balText = class_2561.method_43469("gui.feudalrights.shop.balance", tokens);
        int balWidth = this.field_22793.method_27525(balText);
        context.method_27535(this.field_22793, balText, balX - balWidth, winY + 9, 0xFFFFAA); // light yellow
        
        // Draw small token icon next to balance
        context.method_51427(tokenStack, balX - balWidth - 18, winY + 5);

        // 4. Render category tabs below title
        int tabWidth  = 100;
        int tabHeight = 16;
        int tabY      = winY + 22;

        // Tab 0 spans winX+14 to winX+114 and tab 1 winX+118 to winX+218, with a 4 px gap;
        // method_25402 repeats these bounds.
        boolean hoverTab0 = mouseX >= winX + 14 && mouseX < winX + 14 + tabWidth && mouseY >= tabY && mouseY < tabY + tabHeight;
        boolean hoverTab1 = mouseX >= winX + 14 + tabWidth + 4 && mouseX < winX + 14 + tabWidth * 2 + 4 && mouseY >= tabY && mouseY < tabY + tabHeight;

        FeudalTheme.drawButton(context, this.field_22793, 
                class_2561.method_43471("gui.feudalrights.shop.tab_kits"), 
                winX + 14, tabY, tabWidth, tabHeight, currentTab == 0 || hoverTab0);
        FeudalTheme.drawButton(context, this.field_22793, 
                class_2561.method_43471("gui.feudalrights.shop.tab_perks"), 
                winX + 14 + tabWidth + 4, tabY, tabWidth, tabHeight, currentTab == 1 || hoverTab1);

        // 5. Daily reward button
        int dailyWidth = 102;
        // The daily button's right edge lines up with balX at winX+326, so it starts at winX+224
        // and shares the tab row.
        int dailyX = winX + WINDOW_WIDTH - 14 - dailyWidth;
        
        // Elapsed time is subtracted from the cooldown that was current at screenOpenTime and
        // clamped at 0. The button counts as ready when the server flag is set or the local
        // countdown has reached 0, so it can turn ready without new data.
        long currentCooldown = Math.max(0, dailyCooldownMs - (System.currentTimeMillis() - screenOpenTime));
        boolean dailyReady = canClaimDaily || currentCooldown <= 0;
        class_2561 dailyText;
        if (dailyReady) {
            dailyText = class_2561.method_43471("gui.feudalrights.shop.daily_btn_ready");
        } else {
            // Example: 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds,
            // shown as 01:02:05. Hours are not wrapped and %02d is only a minimum width, so 100
            // hours or more print in full.
            long hours = currentCooldown / (1000 * 60 * 60);
            long mins = (currentCooldown / (1000 * 60)) % 60;
            long secs = (currentCooldown / 1000) % 60;
            dailyText = class_2561.method_43469("gui.feudalrights.shop.daily_btn_wait", String.format("%02d:%02d:%02d", hours, mins, secs));
        }

        boolean hoverDaily = mouseX >= dailyX && mouseX < dailyX + dailyWidth && mouseY >= tabY && mouseY < tabY + tabHeight;
        // Only a ready button gets a hover shade; a waiting button keeps one dark fill and a dull
        // border.
        int dailyBg = dailyReady ? (hoverDaily ? 0xFF2E6B2E : 0xFF1C4A1C) : 0xFF2A221C;
        int dailyBorder = dailyReady ? 0xFF55FF55 : 0xFF554433;
        context.method_25294(dailyX, tabY, dailyX + dailyWidth, tabY + tabHeight, dailyBg);
        context.method_49601(dailyX, tabY, dailyWidth, tabHeight, dailyBorder);
        context.method_27534(this.field_22793, dailyText, dailyX + dailyWidth / 2, tabY + 4, dailyReady ? 0x55FF55 : 0x888888);

        // 6. Draw items for active category tab
        List<class_2561> tooltipToDraw = null;

        // The tooltip is collected inside the card loop and drawn after it, so it lies above every
        // card; it stays null when no card is hovered or the pointer is on the hovered card's buy
        // button.
        if (currentTab == 0) {
            // Kits list (KITS) - 2 columns grid
            List<RoyalShopManager.ShopEntry> kits = RoyalShopManager.getEntriesFor(RoyalShopManager.ShopCategory.KITS);
            
            int cardWidth  = 152;
            int cardHeight = 82;
            int startX     = winX + 14;
            int startY     = winY + 44;

            // Only the first four kits are drawn, two per row; later entries are neither drawn nor
            // clickable. For i = 3, col = 1 and row = 1, so the card starts at winX+174, winY+132
            // and ends at winX+326, winY+214, inside the 340 by 224 window.
            for (int i = 0; i < kits.size() && i < 4; i++) {
                RoyalShopManager.ShopEntry kit = kits.get(i);
                int col = i % 2;
                int row = i / 2;

                int cx = startX + col * (cardWidth + 8);
                int cy = startY + row * (cardHeight + 6);

                boolean cardHover = mouseX >= cx && mouseX < cx + cardWidth && mouseY >= cy && mouseY < cy + cardHeight;

                // Draw card background
                context.method_25294(cx, cy, cx + cardWidth, cy + cardHeight, 0x881E130A);
                context.method_49601(cx, cy, cardWidth, cardHeight, cardHover ? 0xFFFFD700 : 0xFF5C4033);

                // Draw item icon
                class_1799 icon = kit.iconSupplier().get();
                context.method_51427(icon, cx + 8, cy + 8);

                // Item Name
                class_2561 name = class_2561.method_43471(kit.nameKey());
                // The name starts at cx+30, so a width of cardWidth − 36 = 116 keeps it 6 px
                // inside the card's right edge.
                String trimmedName = this.field_22793.method_27523(name.getString(), cardWidth - 36);
                context.method_25303(this.field_22793, trimmedName, cx + 30, cy + 8, 0xFFFFD700);

                // Cost column format
                class_2561 costText = class_2561.method_43469("gui.feudalrights.shop.cost_format", kit.costTokens());
                context.method_27535(this.field_22793, costText, cx + 30, cy + 20, 0xFFFFAA);
                
                // Small token icon drawn next to cost
                context.method_51427(tokenStack, cx + 30 + this.field_22793.method_27525(costText) + 2, cy + 16);

                // Description (at most 2 lines)
                class_2561 desc = class_2561.method_43471(kit.descKey());
                List<class_5481> descLines = this.field_22793.method_1728(desc, cardWidth - 16);
                // Only the first two wrapped lines are drawn, 9 px apart; longer descriptions are
                // cut off on the card but appear in full in the tooltip.
                for (int l = 0; l < descLines.size() && l < 2; l++) {
                    context.method_51430(this.field_22793, descLines.get(l), cx + 8, cy + 36 + l * 9, 0xCCCCCC, false);
                }

                // Purchase button precisely at bottom right inside card
                int btnWidth = 54;
                int btnHeight = 15;
                // For a kit card the button spans cx+92 to cx+146 and cy+61 to cy+76, 6 px in from
                // the bottom-right corner.
                int btnX = cx + cardWidth - btnWidth - 6;
                int btnY = cy + cardHeight - btnHeight - 6;

                // Affordability only picks colours; method_25402 sends the buy packet without
                // checking it.
                boolean canAfford = tokens >= kit.costTokens();
                boolean btnHover = mouseX >= btnX && mouseX < btnX + btnWidth && mouseY >= btnY && mouseY < btnY + btnHeight;

                int btnBg = canAfford ? (btnHover ? 0xFF2E6B2E : 0xFF1C4A1C) : 0xFF332222;
                int btnBorder = canAfford ? (btnHover ? 0xFF55FF55 : 0xFF2A882A) : 0xFF553333;
                context.method_25294(btnX, btnY, btnX + btnWidth, btnY + btnHeight, btnBg);
                context.method_49601(btnX, btnY, btnWidth, btnHeight, btnBorder);
                context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.shop.buy_btn"), btnX + btnWidth / 2, btnY + 4, canAfford ? 0xFFFFFF : 0x888888);

                // Hovering the buy button suppresses the card tooltip even though the button lies
                // inside the card.
                if (cardHover && !btnHover) {
                    List<class_2561> lines = new ArrayList<>();
                    lines.add(class_2561.method_43471(kit.nameKey()).method_27695(class_124.field_1065, class_124.field_1067)); // gold bold
                    lines.add(class_2561.method_43469("gui.feudalrights.shop.cost_tooltip", kit.costTokens()).method_27692(class_124.field_1054)); // yellow
                    lines.add(class_2561.method_43473());
                    lines.add(class_2561.method_43471(kit.descKey()).method_27692(class_124.field_1080)); // gray
                    tooltipToDraw = lines;
                }
            }

        } else {
            // Perks list (PERKS) - 4 columns grid
            List<RoyalShopManager.ShopEntry> perks = RoyalShopManager.getEntriesFor(RoyalShopManager.ShopCategory.PERKS);
            
            int cardWidth  = 73;
            int cardHeight = 82;
            int startX     = winX + 14;
            int startY     = winY + 44;

            // Up to eight perks, four per row with a 7 px gap; for i = 7, col = 3 gives cx =
            // winX+254 and the card ends at winX+327, one pixel further right than the kit grid.
            for (int i = 0; i < perks.size() && i < 8; i++) {
                RoyalShopManager.ShopEntry perk = perks.get(i);
                int col = i % 4;
                int row = i / 4;

                int cx = startX + col * (cardWidth + 7);
                int cy = startY + row * (cardHeight + 6);

                boolean cardHover = mouseX >= cx && mouseX < cx + cardWidth && mouseY >= cy && mouseY < cy + cardHeight;

                // Draw card background
                context.method_25294(cx, cy, cx + cardWidth, cy + cardHeight, 0x881E130A);
                context.method_49601(cx, cy, cardWidth, cardHeight, cardHover ? 0xFFFFD700 : 0xFF5C4033);

                // Draw item icon
                class_1799 icon = perk.iconSupplier().get();
                // (73 − 16) / 2 = 28 centres a 16 px wide icon in the narrow card.
                context.method_51427(icon, cx + (cardWidth - 16) / 2, cy + 6);

                // Item Name
                class_2561 name = class_2561.method_43471(perk.nameKey());
                String trimmedName = this.field_22793.method_27523(name.getString(), cardWidth - 8);
                context.method_25300(this.field_22793, trimmedName, cx + cardWidth / 2, cy + 26, 0xFFFFD700);

                // Cost Text below name
                class_2561 costText = class_2561.method_43469("gui.feudalrights.shop.cost_short", perk.costTokens());
                context.method_27534(this.field_22793, costText, cx + cardWidth / 2, cy + 39, 0xFFFFAA);

                // Purchase button
                int btnWidth = 54;
                int btnHeight = 15;
                // Centred: (73 − 54) / 2 = 9, so the button spans cx+9 to cx+63.
                int btnX = cx + (cardWidth - btnWidth) / 2;
                int btnY = cy + cardHeight - btnHeight - 6;

                boolean canAfford = tokens >= perk.costTokens();
                boolean btnHover = mouseX >= btnX && mouseX < btnX + btnWidth && mouseY >= btnY && mouseY < btnY + btnHeight;

                int btnBg = canAfford ? (btnHover ? 0xFF2E6B2E : 0xFF1C4A1C) : 0xFF332222;
                int btnBorder = canAfford ? (btnHover ? 0xFF55FF55 : 0xFF2A882A) : 0xFF553333;
                context.method_25294(btnX, btnY, btnX + btnWidth, btnY + btnHeight, btnBg);
                context.method_49601(btnX, btnY, btnWidth, btnHeight, btnBorder);
                context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.shop.buy_btn"), btnX + btnWidth / 2, btnY + 4, canAfford ? 0xFFFFFF : 0x888888);

                if (cardHover && !btnHover) {
                    List<class_2561> lines = new ArrayList<>();
                    lines.add(class_2561.method_43471(perk.nameKey()).method_27695(class_124.field_1065, class_124.field_1067)); // gold bold
                    lines.add(class_2561.method_43469("gui.feudalrights.shop.cost_tooltip", perk.costTokens()).method_27692(class_124.field_1054)); // yellow
                    lines.add(class_2561.method_43473());
                    lines.add(class_2561.method_43471(perk.descKey()).method_27692(class_124.field_1080)); // gray
                    tooltipToDraw = lines;
                }
            }
        }

        // Draw tooltip if active
        if (tooltipToDraw != null) {
            context.method_51434(this.field_22793, tooltipToDraw, mouseX, mouseY);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only button 0 is hit-tested here; any other button, and a left click that hits nothing,
        // goes to the superclass.
        if (button == 0) {
            double mx = mouseX;
            double my = mouseY;

            // The geometry below mirrors method_25394 constant for constant; changing a size or
            // offset in one without the other makes clicks land on different areas than what is
            // drawn.
            int winX = (this.field_22789 - WINDOW_WIDTH) / 2;
            int winY = (this.field_22790 - WINDOW_HEIGHT) / 2;

            // 1. Click Tabs
            int tabWidth  = 100;
            int tabHeight = 16;
            int tabY      = winY + 22;

            // Clicking the tab that is already active does not match here, misses every later area
            // too and ends at the superclass call.
            if (mx >= winX + 14 && mx < winX + 14 + tabWidth && my >= tabY && my < tabY + tabHeight && currentTab != 0) {
                currentTab = 0;
                playClickSound();
                return true;
            }
            if (mx >= winX + 14 + tabWidth + 4 && mx < winX + 14 + tabWidth * 2 + 4 && my >= tabY && my < tabY + tabHeight && currentTab != 1) {
                currentTab = 1;
                playClickSound();
                return true;
            }

            // 2. Click daily button
            int dailyWidth = 102;
            int dailyX = winX + WINDOW_WIDTH - 14 - dailyWidth;
            
            // Same readiness rule as the render pass, recomputed at click time; a click on a
            // waiting button falls through without sending.
            long currentCooldown = Math.max(0, dailyCooldownMs - (System.currentTimeMillis() - screenOpenTime));
            boolean dailyReady = canClaimDaily || currentCooldown <= 0;
            
            if (mx >= dailyX && mx < dailyX + dailyWidth && my >= tabY && my < tabY + tabHeight && dailyReady) {
                // Only a packet is sent; tokens, canClaimDaily and the cooldown change on screen
                // only when updateData is called.
                ClientPlayNetworking.send(new ModNetworking.RoyalShopClaimDailyPayload());
                playClickSound();
                return true;
            }

            // 3. Click Purchase buttons
            if (currentTab == 0) {
                // Kits list
                List<RoyalShopManager.ShopEntry> kits = RoyalShopManager.getEntriesFor(RoyalShopManager.ShopCategory.KITS);
                int cardWidth  = 152;
                int cardHeight = 82;
                int startX     = winX + 14;
                int startY     = winY + 44;

                // Same four-kit limit as rendering, so only drawn buttons can be clicked; the card
                // itself is not a target, just its buy button.
                for (int i = 0; i < kits.size() && i < 4; i++) {
                    RoyalShopManager.ShopEntry kit = kits.get(i);
                    int col = i % 2;
                    int row = i / 2;
                    int cx = startX + col * (cardWidth + 8);
                    int cy = startY + row * (cardHeight + 6);

                    int btnWidth = 54;
                    int btnHeight = 15;
                    int btnX = cx + cardWidth - btnWidth - 6;
                    int btnY = cy + cardHeight - btnHeight - 6;

                    if (mx >= btnX && mx < btnX + btnWidth && my >= btnY && my < btnY + btnHeight) {
                        // Sent even when tokens is below the cost; the entry's id is what
                        // identifies the item.
                        ClientPlayNetworking.send(new ModNetworking.RoyalShopBuyPayload(kit.id()));
                        playClickSound();
                        return true;
                    }
                }
            } else {
                // Perks list
                List<RoyalShopManager.ShopEntry> perks = RoyalShopManager.getEntriesFor(RoyalShopManager.ShopCategory.PERKS);
                int cardWidth  = 73;
                int cardHeight = 82;
                int startX     = winX + 14;
                int startY     = winY + 44;

                // Same eight-perk limit and centred button bounds as rendering.
                for (int i = 0; i < perks.size() && i < 8; i++) {
                    RoyalShopManager.ShopEntry perk = perks.get(i);
                    int col = i % 4;
                    int row = i / 4;
                    int cx = startX + col * (cardWidth + 7);
                    int cy = startY + row * (cardHeight + 6);

                    int btnWidth = 54;
                    int btnHeight = 15;
                    int btnX = cx + (cardWidth - btnWidth) / 2;
                    int btnY = cy + cardHeight - btnHeight - 6;

                    if (mx >= btnX && mx < btnX + btnWidth && my >= btnY && my < btnY + btnHeight) {
                        ClientPlayNetworking.send(new ModNetworking.RoyalShopBuyPayload(perk.id()));
                        playClickSound();
                        return true;
                    }
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Skipped when field_22787 is null, so the click is still handled, just without a sound.
     */
    private void playClickSound() {
        if (this.field_22787 != null) {
            this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
        }
    }
}
