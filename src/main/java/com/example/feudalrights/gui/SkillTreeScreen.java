/*
 * Shows a window of class perk trees: nine class tabs, a header with the class's level and XP
 * progress, and a tree with one root perk and two branches of up to five tiers each. Each draw
 * call works out the layout from the screen size. It clears the hover flags, sets them again while
 * drawing the tabs, header and tree, and then draws one tooltip chosen from those flags. A click
 * works out the same geometry again, then switches tabs, sends a perk-reset request or sends a
 * perk-unlock request. The player's class, XP values and unlocked perk names are read from static
 * fields on FeudalRightsClient, and this screen never writes those fields. Once any perk in one
 * branch is unlocked, every perk in the other branch is refused.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.client.ActiveSkillManager;
import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.skills.ModPerks;
import com.example.feudalrights.skills.SkillManager;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import net.minecraft.class_5481;

public class SkillTreeScreen extends class_437 {

    /**
     * Fixed window size in pixels. Every position below is an offset from the centred window
     * corner, so changing these moves the whole layout. The click handler uses the same layout and
     * must stay in step.
     */
    private static final int WINDOW_WIDTH  = 380;
    private static final int WINDOW_HEIGHT = 276;

    /**
     * Index into TABS. The constructor may change it to the player's class, and clicking a tab
     * changes it. It chooses which class the header, tree, tooltips and clicks work on.
     */
    private int selectedTab = 0;

    // Tooltip estados
    private ModPerks hoveredPerk = null;
    /**
     * Hover state is reset at the start of each draw call and set again while drawing.
     * drawAllTooltips reads it afterwards, so it only reflects the frame just drawn.
     */
    private String   hoveredTabName = null;
    private boolean  hoveredXpBar = false;
    private boolean  hoveredRespec = false;

    // Paleta militar
    private static final int COL_SLOT_BG    = 0xFF150A05; private static final int COL_LOCKED     = 0xFF772222;
    /**
     * Colours are 32-bit values with alpha in the top byte. 0xFF makes them fully opaque.
     */
    private static final int COL_AVAILABLE  = 0xFFFFD700; private static final int COL_PURCHASED = 0xFF55FF55;
    private static final int COL_WRONG_CLASS = 0xFF555555; // cinza escuro para outra classe

    /**
     * Links a class id to its translation key and tab icon. The id is compared case-insensitively
     * with the player's class and is used to look up XP and perks.
     */
    record ClassTab(String skillId, String nameKey, class_1792 icon) {}

    /**
     * The order of this array sets both the left-to-right tab order and the index that selectedTab
     * refers to. The constructor defaults to index 0 when the player's class is not found.
     */
    private static final ClassTab[] TABS = {
        new ClassTab("combat",      "class.feudalrights.combat.name",      class_1802.field_8371),
        new ClassTab("rogue",       "class.feudalrights.rogue.name",       class_1802.field_8153),
        new ClassTab("ranger",      "class.feudalrights.ranger.name",      class_1802.field_8102),
        new ClassTab("magic",       "class.feudalrights.magic.name",       class_1802.field_27063),
        new ClassTab("mining",      "class.feudalrights.mining.name",      class_1802.field_8335),
        new ClassTab("farming",     "class.feudalrights.farming.name",     class_1802.field_8861),
        new ClassTab("blacksmith",  "class.feudalrights.blacksmith.name",  class_1802.field_8782),
        new ClassTab("alchemist",   "class.feudalrights.alchemist.name",   class_1802.field_8740),
        new ClassTab("beastmaster", "class.feudalrights.beastmaster.name", class_1802.field_8606),
    };

    public SkillTreeScreen() {
        super(class_2561.method_43470("Skill Tree"));
        // Seleciona automaticamente a classe do jogador na aba inicial
        String myClass = FeudalRightsClient.clientPlayerClass;
        // When no skillId matches (including when clientPlayerClass is null, since
        // equalsIgnoreCase(null) is false), selectedTab stays 0.
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i].skillId.equalsIgnoreCase(myClass)) {
                this.selectedTab = i;
                break;
            }
        }
    }

    @Override public boolean method_25421() { return false; }

    /**
     * The empty body replaces the inherited implementation of this hook, so nothing is drawn by it
     * before method_25394 runs.
     */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) { }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Centres the window. Integer division rounds down, so a window wider than the screen gets
        // a negative corner.
        int winX = (this.field_22789 - WINDOW_WIDTH)  / 2;
        int winY = (this.field_22790 - WINDOW_HEIGHT) / 2;

        // These are cleared before any drawing so that a flag set last frame cannot produce a
        // tooltip after the mouse has moved away.
        hoveredPerk = null;
        hoveredTabName = null;
        hoveredXpBar = false;
        hoveredRespec = false;

        FeudalTheme.drawWindow(context, winX, winY, WINDOW_WIDTH, WINDOW_HEIGHT);

        drawClassTabs(context, winX, winY, mouseX, mouseY);
        drawClassHeader(context, winX, winY, mouseX, mouseY);
        drawTree(context, winX, winY, mouseX, mouseY);

        // Footer hint — wraps inside the window, lines of font height 9 plus 2px spacing
        int treeCenter = winX + WINDOW_WIDTH / 2;
        // Wraps the hint text to the window width minus 12 px on each side. Each wrapped line is
        // then centred on its own width.
        List<class_5481> hintLines = this.field_22793.method_1728(
                class_2561.method_43471("gui.feudalrights.skills.footer_hint"),
                WINDOW_WIDTH - 24
        );
        // Stacks the wrapped lines upward from the bottom edge at 11 px per line, with 5 px spare.
        // For example, two lines give hintY = winY + 276 - 22 - 5 = winY + 249.
        int hintY = winY + WINDOW_HEIGHT - hintLines.size() * (9 + 2) - 5;
        for (class_5481 line : hintLines) {
            int lineWidth = this.field_22793.method_30880(line);
            context.method_51430(this.field_22793, line, treeCenter - lineWidth / 2, hintY, 0x888888, true);
            hintY += 9 + 2;
        }

        // The inherited drawing runs before the tooltips so that the tooltip is drawn last and
        // sits on top of everything else.
        super.method_25394(context, mouseX, mouseY, delta);
        drawAllTooltips(context, mouseX, mouseY);
    }

    private void drawClassTabs(class_332 context, int winX, int winY, int mx, int my) {
        int tabW = 38, tabH = 20;
        // Centres the tab strip. Nine tabs, each 38 px wide with 2 px gaps, make 9*40-2 = 358 px,
        // so startX = winX + (380-358)/2 = winX + 11.
        int startX = winX + (WINDOW_WIDTH - (TABS.length * (tabW + 2) - 2)) / 2;
        int tabY = winY + 8;

        for (int i = 0; i < TABS.length; i++) {
            ClassTab tab = TABS[i];
            int tx = startX + i * (tabW + 2);
            boolean isSelected = i == selectedTab;
            // Compara a classe da aba com a classe do jogador
            boolean isMyClass = tab.skillId.equalsIgnoreCase(FeudalRightsClient.clientPlayerClass);
            // The bounds include both edges. The 2 px gaps stop neighbouring tabs from both
            // matching the same point.
            boolean isHover = mx >= tx && mx <= tx + tabW && my >= tabY && my <= tabY + tabH;

            // Selected beats hover for the background. For the border, selected beats the player's
            // own class.
            int bgCol     = isSelected ? 0xFF6B4E32 : isHover ? 0xFF2A1C12 : 0xFF1A100A;
            int borderCol = isSelected ? COL_AVAILABLE : isMyClass ? 0xFF44AA44 : 0xFF554433;

            context.method_25294(tx, tabY, tx + tabW, tabY + tabH, bgCol);
            context.method_49601(tx, tabY, tabW, tabH, borderCol);

            // The push, translate and pop keep the icon offset from leaking into later drawing.
            // The offset centres a 16 px icon in the 38 px tab at (38-16)/2 = 11 px.
            context.method_51448().method_22903();
            context.method_51448().method_46416(tx + (tabW - 16) / 2f, tabY + 2, 0);
            context.method_51427(new class_1799(tab.icon), 0, 0);
            context.method_51448().method_22909();

            // A small square in the top-right corner marks the tab of the player's own class,
            // whichever tab is selected.
            if (isMyClass) context.method_25294(tx + tabW - 5, tabY + 2, tx + tabW - 2, tabY + 5, 0xFF55FF55);

            if (isHover) {
                // Builds the tab tooltip text now, while the tab's index and class match are
                // known. The your-class suffix is added only to the player's class.
                hoveredTabName = class_2561.method_43471(tab.nameKey).getString() + (isMyClass ? " " + class_2561.method_43471("gui.feudalrights.skills.your_class_suffix").getString() : "");
            }
        }
        context.method_25294(winX + 12, winY + 31, winX + WINDOW_WIDTH - 12, winY + 32, 0xFF5C4033);
    }

    private void drawClassHeader(class_332 context, int winX, int winY, int mx, int my) {
        ClassTab current = TABS[selectedTab];
        int xp = getXpForSkill(current.skillId);
        int level = getLevel(xp);
        
        // A verdade: a classe é a do jogador?
        boolean isMyClass = current.skillId.equalsIgnoreCase(FeudalRightsClient.clientPlayerClass);

        int prevLvlXp = SkillManager.getXpForLevel(level);
        int nextLvlXp = SkillManager.getXpForLevel(level + 1);
        // When the next level's threshold is not above the current one, progress is 0 and no
        // division happens. For example, xp=150, prev=100, next=200 gives 0.5.
        float progress = (nextLvlXp > prevLvlXp) ? (float)(xp - prevLvlXp) / (nextLvlXp - prevLvlXp) : 0f;
        // Clamps progress to 0..1 so the bar fill never goes outside its 348 px track, even if xp
        // is outside the level's range.
        progress = Math.max(0f, Math.min(1f, progress));

        class_2561 className = class_2561.method_43471(current.nameKey);
        String mastery = class_2561.method_43471(ModPerks.getMasteryTitleKey(level)).getString();

        context.method_51439(this.field_22793, class_2561.method_43469("gui.feudalrights.skills.header_format", className.getString().toUpperCase(), level, mastery), winX + 16, winY + 36, COL_AVAILABLE, true);

        class_2561 statusBadge = isMyClass ? class_2561.method_43471("gui.feudalrights.skills.active_class_badge") : class_2561.method_43471("gui.feudalrights.skills.other_class_badge");
        // Right-aligns the badge 16 px from the window edge, using its measured text width. The
        // respec button is placed relative to this x.
        int badgeX = winX + WINDOW_WIDTH - this.field_22793.method_1727(statusBadge.getString()) - 16;
        context.method_51439(this.field_22793, statusBadge, badgeX, winY + 36, isMyClass ? 0xFF55FF55 : 0xFF888888, false);

        // Botão de respec só aparece na própria classe do jogador
        if (isMyClass) {
            int respecW = 52;
            int respecH = 11;
            int respecX = badgeX - respecW - 6;
            int respecY = winY + 35;
            // Sets the respec hover flag only on the player's own tab. On other tabs it stays
            // false from the reset at the start of the draw call.
            hoveredRespec = mx >= respecX && mx <= respecX + respecW && my >= respecY && my <= respecY + respecH;

            int bgCol     = hoveredRespec ? 0xFF662222 : 0xFF331111; // Fundo vermelho escuro
            int borderCol = hoveredRespec ? 0xFFFF7777 : 0xFF884444;

            context.method_25294(respecX, respecY, respecX + respecW, respecY + respecH, bgCol);
            context.method_49601(respecX, respecY, respecW, respecH, borderCol);
            context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.skills.respec_btn"), respecX + respecW / 2, respecY + 2, 0xFFFFDDDD);
        }

        // The bar spans the window minus 16 px on each side (348 px) and is 4 px tall. The outline
        // is drawn 1 px outside it.
        int barX = winX + 16, barY = winY + 48, barW = WINDOW_WIDTH - 32, barH = 4;
        context.method_25294(barX, barY, barX + barW, barY + barH, 0xFF0A0502);
        context.method_49601(barX - 1, barY - 1, barW + 2, barH + 2, 0xFF443322);

        if (progress > 0) {
            // Truncates to whole pixels. For example, progress 0.5 gives fillW = (int)(348*0.5) =
            // 174.
            int fillW = (int)(barW * progress);
            context.method_25294(barX, barY, barX + fillW, barY + barH, isMyClass ? 0xFF44CC44 : 0xFFCC9933);
        }
        // The hover zone reaches 2 px above and below the 4 px bar so the thin bar is easier to
        // hover.
        if (mx >= barX && mx <= barX + barW && my >= barY - 2 && my <= barY + barH + 2) hoveredXpBar = true;

        context.method_25294(winX + 12, winY + 56, winX + WINDOW_WIDTH - 12, winY + 57, 0xFF5C4033);
    }

    /**
     * True if any perk in the list is in the unlocked set. An empty list gives false, so it never
     * locks the other branch.
     */
    private boolean hasUnlockedBranch(List<ModPerks> branch) {
        for (ModPerks p : branch) if (FeudalRightsClient.clientUnlockedPerks.contains(p.name())) return true;
        return false;
    }

    private void drawTree(class_332 context, int winX, int winY, int mx, int my) {
        ClassTab current = TABS[selectedTab];
        int xp = getXpForSkill(current.skillId);
        int currentLevel = getLevel(xp);
        // Verifica se o jogador pode interagir com os botões dessa aba
        boolean isMyClass = current.skillId.equalsIgnoreCase(FeudalRightsClient.clientPlayerClass);

        ModPerks root = ModPerks.getRoot(current.skillId);
        List<ModPerks> branchA = ModPerks.getBranchA(current.skillId);
        List<ModPerks> branchB = ModPerks.getBranchB(current.skillId);

        boolean hasAnyBranchA = hasUnlockedBranch(branchA);
        boolean hasAnyBranchB = hasUnlockedBranch(branchB);

        // Columns sit 92 px either side of centre, so leftColX = winX+98 and rightColX = winX+282.
        // Nodes are 20 px squares centred on these x values.
        int treeCenter = winX + WINDOW_WIDTH / 2; // 190
        int nodeSize = 20;
        int rootX = treeCenter - nodeSize / 2;
        int rootY = winY + 62;
        int leftColX = treeCenter - 92;
        int rightColX = treeCenter + 92;
        // Five tier rows spaced 28 px apart. Perks after the fifth in a branch are neither drawn
        // nor clickable, and the click handler repeats this table.
        int[] nodeY = { winY + 100, winY + 128, winY + 156, winY + 184, winY + 212 };

        // Linhas (verde se comprado -> dourado se disponível -> vermelho escuro se o outro ramo foi escolhido)
        if (root != null) {
            boolean rootUnlocked = FeudalRightsClient.clientUnlockedPerks.contains(root.name());

            boolean t1AUnlocked = !branchA.isEmpty() && FeudalRightsClient.clientUnlockedPerks.contains(branchA.get(0).name());
            // The first tier of a branch can be unlocked only when the root is owned, the tab is
            // the player's class, the level is high enough and the opposite branch is untouched.
            // The same rule decides the gold connector colour.
            boolean t1ACanUnlock = rootUnlocked && isMyClass && !branchA.isEmpty() && currentLevel >= branchA.get(0).requiredLevel && !hasAnyBranchB;
            // Colour precedence: purchased green, then available gold, then a darker shade when
            // the other branch has been chosen, else a neutral shade.
            int colLineA = t1AUnlocked ? COL_PURCHASED : (t1ACanUnlock ? COL_AVAILABLE : (hasAnyBranchB ? 0xFF332222 : 0xFF443322));
            // Branch A's connector runs down from the root's bottom (rootY+20 = winY+82) to the
            // horizontal bar at winY+90..92, then left to leftColX and down to the first tier at
            // winY+100.
            context.method_25294(treeCenter - 1, rootY + nodeSize, treeCenter + 1, winY + 91, colLineA);
            context.method_25294(leftColX, winY + 90, treeCenter, winY + 92, colLineA);
            context.method_25294(leftColX - 1, winY + 91, leftColX + 1, nodeY[0], colLineA);

            boolean t1BUnlocked = !branchB.isEmpty() && FeudalRightsClient.clientUnlockedPerks.contains(branchB.get(0).name());
            boolean t1BCanUnlock = rootUnlocked && isMyClass && !branchB.isEmpty() && currentLevel >= branchB.get(0).requiredLevel && !hasAnyBranchA;
            int colLineB = t1BUnlocked ? COL_PURCHASED : (t1BCanUnlock ? COL_AVAILABLE : (hasAnyBranchA ? 0xFF332222 : 0xFF443322));
            // Branch B reuses the root stem drawn for branch A and only adds the right half of the
            // bar and its drop to the first tier.
            context.method_25294(treeCenter, winY + 90, rightColX, winY + 92, colLineB);
            context.method_25294(rightColX - 1, winY + 91, rightColX + 1, nodeY[0], colLineB);

            // Draws one connector per pair of neighbouring tiers. The i<4 bound keeps i+1 within
            // the five nodeY entries, and a branch with 0 or 1 perks draws none.
            for (int i = 0; i < branchA.size() - 1 && i < 4; i++) {
                ModPerks cur = branchA.get(i), nxt = branchA.get(i + 1);
                boolean curUnl = FeudalRightsClient.clientUnlockedPerks.contains(cur.name());
                boolean nxtUnl = FeudalRightsClient.clientUnlockedPerks.contains(nxt.name());
                // A tier counts as available only when the tier above it in the list is owned, not
                // the perk's parent field, unlike drawPerkNode. So the line colour and node border
                // can differ if the two disagree.
                boolean nxtCan = curUnl && isMyClass && currentLevel >= nxt.requiredLevel && !hasAnyBranchB;
                int col = nxtUnl ? COL_PURCHASED : (nxtCan ? COL_AVAILABLE : (hasAnyBranchB ? 0xFF332222 : 0xFF443322));
                context.method_25294(leftColX - 1, nodeY[i] + nodeSize, leftColX + 1, nodeY[i + 1], col);
            }

            for (int i = 0; i < branchB.size() - 1 && i < 4; i++) {
                ModPerks cur = branchB.get(i), nxt = branchB.get(i + 1);
                boolean curUnl = FeudalRightsClient.clientUnlockedPerks.contains(cur.name());
                boolean nxtUnl = FeudalRightsClient.clientUnlockedPerks.contains(nxt.name());
                boolean nxtCan = curUnl && isMyClass && currentLevel >= nxt.requiredLevel && !hasAnyBranchA;
                int col = nxtUnl ? COL_PURCHASED : (nxtCan ? COL_AVAILABLE : (hasAnyBranchA ? 0xFF332222 : 0xFF443322));
                context.method_25294(rightColX - 1, nodeY[i] + nodeSize, rightColX + 1, nodeY[i + 1], col);
            }
        }

        if (!branchA.isEmpty()) {
            // The branch title comes from the first perk in the list and is centred over its
            // column, just above the connector bar.
            class_2561 bATitle = branchA.get(0).getBranchName();
            // Texto do título do ramo fica cinza se o outro ramo já foi escolhido
            int titleCol = hasAnyBranchB ? 0xFF666666 : COL_AVAILABLE;
            context.method_27534(this.field_22793, bATitle, leftColX, winY + 86, titleCol);
        }
        if (!branchB.isEmpty()) {
            class_2561 bBTitle = branchB.get(0).getBranchName();
            int titleCol = hasAnyBranchA ? 0xFF666666 : 0xFFE08844;
            context.method_27534(this.field_22793, bBTitle, rightColX, winY + 86, titleCol);
        }

        // Nodes
        if (root != null) drawPerkNode(context, root, rootX, rootY, nodeSize, isMyClass, currentLevel, false, mx, my);

        for(int i=0; i<branchA.size() && i<5; i++) {
            ModPerks perk = branchA.get(i);
            int nx = leftColX - nodeSize / 2, ny = nodeY[i];
            // Each branch node is locked by the other branch's state, so choosing branch A greys
            // out all of branch B and the reverse.
            drawPerkNode(context, perk, nx, ny, nodeSize, isMyClass, currentLevel, hasAnyBranchB, mx, my);
        }

        for(int i=0; i<branchB.size() && i<5; i++) {
            ModPerks perk = branchB.get(i);
            int nx = rightColX - nodeSize / 2, ny = nodeY[i];
            drawPerkNode(context, perk, nx, ny, nodeSize, isMyClass, currentLevel, hasAnyBranchA, mx, my);
        }
    }

    private void drawPerkNode(class_332 context, ModPerks perk, int x, int y, int size, boolean isMyClass, int currentLevel, boolean isOppositeBranchLocked, int mx, int my) {
        boolean unlocked = FeudalRightsClient.clientUnlockedPerks.contains(perk.name());
        // A perk with no parent counts as having its parent met. Otherwise the parent's name must
        // be in the unlocked set.
        boolean parentUnlocked = perk.parent == null || FeudalRightsClient.clientUnlockedPerks.contains(perk.parent.name());
        boolean levelEnough = currentLevel >= perk.requiredLevel;
        // These are the same conditions tryClickNode checks before sending an unlock. Changing one
        // without the other makes a node look clickable but refuse, or the reverse.
        boolean canUnlock = isMyClass && parentUnlocked && levelEnough && !unlocked && !isOppositeBranchLocked;

        // Border precedence: owned is green. Otherwise another class's tab is grey. Otherwise any
        // failing requirement is red, and only a fully unlockable node is gold.
        int borderColor = unlocked ? COL_PURCHASED : (!isMyClass ? COL_WRONG_CLASS : (isOppositeBranchLocked || !levelEnough || !parentUnlocked ? COL_LOCKED : COL_AVAILABLE));

        context.method_25294(x, y, x + size, y + size, COL_SLOT_BG);
        context.method_49601(x, y, size, size, borderColor);

        int iconOffset = (size - 16) / 2;
        context.method_51427(perk.icon, x + iconOffset, y + iconOffset);

        if (!unlocked) {
            // Unowned nodes get a translucent overlay over the icon. It is reddish when blocked by
            // the other branch, light when unlockable, and heavy otherwise.
            context.method_25294(x + 1, y + 1, x + size - 1, y + size - 1, isOppositeBranchLocked ? 0xAA220000 : (isMyClass && canUnlock ? 0x44000000 : 0x99000000));
        }

        // A small red corner square marks perks that report isActiveAbility.
        if (perk.isActiveAbility()) {
            context.method_25294(x + size - 4, y + 1, x + size - 1, y + 4, 0xFFFF4444);
        }

        // The required level is printed in the node's lower-left corner. Its colour shows owned,
        // blocked by the other branch, or neither.
        String lvlStr = "" + perk.requiredLevel;
        context.method_51433(this.field_22793, lvlStr, x + 2, y + size - 8, unlocked ? 0xFF88FF88 : (isOppositeBranchLocked ? 0xFF664444 : 0xFF888888), false);

        // The white outline and hoveredPerk are set during drawing. Nodes do not overlap, so at
        // most one perk matches per frame.
        if (mx >= x && mx <= x + size && my >= y && my <= y + size) {
            hoveredPerk = perk;
            context.method_49601(x - 1, y - 1, size + 2, size + 2, 0xFFFFFFFF);
        }
    }

    /**
     * Shows at most one tooltip, in priority order: respec button, tab, XP bar, then perk. Each
     * earlier case returns early.
     */
    private void drawAllTooltips(class_332 context, int mx, int my) {
        if (hoveredRespec) {
            List<class_2561> lines = new ArrayList<>();

            lines.add(class_2561.method_43471("gui.feudalrights.skills.respec_tooltip_title").method_27695(class_124.field_1065, class_124.field_1067)); // Dourado e Negrito
            lines.add(class_2561.method_43471("gui.feudalrights.skills.respec_tooltip_desc").method_27692(class_124.field_1080));
            lines.add(class_2561.method_43471("gui.feudalrights.class.respec_cost"));
            lines.add(class_2561.method_43471("gui.feudalrights.class.respec_penalty"));
            lines.add(class_2561.method_43471("gui.feudalrights.class.respec_keep_level"));

            context.method_51434(this.field_22793, lines, mx, my);
            return;
        }
        if (hoveredTabName != null) {
            context.method_51438(this.field_22793, class_2561.method_43470(hoveredTabName), mx, my);
            return;
        }
        if (hoveredXpBar) {
            ClassTab current = TABS[selectedTab];
            int xp = getXpForSkill(current.skillId);
            int level = getLevel(xp);
            int prevLvlXp = SkillManager.getXpForLevel(level);
            int nextLvlXp = SkillManager.getXpForLevel(level + 1);
            // Arguments are the current XP, the next level's threshold, the next level number and
            // the XP still needed. The last is clamped at 0 so it never shows as negative.
            context.method_51438(this.field_22793, class_2561.method_43469("gui.feudalrights.skills.xp_tooltip", xp, nextLvlXp, level + 1, Math.max(0, nextLvlXp - xp)), mx, my);
            return;
        }
        if (hoveredPerk != null) {
            ClassTab current = TABS[selectedTab];
            int xp = getXpForSkill(current.skillId);
            int currentLevel = getLevel(xp);
            boolean isMyClass = current.skillId.equalsIgnoreCase(FeudalRightsClient.clientPlayerClass);
            boolean unlocked = FeudalRightsClient.clientUnlockedPerks.contains(hoveredPerk.name());
            boolean parentUnlocked = hoveredPerk.parent == null || FeudalRightsClient.clientUnlockedPerks.contains(hoveredPerk.parent.name());
            boolean levelEnough = currentLevel >= hoveredPerk.requiredLevel;
            boolean hasAnyBranchA = hasUnlockedBranch(ModPerks.getBranchA(current.skillId));
            boolean hasAnyBranchB = hasUnlockedBranch(ModPerks.getBranchB(current.skillId));
            // Works out the branch lock from the perk's own branchType instead of its column. A
            // perk whose branchType is neither BRANCH_A nor BRANCH_B is never treated as locked.
            boolean isOppositeBranchLocked = (hoveredPerk.branchType == ModPerks.BranchType.BRANCH_A && hasAnyBranchB) || (hoveredPerk.branchType == ModPerks.BranchType.BRANCH_B && hasAnyBranchA);

            List<class_2561> lines = new ArrayList<>();
            class_2561 typeText = hoveredPerk.isActiveAbility() ? class_2561.method_43471("gui.feudalrights.skills.active_ability_tag") : class_2561.method_43471("gui.feudalrights.skills.passive_ability_tag");
            // The title joins legacy formatting codes with the display name, then two spaces and
            // the active or passive tag.
            lines.add(class_2561.method_43470("§6§l" + hoveredPerk.getDisplayName().getString()).method_10852(class_2561.method_43470("  ")).method_10852(typeText));
            lines.add(class_2561.method_43471("gui.feudalrights.skills.branch_prefix").method_10852(hoveredPerk.getBranchName()));
            if (hoveredPerk.isActiveAbility()) {
                // The cost line is shown only for active abilities. Magic perks use the mp text
                // key and others use the sp key, with the cost cut to a whole number.
                class_2561 costInfo = hoveredPerk.isMagic() ? class_2561.method_43469("gui.feudalrights.skills.cost_mp", (int)hoveredPerk.getResourceCost(), hoveredPerk.getCooldownSeconds()) : class_2561.method_43469("gui.feudalrights.skills.cost_sp", (int)hoveredPerk.getResourceCost(), hoveredPerk.getCooldownSeconds());
                lines.add(costInfo);
            }
            // The first argument is one of two colour codes, picked by whether the level
            // requirement is met. It colours the requirement line.
            lines.add(class_2561.method_43469("gui.feudalrights.skills.req_level", levelEnough ? "§a" : "§c", hoveredPerk.requiredLevel));
            if (hoveredPerk.parent != null) {
                lines.add(class_2561.method_43469("gui.feudalrights.skills.req_parent", parentUnlocked ? "§a" : "§c", hoveredPerk.parent.getDisplayName().getString()));
            }
            lines.add(class_2561.method_43473());
            lines.add(hoveredPerk.getDescription());
            lines.add(class_2561.method_43473());

            // Shows the first status that applies: owned, blocked by the other branch, wrong
            // class, missing parent, level too low, otherwise click to unlock.
            if (unlocked) {
                lines.add(class_2561.method_43471("message.feudalrights.skills.status_unlocked"));
            } else if (isOppositeBranchLocked) {
                lines.add(class_2561.method_43471("gui.feudalrights.skills.locked_other_branch"));
                lines.add(class_2561.method_43471("gui.feudalrights.skills.use_respec_hint"));
            } else if (!isMyClass) {
                lines.add(class_2561.method_43471("message.feudalrights.skills.wrong_class"));
            } else if (!parentUnlocked) {
                lines.add(class_2561.method_43471("message.feudalrights.skills.parent_required"));
            } else if (!levelEnough) {
                lines.add(class_2561.method_43469("message.feudalrights.skills.level_required", hoveredPerk.requiredLevel));
            } else {
                lines.add(class_2561.method_43471("message.feudalrights.skills.click_to_unlock"));
            }

            context.method_51434(this.field_22793, lines, mx, my);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only button 0 is handled here. Other buttons, and left clicks that hit nothing, go to
        // the inherited handler.
        if (button == 0) {
            int winX = (this.field_22789 - WINDOW_WIDTH)  / 2;
            int winY = (this.field_22790 - WINDOW_HEIGHT) / 2;

            // Tabs
            int tabW = 38, tabH = 20;
            int startX = winX + (WINDOW_WIDTH - (TABS.length * (tabW + 2) - 2)) / 2;
            int tabY = winY + 8;
            for (int i = 0; i < TABS.length; i++) {
                int tx = startX + i * (tabW + 2);
                if (mouseX >= tx && mouseX <= tx + tabW && mouseY >= tabY && mouseY <= tabY + tabH) {
                    // Clicking the already selected tab plays no sound but still consumes the
                    // click.
                    if (selectedTab != i) {
                        selectedTab = i;
                        // The sound is played only if field_22787 is non-null.
                        if (this.field_22787 != null) this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.2f));
                    }
                    return true;
                }
            }

            // Verifica o clique no botão de esquecer talentos
            ClassTab current = TABS[selectedTab];
            boolean isMyClass = current.skillId.equalsIgnoreCase(FeudalRightsClient.clientPlayerClass);
            // The respec button only exists on the player's own tab, so its hit test is skipped
            // elsewhere. The geometry copies drawClassHeader and must be kept in step with it.
            if (isMyClass) {
                class_2561 statusBadge = class_2561.method_43471("gui.feudalrights.skills.active_class_badge");
                int badgeX = winX + WINDOW_WIDTH - this.field_22793.method_1727(statusBadge.getString()) - 16;
                int respecW = 52; int respecH = 11; int respecX = badgeX - respecW - 6; int respecY = winY + 35;

                if (mouseX >= respecX && mouseX <= respecX + respecW && mouseY >= respecY && mouseY <= respecY + respecH) {
                    // Sends the reset request at once, with no confirmation step. Local perk state
                    // is not changed here.
                    ClientPlayNetworking.send(new ModNetworking.ResetPerksPayload());
                    if (this.field_22787 != null) this.field_22787.method_1483().method_4873(class_1109.method_4758(class_3417.field_23117.comp_349(), 1.0f));
                    return true; // Captura o clique
                }
            }

            int xp = getXpForSkill(current.skillId);
            int currentLevel = getLevel(xp);

            ModPerks root = ModPerks.getRoot(current.skillId);
            List<ModPerks> branchA = ModPerks.getBranchA(current.skillId);
            List<ModPerks> branchB = ModPerks.getBranchB(current.skillId);

            boolean hasAnyBranchA = hasUnlockedBranch(branchA);
            boolean hasAnyBranchB = hasUnlockedBranch(branchB);

            // The same layout values as drawTree. Any change to node positions must be made in
            // both places.
            int treeCenter = winX + WINDOW_WIDTH / 2; // 190
            int nodeSize = 20;
            int rootX = treeCenter - nodeSize / 2;
            int rootY = winY + 62;
            int leftColX = treeCenter - 92;
            int rightColX = treeCenter + 92;
            int[] nodeY = { winY + 100, winY + 128, winY + 156, winY + 184, winY + 212 };

            // Tests the root first, then branch A, then branch B. The first node hit consumes the
            // click, which then never reaches the inherited handler.
            if (root != null && tryClickNode(root, rootX, rootY, nodeSize, isMyClass, currentLevel, false, mouseX, mouseY)) return true;
            for(int i=0; i<branchA.size() && i<5; i++) if (tryClickNode(branchA.get(i), leftColX - nodeSize / 2, nodeY[i], nodeSize, isMyClass, currentLevel, hasAnyBranchB, mouseX, mouseY)) return true;
            for(int i=0; i<branchB.size() && i<5; i++) if (tryClickNode(branchB.get(i), rightColX - nodeSize / 2, nodeY[i], nodeSize, isMyClass, currentLevel, hasAnyBranchA, mouseX, mouseY)) return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Returns true whenever the point is inside the node, even if the unlock is refused. The
     * caller then stops looking, and the click still counts as handled.
     */
    private boolean tryClickNode(ModPerks perk, int x, int y, int size, boolean isMyClass, int currentLevel, boolean isOppositeBranchLocked, double mx, double my) {
        if (mx >= x && mx <= x + size && my >= y && my <= y + size) {
            boolean unlocked = FeudalRightsClient.clientUnlockedPerks.contains(perk.name());
            boolean parentUnlocked = perk.parent == null || FeudalRightsClient.clientUnlockedPerks.contains(perk.parent.name());
            boolean levelEnough = currentLevel >= perk.requiredLevel;

            // Does not add the perk to clientUnlockedPerks. The node stays drawn as not owned
            // until that set changes.
            if (isMyClass && parentUnlocked && levelEnough && !unlocked && !isOppositeBranchLocked) {
                ClientPlayNetworking.send(new ModNetworking.UnlockPerkPayload(perk.name()));
                // If no active skill is selected yet, a newly requested active ability becomes the
                // selected skill straight away, without waiting for a reply to the unlock request.
                if (perk.isActiveAbility() && ActiveSkillManager.selectedSkill == null) {
                    ActiveSkillManager.setSelectedSkill(perk);
                }
                if (this.field_22787 != null) this.field_22787.method_1483().method_4873(class_1109.method_4758(class_3417.field_15195, 1.0f));
            } else {
                if (this.field_22787 != null) {
                    this.field_22787.method_1483().method_4873(class_1109.method_4758(class_3417.field_14731, 1.0f));
                    // Only a refusal caused by the other branch also sends a message to the
                    // player. Other refusals just play the failure sound.
                    if (isOppositeBranchLocked && this.field_22787.field_1724 != null) {
                        this.field_22787.field_1724.method_7353(class_2561.method_43471("message.feudalrights.skills.branch_locked"), true);
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Maps a tab's skillId to the matching XP field, and unknown ids give 0. Adding a tab needs a
     * case here, or its level will always be computed from 0 XP.
     */
    private int getXpForSkill(String skillId) { return switch (skillId) {
        case "mining" -> FeudalRightsClient.clientMiningXp;
        case "farming" -> FeudalRightsClient.clientFarmingXp;
        case "blacksmith" -> FeudalRightsClient.clientSmithXp;
        case "combat" -> FeudalRightsClient.clientCombatXp;
        case "rogue" -> FeudalRightsClient.clientRogueXp;
        case "ranger" -> FeudalRightsClient.clientRangerXp;
        case "magic" -> FeudalRightsClient.clientMagicXp;
        case "alchemist" -> FeudalRightsClient.clientAlchemistXp;
        case "beastmaster" -> FeudalRightsClient.clientBeastmasterXp;
        default -> 0;
    }; }

    /**
     * Level lookup is delegated to SkillManager. The header, tree, tooltip and click handler all
     * go through it, so they always agree on the level.
     */
    private int getLevel(int xp) { return SkillManager.getLevelForXp(xp); }
}
