/*
 * Client-side shrine window: it centers a 176×166 panel and draws a themed background with a
 * header for the player's religion direction and level. The background also holds a faith bar,
 * frames for the sacrifice, reward and player inventory slots, and two buttons that only send
 * network payloads to the server. Every shown value comes from the handler's getters (faith, max
 * faith, level, direction), so the screen keeps no religious state of its own. The background pass
 * also moves, shows or enables the buttons each frame, so their layout follows the values most
 * recently drawn.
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
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_465;

public class ShrineScreen extends class_465<ShrineScreenHandler> {
    private class_4185 btnBuy;
    private class_4185 btnScripture;
    /**
     * Faith needed for a revelation. It gates the buy button, the warning line and the tooltip
     * number. The handler checks its own hard-coded 300, so both numbers have to change together
     * or the client will enable a button the server refuses.
     */
    private static final int COST = 300;

    public ShrineScreen(ShrineScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = 176;
        this.field_2779 = 166;
        this.field_25270 = 1000;
        this.field_25268 = 1000;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Top-left of the centered panel: a 400-wide window gives x = (400 - 176) / 2 = 112. The
        // render passes repeat this formula so the buttons, hover box and drawn panel stay
        // aligned.
        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;

        // This is the two-button layout; while the level is below 3, the background pass moves the
        // button to the center and narrows it.
        btnBuy = new FeudalButton(x + 12, y + 58, 72, 20,
            class_2561.method_43471("gui.feudalrights.shrine.pray"), button -> {
                // Only a request is sent and the server decides whether faith suffices; the click
                // sound plays locally whatever the outcome.
                ClientPlayNetworking.send(new ModNetworking.BuyRevelationPayload());
                playClickSound();
            });

        btnScripture = new FeudalButton(x + 92, y + 58, 72, 20,
            class_2561.method_43471("gui.feudalrights.shrine.scripture"), button -> {
                ClientPlayNetworking.send(new ModNetworking.CreateScripturePayload());
                playClickSound();
            });

        method_37063(btnBuy);
        method_37063(btnScripture);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        method_2380(context, mouseX, mouseY);

        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;
        // The inclusive box x+38..x+138, y+20..y+28 matches the faith bar drawn below: barX = x +
        // (176 - 100) / 2 = x + 38, 100 wide, 8 tall.
        if (mouseX >= x + 38 && mouseX <= x + 138 && mouseY >= y + 20 && mouseY <= y + 28) {
            context.method_51438(field_22793, class_2561.method_43469("tooltip.feudalrights.shrine.faith_bar", COST), mouseX, mouseY);
        }
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
                int x = (field_22789 - field_2792) / 2;
                int y = (field_22790 - field_2779) / 2;

        FeudalTheme.drawWindow(context, x, y, field_2792, field_2779);

        class_2561 dirText;
        // Direction arrives as an enum ordinal. Values 1 to 5 pick named keys, and anything else,
        // including 0, falls back to the "none" key, so reordering the enum shifts these labels.
        switch (field_2797.getDirection()) {
            case 1: dirText = class_2561.method_43471("religion.feudalrights.direction.paganism_upper"); break;
            case 2: dirText = class_2561.method_43471("religion.feudalrights.direction.nature_worship_upper"); break;
            case 3: dirText = class_2561.method_43471("religion.feudalrights.direction.cult_upper"); break;
            case 4: dirText = class_2561.method_43471("religion.feudalrights.direction.monotheism_upper"); break;
            case 5: dirText = class_2561.method_43471("religion.feudalrights.direction.mythology_upper"); break;
            default: dirText = class_2561.method_43471("religion.feudalrights.direction.none_upper"); break;
        }

        int lvl = field_2797.getLevel();
        // A stored level of 0 is shown as 1.
        class_2561 headerText = class_2561.method_43469("gui.feudalrights.shrine.level_suffix", dirText, lvl > 0 ? lvl : 1);
        context.method_27534(field_22793, headerText, x + field_2792 / 2, y + 6, 0xFFFFD700);

        // The scripture button appears only from level 3. Below that, the lone buy button is
        // centered: x+58 with width 60 puts its middle at x+88, the panel's middle.
        if (lvl >= 3) {
            btnBuy.method_46421(x + 12);
            btnBuy.method_25358(72);
            btnScripture.field_22764 = true;
        } else {
            btnBuy.method_46421(x + 58);
            btnBuy.method_25358(60);
            btnScripture.field_22764 = false;
        }

        int faith = field_2797.getFaith();
        int maxFaith = field_2797.getMaxFaith();
        int barW = 100;
        int barX = x + (field_2792 - barW) / 2;
        int barY = y + 20;

        context.method_25294(barX, barY, barX + barW, barY + 8, 0xFF221100);
        
        // The ratio is clamped to 0..1 and a zero max yields an empty bar instead of a division by
        // zero; faith 150 of 600 gives 0.25, a 25-pixel fill.
        float percent = maxFaith > 0 ? class_3532.method_15363((float)faith / maxFaith, 0f, 1f) : 0f;
        int fillW = (int)(barW * percent);
        
        context.method_25294(barX, barY, barX + fillW, barY + 8, 0xFF00AAAA);
        context.method_49601(barX - 1, barY - 1, barW + 2, 10, 0xFF5C4033); 

        String faithText = faith + " / " + maxFaith;
        // The matrix push limits the 0.8 scale to this text. Translating to the bar's middle first
        // means drawing at 0,0 places the text relative to that point, and the pop restores the
        // earlier transform.
        context.method_51448().method_22903();
        context.method_51448().method_22904(x + field_2792 / 2.0, barY + 1, 0);
        context.method_51448().method_22905(0.8f, 0.8f, 1f);
        context.method_25300(field_22793, faithText, 0, 0, 0xFFFFFF);
        context.method_51448().method_22909();

        if (faith < COST) {
            context.method_27534(field_22793,
                class_2561.method_43469("gui.feudalrights.shrine.required", COST), x + field_2792 / 2, y + 40, 0xFFFF5555);
        }

        // Frames start one pixel up and left of the slot positions, which match the handler's slot
        // coordinates (48,35 and 112,35).
        drawSlotBg(context, x + 48 - 1, y + 35 - 1);   // sacrifice slot
        drawSlotBg(context, x + 112 - 1, y + 35 - 1);  // reward slot

        int invX = x + 8; int invY = y + 84;
        // The grid mirrors the handler's player slots: columns 8 + col*18, rows 84 + row*18,
        // hotbar row at 142.
        for (int row = 0; row < 3; row++) for (int col = 0; col < 9; col++) drawSlotBg(context, invX + col * 18 - 1, invY + row * 18 - 1);
        for (int col = 0; col < 9; col++) drawSlotBg(context, invX + col * 18 - 1, y + 142 - 1);

        // Enabling is recomputed each frame from synced faith. FeudalButton draws hover only when
        // the button is active, so a disabled button never highlights.
        btnBuy.field_22763 = faith >= COST;
    }

    /**
     * Fills an 18×18 dark square and outlines it with a 20×20 border one pixel further out.
     */
    private void drawSlotBg(class_332 context, int x, int y) {
        context.method_25294(x, y, x + 18, y + 18, 0xFF101010);
        context.method_49601(x - 1, y - 1, 20, 20, 0xFF5C4033);
    }

    private void playClickSound() {
        field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
    }

    /**
     * Inner, non-static class so it can read the screen's font field. Its draw method swaps normal
     * widget drawing for FeudalTheme.drawButton, passing the label as a plain string and its
     * current position and size.
     */
    private class FeudalButton extends class_4185 {
        public FeudalButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
            super(x, y, width, height, message, onPress, field_40754);
        }
        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            FeudalTheme.drawButton(context, field_22793, method_25369().getString(),
                method_46426(), method_46427(), method_25368(), method_25364(), method_49606() && field_22763);
        }
    }
}
