/*
 * Draws the client window for a trade post and turns button clicks into network requests.
 * Initialization centers the window and builds six themed buttons. Route and guard choices live
 * only in this screen's fields until the send button packs them into a TradePostActionPayload,
 * together with the post position from the handler. Each frame first refreshes which buttons are
 * active from the handler's synced level and caravan flag. It then draws the panels and slot
 * frames, the text layer, the hovered item tooltip and finally the custom hover tooltips, whose
 * boxes must match the button and slot positions.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_4185;
import net.minecraft.class_465;

/**
 * The generic type ties the screen to TradePostScreenHandler, whose getters supply the level,
 * caravan flag and position used throughout.
 */
public class TradePostScreen extends class_465<TradePostScreenHandler> {
    
    /**
     * The constructor copies the window size into the fields that the centering arithmetic uses,
     * where each origin is the screen size minus these values, halved.
     */
    private static final int WINDOW_WIDTH = 190;
    private static final int WINDOW_HEIGHT = 224;
    
    /**
     * Input and vault offsets match the slot coordinates in TradePostScreenHandler, so the drawn
     * frames line up with the real slots; change both together.
     */
    private static final int SLOT_INPUT_X = 26;
    private static final int SLOT_INPUT_Y = 46;
    
    private static final int SLOT_VAULT_X = 114;
    private static final int SLOT_VAULT_Y = 46;
    
    /**
     * Left edge and top of the player inventory grid; INV_X is also reused as the left margin for
     * the info panel, level text and inventory label.
     */
    private static final int INV_X = 14;
    private static final int INV_Y = 138;
    
    // Выбранный маршрут (0, 1, 2)
    private int selectedRoute = 0;
    /**
     * The route index and guard flag are local to this screen and start at route 0 with no guard
     * each time it opens; they reach the server only when the send button is pressed.
     */
    private boolean hireGuard = false;
    
    // Кнопки
    private class_4185 btnRoute0;
    private class_4185 btnRoute1;
    private class_4185 btnRoute2;
    private class_4185 btnGuard;
    private class_4185 btnUpgrade;
    /**
     * Buttons are kept in fields so updateButtonStates can change their active state and text
     * after creation.
     */
    private class_4185 btnSend;

    public TradePostScreen(TradePostScreenHandler handler, class_1661 inv, class_2561 title) {
        super(handler, inv, title);
        this.field_2792 = WINDOW_WIDTH;
        this.field_2779 = WINDOW_HEIGHT;
        // Скрываем текст-лейблы стандартного экрана
        this.field_25268 = 1000;
        this.field_25270 = 1000;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Centering example: on a 427-pixel wide screen, x = (427 - 190) / 2 = 118 by integer
        // division, and every button is placed relative to this origin.
        int x = (this.field_22789 - field_2792) / 2;
        int y = (this.field_22790 - field_2779) / 2;
        
        // Кнопка улучшения
        btnUpgrade = new FeudalButton(x + 162, y + 8, 16, 14, class_2561.method_43470("§6+"), b -> {
            // Action code 1 with route 0 and no guard is the request sent for an upgrade; this
            // side makes no level check before sending.
            ClientPlayNetworking.send(new ModNetworking.TradePostActionPayload(field_2797.getPos(), 1, 0, false));
            playClickSound();
        });
        method_37063(btnUpgrade);
        
        // Кнопки маршрутов (y = 68)
        btnRoute0 = new FeudalButton(x + 14, y + 68, 48, 15, class_2561.method_43471("gui.feudalrights.tradepost.route.0"), b -> {
            selectedRoute = 0;
            playClickSound();
            updateButtonStates();
        });
        method_37063(btnRoute0);
        
        btnRoute1 = new FeudalButton(x + 66, y + 68, 48, 15, class_2561.method_43471("gui.feudalrights.tradepost.route.1"), b -> {
            // The click is ignored below level 2, which is the same rule updateButtonStates uses
            // to deactivate this button.
            if (field_2797.getLevel() >= 2) {
                selectedRoute = 1;
                playClickSound();
                updateButtonStates();
            }
        });
        method_37063(btnRoute1);
        
        btnRoute2 = new FeudalButton(x + 118, y + 68, 58, 15, class_2561.method_43471("gui.feudalrights.tradepost.route.2"), b -> {
            // Route 2 needs level 3; its wider 58-pixel button is why the highlight in method_2388
            // picks width 58 for this route.
            if (field_2797.getLevel() >= 3) {
                selectedRoute = 2;
                playClickSound();
                updateButtonStates();
            }
        });
        method_37063(btnRoute2);
        
        // Кнопка нанимания охраны (y = 87)
        btnGuard = new FeudalButton(x + 14, y + 87, 78, 15, getGuardButtonText(), b -> {
            // The guard toggle needs level 2; its label is rebuilt right after the flag flips
            // because the text was fixed when the button was created.
            if (field_2797.getLevel() >= 2) {
                hireGuard = !hireGuard;
                btnGuard.method_25355(getGuardButtonText());
                playClickSound();
            }
        });
        method_37063(btnGuard);
        
        // Кнопка отправки каравана (y = 87)
        btnSend = new FeudalButton(x + 96, y + 87, 80, 15, class_2561.method_43471("gui.feudalrights.tradepost.btn.send"), b -> {
            // Sends action code 0 with the selected route and guard flag, but only while no
            // caravan is active, the same condition that switches this button to the in-transit
            // label.
            if (!field_2797.hasActiveCaravan()) {
                ClientPlayNetworking.send(new ModNetworking.TradePostActionPayload(field_2797.getPos(), 0, selectedRoute, hireGuard));
                playClickSound();
            }
        });
        method_37063(btnSend);
        
        // Applies the level and caravan state right away so the first frame already shows locked
        // buttons.
        updateButtonStates();
    }
    
    private class_2561 getGuardButtonText() {
        return hireGuard 
            ? class_2561.method_43471("gui.feudalrights.tradepost.guard.on")
            : class_2561.method_43471("gui.feudalrights.tradepost.guard.off");
    }
    
    /**
     * Derives each button's active flag from the handler's synced values: route 1 and guard need
     * level 2, route 2 needs level 3, and send needs no active caravan. The null checks let it run
     * before the buttons are built. Because render calls it every frame, server-side changes
     * appear without reopening the screen.
     */
    private void updateButtonStates() {
        int level = field_2797.getLevel();
        boolean active = field_2797.hasActiveCaravan();
        
        if (btnRoute1 != null) btnRoute1.field_22763 = level >= 2;
        if (btnRoute2 != null) btnRoute2.field_22763 = level >= 3;
        if (btnGuard != null) btnGuard.field_22763 = level >= 2;
        if (btnSend != null) {
            btnSend.field_22763 = !active;
            btnSend.method_25355(active ? class_2561.method_43471("gui.feudalrights.tradepost.btn.in_transit") : class_2561.method_43471("gui.feudalrights.tradepost.btn.send"));
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The state refresh comes before drawing so the buttons render with this frame's values;
        // the item tooltip and then the custom tooltips are drawn last so they sit over the
        // buttons.
        updateButtonStates();
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);
        renderCustomTooltips(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int x = (this.field_22789 - field_2792) / 2;
        int y = (this.field_22790 - field_2779) / 2;
        
        // ── Основное окно ───────────────────────────────────────────
        FeudalTheme.drawWindow(context, x, y, field_2792, field_2779);
        
        // ── Слот ввода ──────────────────────────────────────────────
        drawSlotBg(context, x + SLOT_INPUT_X, y + SLOT_INPUT_Y, false);
        context.method_25300(field_22793, "➔", x + SLOT_INPUT_X + 46, y + SLOT_INPUT_Y + 4, 0xFFFFD700);
        
        // ── Слоты хранилища ─────────────────────────────────────────
        drawSlotBg(context, x + SLOT_VAULT_X, y + SLOT_VAULT_Y, true);
        drawSlotBg(context, x + SLOT_VAULT_X + 20, y + SLOT_VAULT_Y, true);
        drawSlotBg(context, x + SLOT_VAULT_X + 40, y + SLOT_VAULT_Y, true);
        
        // ── Панель информации (y = 104) ─────────────────────────────
        int infoPanelX = x + INV_X;
        // The panel spans 14..176 horizontally and 104..126 vertically inside the window, the same
        // box the info-panel hover test uses; method_2388 draws the cost and profit text inside it
        // at rows 106 and 116.
        int infoPanelY = y + 104;
        int infoPanelW = 162;
        int infoPanelH = 22;
        context.method_25294(infoPanelX, infoPanelY, infoPanelX + infoPanelW, infoPanelY + infoPanelH, 0xFF140D07);
        context.method_49601(infoPanelX, infoPanelY, infoPanelW, infoPanelH, 0xFF5C4033);
        
        // ── Слоты игрока ────────────────────────────────────────────
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                drawSlotBg(context, x + INV_X + col * 18, y + INV_Y + row * 18, false);
            }
        }
        for (int col = 0; col < 9; ++col) {
            drawSlotBg(context, x + INV_X + col * 18, y + INV_Y + 58, false);
        }
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Text layer coordinates are relative to the window origin rather than the screen, so the
        // header centers at field_2792 / 2 = 95.
        int level = field_2797.getLevel();
        
        context.method_27534(field_22793, 
            class_2561.method_43471("gui.feudalrights.tradepost.header"), 
            field_2792 / 2, 8, 0xFFFFD700);
            
        // Уровень
        class_2561 levelText = class_2561.method_43471("gui.feudalrights.tradepost.level." + level);
        // The level value is appended to the translation key, so each level needs its own key;
        // level 2, for example, reads the key ending in level.2.
        context.method_51439(field_22793, levelText, INV_X, 22, 0xFFFFFF, true);
        
        // ── Заголовк ввода / хранилища ─────────────────────────────
        class_2561 inputLabel = class_2561.method_43471("gui.feudalrights.tradepost.input_label");
        int inputW = field_22793.method_27525(inputLabel);
        float inputScale = 1.0f;
        int inputCenterX = 35;
        int inputY = 35;
        int maxInputW = 50;
        // Scaling example: a 70-pixel label against the 50-pixel limit gets scale 50 / 70 ≈ 0.714.
        // It is drawn at the origin after translating to (35, 35 + 0.286 * 4 ≈ 36.1), so it
        // shrinks around its center column and moves slightly down. Push and pop keep the
        // transform from affecting later drawing.
        if (inputW > maxInputW) {
            // Слишком длинная подпись уменьшается по ширине
            inputScale = (float) maxInputW / inputW;
            context.method_51448().method_22903();
            context.method_51448().method_46416(inputCenterX, inputY + (1.0f - inputScale) * 4, 0.0f);
            context.method_51448().method_22905(inputScale, inputScale, 1.0f);
            context.method_27534(field_22793, inputLabel, 0, 0, 0xCCCCCC);
            context.method_51448().method_22909();
        } else {
            context.method_27534(field_22793, inputLabel, inputCenterX, inputY, 0xCCCCCC);
        }
        
        class_2561 vaultLabel = class_2561.method_43471("gui.feudalrights.tradepost.vault_label");
        int vaultW = field_22793.method_27525(vaultLabel);
        float vaultScale = 1.0f;
        int vaultCenterX = 143;
        int vaultY = 35;
        // The vault label uses the same shrink rule with a 74-pixel limit, centered at 143, which
        // is the middle of the three vault slots spanning 114 to 172.
        int maxVaultW = 74;
        if (vaultW > maxVaultW) {
            vaultScale = (float) maxVaultW / vaultW;
            context.method_51448().method_22903();
            context.method_51448().method_46416(vaultCenterX, vaultY + (1.0f - vaultScale) * 4, 0.0f);
            context.method_51448().method_22905(vaultScale, vaultScale, 1.0f);
            context.method_27534(field_22793, vaultLabel, 0, 0, 0xFFFFD700);
            context.method_51448().method_22909();
        } else {
            context.method_27534(field_22793, vaultLabel, vaultCenterX, vaultY, 0xFFFFD700);
        }
        
        // ── Подсветка выбранного маршрута ──────────────────────────
        int routeX;
        // The highlight x values copy the route buttons' offsets; any value outside 0..2 falls
        // back to the first route.
        switch(selectedRoute) {
            case 0: routeX = 14; break;
            case 1: routeX = 66; break;
            case 2: routeX = 118; break;
            default: routeX = 14;
        }
        int highlightW = (selectedRoute == 2) ? 58 : 48;
        
        // The outline is one pixel larger on every side than the 15-high button at y 68, hence y
        // 67, height 17 and width highlightW + 2.
        context.method_49601(routeX - 1, 67, highlightW + 2, 17, 0xFFFFD700);
        
        // Информация под кнопками (y = 106)
        class_2561 costText = class_2561.method_43471("gui.feudalrights.tradepost.cost." + selectedRoute);
        // The cost and profit keys end in the selected route index, so they follow the route
        // choice without any other state.
        class_2561 profitText = class_2561.method_43471("gui.feudalrights.tradepost.profit." + selectedRoute);
        
        context.method_27534(field_22793, costText, field_2792 / 2, 106, 0xFFE0D6C8);
        context.method_27534(field_22793, profitText, field_2792 / 2, 116, 0xFF55FF55);
        
        // Подпись инвентаря
        context.method_51439(field_22793,
            class_2561.method_43471("gui.feudalrights.inventory_label"),
            INV_X, INV_Y - 9, 0x888888, false);
    }
    
    /**
     * Hover tests use inclusive bounds taken from each button's position and size; for example,
     * route 0 covers x + 14 through x + 62, which is 14 + 48.
     */
    private void renderCustomTooltips(class_332 context, int mouseX, int mouseY) {
        int x = (this.field_22789 - field_2792) / 2;
        int y = (this.field_22790 - field_2779) / 2;
        
        // This box matches the 16 by 14 upgrade button at (162, 8). Its text depends on the
        // current level, and any level other than 1 or 2 gets the fully-upgraded lines.
        if (mouseX >= x + 162 && mouseX <= x + 178 && mouseY >= y + 8 && mouseY <= y + 22) {
            List<class_2561> tooltip = new ArrayList<>();
            int lvl = field_2797.getLevel();
            if (lvl == 1) {
                tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.upgrade_lv2_title"));
                tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.upgrade_lv2_desc"));
                tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.upgrade_lv2_req"));
            } else if (lvl == 2) {
                tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.upgrade_lv3_title"));
                tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.upgrade_lv3_desc"));
                tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.upgrade_lv3_req"));
            } else {
                tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.upgrade_max_title"));
                tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.upgrade_max_desc"));
            }
            context.method_51434(field_22793, tooltip, mouseX, mouseY);
        }
        
        // Определение границ для информационной панели и кнопок маршрутов
        boolean hoverRoute0 = mouseX >= x + 14 && mouseX <= x + 62 && mouseY >= y + 68 && mouseY <= y + 83;
        boolean hoverRoute1 = mouseX >= x + 66 && mouseX <= x + 114 && mouseY >= y + 68 && mouseY <= y + 83;
        boolean hoverRoute2 = mouseX >= x + 118 && mouseX <= x + 176 && mouseY >= y + 68 && mouseY <= y + 83;
        boolean hoverInfoPanel = mouseX >= x + 14 && mouseX <= x + 176 && mouseY >= y + 104 && mouseY <= y + 126;
        
        int tooltipRoute = -1;
        // Route buttons take priority; hovering the info panel shows the selected route's tooltip,
        // and -1 means there is nothing to show.
        if (hoverRoute0) tooltipRoute = 0;
        else if (hoverRoute1) tooltipRoute = 1;
        else if (hoverRoute2) tooltipRoute = 2;
        else if (hoverInfoPanel) tooltipRoute = selectedRoute;
        
        if (tooltipRoute != -1) {
            List<class_2561> tooltip = new ArrayList<>();
            switch (tooltipRoute) {
                case 0:
                    tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.route0_title"));
                    tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.route0.desc"));
                    tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.route0_cost"));
                    tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.route0_profit"));
                    tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.route0_danger"));
                    break;
                case 1:
                    tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.route1_title"));
                    tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.route1.desc"));
                    tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.route1_cost"));
                    tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.route1_profit"));
                    tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.route1_danger"));
                    // The locked line is added only while the level is below what the route needs,
                    // matching the click checks in method_25426.
                    if (field_2797.getLevel() < 2) {
                        tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.route.locked_lvl2"));
                    }
                    break;
                case 2:
                    tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.route2_title"));
                    tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.route2.desc"));
                    tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.route2_cost"));
                    tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.route2_profit"));
                    tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.route2_danger"));
                    if (field_2797.getLevel() < 3) {
                        tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.route.locked_lvl3"));
                    }
                    break;
            }
            context.method_51434(field_22793, tooltip, mouseX, mouseY);
        }
        
        // This box covers the 78-pixel guard button at (14, 87); its requirement line appears only
        // below level 2.
        if (mouseX >= x + 14 && mouseX <= x + 92 && mouseY >= y + 87 && mouseY <= y + 102) {
            List<class_2561> tooltip = new ArrayList<>();
            tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.guard_title"));
            tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.guard_cost"));
            tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.guard_desc1"));
            tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.guard_desc2"));
            if (field_2797.getLevel() < 2) {
                tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.guard_req_lv2"));
            }
            context.method_51434(field_22793, tooltip, mouseX, mouseY);
        }
        
        // Tooltip for "In Transit" button
        if (mouseX >= x + 96 && mouseX <= x + 176 && mouseY >= y + 87 && mouseY <= y + 102) {
            // This tooltip appears only while a caravan is active, which is when the send button
            // shows the in-transit label.
            if (field_2797.hasActiveCaravan()) {
                List<class_2561> tooltip = new ArrayList<>();
                tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.transit_title"));
                tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.transit_desc1"));
                tooltip.add(class_2561.method_43471("gui.feudalrights.tradepost.transit_desc2"));
                context.method_51434(field_22793, tooltip, mouseX, mouseY);
            }
        }
    }
    
    /**
     * Fills an 18 by 18 square and draws a 20 by 20 outline one pixel outside it; vault slots get
     * their own border colour, unlike the input and inventory slots.
     */
    private void drawSlotBg(class_332 ctx, int sx, int sy, boolean isVault) {
        ctx.method_25294(sx, sy, sx + 18, sy + 18, 0xFF101010);
        int borderColor = isVault ? 0xFFFFD700 : 0xFF5C4033;
        ctx.method_49601(sx - 1, sy - 1, 20, 20, borderColor);
    }
    
    private void playClickSound() {
        // The null check skips the sound when the screen has no client reference.
        if (field_22787 != null) {
            field_22787.method_1483().method_4873(
                class_1109.method_47978(class_3417.field_15015, 1.0f));
        }
    }
    
    // Customized Feudal Button Implementation
    private class FeudalButton extends class_4185 {
        /**
         * FeudalButton is an inner, non-static class so that its rendering can reach the outer
         * screen's font.
         */
        public FeudalButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
            super(x, y, width, height, message, onPress, field_40754);
        }
        
        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            // The hover highlight is passed only when the button is also active, so locked routes
            // and the busy send button do not light up.
            FeudalTheme.drawButton(context, TradePostScreen.this.field_22793, method_25369(), method_46426(), 
                method_46427(), method_25368(), this.method_25364(), method_49606() && field_22763);
        }
    }
}
