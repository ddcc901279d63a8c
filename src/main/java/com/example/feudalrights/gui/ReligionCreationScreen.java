/*
 * Lets the player type a religion name and pick one of five doctrine directions, then sends both
 * to the server. method_25426 builds the name field and five direction buttons whose handlers go
 * through selectDir, which stores the direction string and flips field_22763 so exactly one button
 * shows as selected. The submit button sends the field's trimmed text with selectedDirection in a
 * CreateReligionPayload and closes the screen. method_25394 draws the panel, labels and field,
 * then lets the superclass draw the buttons over them.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Religion creation dialog, drawn as an overlay without background dimming.
 */
public class ReligionCreationScreen extends class_437 {

    /**
     * Panel size; method_25426 and method_25394 both centre it as (screen size − panel size) / 2,
     * so on a 480-wide screen x = 100.
     */
    private static final int WIDTH  = 280;
    private static final int HEIGHT = 180;

    private class_342 nameField;
    /**
     * Starts as PAGANISM to match the selectDir call at the end of method_25426 that highlights
     * button 0.
     */
    private String          selectedDirection = "PAGANISM";

    // 五大教义方向按钮引用 — 供 selectDir 维护该互斥状态
    private final class_4185[] dirButtons = new class_4185[5];

    public ReligionCreationScreen() {
        super(class_2561.method_43471("gui.feudalrights.religion.creation.title"));
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    protected void method_25426() {
        int x = (this.field_22789  - WIDTH)  / 2;
        int y = (this.field_22790 - HEIGHT) / 2;

        // Religion Name Field (rendered manually in method_25394)
        this.nameField = new class_342(
                this.field_22793, 
                x + 30, 
                y + 42, 
                220, 
                20, 
                class_2561.method_43471("gui.feudalrights.religion.creation.field_hint")
        );
        this.nameField.method_1880(32);
        this.nameField.method_1852(class_2561.method_43471("gui.feudalrights.religion.creation.default_name").getString());
        this.method_25429(this.nameField);

        // 教义方向分区: 首排 3 个, 次排 2 个
        int bx = x + 15;
        // Row one has buttons at bx, bx+84 and bx+172 with widths 78, 84 and 78, ending at bx+250;
        // row two sits 22 px lower with two 96-wide buttons at bx+40 and bx+142.
        int by = y + 74;
        // Each handler passes its direction string and its own array index, which must equal the
        // slot the button is stored in or the wrong button lights up.
        dirButtons[0] = this.method_37063(new FeudalButton(
                bx, by, 78, 18,
                class_2561.method_43471("religion.feudalrights.direction.paganism"),
                b -> selectDir("PAGANISM", 0)));
        dirButtons[1] = this.method_37063(new FeudalButton(
                bx + 84, by, 84, 18,
                class_2561.method_43471("religion.feudalrights.direction.nature_short"),
                b -> selectDir("NATURE_WORSHIP", 1)));
        dirButtons[2] = this.method_37063(new FeudalButton(
                bx + 172, by, 78, 18,
                class_2561.method_43471("religion.feudalrights.direction.cult"),
                b -> selectDir("CULT", 2)));
        dirButtons[3] = this.method_37063(new FeudalButton(
                bx + 40, by + 22, 96, 18,
                class_2561.method_43471("religion.feudalrights.direction.monotheism"),
                b -> selectDir("MONOTHEISM", 3)));
        // All five slots must be filled before the selectDir call below, since selectDir walks the
        // whole array and dereferences every entry.
        dirButtons[4] = this.method_37063(new FeudalButton(
                bx + 142, by + 22, 96, 18,
                class_2561.method_43471("religion.feudalrights.direction.mythology"),
                b -> selectDir("MYTHOLOGY", 4)));

        // Highlight default direction visually
        selectDir("PAGANISM", 0);

        // Bottom button
        this.method_37063(new FeudalButton(
                x + 80, 
                y + 145, 
                120, 
                20, 
                class_2561.method_43471("gui.feudalrights.religion.creation.submit"), 
                b -> {
                    // An empty or whitespace-only name does nothing and leaves the screen open;
                    // otherwise the trimmed name goes out with whatever direction selectDir last
                    // stored.
                    String nameVal = nameField.method_1882().trim();
                    if (!nameVal.isEmpty()) {
                        ClientPlayNetworking.send(new ModNetworking.CreateReligionPayload(selectedDirection, nameVal));
                        this.method_25419();
                    }
                }
        ));
    }

    private void selectDir(String direction, int btnIndex) {
        this.selectedDirection = direction;
        // 五个方向互斥高亮 — 被选中的按钮设为 inactive (绘制为高亮), 其余保持可点击
        for (int i = 0; i < dirButtons.length; i++) {
            // The chosen index becomes inactive and all others active; for btnIndex 2 the flags
            // read true, true, false, true, true, and FeudalButton draws the inactive one
            // highlighted.
            dirButtons[i].field_22763 = (i != btnIndex);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);

        // Must match the origin formula in method_25426, or the drawn panel drifts away from the
        // widgets placed there.
        int x = (this.field_22789  - WIDTH)  / 2;
        int y = (this.field_22790 - HEIGHT) / 2;

        // 1. Main Window
        FeudalTheme.drawWindow(context, x, y, WIDTH, HEIGHT);

        // 2. Headers
        context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.religion.creation.header"), x + WIDTH / 2, y + 12, 0xFFFFD700);
        // The name prompt sits 12 px above the field (y+30 against y+42) and the direction prompt
        // 10 px above the first button row (y+64 against y+74).
        context.method_51439(this.field_22793, class_2561.method_43471("gui.feudalrights.religion.creation.name_prompt"), x + 30, y + 30, 0xFFAAAAAA, false);      context.method_51439(this.field_22793, class_2561.method_43471("gui.feudalrights.religion.creation.direction_prompt"), x + 30, y + 64, 0xFFAAAAAA, false);

        // 3. TextField
        nameField.method_25394(context, mouseX, mouseY, delta);

        // Render buttons
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // No background dimming
    }

    /**
     * Non-static inner class so it can read the outer screen's field_22793 when drawing its label.
     */
    private class FeudalButton extends class_4185 {
        public FeudalButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
            super(x, y, width, height, message, onPress, field_40754);
        }

        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            // Highlight is hovered or inactive, which keeps the button chosen through selectDir
            // lit while the mouse is elsewhere.
            FeudalTheme.drawButton(context, ReligionCreationScreen.this.field_22793, this.method_25369().getString(), this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364(), this.method_49606() || !this.field_22763);
        }
    }
}
