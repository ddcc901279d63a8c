/*
 * Shows a two-panel guide book: a clickable list of topics on the left, and one page of the chosen
 * topic on the right with back and forward buttons and a page counter. The screen holds three
 * pieces of state: the selected category, the page index and the page list for that category.
 * loadCategory rebuilds all three together. Each frame, the render override works out the centered
 * layout from the screen size and draws both panels from that state. The click handler works out
 * the same geometry on its own to hit-test rows and buttons, so any layout change must be made in
 * both places.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

/**
 * Fixed-size window centered on the screen. Nothing here registers child widgets; the category
 * rows and page buttons are drawn and hit-tested by hand with raw coordinates.
 */
public class GuideBookScreen extends class_437 {

    /**
     * Window size in scaled pixels. The panel sizes are derived from these: the left panel is 260
     * - 34 = 226 tall and the right panel is 350 - 95 - 25 = 230 wide.
     */
    private static final int WINDOW_WIDTH = 350;
    private static final int WINDOW_HEIGHT = 260;

    /**
     * Topics in display order. values() order decides both where a row is drawn and which row a
     * click hits, so reordering constants moves the rows. Each constant pairs a translation key
     * for its label with an item used as its row icon; blocks go through method_8389 to get their
     * item form. Thirteen 16 px rows starting 4 px into the 226 px panel end at 4 + 13 * 16 = 212.
     * A fourteenth row would end at 228, past the panel's bottom edge.
     */
    private enum Category {
        HOME("guide.feudalrights.category.home", class_1802.field_8674),
        AGES("guide.feudalrights.category.ages", ModItems.DIVINE_REVELATION),
        ESTATE("guide.feudalrights.category.estate", ModBlocks.HEARTHSTONE.method_8389()),
        SMITHING("guide.feudalrights.category.smithing", ModBlocks.FORGING_ANVIL.method_8389()),
        RELIGION("guide.feudalrights.category.religion", ModBlocks.SHRINE.method_8389()),
        GUILDS("guide.feudalrights.category.guilds", ModBlocks.GUILD_TABLE.method_8389()),
        RACES("guide.feudalrights.category.races", ModItems.SOUL_CANDY),
        CLASSES("guide.feudalrights.category.classes", ModItems.STEEL_SWORD),
        ECONOMY("guide.feudalrights.category.economy", ModItems.WALLET),
        JUSTICE("guide.feudalrights.category.justice", ModItems.SHACKLES),
        WAR("guide.feudalrights.category.war", ModItems.SIEGE_HAMMER),
        MAGIC("guide.feudalrights.category.magic", ModItems.MAGIC_WAND),
        DUNGEONS("guide.feudalrights.category.dungeons", class_2246.field_10552.method_8389());

        final String translationKey;
        final class_1792 icon;

        Category(String key, class_1792 icon) {
            this.translationKey = key;
            this.icon = icon;
        }

        /**
         * Builds translatable text from the key, so the label is resolved when drawn rather than
         * stored as a fixed string.
         */
        public class_2561 getDisplayName() {
            return class_2561.method_43471(translationKey);
        }
    }

    /**
     * Compared by identity in drawCategoryList to pick the highlighted row.
     */
    private Category currentCategory = Category.HOME;
    /**
     * Zero-based index into currentPages. The navigation click checks keep it within 0 to size -
     * 1, and loadCategory resets it to 0.
     */
    private int pageIndex = 0;

    /**
     * Holds only the current category's pages. loadCategory clears and refills it; no other code
     * adds to it.
     */
    private final List<BookPage> currentPages = new ArrayList<>();

    public GuideBookScreen() {
        super(class_2561.method_43470("Feudal Codex"));
        // Loading HOME here means the very first frame already has pages to draw.
        loadCategory(Category.HOME);
    }

    /**
     * Returning false keeps the game running while the book is open instead of pausing it.
     */
    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Intentionally empty
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Integer division floors when centering. For example, a 480x270 scaled screen gives x =
        // 65 and y = 5. A screen narrower than 350 gives a negative x, such as (300 - 350) / 2 =
        // -25, and the window extends past the left edge.
        int x = (this.field_22789 - WINDOW_WIDTH) / 2;
        int y = (this.field_22790 - WINDOW_HEIGHT) / 2;

        // The outer frame is drawn first so the two panels layer on top of it.
        FeudalTheme.drawWindow(context, x, y, WINDOW_WIDTH, WINDOW_HEIGHT);

        // Title
        context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.guide.title"), this.field_22789 / 2, y + 8, 0xFFFFD700);

        // Left Panel: Categories
        int leftPanelW = 95;
        // The left panel sits 10 px in from the window edge and 24 px down, below the title. Its
        // height keeps the bottom margin at 10: 24 + 226 + 10 = 260.
        int leftPanelX = x + 10;
        int leftPanelY = y + 24;
        int leftPanelH = WINDOW_HEIGHT - 34;

        FeudalTheme.drawWindow(context, leftPanelX, leftPanelY, leftPanelW, leftPanelH);
        // Only the panel's position is passed. drawCategoryList fixes the row box at 91 px wide so
        // it fits inside the 95 px panel.
        drawCategoryList(context, leftPanelX, leftPanelY, mouseX, mouseY);

        // Right Panel: Content
        int rightPanelX = leftPanelX + leftPanelW + 5;
        // The right panel starts 5 px after the left one and fills the rest minus the margins: 10
        // + 95 + 5 + 230 + 10 = 350. With x = 65 it spans 175 to 405.
        int rightPanelW = WINDOW_WIDTH - leftPanelW - 25;
        int rightPanelH = leftPanelH;

        FeudalTheme.drawWindow(context, rightPanelX, leftPanelY, rightPanelW, rightPanelH);
        drawPageContent(context, rightPanelX, leftPanelY, rightPanelW, rightPanelH, mouseX, mouseY);

        // The base render runs last, so anything it draws lands above the custom panels.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Draws one row per category, in values() order. The row start, 16 px step and hit box must
     * match the loop in method_25402, or clicks land on a different row than the one highlighted.
     */
    private void drawCategoryList(class_332 context, int x, int y, int mx, int my) {
        int itemH = 16;
        int currentY = y + 4;

        for (Category cat : Category.values()) {
            boolean isSelected = (cat == currentCategory);
            // Both bounds are inclusive, so the hover box covers currentY to currentY + 15. The
            // next row starts at currentY + 16, so two rows never hover at once. The click handler
            // uses these same bounds.
            boolean isHover = mx >= x + 2 && mx <= x + 93 && my >= currentY && my <= currentY + 15;

            if (isSelected) {
                // The fill is inset by one pixel, x + 3 to x + 92, so the 91 px border drawn from
                // x + 2 frames it exactly.
                context.method_25294(x + 3, currentY, x + 92, currentY + 15, 0xFF6B4E32);
                context.method_49601(x + 2, currentY, 91, 15, 0xFFFFD700);
            } else if (isHover) {
                context.method_49601(x + 2, currentY, 91, 15, 0xFF886644); // Hover effect
            }

            // Icon
            context.method_51448().method_22903();
            context.method_51448().method_46416(x + 4, currentY, 0);
            // Scaling by 0.7 shrinks the 16 px item to about 11 px, so it fits inside the 15 px
            // row. The item is then drawn at 0,0 because the translate has already placed it.
            context.method_51448().method_22905(0.7f, 0.7f, 1f);
            context.method_51427(new class_1799(cat.icon), 0, 0);
            // The pop must follow. Without it, the scale would carry over to the label text and to
            // every later row.
            context.method_51448().method_22909();

            // Text
            int textColor = isSelected ? 0xFFFFD700 : 0xFFE0D6C8;
            // Text starts at x + 20 to clear the scaled icon and 3 px down to sit within the 15 px
            // row. The false argument draws it without a shadow.
            context.method_51439(field_22793, cat.getDisplayName(), x + 20, currentY + 3, textColor, false);

            currentY += itemH;
        }
    }

    /**
     * Draws only the page at pageIndex, plus the buttons that can move to a neighboring page.
     */
    private void drawPageContent(class_332 context, int x, int y, int w, int h, int mx, int my) {
        // Guards against an empty list, where get(0) would throw.
        if (currentPages.isEmpty()) return;

        // Relies on pageIndex staying below the list size; the click handler's bounds checks keep
        // it there.
        BookPage page = currentPages.get(pageIndex);

        // Header Title
        context.method_51439(this.field_22793, page.title, x + 12, y + 10, 0xFFFFD700, true);
        // A fill from y + 20 to y + 21 makes a 1 px line across the panel, leaving 10 px on each
        // side.
        context.method_25294(x + 10, y + 20, x + w - 10, y + 21, 0xFF5C4033); // Separator line

        // Header Icon
        if (page.icon != null) {
            context.method_51448().method_22903();
            // Placed at the top right: w - 24 leaves 8 px of margin beside a 16 px item. It is
            // drawn unscaled, unlike the category icons.
            context.method_51448().method_46416(x + w - 24, y + 4, 0);
            context.method_51427(page.icon, 0, 0);
            context.method_51448().method_22909();
        }

        // Content Text (Wrapped)
        context.method_51440(this.field_22793, page.content, x + 12, y + 28, w - 24, 0xFFE0D6C8);

        // Pagination
        String pageNum = (pageIndex + 1) + " / " + currentPages.size();
        // Centered in the panel, 16 px above its bottom, between the two buttons.
        context.method_25300(this.field_22793, pageNum, x + w / 2, y + h - 16, 0x888888);

        // Navigation Buttons
        if (pageIndex > 0) {
            boolean hover = mx >= x + 10 && mx <= x + 35 && my >= y + h - 22 && my <= y + h - 2;
            FeudalTheme.drawButton(context, this.field_22793, class_2561.method_43470("<<"), x + 10, y + h - 22, 25, 20, hover);
        }
        // The forward button is hidden on the last page, so a single-page category shows neither
        // button.
        if (pageIndex < currentPages.size() - 1) {
            boolean hover = mx >= x + w - 35 && mx <= x + w - 10 && my >= y + h - 22 && my <= y + h - 2;
            FeudalTheme.drawButton(context, this.field_22793, class_2561.method_43470(">>"), x + w - 35, y + h - 22, 25, 20, hover);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The window origin is recomputed from the current screen size rather than cached, so
        // clicks match the layout drawn at that size.
        int x = (this.field_22789 - WINDOW_WIDTH) / 2;
        int y = (this.field_22790 - WINDOW_HEIGHT) / 2;

        // Category Click
        int leftPanelX = x + 10;
        int leftPanelY = y + 24;
        int itemH = 16;
        // Same start offset and 16 px step as drawCategoryList, so each click maps to the row
        // drawn under the cursor.
        int currentY = leftPanelY + 4;

        for (Category cat : Category.values()) {
            // Clicking the already-selected category still reloads it, which sends the reader back
            // to the first page. Returning true consumes the click so the base handler never sees
            // it.
            if (mouseX >= leftPanelX + 2 && mouseX <= leftPanelX + 93 && mouseY >= currentY && mouseY <= currentY + 15) {
                loadCategory(cat);
                // Plays a sound through the client's sound manager. Category changes use one sound
                // and page turns use another.
                this.field_22787.method_1483().method_4873(class_1109.method_4758(class_3417.field_17481, 1.0f));
                return true;
            }
            currentY += itemH;
        }

        // Page Navigation
        int rightPanelX = leftPanelX + 95 + 5;
        // These repeat the values derived in method_25394: 350 - 95 - 25 = 230 and 260 - 34 = 226.
        int rightPanelW = WINDOW_WIDTH - 95 - 25;
        int rightPanelH = WINDOW_HEIGHT - 34;

        // pageIndex > 0 is checked first, so the hidden back button cannot be clicked and the
        // decrement never goes below 0.
        if (pageIndex > 0 && mouseX >= rightPanelX + 10 && mouseX <= rightPanelX + 35 && mouseY >= leftPanelY + rightPanelH - 22 && mouseY <= leftPanelY + rightPanelH - 2) {
            pageIndex--;
            this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
            return true;
        }
        // The matching upper guard keeps pageIndex at most size - 1, which the get in
        // drawPageContent depends on.
        if (pageIndex < currentPages.size() - 1 && mouseX >= rightPanelX + rightPanelW - 35 && mouseX <= rightPanelX + rightPanelW - 10 && mouseY >= leftPanelY + rightPanelH - 22 && mouseY <= leftPanelY + rightPanelH - 2) {
            pageIndex++;
            this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
            return true;
        }

        // Clicks that miss every row and button fall through to the base handler.
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Resets the whole state together. The index reset matters because the old index may exceed
     * the new category's page count. For example, leaving ESTATE on its ninth page (index 8) for
     * JUSTICE, which has 3 pages, would otherwise call get(8) on a 3-item list.
     */
    private void loadCategory(Category cat) {
        this.currentCategory = cat;
        this.pageIndex = 0;
        this.currentPages.clear();

        // Every constant has a case, so each category produces at least one page. A new constant
        // added without a case would leave the list empty, and drawPageContent would then draw
        // nothing in the right panel.
        switch (cat) {
            case HOME -> {
                // A null icon makes drawPageContent skip the header icon for this page.
                addPage(class_2561.method_43471("guide.feudalrights.home.p1.title"), class_2561.method_43471("guide.feudalrights.home.p1.desc"), null);
                addPage(class_2561.method_43471("guide.feudalrights.home.p2.title"), class_2561.method_43471("guide.feudalrights.home.p2.desc"), new class_1799(class_1802.field_8251));
            }
            case AGES -> {
                addPage(class_2561.method_43471("guide.feudalrights.ages.p1.title"), class_2561.method_43471("guide.feudalrights.ages.p1.desc"), new class_1799(class_1802.field_8557));
                addPage(class_2561.method_43471("guide.feudalrights.ages.p2.title"), class_2561.method_43471("guide.feudalrights.ages.p2.desc"), new class_1799(ModItems.DIVINE_REVELATION));
                addPage(class_2561.method_43471("guide.feudalrights.ages.p3.title"), class_2561.method_43471("guide.feudalrights.ages.p3.desc"), new class_1799(ModBlocks.SHRINE));
                addPage(class_2561.method_43471("guide.feudalrights.ages.p4.title"), class_2561.method_43471("guide.feudalrights.ages.p4.desc"), new class_1799(class_1802.field_8077));
            }
            case ESTATE -> {
                addPage(class_2561.method_43471("guide.feudalrights.estate.p1.title"), class_2561.method_43471("guide.feudalrights.estate.p1.desc"), new class_1799(ModBlocks.HEARTHSTONE));
                addPage(class_2561.method_43471("guide.feudalrights.estate.p2.title"), class_2561.method_43471("guide.feudalrights.estate.p2.desc"), new class_1799(class_1802.field_8687));
                addPage(class_2561.method_43471("guide.feudalrights.estate.p3.title"), class_2561.method_43471("guide.feudalrights.estate.p3.desc"), new class_1799(ModBlocks.RESOURCE_NODE));
                addPage(class_2561.method_43471("guide.feudalrights.estate.p4.title"), class_2561.method_43471("guide.feudalrights.estate.p4.desc"), new class_1799(ModItems.CROWN));
                addPage(class_2561.method_43471("guide.feudalrights.estate.p5.title"), class_2561.method_43471("guide.feudalrights.estate.p5.desc"), new class_1799(class_1802.field_16315));
                addPage(class_2561.method_43471("guide.feudalrights.estate.p5_2.title"), class_2561.method_43471("guide.feudalrights.estate.p5_2.desc"), new class_1799(class_1802.field_23983));
                addPage(class_2561.method_43471("guide.feudalrights.estate.p6.title"), class_2561.method_43471("guide.feudalrights.estate.p6.desc"), new class_1799(ModItems.ROYAL_TOKEN));
                addPage(class_2561.method_43471("guide.feudalrights.estate.p7.title"), class_2561.method_43471("guide.feudalrights.estate.p7.desc"), new class_1799(class_1802.field_8255));
                addPage(class_2561.method_43471("guide.feudalrights.estate.p8.title"), class_2561.method_43471("guide.feudalrights.estate.p8.desc"), new class_1799(class_1802.field_8788));
            }
            case SMITHING -> {
                addPage(class_2561.method_43471("guide.feudalrights.smithing.p1.title"), class_2561.method_43471("guide.feudalrights.smithing.p1.desc"), new class_1799(ModBlocks.BLOOMERY));
                addPage(class_2561.method_43471("guide.feudalrights.smithing.p2.title"), class_2561.method_43471("guide.feudalrights.smithing.p2.desc"), new class_1799(ModBlocks.FORGE));
                addPage(class_2561.method_43471("guide.feudalrights.smithing.p3.title"), class_2561.method_43471("guide.feudalrights.smithing.p3.desc"), new class_1799(ModBlocks.QUENCH_BARREL));
                addPage(class_2561.method_43471("guide.feudalrights.smithing.p4.title"), class_2561.method_43471("guide.feudalrights.smithing.p4.desc"), new class_1799(ModBlocks.FORGING_ANVIL));
                addPage(class_2561.method_43471("guide.feudalrights.smithing.p5.title"), class_2561.method_43471("guide.feudalrights.smithing.p5.desc"), new class_1799(ModBlocks.ASSEMBLY_TABLE));
                addPage(class_2561.method_43471("guide.feudalrights.smithing.p6.title"), class_2561.method_43471("guide.feudalrights.smithing.p6.desc"), new class_1799(ModItems.STEEL_SWORD));
                addPage(class_2561.method_43471("guide.feudalrights.smithing.p7.title"), class_2561.method_43471("guide.feudalrights.smithing.p7.desc"), new class_1799(ModItems.GREATSWORD_ZWEIHANDER));
                addPage(class_2561.method_43471("guide.feudalrights.smithing.p8.title"), class_2561.method_43471("guide.feudalrights.smithing.p8.desc"), new class_1799(ModItems.HEAVY_STEEL_CHESTPLATE));
                addPage(class_2561.method_43471("guide.feudalrights.smithing.p9.title"), class_2561.method_43471("guide.feudalrights.smithing.p9.desc"), new class_1799(ModItems.DRAGONITE_CHESTPLATE));
            }
            case RELIGION -> {
                addPage(class_2561.method_43471("guide.feudalrights.religion.p1.title"), class_2561.method_43471("guide.feudalrights.religion.p1.desc"), new class_1799(ModBlocks.SHRINE));
                addPage(class_2561.method_43471("guide.feudalrights.religion.p2.title"), class_2561.method_43471("guide.feudalrights.religion.p2.desc"), new class_1799(class_1802.field_8695));
                addPage(class_2561.method_43471("guide.feudalrights.religion.p3.title"), class_2561.method_43471("guide.feudalrights.religion.p3.desc"), new class_1799(class_1802.field_8360));
                addPage(class_2561.method_43471("guide.feudalrights.religion.p4.title"), class_2561.method_43471("guide.feudalrights.religion.p4.desc"), new class_1799(ModItems.DIVINE_REVELATION));
            }
            case GUILDS -> {
                addPage(class_2561.method_43471("guide.feudalrights.guilds.p1.title"), class_2561.method_43471("guide.feudalrights.guilds.p1.desc"), new class_1799(ModBlocks.GUILD_TABLE));
                addPage(class_2561.method_43471("guide.feudalrights.guilds.p1_2.title"), class_2561.method_43471("guide.feudalrights.guilds.p1_2.desc"), new class_1799(ModBlocks.HEARTHSTONE));
                addPage(class_2561.method_43471("guide.feudalrights.guilds.p2.title"), class_2561.method_43471("guide.feudalrights.guilds.p2.desc"), new class_1799(ModItems.BOUNTY_SCROLL));
                addPage(class_2561.method_43471("guide.feudalrights.guilds.p3.title"), class_2561.method_43471("guide.feudalrights.guilds.p3.desc"), new class_1799(ModItems.COIN_GOLD));
            }
            case RACES -> {
                addPage(class_2561.method_43471("guide.feudalrights.races.p1.title"), class_2561.method_43471("guide.feudalrights.races.p1.desc"), new class_1799(class_1802.field_8694));
                addPage(class_2561.method_43471("guide.feudalrights.races.p2.title"), class_2561.method_43471("guide.feudalrights.races.p2.desc"), new class_1799(class_1802.field_8575));
                addPage(class_2561.method_43471("guide.feudalrights.races.p3.title"), class_2561.method_43471("guide.feudalrights.races.p3.desc"), new class_1799(class_1802.field_8575));
                addPage(class_2561.method_43471("guide.feudalrights.races.p4.title"), class_2561.method_43471("guide.feudalrights.races.p4.desc"), new class_1799(class_1802.field_8403));
                addPage(class_2561.method_43471("guide.feudalrights.races.p5.title"), class_2561.method_43471("guide.feudalrights.races.p5.desc"), new class_1799(class_1802.field_17532));
                addPage(class_2561.method_43471("guide.feudalrights.races.p6.title"), class_2561.method_43471("guide.feudalrights.races.p6.desc"), new class_1799(class_1802.field_8782));
            }
            case CLASSES -> {
                addPage(class_2561.method_43471("guide.feudalrights.classes.p1.title"), class_2561.method_43471("guide.feudalrights.classes.p1.desc"), new class_1799(class_1802.field_8287));
                addPage(class_2561.method_43471("guide.feudalrights.classes.p1_2.title"), class_2561.method_43471("guide.feudalrights.classes.p1_2.desc"), new class_1799(class_1802.field_8695));
                addPage(class_2561.method_43471("guide.feudalrights.classes.p2.title"), class_2561.method_43471("guide.feudalrights.classes.p2.desc"), new class_1799(ModItems.STEEL_SWORD));
                addPage(class_2561.method_43471("guide.feudalrights.classes.p3.title"), class_2561.method_43471("guide.feudalrights.classes.p3.desc"), new class_1799(ModItems.MAGIC_WAND));
                addPage(class_2561.method_43471("guide.feudalrights.classes.p4.title"), class_2561.method_43471("guide.feudalrights.classes.p4.desc"), new class_1799(class_1802.field_8861));
            }
            case ECONOMY -> {
                addPage(class_2561.method_43471("guide.feudalrights.economy.p1.title"), class_2561.method_43471("guide.feudalrights.economy.p1.desc"), new class_1799(ModItems.WALLET));
                addPage(class_2561.method_43471("guide.feudalrights.economy.p2.title"), class_2561.method_43471("guide.feudalrights.economy.p2.desc"), new class_1799(ModBlocks.MARKET_STALL));
                addPage(class_2561.method_43471("guide.feudalrights.economy.p3.title"), class_2561.method_43471("guide.feudalrights.economy.p3.desc"), new class_1799(ModBlocks.TRADE_POST));
                addPage(class_2561.method_43471("guide.feudalrights.economy.p3_2.title"), class_2561.method_43471("guide.feudalrights.economy.p3_2.desc"), new class_1799(class_1802.field_8388));
            }
            case JUSTICE -> {
                addPage(class_2561.method_43471("guide.feudalrights.justice.p1.title"), class_2561.method_43471("guide.feudalrights.justice.p1.desc"), new class_1799(ModItems.SHACKLES));
                addPage(class_2561.method_43471("guide.feudalrights.justice.p2.title"), class_2561.method_43471("guide.feudalrights.justice.p2.desc"), new class_1799(class_2246.field_10576));
                addPage(class_2561.method_43471("guide.feudalrights.justice.p3.title"), class_2561.method_43471("guide.feudalrights.justice.p3.desc"), new class_1799(ModItems.BOUNTY_SCROLL));
            }
            case WAR -> {
                addPage(class_2561.method_43471("guide.feudalrights.war.p1.title"), class_2561.method_43471("guide.feudalrights.war.p1.desc"), new class_1799(ModItems.SIEGE_HAMMER));
                addPage(class_2561.method_43471("guide.feudalrights.war.p2.title"), class_2561.method_43471("guide.feudalrights.war.p2.desc"), new class_1799(ModItems.RAM_SPAWN_EGG));
                addPage(class_2561.method_43471("guide.feudalrights.war.p3.title"), class_2561.method_43471("guide.feudalrights.war.p3.desc"), new class_1799(ModBlocks.SIEGE_BANNER));
            }
            case MAGIC -> {
                addPage(class_2561.method_43471("guide.feudalrights.magic.p1.title"), class_2561.method_43471("guide.feudalrights.magic.p1.desc"), new class_1799(ModBlocks.MAGIC_ALTAR));
                addPage(class_2561.method_43471("guide.feudalrights.magic.p2.title"), class_2561.method_43471("guide.feudalrights.magic.p2.desc"), new class_1799(ModBlocks.RUNETABLE));
                addPage(class_2561.method_43471("guide.feudalrights.magic.p2_2.title"), class_2561.method_43471("guide.feudalrights.magic.p2_2.desc"), new class_1799(class_1802.field_8183));
                addPage(class_2561.method_43471("guide.feudalrights.magic.p3.title"), class_2561.method_43471("guide.feudalrights.magic.p3.desc"), new class_1799(ModItems.GRIMOIRE));
            }
            case DUNGEONS -> {
                addPage(class_2561.method_43471("guide.feudalrights.dungeons.p1.title"), class_2561.method_43471("guide.feudalrights.dungeons.p1.desc"), new class_1799(class_1802.field_17528));
                addPage(class_2561.method_43471("guide.feudalrights.dungeons.p2.title"), class_2561.method_43471("guide.feudalrights.dungeons.p2.desc"), new class_1799(ModItems.MINOTAURS_HORN));
                addPage(class_2561.method_43471("guide.feudalrights.dungeons.p3.title"), class_2561.method_43471("guide.feudalrights.dungeons.p3.desc"), new class_1799(ModBlocks.BALLISTA));
                addPage(class_2561.method_43471("guide.feudalrights.dungeons.p4.title"), class_2561.method_43471("guide.feudalrights.dungeons.p4.desc"), new class_1799(class_1802.field_33507));
                addPage(class_2561.method_43471("guide.feudalrights.dungeons.p5.title"), class_2561.method_43471("guide.feudalrights.dungeons.p5.desc"), new class_1799(ModItems.ROYAL_TOKEN));
            }
        }
    }

    /**
     * Appends to the end of the list, so the order of addPage calls within a case is the reading
     * order.
     */
    private void addPage(class_2561 title, class_2561 content, class_1799 icon) {
        this.currentPages.add(new BookPage(title, content, icon));
    }

    /**
     * Holds one page. The icon may be null. drawPageContent reads the components directly by field
     * name, which works because the record is nested in this class.
     */
    record BookPage(class_2561 title, class_2561 content, class_1799 icon) {}
}
