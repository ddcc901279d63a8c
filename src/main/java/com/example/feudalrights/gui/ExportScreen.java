/*
 * A container screen that draws a fixed texture centred in the window, adds a label, and then
 * shows either a not-activated notice or a single sell button, depending on the static flag
 * ClientMarketManager.isActivated. The button is drawn in the coordinates that method_2388
 * receives. It is hit-tested in method_25402 against the same centred panel origin that
 * method_2389 uses, so the layout numbers in both places must change together. A left click on the
 * button sends an ExportSellPayload with the handler's position.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.ClientMarketManager;
import com.example.feudalrights.network.ModNetworking;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class ExportScreen extends class_465<ExportScreenHandler> {
    /**
     * Drawn from its top-left corner at field_2792 by field_2779 pixels, the panel size of the
     * screen.
     */
    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/gui/container/dispenser.png");

    public ExportScreen(ExportScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    /**
     * Runs method_37067 and then method_25426, in that order.
     */
    public void refresh() {
        method_37067();
        method_25426();
    }

    @Override
    public boolean method_25421() {
        // Returns false in every state.
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The order sets the layering: window dim first, then the panel texture, then the
        // superclass pass, and method_2380 last so it sits on top.
        this.method_25420(context, mouseX, mouseY, delta);
        this.method_2389(context, delta, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // 0x80000000 is black with alpha 128 of 255, so the whole window is dimmed by about half.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x80000000);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Resets the shader tint to opaque white, so the texture keeps its own colours instead of
        // any tint left over from earlier drawing.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        // Centres the panel: a 320-wide window with a 176-wide panel gives x = (320 - 176) / 2 =
        // 72.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;
        context.method_25302(TEXTURE, x, y, 0, 0, this.field_2792, this.field_2779);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(this.field_22793, class_2561.method_43471("gui.feudalrights.export.label"), this.field_25267 + 20, this.field_25268, 0x404040, false);

        // While the market is inactive, only the two notice lines are drawn. method_25402 checks
        // the same flag, so the hidden button cannot be clicked.
        if (!ClientMarketManager.isActivated) {
            context.method_51439(this.field_22793, class_2561.method_43471("message.feudalrights.market.not_activated"), 50, 55, 0xFF5555, false);
            context.method_51439(this.field_22793, class_2561.method_43471("message.feudalrights.market.activation_cost"), 30, 68, 0xAAAAAA, false);
            return;
        }

        int btnX = 60;
        int btnY = 58;
        int btnW = 56;
        int btnH = 16;

        // Converts the button's local offset to window coordinates by adding the centred origin.
        // With an origin of 72, x must lie from 132 up to, but not including, 188.
        boolean hover = mouseX >= (this.field_22789 - this.field_2792) / 2 + btnX && mouseX < (this.field_22789 - this.field_2792) / 2 + btnX + btnW
                     && mouseY >= (this.field_22790 - this.field_2779) / 2 + btnY && mouseY < (this.field_22790 - this.field_2779) / 2 + btnY + btnH;

        int color = hover ? 0xFFFFAA00 : 0xFFCCCCCC;
        context.method_25294(btnX, btnY, btnX + btnW, btnY + btnH, 0xFF444444);
        context.method_49601(btnX, btnY, btnW, btnH, color);
        context.method_51439(this.field_22793, class_2561.method_43471("gui.feudalrights.market.sell"), btnX + 8, btnY + 4, 0xFFFFFF, false);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!ClientMarketManager.isActivated) return false;
        if (button == 0) {
            int guiLeft = (this.field_22789 - this.field_2792) / 2;
            int guiTop = (this.field_22790 - this.field_2779) / 2;
            int relX = (int) (mouseX - guiLeft);
            int relY = (int) (mouseY - guiTop);

            // Hit box at offset 60,58 relative to the panel origin, matching the drawn button. A
            // hit sends the payload and consumes the click.
            if (relX >= 60 && relX <= 116 && relY >= 58 && relY <= 74) {
                // Only the handler's position goes into the payload; no slot contents are sent
                // from here.
                ClientPlayNetworking.send(new ModNetworking.ExportSellPayload(this.field_2797.getPos()));
                return true;
            }
        }
        // While inactive, the early return above skips this as well, so no click reaches the
        // superclass.
        return super.method_25402(mouseX, mouseY, button);
    }
}
