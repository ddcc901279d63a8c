/*
 * Client-side form for founding a guild: a name text field, three buttons choosing WARRIOR, MINER
 * or MERCHANT, and a submit button. The chosen type lives in selectedType and is mirrored in the
 * button states by selectType; the render method reads it to show the matching description.
 * Submitting trims the name and, if it is non-empty, sends a CreateGuildPayload with name and
 * type, then calls method_25419. All positions are offsets from a 280 by 190 window centred by
 * integer halving, computed the same way in setup and in drawing.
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

public class GuildCreationScreen extends class_437 {

    private static final int WIDTH = 280;
    private static final int HEIGHT = 190;

    private class_342 nameField;
    /**
     * These strings are sent in the payload and must match the cases in getTypeDescription.
     */
    private String selectedType = "WARRIOR";

    /**
     * Slots follow the order in which method_25426 creates the type buttons, matching the indices
     * 0 to 2 that selectType receives.
     */
    private final class_4185[] typeButtons = new class_4185[3];

    public GuildCreationScreen() {
        super(class_2561.method_43471("gui.feudalrights.guild.creation.title"));
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    protected void method_25426() {
        // Integer centring: a width of 480 gives x = (480 - 280) / 2 = 100, and an odd spare width
        // rounds down.
        int x = (this.field_22789 - WIDTH) / 2;
        int y = (this.field_22790 - HEIGHT) / 2;

        nameField = new class_342(this.field_22793, x + 30, y + 42, 220, 20,
                class_2561.method_43471("gui.feudalrights.guild.creation.field_hint"));
        nameField.method_1880(32);
        nameField.method_1852(class_2561.method_43471("gui.feudalrights.guild.creation.default_name").getString());
        // Rendered manually in method_25394
        method_25429(nameField);

        // Buttons sit at bx, bx+82 and bx+164 with widths 76, 76 and 80, leaving 6-pixel gaps; the
        // last ends at x+262, an 18-pixel margin matching the left one.
        int bx = x + 18;
        int by = y + 78;
        typeButtons[0] = method_37063(new FeudalButton(bx, by, 76, 20,
                class_2561.method_43471("gui.feudalrights.guild.type.warrior"), b -> selectType("WARRIOR", 0)));
        typeButtons[1] = method_37063(new FeudalButton(bx + 82, by, 76, 20,
                class_2561.method_43471("gui.feudalrights.guild.type.miner"), b -> selectType("MINER", 1)));
        typeButtons[2] = method_37063(new FeudalButton(bx + 164, by, 80, 20,
                class_2561.method_43471("gui.feudalrights.guild.type.merchant"), b -> selectType("MERCHANT", 2)));
        // Must run after all three slots are assigned, because selectType touches every slot; it
        // also sets the initial button states to match selectedType.
        selectType("WARRIOR", 0);

        method_37063(new FeudalButton(x + 70, y + 152, 140, 22,
                class_2561.method_43471("gui.feudalrights.guild.creation.submit"), b -> {
            String name = nameField.method_1882().trim();
            // A blank or whitespace-only name sends nothing and leaves the screen open.
            if (!name.isEmpty()) {
                ClientPlayNetworking.send(new ModNetworking.CreateGuildPayload(name, selectedType));
                method_25419();
            }
        }));
    }

    // The button of the selected type is deactivated to mark it as chosen
    private void selectType(String type, int btnIndex) {
        selectedType = type;
        for (int i = 0; i < 3; i++) {
            typeButtons[i].field_22763 = i != btnIndex;
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // This calls the empty override below, so nothing is drawn here.
        this.method_25420(context, mouseX, mouseY, delta);

        // These must match the coordinates from method_25426, or the window would not line up with
        // the widgets placed there.
        int x = (this.field_22789 - WIDTH) / 2;
        int y = (this.field_22790 - HEIGHT) / 2;

        FeudalTheme.drawWindow(context, x, y, WIDTH, HEIGHT);

        context.method_27534(this.field_22793,
                class_2561.method_43471("gui.feudalrights.guild.creation.header"), x + WIDTH / 2, y + 12, 0xFFFFD700);

        context.method_51439(this.field_22793,
                class_2561.method_43471("gui.feudalrights.guild.creation.name_prompt"), x + 30, y + 30, 0xFFAAAAAA, false);
        context.method_51439(this.field_22793,
                class_2561.method_43471("gui.feudalrights.guild.creation.type_prompt"), x + 30, y + 66, 0xFFAAAAAA, false);

        // This is read every frame, so the text follows the latest selectType call.
        class_2561 typeDesc = getTypeDescription(selectedType);
        context.method_27534(this.field_22793, typeDesc, x + WIDTH / 2, y + 110, 0xFFFFFFE0);

        nameField.method_25394(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // The window frame is drawn by FeudalTheme in method_25394
    }

    private class_2561 getTypeDescription(String type) {
        // Any value other than MINER or MERCHANT, WARRIOR included, falls through to the warrior
        // description.
        return switch (type) {
            case "MINER" -> class_2561.method_43471("gui.feudalrights.guild.type.miner.desc");
            case "MERCHANT" -> class_2561.method_43471("gui.feudalrights.guild.type.merchant.desc");
            default -> class_2561.method_43471("gui.feudalrights.guild.type.warrior.desc");
        };
    }

    /**
     * The class is inner rather than static so it can reach the outer screen's field_22793 to draw
     * its label.
     */
    private class FeudalButton extends class_4185 {
        public FeudalButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
            super(x, y, width, height, message, onPress, field_40754);
        }

        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            // The last argument is true when method_49606() holds or when the button is inactive,
            // so the selected type's button is always passed true.
            FeudalTheme.drawButton(context, GuildCreationScreen.this.field_22793, method_25369().getString(),
                    method_46426(), method_46427(), method_25368(), method_25364(),
                    method_49606() || !field_22763);
        }
    }
}
