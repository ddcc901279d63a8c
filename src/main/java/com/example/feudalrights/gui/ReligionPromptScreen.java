/*
 * Shows an offer to join a religion whose name, direction string and preacher UUID are supplied by
 * the caller. Accepting sends an AcceptReligionPayload carrying only the preacher's UUID and
 * closes the screen; declining just closes it without sending anything. The render pass maps the
 * direction string to a translation key before drawing it.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;

import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5250;

/**
 * Overlay popup offering a player to join a preached religion.
 */
public class ReligionPromptScreen extends class_437 {

    private static final int WIDTH  = 240;
    private static final int HEIGHT = 140;

    /**
     * Held unchanged for the screen's lifetime; the two strings are display-only, and only
     * preacherUuid leaves the client.
     */
    private final String religionName;
    private final String directionName;
    private final UUID   preacherUuid;

    /**
     * directionName must not be null, because method_25394 switches on it and a switch on a null
     * String throws NullPointerException.
     */
    public ReligionPromptScreen(String religionName, String directionName, UUID preacherUuid) {
        super(class_2561.method_43471("gui.feudalrights.religion.prompt.title"));
        this.religionName  = religionName;
        this.directionName = directionName;
        this.preacherUuid  = preacherUuid;
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    protected void method_25426() {
        int x = (this.field_22789  - WIDTH)  / 2;
        int y = (this.field_22790 - HEIGHT) / 2;

        // Accept Button
        this.method_37063(new FeudalButton(
                x + 20, 
                y + 95, 
                90, 
                20, 
                class_2561.method_43471("gui.feudalrights.religion.prompt.accept"), 
                b -> {
                    ClientPlayNetworking.send(new ModNetworking.AcceptReligionPayload(preacherUuid));
                    this.method_25419();
                }
        ));

        // Decline Button
        this.method_37063(new FeudalButton(
                x + 130, 
                y + 95, 
                90, 
                20, 
                class_2561.method_43471("gui.feudalrights.religion.prompt.decline"), 
                b -> this.method_25419()
        ));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);

        int x = (this.field_22789  - WIDTH)  / 2;
        int y = (this.field_22790 - HEIGHT) / 2;

        // 1. Draw Window
        FeudalTheme.drawWindow(context, x, y, WIDTH, HEIGHT);

        // 2. Headers
        context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.religion.prompt.header"), x + WIDTH / 2, y + 12, 0xFFFFD700);

        // 3. Description messages
        context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.religion.prompt.offer_text"), x + WIDTH / 2, y + 36, 0xFFAAAAAA);
        // The name is prefixed with the § formatting codes e and l (yellow, bold) and drawn as a
        // plain string rather than a translation key, so the player-chosen name appears verbatim.
        context.method_25300(this.field_22793, "§e§l" + religionName, x + WIDTH / 2, y + 54, 0xFFFFFFFF);

        // Draw direction label
        class_5250 dirComponent = switch (directionName) {
            case "PAGANISM" -> class_2561.method_43471("religion.feudalrights.direction.paganism");
            case "NATURE_WORSHIP" -> class_2561.method_43471("religion.feudalrights.direction.nature_worship");
            case "CULT" -> class_2561.method_43471("religion.feudalrights.direction.cult");
            case "MONOTHEISM" -> class_2561.method_43471("religion.feudalrights.direction.monotheism");
            case "MYTHOLOGY" -> class_2561.method_43471("religion.feudalrights.direction.mythology");
            default -> class_2561.method_43471("religion.feudalrights.direction.none");
        };

        // dirComponent is passed as the argument of the direction_label key, so the translated
        // direction is inserted into that template.
        class_2561 dirText = class_2561.method_43469("gui.feudalrights.religion.prompt.direction_label", dirComponent);
        context.method_27534(this.field_22793, dirText, x + WIDTH / 2, y + 70, 0xFF888888);

        // render custom buttons
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // No background dimming
    }

    private class FeudalButton extends class_4185 {
        public FeudalButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
            super(x, y, width, height, message, onPress, field_40754);
        }

        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            // Unlike the creation screen's button, the highlight here follows hover alone, since
            // neither button is ever made inactive.
            FeudalTheme.drawButton(context, ReligionPromptScreen.this.field_22793, this.method_25369().getString(), this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364(), this.method_49606());
        }
    }
}
