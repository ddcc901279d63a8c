/*
 * Draws a centred window showing the player's current class, level and XP, all read from
 * FeudalRightsClient, with two buttons that send a reset-perks or renounce-class payload.
 * method_25394 rebuilds everything each frame, recomputes the hover flags and overlays a tooltip
 * for the hovered button. method_25402 repeats the same layout arithmetic to hit-test clicks, so
 * offsets and sizes must be changed in both methods together. With no class, only a message is
 * drawn and clicks go to the superclass.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.skills.ModPerks;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

public class ClassInfoScreen extends class_437 {

    /**
     * Both methods centre the window with (screen size - size) / 2, e.g. a 480-wide screen gives x
     * = 110.
     */
    private static final int WIDTH = 260;
    private static final int HEIGHT = 180;
    
    /**
     * Only method_25394 uses these, to pick a tooltip; method_25402 does its own hit test.
     */
    private boolean hoveredRespec = false;
    private boolean hoveredRenounce = false;

    public ClassInfoScreen() {
        super(class_2561.method_43470("Class Info"));
    }

    @Override
    public boolean method_25421() {
        return false; 
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_57735(context);

        // Top-left of the window; text is centred on field_22789 / 2 rather than on x.
        int x = (this.field_22789 - WIDTH) / 2;
        int y = (this.field_22790 - HEIGHT) / 2;

        // Reset hover checks
        hoveredRespec = false;
        hoveredRenounce = false;

        // --- THEME WINDOW ---
        FeudalTheme.drawWindow(context, x, y, WIDTH, HEIGHT);

        // --- HEADER ---
        context.method_27534(
            this.field_22793,
            class_2561.method_43471("gui.feudalrights.class.current_path"),
            this.field_22789 / 2,
            y + 12,
            0xFFAAAAAA
        );

        // Menu Separator Line
        context.method_25294(x + 25, y + 24, x + WIDTH - 25, y + 25, 0xFF5C4033);

        String cls = FeudalRightsClient.clientPlayerClass;
        // A class counts as absent when the id is null, empty or "NONE" in any letter case;
        // method_25402 repeats this test, so buttons that aren't drawn can't be clicked.
        boolean hasClass = (cls != null && !cls.equalsIgnoreCase("NONE") && !cls.isEmpty());

        if (!hasClass) {
            // --- NO CLASS VIEW ---
            context.method_51448().method_22903();
            // The transform is saved, moved to the horizontal centre, scaled by 1.3 and restored,
            // so text drawn at 0,0 is enlarged around that point without affecting later lines.
            context.method_51448().method_22904(this.field_22789 / 2.0, y + 50, 0.0);
            context.method_51448().method_22905(1.3f, 1.3f, 1f);
            context.method_27534(this.field_22793, class_2561.method_43471("class.feudalrights.none"), 0, 0, 0xFF888888);
            context.method_51448().method_22909();

            context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.class.no_class"), this.field_22789 / 2, y + 80, 0xFFAAAAAA);
            context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.class.altar_hint"), this.field_22789 / 2, y + 96, 0xFF777777);
            return;
        }

        // --- HAS CLASS VIEW ---
        class_2561 classText = class_2561.method_43471("class.feudalrights." + cls.toLowerCase() + ".name");

        // 1. Draw Class Title
        context.method_51448().method_22903();
        // The key uses the lowercased id, e.g. "COMBAT" gives class.feudalrights.combat.name,
        // drawn with the same save, scale and restore as the no-class title.
        context.method_51448().method_22904(this.field_22789 / 2.0, y + 32, 0.0);
        context.method_51448().method_22905(1.3f, 1.3f, 1f);
        context.method_27534(this.field_22793, classText, 0, 0, 0xFFFFD700); // Gold color
        context.method_51448().method_22909();

        // 2. Draw Mastery Details
        int level = FeudalRightsClient.getMyClassLevel();
        // The title is resolved to a plain string so it can be a format argument of rank_line.
        String rankTitle = class_2561.method_43471(ModPerks.getMasteryTitleKey(level)).getString();

        int xp = FeudalRightsClient.getMyClassXp();
        // XP needed for the next level, as the server counts it, e.g. level 2 needs 3 * 3 * 250 = 2250.
        int nextLvlXp = com.example.feudalrights.skills.SkillManager.getXpForLevel(level + 1);

        class_2561 rankLine = class_2561.method_43469("gui.feudalrights.classinfo.rank_line", rankTitle, level);
        context.method_27534(this.field_22793, rankLine, this.field_22789 / 2, y + 54, 0xFFFFFFFF);

        class_2561 xpLine = class_2561.method_43469("gui.feudalrights.classinfo.xp_line", xp, nextLvlXp);
        context.method_27534(this.field_22793, xpLine, this.field_22789 / 2, y + 68, 0xFFAAAAAA);

        class_2561 bonusLine;
        // Tiers are tested highest first, so each level gets one line: level 10 fails >= 15,
        // passes >= 9 and shows bonus_9; levels below 5 get bonus_0.
        if(level >= 15) {
            bonusLine = class_2561.method_43471("gui.feudalrights.classinfo.bonus_15");
        } else if(level >= 9) {
            bonusLine = class_2561.method_43471("gui.feudalrights.classinfo.bonus_9");
        } else if(level >= 5) {
            bonusLine = class_2561.method_43471("gui.feudalrights.classinfo.bonus_5");
        } else {
            bonusLine = class_2561.method_43471("gui.feudalrights.classinfo.bonus_0");
        }

        context.method_27534(this.field_22793, bonusLine, this.field_22789 / 2, y + 82, 0xFFFFFFFF);

        // Separator Line
        context.method_25294(x + 25, y + 96, x + WIDTH - 25, y + 97, 0xFF5C4033);

        // 3. BUTTONS
        int btnW = 190;
        int btnH = 20;
        // btnX = x + (260 - 190) / 2 = x + 35; the rows at y + 104 and y + 130 leave a 6-pixel gap
        // between the 20-high buttons.
        int btnX = x + (WIDTH - btnW) / 2;

        // Respec Button (Theme Style)
        int respecBtnY = y + 104;
        // Bounds are inclusive on every side, so the 190-wide button reacts over 191 columns.
        hoveredRespec = mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= respecBtnY && mouseY <= respecBtnY + btnH;
        drawThemeButton(context, class_2561.method_43471("gui.feudalrights.class.respec").getString(), btnX, respecBtnY, btnW, btnH, hoveredRespec, false);

        // Renounce Button (Danger Style - Red)
        int renounceBtnY = y + 130;
        hoveredRenounce = mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= renounceBtnY && mouseY <= renounceBtnY + btnH;
        drawThemeButton(context, class_2561.method_43471("gui.feudalrights.class.renounce").getString(), btnX, renounceBtnY, btnW, btnH, hoveredRenounce, true);

        // Hint
        context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.class.skill_tree_hint"), this.field_22789 / 2, y + 158, 0xFF666666);

        // 4. DRAW TOOLTIPS (Manual)
        if (hoveredRespec) {
            // Tooltips are drawn last so they lie over the buttons; the rows don't overlap, so at
            // most one flag is true.
            List<class_2561> lines = new ArrayList<>();
            lines.add(class_2561.method_43471("gui.feudalrights.class.respec_title"));
            lines.add(class_2561.method_43471("gui.feudalrights.class.respec_desc"));
            lines.add(class_2561.method_43471("gui.feudalrights.class.respec_cost"));
            lines.add(class_2561.method_43471("gui.feudalrights.class.respec_penalty"));
            lines.add(class_2561.method_43471("gui.feudalrights.class.respec_keep_level"));
            context.method_51434(this.field_22793, lines, mouseX, mouseY);
        }
        else if (hoveredRenounce) {
            List<class_2561> lines = new ArrayList<>();
            lines.add(class_2561.method_43471("gui.feudalrights.class.renounce_title"));
            lines.add(class_2561.method_43471("gui.feudalrights.class.renounce_desc"));
            lines.add(class_2561.method_43471("gui.feudalrights.class.renounce_warning"));
            context.method_51434(this.field_22793, lines, mouseX, mouseY);
        }
    }

    // --- CUSTOM BUTTON RENDER HELPER ---
    private void drawThemeButton(class_332 ctx, String text, int x, int y, int w, int h, boolean hover, boolean danger) {
        // danger picks the red palette over the brown one; hover picks the lighter fill and border
        // within it.
        int color;
        int borderColor;

        if (danger) {
            // Red / Dark Red Theme
            color = hover ? 0xFF771111 : 0xFF4A0A0A;
            borderColor = hover ? 0xFFFF6666 : 0xFF882222;
        } else {
            // Brown Theme (Standard)
            color = hover ? 0xFF6B4E32 : 0xFF4A3222;
            borderColor = hover ? 0xFFFFD700 : 0xFF8B6914; // Gold Border on hover
        }

        // Layers go fill, translucent one-pixel top highlight and bottom shadow, outline, then the
        // label, centred with its top at y + (h - 8) / 2, which is y + 6 here.
        ctx.method_25294(x, y, x + w, y + h, color);

        // Top Highlight & Bottom Shadow
        ctx.method_25294(x, y, x + w, y + 1, 0x33FFFFFF);
        ctx.method_25294(x, y + h - 1, x + w, y + h, 0x33000000);

        // Outline
        ctx.method_49601(x, y, w, h, borderColor);

        // Text
        ctx.method_25300(this.field_22793, text, x + w / 2, y + (h - 8) / 2, hover ? 0xFFFFFFFF : 0xFFDDDDDD);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Other buttons, and left clicks outside both buttons, fall through to the superclass.
        if (button == 0) {
            int x = (this.field_22789 - WIDTH) / 2;
            int y = (this.field_22790 - HEIGHT) / 2;

            int btnW = 190;
            int btnH = 20;
            int btnX = x + (WIDTH - btnW) / 2;

            int respecBtnY = y + 104;
            int renounceBtnY = y + 130;

            String cls = FeudalRightsClient.clientPlayerClass;
            boolean hasClass = (cls != null && !cls.equalsIgnoreCase("NONE") && !cls.isEmpty());

            if (hasClass) {
                // RESPEC CLICK
                if (mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= respecBtnY && mouseY <= respecBtnY + btnH) {
                    // The payload has no fields; the sound is skipped if field_22787 is null, and
                    // the screen closes and the click is consumed either way.
                    ClientPlayNetworking.send(new ModNetworking.ResetPerksPayload());
                    if (this.field_22787 != null) {
                        this.field_22787.method_1483().method_4873(class_1109.method_4758(class_3417.field_23117.comp_349(), 1.0f));
                    }
                    this.method_25419();
                    return true;
                }

                // RENOUNCE CLICK
                if (mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= renounceBtnY && mouseY <= renounceBtnY + btnH) {
                    // Same sequence as respec, with RenounceClassPayload and a different sound.
                    ClientPlayNetworking.send(new ModNetworking.RenounceClassPayload());
                    if (this.field_22787 != null) {
                        this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
                    }
                    this.method_25419();
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }
}
