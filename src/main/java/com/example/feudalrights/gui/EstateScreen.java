package com.example.feudalrights.gui;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.estate.DecreeManager;
import com.example.feudalrights.estate.Era;
import com.example.feudalrights.estate.FeudalTitle;
import com.example.feudalrights.network.ModNetworking;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_465;

/**
 * Hearthstone screen with four tabs: 0 management (banner slot, rename, upgrade), 1 treasury (tax,
 * food and material slots, hiring), 2 vassalage (tribute, call to arms, tournament and, for the
 * king, decrees), 3 visitor log. Everything shown comes from the handler's synced properties;
 * buttons send the estate actions the server handles in HearthstoneBlockEntity.handleAction.
 */
public class EstateScreen extends class_465<EstateScreenHandler> {
    /**
     * The index is the tab number used by currentTab, the handler's activeTab and the foreground
     * switch; the visitor tab must stay at 3, the default case.
     */
    private static final String[] TAB_KEYS = {"management", "treasury", "vassalage", "visitors"};
    private static final int LINE = 11;

    /** A widget shown only on one tab; king-only widgets also need the owner to hold the crown. */
    private record TabWidget(class_339 widget, int tab, boolean kingOnly) {}

    private final List<TabWidget> widgets = new ArrayList<>();
    private final List<class_4185> tabButtons = new ArrayList<>();
    /**
     * Replaced as a whole by updateVisitorLog; empty until the first answer arrives.
     */
    private List<String> visitorLog = new ArrayList<>();
    /**
     * Kept across re-init, so the screen comes back on the same tab after a resize.
     */
    private int currentTab = 0;
    private class_342 nameField;

    public EstateScreen(EstateScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = EstateScreenHandler.WINDOW_WIDTH;
        this.field_2779 = EstateScreenHandler.WINDOW_HEIGHT;
        // Default labels pushed off-panel; the header is drawn by hand.
        this.field_25268 = 1000;
        this.field_25270 = 1000;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Init runs again on resize, so both lists are emptied before the widgets are rebuilt;
        // stale entries would otherwise keep toggling removed widgets.
        widgets.clear();
        tabButtons.clear();
        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;

        for (int i = 0; i < TAB_KEYS.length; i++) {
            final int tab = i;
            // Buttons are 52 wide at a 53 px pitch from x + 9, so the four tabs span x + 9 to x +
            // 220 with 1 px gaps.
            tabButtons.add(method_37063(class_4185.method_46430(class_2561.method_43471("gui.feudalrights.estate.tab." + TAB_KEYS[i]), b -> switchTab(tab))
                    .method_46434(x + 9 + i * 53, y + 6, 52, 16).method_46431()));
        }

        // Management: rename field and button above the banner slot (106, 118), upgrade below it.
        nameField = new class_342(field_22793, x + 12, y + 88, 150, 16, class_2561.method_43471("gui.feudalrights.estate.name_hint"));
        // The server cuts names to 32 characters as well.
        nameField.method_1880(32);
        // Prefilled from the client map cache; an estate with no cached name starts empty.
        nameField.method_1852(findEstateName());
        add(nameField, 0, false);
        add(button("rename", x + 166, y + 88, 52, 16, b -> {
            String name = nameField.method_1882().trim();
            if (!name.isEmpty()) ClientPlayNetworking.send(new ModNetworking.RenameEstatePayload(field_2797.getPos(), name));
        }), 0, false);
        add(button("upgrade", x + 65, y + 145, 100, 18, b -> action(0)), 0, false);

        // Treasury: hiring under the three storage slots.
        add(button("hire_peasant", x + 12, y + 100, 100, 18, b -> action(1)), 1, false);
        // Shares its spot with the vassalage buttons; only tab visibility keeps them apart.
        add(button("hire_guard", x + 118, y + 100, 100, 18, b -> action(2)), 1, false);

        // Vassalage: owner actions, then the king's decrees by DecreeManager.Decree name.
        add(button("collect_tribute", x + 12, y + 100, 100, 18, b -> action(5)), 2, false);
        add(button("call_to_arms", x + 118, y + 100, 100, 18, b -> action(4)), 2, false);
        add(button("tournament", x + 12, y + 122, 206, 18, b -> action(6)), 2, false);
        DecreeManager.Decree[] decrees = DecreeManager.Decree.values();
        // Integer division: with four decrees each gets 51 px, drawn 49 wide for a 2 px gap.
        int decreeW = 206 / decrees.length;
        for (int i = 0; i < decrees.length; i++) {
            String name = decrees[i].name();
            add(class_4185.method_46430(class_2561.method_43471("gui.feudalrights.estate.decree." + name.toLowerCase()), b -> ClientPlayNetworking.send(new ModNetworking.SetDecreePayload(name)))
                    .method_46434(x + 12 + i * decreeW, y + 160, decreeW - 2, 16).method_46431(), 2, true);
        }

        // Visitors: the log is asked for on entering the tab; this button asks again.
        add(button("refresh", x + 150, y + 28, 68, 14, b -> action(3)), 3, false);

        // Reapplies the remembered tab after a resize re-runs init.
        switchTab(currentTab);
    }

    /**
     * Registered both with the screen and in widgets, so updateVisibility can show or hide it.
     */
    private void add(class_339 widget, int tab, boolean kingOnly) {
        method_37063(widget);
        widgets.add(new TabWidget(widget, tab, kingOnly));
    }

    private class_4185 button(String key, int x, int y, int w, int h, class_4185.class_4241 onPress) {
        return class_4185.method_46430(class_2561.method_43471("gui.feudalrights.estate.btn." + key), onPress).method_46434(x, y, w, h).method_46431();
    }

    /**
     * Action numbers here: 0 upgrade, 1 hire peasant, 2 hire guard, 3 visitor log, 4 call to arms,
     * 5 collect tribute, 6 tournament; they must match the server's handling.
     */
    private void action(int actionType) {
        ClientPlayNetworking.send(new ModNetworking.EstateActionPayload(field_2797.getPos(), actionType));
    }

    /**
     * Mirrors the tab into the handler, which enables the banner slot on tab 0 and the treasury
     * slots on tab 1; entering the visitor tab requests the log (action 3).
     */
    private void switchTab(int tab) {
        // Asks only on entering tab 3; re-running switchTab on a resize while on it sends no
        // second request.
        if (tab == 3 && currentTab != 3) action(3);
        currentTab = tab;
        field_2797.activeTab = tab;
        for (int i = 0; i < tabButtons.size(); i++) tabButtons.get(i).field_22763 = i != tab;
        updateVisibility();
    }

    /**
     * Run each frame too, since the owner's title arrives with property sync after the screen
     * opens.
     */
    private void updateVisibility() {
        boolean king = field_2797.getFeudalTitle() == FeudalTitle.KING;
        // Shown only on the current tab; king-only widgets also need the title to be KING.
        for (TabWidget w : widgets) w.widget().field_22764 = w.tab() == currentTab && (!w.kingOnly() || king);
    }

    /** Called when the server answers a visitor log request. */
    public void updateVisitorLog(List<String> visitors) {
        this.visitorLog = new ArrayList<>(visitors);
    }

    private String findEstateName() {
        for (ModNetworking.EstateMapData data : FeudalRightsClient.clientMapCache) {
            // The first cache entry centred on this hearthstone with a non-null name wins.
            if (data.center().equals(field_2797.getPos()) && data.estateName() != null) return data.estateName();
        }
        return "";
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // While the name field has focus every key but Escape goes to it, so typing the inventory
        // key does not close the screen.
        if (keyCode != 256 && nameField.field_22764 && nameField.method_25370()) {
            nameField.method_25404(keyCode, scanCode, modifiers);
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        updateVisibility();
        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;
        FeudalTheme.drawWindow(context, x, y, field_2792, field_2779);
        // One-pixel divider at y + 25, just below the tab buttons that end at y + 22, inset 8 px
        // on each side.
        context.method_25294(x + 8, y + 25, x + field_2792 - 8, y + 26, FeudalTheme.COL_BORDER_INNER);

        // Slot frames one pixel up and left of the handler's slot positions.
        if (currentTab == 0) drawSlotBg(context, x + 105, y + 117);
        if (currentTab == 1) {
            // Treasury frames sit 60 px apart, under the tax, food and material labels at 50, 110
            // and 170.
            drawSlotBg(context, x + 40, y + 54);
            drawSlotBg(context, x + 100, y + 54);
            drawSlotBg(context, x + 160, y + 54);
        }

        int invX = x + EstateScreenHandler.INV_X_BG;
        int invY = y + EstateScreenHandler.INV_Y_BG;
        context.method_51439(field_22793, class_2561.method_43471("gui.feudalrights.inventory_label"), invX, invY - 11, 0xAAAAAA, false);
        for (int row = 0; row < 3; row++) for (int col = 0; col < 9; col++) drawSlotBg(context, invX + col * 18, invY + row * 18);
        for (int col = 0; col < 9; col++) drawSlotBg(context, invX + col * 18, invY + 58);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        EstateScreenHandler h = field_2797;
        // Foreground coordinates are panel-relative, so half the window width is the horizontal
        // centre.
        int cx = field_2792 / 2;
        switch (currentTab) {
            case 0 -> {
                Era[] eras = Era.values();
                int ord = h.getEraOrdinal();
                // An ordinal outside the enum falls back to STONE_AGE instead of throwing.
                Era era = ord >= 0 && ord < eras.length ? eras[ord] : Era.STONE_AGE;
                int ly = 31;
                // Rows at 31, 42, 53, 64 and 75, one LINE apart.
                text(context, class_2561.method_43469("gui.feudalrights.estate.level", h.getEstateLevel(), h.getFeudalTitle().getDisplayName()), ly);
                text(context, class_2561.method_43469("gui.feudalrights.estate.era", era.getDisplayName(), h.getRevelations()), ly += LINE);
                text(context, class_2561.method_43469("gui.feudalrights.estate.population", h.getPopulation(), h.getStability()), ly += LINE);
                text(context, class_2561.method_43469("gui.feudalrights.estate.influence", h.getInfluence()), ly += LINE);
                text(context, h.isProtected()
                        ? class_2561.method_43469("gui.feudalrights.estate.protected", h.getProtectionTime())
                        : class_2561.method_43471("gui.feudalrights.estate.unprotected"), ly += LINE);
                context.method_27534(field_22793, class_2561.method_43471("gui.feudalrights.estate.banner"), 115, 108, 0xAAAAAA);
                // A siege outranks a fallen owner; both use the same line at 168.
                if (h.isUnderSiege()) context.method_27534(field_22793, class_2561.method_43471("gui.feudalrights.estate.under_siege"), cx, 168, 0xFF5555);
                else if (h.isOwnerFallen()) context.method_27534(field_22793, class_2561.method_43471("gui.feudalrights.estate.owner_fallen"), cx, 168, 0xFFAA00);
            }
            case 1 -> {
                context.method_27534(field_22793, class_2561.method_43471("gui.feudalrights.estate.slot.tax"), 50, 42, 0xFFD700);
                context.method_27534(field_22793, class_2561.method_43471("gui.feudalrights.estate.slot.food"), 110, 42, 0xFFD700);
                context.method_27534(field_22793, class_2561.method_43471("gui.feudalrights.estate.slot.materials"), 170, 42, 0xFFD700);
                context.method_25300(field_22793, String.valueOf(h.getStoredGold()), 50, 78, 0xFFFFFF);
                context.method_25300(field_22793, String.valueOf(h.getStoredFood()), 110, 78, 0xFFFFFF);
                context.method_25300(field_22793, String.valueOf(h.getStoredMaterials()), 170, 78, 0xFFFFFF);
                // Costs match hireEntity: 80 and 240 silver, i.e. 5 and 15 gold from the vault.
                context.method_27534(field_22793, class_2561.method_43469("gui.feudalrights.estate.hire_costs", 5, 15), cx, 124, 0xAAAAAA);
                context.method_27534(field_22793, class_2561.method_43469("gui.feudalrights.estate.population_short", h.getPopulation()), cx, 138, 0xAAAAAA);
            }
            case 2 -> {
                int ly = 31;
                text(context, class_2561.method_43469("gui.feudalrights.estate.title_line", h.getFeudalTitle().getDisplayName()), ly);
                text(context, class_2561.method_43471(h.hasLiege() ? "gui.feudalrights.estate.has_liege" : "gui.feudalrights.estate.no_liege"), ly += LINE);
                text(context, class_2561.method_43469("gui.feudalrights.estate.vassals", h.getVassalCount()), ly += LINE);
                text(context, class_2561.method_43469("gui.feudalrights.estate.tribute_rate", h.getTributeRate(), h.getLoyalty()), ly += LINE);
                text(context, class_2561.method_43469("gui.feudalrights.estate.pending_tribute", h.getPendingTribute()), ly += LINE);
                // The server charges 10 gold from the vault and 50 influence for a tournament.
                if (h.isTournamentActive()) text(context, class_2561.method_43471("gui.feudalrights.estate.tournament_active"), ly + LINE);
                else text(context, class_2561.method_43469("gui.feudalrights.estate.tournament_cost", 10, 50), ly + LINE);
                // The heading shows only for a king, over the king-only decree buttons at y + 160.
                if (h.getFeudalTitle() == FeudalTitle.KING) context.method_27534(field_22793, class_2561.method_43471("gui.feudalrights.estate.decrees"), cx, 148, 0xFFD700);
            }
            default -> {
                context.method_51439(field_22793, class_2561.method_43471("gui.feudalrights.estate.visitor_log"), 12, 31, 0xFFD700, false);
                if (visitorLog.isEmpty()) {
                    context.method_27534(field_22793, class_2561.method_43471("gui.feudalrights.estate.no_visitors"), cx, 80, 0x888888);
                }
                // At most twelve entries fit above the inventory.
                for (int i = 0; i < Math.min(12, visitorLog.size()); i++) {
                    // Rows start at 46, so the twelfth sits at 167; each entry is cut to the panel
                    // width less 24 px.
                    context.method_51433(field_22793, field_22793.method_27523(visitorLog.get(i), field_2792 - 24), 12, 46 + i * LINE, 0xE0D6C8, false);
                }
            }
        }
    }

    private void text(class_332 context, class_2561 text, int y) {
        context.method_51439(field_22793, text, 12, y, FeudalTheme.COL_TEXT_WHITE, false);
    }

    private void drawSlotBg(class_332 context, int x, int y) {
        context.method_25294(x, y, x + 18, y + 18, 0xFF101010);
        // A 20 px outline from x - 1, one pixel around the 18 px fill.
        context.method_49601(x - 1, y - 1, 20, 20, FeudalTheme.COL_BORDER_INNER);
    }
}
