/*
 * Shows a client-side quest board, with a scrollable list of the quests active at the current
 * world time on the left and the selected quest's requirement and reward on the right. A single
 * scrollAmount from 0 to 1 is shared by list drawing, the scrollbar, click hit-testing, bar
 * dragging and the mouse wheel. Each of these turns it into a pixel offset using the same row
 * height and list height. The two buttons send the selected quest's id with action code 0 or 1 to
 * the server and close the screen. Rendering draws the panels first, then the widgets, then the
 * item tooltips.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.quest.Quest;
import com.example.feudalrights.quest.QuestManager;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class QuestBoardScreen extends class_437 {
    /**
     * Size of the centred window; every method recomputes the top-left corner from the screen size
     * and these values.
     */
    private static final int WIDTH = 360;
    private static final int HEIGHT = 240;

    // Layout Maße
    private static final int LIST_WIDTH = 130;
    private static final int LIST_HEIGHT = 200;
    private static final int DETAILS_OFFSET_X = 145;

    // Y-Positionen für Anforderung und Belohnung
    private static final int REQ_OFFSET_Y = 105;
    /**
     * Shared by drawDetails and drawRewardTooltip, so the tooltip hit boxes stay over the drawn
     * items.
     */
    private static final int REW_OFFSET_Y = 145;

    /**
     * Compared by reference against list entries to highlight the selected row.
     */
    private Quest selectedQuest = null;
    private final List<Quest> quests;

    /**
     * Fraction of the overflow scrolled past: 0 shows the first row at the top, and 1 shifts the
     * list up by the whole overflow.
     */
    private float scrollAmount = 0.0f;
    /**
     * True from a press on the scrollbar column until the next mouse release; it turns drags into
     * scrolling and lightens the bar.
     */
    private boolean scrolling = false;
    /**
     * Row pitch in pixels; rows are drawn 2 pixels shorter, which leaves a gap between them.
     */
    private static final int ITEM_HEIGHT = 24;

    private class_4185 btnTake, btnComplete;

    public QuestBoardScreen() {
        super(class_2561.method_43470("Quest Board"));

        // Aktuelle Weltzeit holen, davon hängen die aktiven Quests ab
        long worldTime = class_310.method_1551().field_1687 != null ? class_310.method_1551().field_1687.method_8510() : 0L;
        // The quest list is taken once here and is not refreshed while the screen is open.
        this.quests = QuestManager.getActiveQuests(worldTime);

        if (!this.quests.isEmpty()) {
            this.selectedQuest = this.quests.get(0);
        }
    }

    /**
     * Keeps the game running while the board is open.
     */
    @Override
    public boolean method_25421() { return false; }

    @Override
    protected void method_25426() {
        int x = (this.field_22789 - WIDTH) / 2;
        int y = (this.field_22790 - HEIGHT) / 2;

        int btnWidth = 160;
        int btnHeight = 20;

        // Zentrieren relativ zum rechten Fenster-Bereich
        int rightPanelWidth = WIDTH - DETAILS_OFFSET_X - 10;
        // Centres the 160-pixel buttons in the 205-pixel right panel: x + 145 + (205 − 160) / 2 =
        // x + 167.
        int btnX = x + DETAILS_OFFSET_X + ((rightPanelWidth - btnWidth) / 2);

        this.btnTake = new FeudalButton(btnX, y + 185, btnWidth, btnHeight, class_2561.method_43471("gui.feudalrights.quest.btn.take"), (button) -> {
            // With no quests nothing is selected, so the buttons do nothing.
            if (selectedQuest != null) {
                // The take button sends action code 0 and the complete button sends 1; the screen
                // closes right after sending, so it never shows a result.
                ClientPlayNetworking.send(new ModNetworking.QuestActionPayload(selectedQuest.id(), 0));
                this.method_25419();
            }
        });

        this.btnComplete = new FeudalButton(btnX, y + 210, btnWidth, btnHeight, class_2561.method_43471("gui.feudalrights.quest.btn.complete"), (button) -> {
            if (selectedQuest != null) {
                ClientPlayNetworking.send(new ModNetworking.QuestActionPayload(selectedQuest.id(), 1));
                this.method_25419();
            }
        });

        this.method_37063(btnTake);
        this.method_37063(btnComplete);
    }

    /**
     * Left empty so the base render does not paint its default background over the custom panels
     * drawn just before it.
     */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        drawCustomBackground(context, mouseX, mouseY);
        // The base render draws the two buttons on top of the panels.
        super.method_25394(context, mouseX, mouseY, delta);
        int x = (this.field_22789 - WIDTH) / 2;
        int y = (this.field_22790 - HEIGHT) / 2;

        // Tooltip zeichnen (muss ganz am Ende passieren)
        drawRewardTooltip(context, x, y, mouseX, mouseY);
    }

    private void drawCustomBackground(class_332 context, int mouseX, int mouseY) {
        int x = (this.field_22789 - WIDTH) / 2;
        int y = (this.field_22790 - HEIGHT) / 2;

        FeudalTheme.drawWindow(context, x, y, WIDTH, HEIGHT);

        context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.quest.board_title"), x + WIDTH / 2, y + 10, 0xFFFFD700);

        // LISTE
        FeudalTheme.drawWindow(context, x + 10, y + 30, LIST_WIDTH, LIST_HEIGHT);
        // Clips the list to its panel so that rows scrolled partly out are cut at the edges; the
        // clip is removed before the scrollbar and details are drawn.
        context.method_44379(x + 10, y + 30, x + 10 + LIST_WIDTH, y + 30 + LIST_HEIGHT);
        drawQuestList(context, x + 10, y + 30, mouseX, mouseY);
        context.method_44380();
        // The scrollbar sits in the rightmost 6 pixels of the list panel.
        drawScrollbar(context, x + 10 + LIST_WIDTH - 6, y + 30, LIST_HEIGHT);

        // DETAILS
        FeudalTheme.drawWindow(context, x + DETAILS_OFFSET_X, y + 30, WIDTH - DETAILS_OFFSET_X - 10, LIST_HEIGHT);
        drawDetails(context, x, y);
    }

    private void drawQuestList(class_332 context, int listX, int listY, int mx, int my) {
        int listContentHeight = quests.size() * ITEM_HEIGHT;
        int scrollOffset = 0;
        // Offset in pixels: with 12 quests the content is 288, the overflow is 88, and a
        // scrollAmount of 0.5 gives 44.
        if (listContentHeight > LIST_HEIGHT) scrollOffset = (int)((listContentHeight - LIST_HEIGHT) * scrollAmount);

        // Rows start 5 pixels below the panel top, the same padding that method_25402 subtracts.
        int currentY = listY + 5 - scrollOffset;

        for (Quest q : quests) {
            // Rows lying entirely below or above the panel are skipped but still advance currentY,
            // so later rows keep their positions.
            if (currentY > listY + LIST_HEIGHT || currentY + ITEM_HEIGHT < listY) {
                currentY += ITEM_HEIGHT;
                continue;
            }

            boolean isSelected = selectedQuest == q;
            // Hover also requires the mouse to be inside the panel, so clipped-away parts of a row
            // do not highlight.
            boolean isHoverBox = mx >= listX && mx <= listX + LIST_WIDTH && my >= listY && my <= listY + LIST_HEIGHT;
            boolean isHoverItem = isHoverBox && mx >= listX + 2 && mx <= listX + LIST_WIDTH - 8 && my >= currentY && my <= currentY + ITEM_HEIGHT - 2;

            if (isSelected) {
                context.method_25294(listX + 3, currentY, listX + LIST_WIDTH - 8, currentY + ITEM_HEIGHT - 2, 0xFF6B4E32);
                context.method_49601(listX + 2, currentY, LIST_WIDTH - 10, ITEM_HEIGHT - 2, 0xFFFFD700);
            } else if (isHoverItem) {
                context.method_49601(listX + 2, currentY, LIST_WIDTH - 10, ITEM_HEIGHT - 2, 0xFF886644);
            }

            context.method_51427(q.requiredItem(), listX + 5, currentY + 3);

            // Titel Safe Drawing
            class_2561 titleText = q.getTitle();
            int maxTextWidth = 90;
            // Titles wider than 90 pixels are cut to 90 and get "..." appended, so the text may
            // end slightly past 90.
            if (this.field_22793.method_27525(titleText) > maxTextWidth) {
                String trimmed = this.field_22793.method_27523(titleText.getString(), maxTextWidth) + "...";
                titleText = class_2561.method_43470(trimmed);
            }
            int color = isSelected ? 0xFFFFD700 : 0xFFE0D6C8;
            context.method_51439(this.field_22793, titleText, listX + 24, currentY + 7, color, false);

            currentY += ITEM_HEIGHT;
        }
    }

    private void drawScrollbar(class_332 context, int x, int y, int height) {
        int contentHeight = quests.size() * ITEM_HEIGHT;
        // No scrollbar is drawn while all rows fit.
        if (contentHeight <= height) return;
        context.method_25294(x, y, x + 6, y + height, 0xFF222222);
        // Bar length is proportional to the visible share, for example 200 × 200 / 288 = 138 for
        // 12 quests, and is kept between 32 and the track height.
        int barHeight = (int)((float)(height * height) / (float)contentHeight);
        if (barHeight < 32) barHeight = 32;
        if (barHeight > height) barHeight = height;
        // The bar moves along the free track: 0.5 × (200 − 138) = 31 pixels down.
        int barTop = (int)(scrollAmount * (float)(height - barHeight));
        int barColor = scrolling ? 0xFFAAAAAA : 0xFF888888;
        context.method_25294(x, y + barTop, x + 6, y + barTop + barHeight, barColor);
        context.method_49601(x, y + barTop, 6, barHeight, 0xFF000000);
    }

    private void drawDetails(class_332 context, int baseX, int baseY) {
        if (selectedQuest == null) return;
        int contentX = baseX + DETAILS_OFFSET_X;
        int contentY = baseY + 30;
        int textX = contentX + 10;
        int maxTextWidth = 190;

        context.method_51439(this.field_22793, selectedQuest.getTitle(), textX, contentY + 10, 0xFFFFD700, true);
        // The description wraps at 190 pixels, which fits inside the 205-pixel panel from the
        // 10-pixel indent.
        context.method_51440(this.field_22793, selectedQuest.getDescription(), textX, contentY + 30, maxTextWidth, 0xFFAAAAAA);

        // REQUIRED
        int reqDrawY = baseY + REQ_OFFSET_Y;
        context.method_51439(this.field_22793, class_2561.method_43471("gui.feudalrights.quest.required"), textX, reqDrawY, 0xFFFF5555, false);
        class_1799 reqItem = selectedQuest.requiredItem();
        context.method_51427(reqItem, textX, reqDrawY + 15);
        // Shows the count and name, such as "4x" followed by the item name for a stack of four.
        String reqText = reqItem.method_7947() + "x " + reqItem.method_7964().getString();
        context.method_51433(this.field_22793, reqText, textX + 20, reqDrawY + 20, 0xFFFFFFFF, false);

        // REWARD
        int rewDrawY = baseY + REW_OFFSET_Y;
        context.method_51439(this.field_22793, class_2561.method_43471("gui.feudalrights.quest.reward"), textX, rewDrawY, 0xFF55FF55, false);
        class_1799 rewItem = selectedQuest.reward();
        context.method_51427(rewItem, textX, rewDrawY + 15);
        String rewText = rewItem.method_7947() + "x " + rewItem.method_7964().getString();
        context.method_51433(this.field_22793, rewText, textX + 20, rewDrawY + 20, 0xFFFFFF55, false);
    }

    private void drawRewardTooltip(class_332 context, int baseX, int baseY, int mx, int my) {
        if (selectedQuest == null) return;
        // These coordinates repeat where drawDetails places the two items; moving one without the
        // other misplaces the hover area.
        int itemX = baseX + DETAILS_OFFSET_X + 10;
        int reqItemY = baseY + REQ_OFFSET_Y + 15;
        int rewItemY = baseY + REW_OFFSET_Y + 15;

        // Hover auf Req Item
        if (mx >= itemX && mx <= itemX + 16 && my >= reqItemY && my <= reqItemY + 16) {
            context.method_51446(this.field_22793, selectedQuest.requiredItem(), mx, my);
        }
        // Hover auf Reward Item
        if (mx >= itemX && mx <= itemX + 16 && my >= rewItemY && my <= rewItemY + 16) {
            context.method_51446(this.field_22793, selectedQuest.reward(), mx, my);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int x = (this.field_22789 - WIDTH) / 2;
        int y = (this.field_22790 - HEIGHT) / 2;

        int scrollBarX = x + 10 + LIST_WIDTH - 6;
        // A press in the scrollbar column starts a drag and is consumed before the list or the
        // buttons see it.
        if (mouseX >= scrollBarX && mouseX <= scrollBarX + 6 && mouseY >= y + 30 && mouseY <= y + 30 + LIST_HEIGHT) {
            this.scrolling = true;
            return true;
        }

        if (mouseX >= x + 10 && mouseX < scrollBarX && mouseY >= y + 30 && mouseY <= y + 30 + LIST_HEIGHT) {
            int listContentHeight = quests.size() * ITEM_HEIGHT;
            int scrollOffset = 0;
            if (listContentHeight > LIST_HEIGHT) scrollOffset = (int)((listContentHeight - LIST_HEIGHT) * scrollAmount);

            // Converts to content coordinates: a click 50 pixels below the list top with an offset
            // of 44 gives 50 + 44 − 5 = 89, which is row 89 / 24 = 3.
            int relativeY = (int)mouseY - (y + 30) + scrollOffset - 5;
            // Clicks in the top padding give a negative value and select nothing.
            if (relativeY >= 0) {
                int index = relativeY / ITEM_HEIGHT;
                if (index >= 0 && index < quests.size()) {
                    this.selectedQuest = quests.get(index);
                    this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
                    return true;
                }
            }
        }
        // Other clicks, including those on the buttons, go to the base handling.
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Every release ends a scrollbar drag.
        this.scrolling = false;
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (this.scrolling) {
            int listContentHeight = quests.size() * ITEM_HEIGHT;
            if (listContentHeight > LIST_HEIGHT) {
                int barHeight = (int)((float)(LIST_HEIGHT * LIST_HEIGHT) / (float)listContentHeight);
                if (barHeight < 32) barHeight = 32;
                if (barHeight > LIST_HEIGHT) barHeight = LIST_HEIGHT;
                // Turns dragged pixels into a fraction of the free track: with a 138-pixel bar the
                // track is 62, so 31 pixels adds 0.5. The divisor stays positive because the bar
                // is shorter than the list whenever the content overflows.
                float d = (float)deltaY / (float)(LIST_HEIGHT - barHeight);
                this.scrollAmount = class_3532.method_15363(this.scrollAmount + d, 0.0f, 1.0f);
            }
            // While dragging, the event is consumed even when there is nothing to scroll.
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        int listContentHeight = quests.size() * ITEM_HEIGHT;
        if (listContentHeight > LIST_HEIGHT) {
            // One wheel notch moves one row, 24 / 88 ≈ 0.27 for 12 quests. It is subtracted
            // because a positive amount scrolls up. The wheel works anywhere on the screen, not
            // only over the list.
            float d = (float)(verticalAmount * ITEM_HEIGHT) / (float)(listContentHeight - LIST_HEIGHT);
            this.scrollAmount = class_3532.method_15363(this.scrollAmount - d, 0.0f, 1.0f);
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /**
     * Inner class so it can use the screen's text renderer; it replaces the default button look
     * with FeudalTheme.drawButton, passing the message text, bounds and hover state.
     */
    private class FeudalButton extends class_4185 {
        public FeudalButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) { super(x, y, width, height, message, onPress, field_40754); }
        @Override public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            FeudalTheme.drawButton(context, QuestBoardScreen.this.field_22793, method_25369().getString(), method_46426(), method_46427(), method_25368(), method_25364(), method_49606());
        }
    }
}
