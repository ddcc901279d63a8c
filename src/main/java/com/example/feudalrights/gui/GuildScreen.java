/*
 * Draws and drives the client-side guild window, which has two tabs. The overview tab shows the
 * guild name, its level and XP bar, the tiered bonuses and the donation slot. The contracts tab
 * pages through FeudalRightsClient.clientContracts three cards at a time. Buttons send network
 * payloads: donating sends the handler's block position, opening the contracts tab requests the
 * list, and each card's action button sends the id of the contract it currently shows. currentTab
 * and contractPage are the shared state. updateContractButtons must run after either of them
 * changes or after the list is replaced, so the buttons and displayedContractIds use the same page
 * arithmetic as the two draw methods. The tab is also copied into the handler, which turns the
 * donation slot on or off.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_7919;
import net.minecraft.class_7923;

public class GuildScreen extends class_465<GuildScreenHandler> {

    /**
     * 0 is the overview and 1 is contracts. The value survives re-initialisation because init ends
     * with switchTab(this.currentTab), so resizing the window keeps the open tab.
     */
    private int currentTab = 0;
    /**
     * Zero-based page index. updateContractButtons pulls it back into range when the contract list
     * shrinks.
     */
    private int contractPage = 0;
    /**
     * Sets the number of cards per page, the size of the two per-card arrays and every page/index
     * calculation below.
     */
    private static final int CONTRACTS_PER_PAGE = 3;

    private class_4185 tabGuild;
    private class_4185 tabContracts;
    private class_4185 btnDonate;
    private class_4185 btnPrevPage;
    private class_4185 btnNextPage;
    private class_4185 btnCreateHelp;

    /**
     * Per-card arrays indexed by card position on the page. An id of 0 marks an empty card, and
     * the action lambda only sends when the id is above 0.
     */
    private final class_4185[] btnContractActions = new class_4185[CONTRACTS_PER_PAGE];
    private final int[] displayedContractIds = new int[CONTRACTS_PER_PAGE];

    public GuildScreen(GuildScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // Własne wymiary okna; domyślne tytuły przesunięte poza ekran
        this.field_2792 = GuildScreenHandler.WINDOW_WIDTH;
        this.field_2779 = GuildScreenHandler.WINDOW_HEIGHT;
        this.field_25268 = 1000;
        this.field_25270 = 1000;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Centres the window on the screen. For example, a 480-wide screen with the 260-wide
        // window gives x = 110.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        // 1. Zakładki
        this.tabGuild = new FeudalButton(x + 12, y + 6, 75, 16, class_2561.method_43471("gui.feudalrights.guild.tab.overview"), button -> { switchTab(0); playClickSound(); });
        this.tabContracts = new FeudalButton(x + 91, y + 6, 85, 16, class_2561.method_43471("gui.feudalrights.guild.tab.contracts"), button -> { switchTab(1); playClickSound(); });

        this.method_37063(this.tabGuild);
        this.method_37063(this.tabContracts);

        // 2. Przycisk Darowizny (Slot jest na 180, 82 -> szerokość 18x18 -> przycisk wycentrowany pod nim)
        int btnW = 70;
        // Relative X is 180 - 35 + 9 = 154, so the 70-wide button spans 154..224 and is centred on
        // the slot's middle at 189. Y is 82 + 22 = 104, just below the 18-pixel slot.
        int btnX = x + GuildScreenHandler.DONATE_SLOT_X - (btnW / 2) + 9;
        int btnY = y + GuildScreenHandler.DONATE_SLOT_Y + 22;

        this.btnDonate = new FeudalButton(btnX, btnY, btnW, 18, class_2561.method_43471("gui.feudalrights.guild.btn.donate"), button -> {
            // The payload carries only the block position. The item in the donation slot is not
            // part of the message.
            ClientPlayNetworking.send(new ModNetworking.GuildActionPayload(this.field_2797.getPos()));
            playClickSound();
        });
        this.method_37063(this.btnDonate);

        // 3. Nawigacja Kontraktów (Strzałki i Help)
        this.btnPrevPage = new FeudalButton(x + 10, y + 26, 16, 14, class_2561.method_43470("<"), b -> {
            if (contractPage > 0) { contractPage--; updateContractButtons(); playClickSound(); }
        });
        // The page count is recomputed on each press, because the contract list can be replaced
        // while the screen is open.
        this.btnNextPage = new FeudalButton(x + 100, y + 26, 16, 14, class_2561.method_43470(">"), b -> {
            int totalPages = getTotalPages();
            if (contractPage < totalPages - 1) { contractPage++; updateContractButtons(); playClickSound(); }
        });
        // Shows a help line in the local player's chat only; nothing is sent over the network.
        this.btnCreateHelp = new FeudalButton(x + 184, y + 26, 66, 14, class_2561.method_43471("gui.feudalrights.guild.btn.new_order"), b -> {
            if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                this.field_22787.field_1724.method_7353(class_2561.method_43471("gui.feudalrights.guild.contract_help"), false);
            }
            playClickSound();
        });

        this.method_37063(this.btnPrevPage);
        this.method_37063(this.btnNextPage);
        this.method_37063(this.btnCreateHelp);

        // 4. Przyciski dla kontraktów (Strefa akcji po prawej stronie karty)
        for (int i = 0; i < CONTRACTS_PER_PAGE; i++) {
            final int cardIndex = i;
            // Cards are 33 pixels apart, starting 43 below the top. The background and foreground
            // passes use the same spacing, so button i lines up with card i.
            int cardY = y + 43 + i * 33;
            this.btnContractActions[i] = new FeudalButton(x + 198, cardY + 7, 48, 18, class_2561.method_43471("gui.feudalrights.guild.btn.complete_contract"), b -> {
                // The id is read when the button is pressed, not when it is created. After a page
                // change the same button therefore acts on whichever contract is now shown in that
                // card.
                int id = displayedContractIds[cardIndex];
                if (id > 0) {
                    ClientPlayNetworking.send(new ModNetworking.CompleteContractPayload(id));
                    playClickSound();
                }
            });
            this.method_37063(this.btnContractActions[i]);
        }

        // Runs after every button exists, because updateButtonVisibility and updateContractButtons
        // dereference all of them. Calling it earlier would throw.
        switchTab(this.currentTab);
    }

    /**
     * Each switch to tab 1 sends a fresh contract request, and that includes every
     * re-initialisation while the contracts tab is open. The handler copy of the tab controls the
     * donation slot.
     */
    public void switchTab(int tab) {
        this.currentTab = tab;
        this.field_2797.activeTab = tab;
        if (tab == 1) ClientPlayNetworking.send(new ModNetworking.RequestGuildContractsPayload());
        updateButtonVisibility();
    }

    private void updateButtonVisibility() {
        // The button of the open tab is made inactive, and FeudalButton draws inactive buttons
        // with the highlighted look, so it reads as the selected tab.
        tabGuild.field_22763 = (currentTab != 0);
        tabContracts.field_22763 = (currentTab != 1);

        boolean onGuild = (currentTab == 0);
        btnDonate.field_22764 = onGuild; // Darowizny tylko w Głównym

        boolean onContracts = (currentTab == 1);
        btnPrevPage.field_22764 = onContracts;
        btnNextPage.field_22764 = onContracts;
        btnCreateHelp.field_22764 = onContracts;
        // On the overview tab this hides all contract action buttons and zeroes their ids, because
        // onContracts is false there.
        updateContractButtons();
    }

    private int getTotalPages() {
        List<ModNetworking.GuildContractData> contracts = FeudalRightsClient.clientContracts;
        if (contracts == null || contracts.isEmpty()) return 1;
        // For example, 7 contracts give ceil(7/3) = 3 pages. A null or empty list gives 1, so the
        // page label never reads zero pages and the clamp below never drops below 0.
        return Math.max(1, (int) Math.ceil((double) contracts.size() / CONTRACTS_PER_PAGE));
    }

    public void updateContractButtons() {
        boolean onContracts = (currentTab == 1);
        List<ModNetworking.GuildContractData> contracts = FeudalRightsClient.clientContracts;
        int totalPages = getTotalPages();

        // If the page now points past the end, it moves to the last page. For example, being on
        // page index 2 when the list shrinks to 4 contracts (2 pages) moves it to index 1.
        if (contractPage >= totalPages) contractPage = totalPages - 1;
        if (contractPage < 0) contractPage = 0;

        btnPrevPage.field_22763 = onContracts && contractPage > 0;
        btnNextPage.field_22763 = onContracts && contractPage < totalPages - 1;

        for (int i = 0; i < CONTRACTS_PER_PAGE; i++) {
            if (onContracts && contracts != null) {
                // Absolute list index for this card. For example, page 1, card 2 gives 3 + 2 = 5.
                int index = (contractPage * CONTRACTS_PER_PAGE) + i;
                if (index < contracts.size()) {
                    ModNetworking.GuildContractData c = contracts.get(index);
                    displayedContractIds[i] = c.id();
                    btnContractActions[i].field_22764 = true;

                    // Type names match case-insensitively. Only MINING gets an enabled button with
                    // a submit tooltip. BOUNTY shows an inactive button with the target in its
                    // tooltip, and any other type shows an inactive information label.
                    if ("MINING".equalsIgnoreCase(c.type())) {
                        btnContractActions[i].field_22763 = true;
                        btnContractActions[i].method_25355(class_2561.method_43471("gui.feudalrights.guild.btn.complete_contract"));
                        btnContractActions[i].method_47400(class_7919.method_47407(class_2561.method_43469("gui.feudalrights.guild.contract_submit_tooltip", c.targetCount())));
                    } else if ("BOUNTY".equalsIgnoreCase(c.type())) {
                        btnContractActions[i].field_22763 = false;
                        btnContractActions[i].method_25355(class_2561.method_43471("gui.feudalrights.guild.btn.bounty_target"));
                        btnContractActions[i].method_47400(class_7919.method_47407(class_2561.method_43469("gui.feudalrights.guild.contract_bounty_tooltip", c.targetPlayerName())));
                    } else {
                        // Pozostałe typy: przycisk tylko informacyjny, nieaktywny
                        btnContractActions[i].field_22763 = false;
                        btnContractActions[i].method_25355(class_2561.method_43471("gui.feudalrights.guild.contract_info_btn"));
                        // Buttons are reused across pages, so the tooltip set for a previous
                        // contract must be cleared here.
                        btnContractActions[i].method_47400(null);
                    }
                } else {
                    // Past the end of the list the card is hidden, and id 0 keeps a stale press
                    // from sending anything.
                    btnContractActions[i].field_22764 = false;
                    displayedContractIds[i] = 0;
                }
            } else {
                btnContractActions[i].field_22764 = false;
                displayedContractIds[i] = 0;
            }
        }
    }

    /**
     * Same effect as updateContractButtons: it re-reads the shared contract list and the current
     * page.
     */
    public void refreshContracts() {
        updateContractButtons();
    }

    @Override
    public void method_25419() {
        // Puts the handler's tab back to 0 before the normal close runs.
        this.field_2797.activeTab = 0;
        super.method_25419();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // Slot hover tooltips are drawn first. The card tooltips below come later, so they draw
        // over them.
        this.method_2380(context, mouseX, mouseY);

        // Tooltips
        if (currentTab == 1 && FeudalRightsClient.clientContracts != null) {
            int x = (this.field_22789 - this.field_2792) / 2;
            int y = (this.field_22790 - this.field_2779) / 2;
            int startIdx = contractPage * CONTRACTS_PER_PAGE;

            for (int i = 0; i < CONTRACTS_PER_PAGE; i++) {
                int contractIdx = startIdx + i;
                if (contractIdx < FeudalRightsClient.clientContracts.size()) {
                    ModNetworking.GuildContractData c = FeudalRightsClient.clientContracts.get(contractIdx);
                    int cardX = x + 10;
                    int cardY = y + 43 + i * 33;

                    // The hover zone covers relative X 10..195 and the card's 33 rows, inclusive.
                    // It stops short of the action button, which starts at X 198, so hovering the
                    // button shows only the button's own tooltip.
                    if (mouseX >= cardX && mouseX <= cardX + 185 && mouseY >= cardY && mouseY <= cardY + 32) {
                        if ("MINING".equalsIgnoreCase(c.type())) {
                            // An id that will not parse gives null and falls back to air. Air,
                            // from the fallback or from an unregistered id resolving to the
                            // registry default, makes the line use the translated default ore name
                            // instead of an item name.
                            class_2960 itemId = class_2960.method_12829(c.targetItemId());
                            class_1792 item = itemId != null ? class_7923.field_41178.method_10223(itemId) : class_1802.field_8162;
                            String itemName = item != class_1802.field_8162 ? item.method_7848().getString() : class_2561.method_43471("gui.feudalrights.guild.default_ore").getString();
                            context.method_51434(this.field_22793, List.of(
                                    class_2561.method_43470("§6" + c.title()),
                                    class_2561.method_43469("gui.feudalrights.guild.contract_item_req", c.targetCount(), itemName),
                                    class_2561.method_43469("gui.feudalrights.guild.contract_reward_silver", c.rewardCount(), c.guildXp()),
                                    class_2561.method_43469("gui.feudalrights.guild.contract_creator", c.creatorName())
                            ), mouseX, mouseY);
                        } else if ("BOUNTY".equalsIgnoreCase(c.type())) {
                            // BOUNTY tooltips name the target player and the gold reward. Any
                            // other type gets no card tooltip.
                            context.method_51434(this.field_22793, List.of(
                                    class_2561.method_43470("§c" + c.title()),
                                    class_2561.method_43469("gui.feudalrights.guild.contract_bounty_target", c.targetPlayerName()),
                                    class_2561.method_43469("gui.feudalrights.guild.contract_reward_gold", c.rewardCount(), c.guildXp()),
                                    class_2561.method_43469("gui.feudalrights.guild.contract_creator", c.creatorName())
                            ), mouseX, mouseY);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        // Główne okno
        FeudalTheme.drawWindow(context, x, y, this.field_2792, this.field_2779);
        // One-pixel divider under the tab row, spanning the window minus 8 pixels on each side.
        context.method_25294(x + 8, y + 23, x + this.field_2792 - 8, y + 24, 0xFF5C4033);

        if (currentTab == 0) {
            // GŁÓWNA: separator i slot darowizny
            context.method_25294(x + 130, y + 68, x + 131, y + 135, 0xFF5C4033);
            // The donation slot background is painted only on the overview, which matches the
            // handler disabling that slot on other tabs.
            drawSlotBg(context, x + GuildScreenHandler.DONATE_SLOT_X, y + GuildScreenHandler.DONATE_SLOT_Y);
        } else {
            // KONTRAKTY: Karty
            List<ModNetworking.GuildContractData> contracts = FeudalRightsClient.clientContracts;
            int startIdx = contractPage * CONTRACTS_PER_PAGE;
            int cardW = 240;
            int cardH = 32;

            for (int i = 0; i < CONTRACTS_PER_PAGE; i++) {
                int cardX = x + 10;
                int cardY = y + 43 + i * 33;
                int contractIdx = startIdx + i;

                // A null list, or a card index past the end, draws no card at all.
                if (contracts != null && contractIdx < contracts.size()) {
                    ModNetworking.GuildContractData c = contracts.get(contractIdx);
                    context.method_25294(cardX, cardY, cardX + cardW, cardY + cardH, 0xAA140E0A);
                    context.method_49601(cardX, cardY, cardW, cardH, 0xFF5C4033);

                    // Icon frame in the card's top-left corner. The item is drawn one pixel
                    // further in, inside the 18-pixel frame.
                    drawSlotBg(context, cardX + 3, cardY + 3);
                    if ("MINING".equalsIgnoreCase(c.type())) {
                        class_2960 itemId = class_2960.method_12829(c.targetItemId());
                        // An unparseable id uses one fixed fallback item. An id resolving to air
                        // is swapped for another item, so the icon area never renders as empty
                        // air.
                        class_1792 item = itemId != null ? class_7923.field_41178.method_10223(itemId) : class_1802.field_8599;
                        if (item == class_1802.field_8162) item = class_1802.field_33400;
                        context.method_51427(new class_1799(item), cardX + 4, cardY + 4);
                    } else if ("BOUNTY".equalsIgnoreCase(c.type())) {
                        context.method_51427(new class_1799(class_1802.field_8371), cardX + 4, cardY + 4);
                    } else {
                        context.method_51427(new class_1799(class_1802.field_8674), cardX + 4, cardY + 4);
                    }
                }
            }
        }

        // Ekwipunek
        int invX = x + GuildScreenHandler.INV_X;
        int invY = y + GuildScreenHandler.INV_Y;
        // The label sits 12 pixels above the first inventory row.
        context.method_51439(this.field_22793, class_2561.method_43471("gui.feudalrights.inventory_label"), invX, invY - 12, 0xAAAAAA, false);
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) drawSlotBg(context, invX + col * 18, invY + row * 18);
        }
        // Hotbar row at +58, which is three 18-pixel rows (54) plus a 4-pixel gap. This matches
        // the slot positions in GuildScreenHandler.
        for (int col = 0; col < 9; col++) drawSlotBg(context, invX + col * 18, invY + 58);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Guild data comes from static client fields, not from the handler.
        String name = FeudalRightsClient.clientGuildName;
        int lvl = FeudalRightsClient.clientGuildLevel;
        int xp = FeudalRightsClient.clientGuildXp;
        int max = FeudalRightsClient.clientGuildMaxXp;

        // A null or empty name shows the translated no-guild text instead.
        if (name == null || name.isEmpty()) name = class_2561.method_43471("gui.feudalrights.guild.no_guild").getString();

        String levelBadge = class_2561.method_43469("gui.feudalrights.guild.level_badge", lvl).getString();
        // Foreground coordinates are relative to the window origin, not the screen. The badge is
        // right-aligned by subtracting its text width from the window width minus 14.
        context.method_51433(this.field_22793, levelBadge, field_2792 - 14 - this.field_22793.method_1727(levelBadge), 10, 0xFFFFD700, false);

        if (currentTab == 0) {
            // --- ZAKŁADKA 1: PRZEGLĄD ---
            context.method_25300(this.field_22793, name, this.field_2792 / 2, 26, 0xFFFFD700);
            context.method_27534(this.field_22793, class_2561.method_43469("gui.feudalrights.guild.level_label", lvl), this.field_2792 / 2, 36, 0xAAAAAA);

            int barW = 200; int barX = (this.field_2792 - barW) / 2; int barY = 46;
            context.method_25294(barX, barY, barX + barW, barY + 5, 0xFF222222);
            // For example, xp 150 and max 400 give 0.375, which fills 75 of the 200 pixels. A max
            // of 0 or less gives an empty bar, and values above 1 are clamped so the fill never
            // overruns the bar.
            float progress = max > 0 ? (float) xp / max : 0;
            if (progress > 1.0f) progress = 1.0f;
            context.method_25294(barX, barY, barX + (int)(barW * progress), barY + 5, 0xFF00AA00);
            context.method_49601(barX - 1, barY - 1, barW + 2, 7, 0xFF5C4033);
            context.method_25300(this.field_22793, xp + " / " + max + " XP", this.field_2792 / 2, barY + 7, 0xFFFFFF);

            // KOLUMNA 1: BONUSY AKTYWNE (Lewa strona)
            int labelY = 68;
            int buffX = 16;
            context.method_51439(this.field_22793, class_2561.method_43471("gui.feudalrights.guild.active_bonuses"), buffX, labelY, 0xFFFFFF, true);

            // KOLUMNA 2: DAROWIZNA (Prawa strona, wyśrodkowana nad slotem darowizny 180)
            int donateCenterX = GuildScreenHandler.DONATE_SLOT_X + 9; // Środek slotów darowizny
            context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.guild.donation_label"), donateCenterX, labelY, 0xFFD700);

            // Bonus tiers unlock at guild levels 2, 5 and 8. Below each threshold the line is
            // drawn as locked.
            drawBonusLine(context, lvl >= 2, class_2561.method_43471("gui.feudalrights.guild.bonus.tier1").getString(), buffX, labelY + 14);
            drawBonusLine(context, lvl >= 5, class_2561.method_43471("gui.feudalrights.guild.bonus.tier2").getString(), buffX, labelY + 28);
            drawBonusLine(context, lvl >= 8, class_2561.method_43471("gui.feudalrights.guild.bonus.tier3").getString(), buffX, labelY + 42);

            context.method_51439(this.field_22793, class_2561.method_43471("gui.feudalrights.guild.for_all_members"), buffX, labelY + 58, 0x888888, false);

        } else {
            // --- ZAKŁADKA 2: KONTRAKTY ---
            int totalPages = getTotalPages();
            // The page is shown to the player counting from 1, for example "2 / 3" when
            // contractPage is 1.
            String pageText = class_2561.method_43469("gui.feudalrights.guild.page_format", contractPage + 1, totalPages).getString();
            context.method_51433(this.field_22793, pageText, 32, 29, 0xCCCCCC, false);

            List<ModNetworking.GuildContractData> contracts = FeudalRightsClient.clientContracts;
            if (contracts == null || contracts.isEmpty()) {
                context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.guild.no_contracts"), this.field_2792 / 2, 70, 0x888888);
                context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.guild.no_contracts_hint"), this.field_2792 / 2, 85, 0x666666);
            } else {
                int startIdx = contractPage * CONTRACTS_PER_PAGE;
                for (int i = 0; i < CONTRACTS_PER_PAGE; i++) {
                    int contractIdx = startIdx + i;
                    if (contractIdx < contracts.size()) {
                        ModNetworking.GuildContractData c = contracts.get(contractIdx);
                        int cardRelY = 43 + i * 33;
                        int textX = 34;
                        int maxTextW = 158; // Ograniczenie szerokości tekstu, aby zostawic miejsce na przycisk

                        // Every non-BOUNTY type, unknown types included, gets the gathering tag.
                        String typeTag = "BOUNTY".equalsIgnoreCase(c.type()) ? class_2561.method_43471("gui.feudalrights.guild.type.bounty").getString() : class_2561.method_43471("gui.feudalrights.guild.type.gathering").getString();
                        String titleText = typeTag + c.title();
                        // An over-long title is cut to 150 pixels and ".." is appended, which
                        // keeps it near the 158-pixel limit and clear of the action button.
                        if (this.field_22793.method_1727(titleText) > maxTextW) {
                            titleText = this.field_22793.method_27523(titleText, maxTextW - 8) + "..";
                        }
                        context.method_51433(this.field_22793, titleText, textX, cardRelY + 4, 0xFFFFFF, true);

                        String goldShort = class_2561.method_43471("gui.feudalrights.guild.gold_short").getString();
                        String silverShort = class_2561.method_43471("gui.feudalrights.guild.silver_short").getString();
                        String subText;

                        if ("BOUNTY".equalsIgnoreCase(c.type())) {
                            // § codes colour each part inline, because the line is drawn as a
                            // single plain string.
                            subText = "§c" + c.targetPlayerName() + " §7» §e" + c.rewardCount() + " " + goldShort + " §a(+" + c.guildXp() + " XP)";
                        } else {
                            class_2960 itemId = class_2960.method_12829(c.targetItemId());
                            class_1792 item = itemId != null ? class_7923.field_41178.method_10223(itemId) : class_1802.field_8162;
                            String itemName = item != class_1802.field_8162 ? item.method_7848().getString() : class_2561.method_43471("gui.feudalrights.guild.default_ore").getString();
                            subText = "§e" + c.targetCount() + "x " + itemName + " §7» §6" + c.rewardCount() + " " + silverShort + " §a(+" + c.guildXp() + " XP)";
                        }

                        // Dinamiczne skracanie jeśli wciąż za szeroki
                        if (this.field_22793.method_1727(subText) > maxTextW) {
                            if ("BOUNTY".equalsIgnoreCase(c.type())) {
                                subText = "§c" + c.targetPlayerName() + " §7» §e" + c.rewardCount() + " " + goldShort;
                            } else {
                                class_2960 itemId = class_2960.method_12829(c.targetItemId());
                                class_1792 item = itemId != null ? class_7923.field_41178.method_10223(itemId) : class_1802.field_8162;
                                String itemName = item != class_1802.field_8162 ? item.method_7848().getString() : class_2561.method_43471("gui.feudalrights.guild.default_ore").getString();
                                subText = "§e" + c.targetCount() + "x " + itemName + " §7» §6" + c.rewardCount() + " " + silverShort;
                            }
                        }
                        if (this.field_22793.method_1727(subText) > maxTextW) {
                            subText = this.field_22793.method_27523(subText, maxTextW - 6) + "..";
                        }

                        context.method_51433(this.field_22793, subText, textX, cardRelY + 16, 0xAAAAAA, false);
                    }
                }
            }
        }
    }

    private void drawBonusLine(class_332 context, boolean active, String text, int x, int y) {
        // Unlocked bonuses get a green check, locked ones a grey lock. The § prefix overrides the
        // white colour argument.
        if (active) context.method_51433(this.field_22793, "§a✔ " + text, x, y, 0xFFFFFF, true);
        else context.method_51433(this.field_22793, "§7🔒 " + text, x, y, 0xFFFFFF, true);
    }

    private void drawSlotBg(class_332 context, int x, int y) {
        // Fills the 18x18 slot area and draws a 20x20 border one pixel outside it, so the border
        // never covers the item.
        context.method_25294(x, y, x + 18, y + 18, 0xFF101010);
        context.method_49601(x - 1, y - 1, 20, 20, 0xFF5C4033);
    }

    private void playClickSound() {
        // Both the client and its sound manager are null-checked before playing the click.
        if (this.field_22787 != null && this.field_22787.method_1483() != null)
            this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
    }

    /**
     * Non-static inner class, so it can use the enclosing screen's text renderer. The last
     * drawButton argument is true when the button is hovered or inactive, so inactive buttons
     * share the highlighted look.
     */
    private class FeudalButton extends class_4185 {
        public FeudalButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) { super(x, y, width, height, message, onPress, class_4185.field_40754); }
        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            FeudalTheme.drawButton(context, GuildScreen.this.field_22793, this.method_25369().getString(), this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364(), this.method_49606() || !this.field_22763);
        }
    }
}
