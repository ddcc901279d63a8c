/*
 * Shows a radial menu of the player's unlocked active skills while the skill-menu key is held, and
 * closes once it is released. The constructor builds the skill list once and picks a default
 * selection. Each tick checks the physical key or mouse button. Each render maps the mouse angle
 * to a sector, writes the hovered skill into ActiveSkillManager as the selection, then draws the
 * sector ring, icons with cooldown overlays and a centered info panel. The selection is a static
 * field of ActiveSkillManager, not screen state, so it outlives the screen.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.client.ActiveSkillManager;
import com.example.feudalrights.client.KeyInputHandler;
import com.example.feudalrights.skills.ModPerks;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_5481;
import net.minecraft.class_757;

import org.joml.Matrix4f;
import org.lwjgl.glfw.GLFW;

public class SkillWheelScreen extends class_437 {

    /**
     * Filled once in the constructor, in ModPerks.values() order; the index in this list decides
     * which sector each skill occupies.
     */
    private final List<ModPerks> availableSkills = new ArrayList<>();
    /**
     * Wall-clock start used by the render fade-in, independent of tick rate.
     */
    private long openTime;

    /**
     * Counts tick calls so the release check can ignore the first two.
     */
    private int ticksOpen = 0;

    public SkillWheelScreen() {
        super(class_2561.method_43470("Skill Wheel"));
        this.openTime = System.currentTimeMillis();

        // Filter unlocked active skills
        for (ModPerks perk : ModPerks.values()) {
            // Only perks that are both unlocked on the client and flagged as active abilities
            // appear on the wheel.
            if (FeudalRightsClient.clientUnlockedPerks.contains(perk.name()) && perk.isActiveAbility()) {
                availableSkills.add(perk);
            }
        }

        // Default select the first skill if none selected
        if (ActiveSkillManager.selectedSkill == null && !availableSkills.isEmpty()) {
            // An existing selection is kept even if it is not in this list, in which case no
            // sector is drawn in the selected color.
            ActiveSkillManager.setSelectedSkill(availableSkills.get(0));
        }
    }

    @Override
    public boolean method_25421() {
        return false; // Do not pause singleplayer game
    }

    @Override
    public void method_25393() {
        super.method_25393();

        this.ticksOpen++;

        // Use input check to track if the menu key is still held down
        class_3675.class_306 boundKey = KeyBindingHelper.getBoundKeyOf(KeyInputHandler.skillMenuKey);

        // Handle of the game window, needed by the raw GLFW input queries below.
        long window = this.field_22787.method_22683().method_4490();
        boolean isPhysicalPressed = false;

        // Mouse-bound keys must be polled through the mouse-button query, since the keyboard query
        // only covers keyboard codes.
        if (boundKey.method_1442() == class_3675.class_307.field_1672) {
            // A result of 1 is GLFW_PRESS.
            isPhysicalPressed = GLFW.glfwGetMouseButton(window, boundKey.method_1444()) == 1;
        } else {
            isPhysicalPressed = class_3675.method_15987(window, boundKey.method_1444());
        }

        // Wait a couple of ticks before relying on physical key state to avoid instant close issues
        if (this.ticksOpen > 2 && !isPhysicalPressed) {
            // Releasing the key closes the screen; whatever skill was last hovered stays selected,
            // giving release-to-choose behavior.
            this.method_25419();
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {

        // Animation entry (quick)
        long timeOpen = System.currentTimeMillis() - openTime;
        // Reaches 1.0 after 100 ms; at 50 ms it is 0.5, so bgAlpha below is 90.
        float animProgress = Math.min(1.0f, timeOpen / 100.0f); // 100ms quick open duration

        int bgAlpha = (int)(180 * animProgress);
        // Only the alpha byte is set, giving a black overlay whose opacity fades in.
        int bgColor = (bgAlpha << 24);
        context.method_25294(0, 0, this.field_22789, this.field_22790, bgColor);

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        if (availableSkills.isEmpty()) {
            context.method_27534(this.field_22793, class_2561.method_43471("message.feudalrights.skills.no_active"), centerX, centerY, 0xFFFFFF);
            // Returning here skips the sector math, so step is never computed from a count of
            // zero.
            return;
        }

        double dx = mouseX - centerX;
        double dy = mouseY - centerY;
        double dist = Math.sqrt(dx * dx + dy * dy);
        // Adding 90 makes 0 point straight up and increase clockwise: mouse above center gives
        // atan2(-50, 0) = -90, so 0; right gives 90; left gives 270; up-left gives -135 + 90 =
        // -45, then 315.
        double angle = Math.toDegrees(Math.atan2(dy, dx)) + 90;
        // After this the angle lies in [0, 360), matching the sector ranges i*step to (i+1)*step.
        if (angle < 0) angle += 360;

        int count = availableSkills.size();
        // With 4 skills, step is 90, so an angle of 90 falls in sector 1 (90 <= 90 < 180).
        double step = 360.0 / count;

        ModPerks hoveredPerk = null;

        // --- RENDER COLORED SECTORS ---
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(class_757::method_34540);

        class_289 tessellator = class_289.method_1348();
        class_287 buffer = tessellator.method_60827(class_293.class_5596.field_27379, class_290.field_1576);
        Matrix4f matrix = context.method_51448().method_23760().method_23761();

        for (int i = 0; i < count; i++) {
            ModPerks perk = availableSkills.get(i);
            double startAngle = i * step;
            double endAngle = (i + 1) * step;

            // Within 20 pixels of center nothing is hovered, so the previous selection is left
            // alone; sectors start at radius 30, so the 20–30 ring still hovers.
            boolean isHovered = angle >= startAngle && angle < endAngle && dist > 20;
            if (isHovered) {
                hoveredPerk = perk;
                // Selection updates on every frame the mouse rests over a sector, not on click.
                ActiveSkillManager.setSelectedSkill(perk);
            }

            // Each state scales its alpha by animProgress so all sectors fade in together, and the
            // hovered one also grows outward to radius 90.
            float alpha = 0.6f * animProgress;
            float rMax = 80;

            int colorHex;
            if (isHovered) {
                colorHex = 0xFF6B4E32; // Brown highlight
                alpha = 0.8f * animProgress;
                rMax = 90;
            } else if (perk == ActiveSkillManager.selectedSkill) {
                colorHex = 0xFF8B6914; // Selected background, dark gold
            } else {
                colorHex = 0xFF2D1B0E; // Dark brown background
                alpha = 0.4f * animProgress;
            }

            // Only the RGB bytes are used; alpha comes from the separate variable. For 0xFF6B4E32,
            // red is 0x6B = 107, giving 107 / 255, about 0.42.
            float r = ((colorHex >> 16) & 0xFF) / 255f;
            float g = ((colorHex >> 8) & 0xFF) / 255f;
            float b = ((colorHex) & 0xFF) / 255f;

            drawSector(buffer, matrix, centerX, centerY, 30, rMax, startAngle, endAngle, r, g, b, alpha);
        }

        // All sectors are queued into one buffer and submitted here in a single draw.
        class_286.method_43433(buffer.method_60800());
        RenderSystem.disableBlend();

        // --- RENDER ICONS ---
        for (int i = 0; i < count; i++) {
            ModPerks perk = availableSkills.get(i);
            // The -90 offset matches the up-is-zero orientation used for the sectors, placing each
            // icon at its sector's middle angle.
            double midAngle = Math.toRadians(i * step + step / 2.0 - 90);
            boolean isHovered = (perk == hoveredPerk);

            int iconDist = isHovered ? 65 : 55;
            // Subtracting 8 centers a 16-pixel icon, consistent with the outline and cooldown box
            // spanning x-2 to x+18.
            int x = centerX + (int)(Math.cos(midAngle) * iconDist) - 8;
            int y = centerY + (int)(Math.sin(midAngle) * iconDist) - 8;

            context.method_51427(perk.icon, x, y);

            // Draw cooldown overlay
            if (ActiveSkillManager.isOnCooldown(perk)) {
                context.method_25294(x - 2, y - 2, x + 18, y + 18, 0x99000000);
                // Rounds up to whole seconds: 1500 ms gives 2499 / 1000 = 2, and 1 ms still shows
                // 1.
                long sec = (ActiveSkillManager.getRemainingCooldownMs(perk) + 999) / 1000;

                context.method_51448().method_22903();
                // The z of 250 lifts the label above the icon and overlay; the scale and offset
                // stay between the surrounding calls so they affect only this label.
                context.method_51448().method_46416(x + 8, y + 4, 250);
                context.method_51448().method_22905(0.75f, 0.75f, 1.0f);
                context.method_25300(this.field_22793, sec + "s", 0, 0, 0xFFFF55);
                context.method_51448().method_22909();
            }

            if (perk == ActiveSkillManager.selectedSkill) {
                // Draw selection outline box
                context.method_49601(x - 2, y - 2, 20, 20, 0xFFFFD700);
            }
        }

        // Center Info Overlay Texts
        if (hoveredPerk != null) {
            context.method_27534(this.field_22793, hoveredPerk.getDisplayName(), centerX, centerY - 28, 0xFFFFD700);

            // The magic flag chooses between the MP and SP translation keys; the cost is truncated
            // to an int before formatting.
            class_5250 costText = hoveredPerk.isMagic()
                    ? class_2561.method_43469("gui.feudalrights.skills.cost_mp", (int)hoveredPerk.getResourceCost(), hoveredPerk.getCooldownSeconds())
                    : class_2561.method_43469("gui.feudalrights.skills.cost_sp", (int)hoveredPerk.getResourceCost(), hoveredPerk.getCooldownSeconds());
            costText = costText.method_27661();

            if (ActiveSkillManager.isOnCooldown(hoveredPerk)) {
                long remSec = (ActiveSkillManager.getRemainingCooldownMs(hoveredPerk) + 999) / 1000;
                // Uses the same round-up seconds as the icon overlay so both show the same number.
                costText.method_10852(class_2561.method_43469("gui.feudalrights.skills.cooldown_remaining", remSec));
            }

            context.method_27534(this.field_22793, costText, centerX, centerY - 16, 0xFFFFFF);

            // Wraps to 150 pixels; at most three lines are drawn, 10 pixels apart starting at
            // centerY - 4.
            List<class_5481> wrappedLines = this.field_22793.method_1728(hoveredPerk.getDescription(), 150);
            int descY = centerY - 4;
            for (int l = 0; l < wrappedLines.size() && l < 3; l++) {
                context.method_35719(this.field_22793, wrappedLines.get(l), centerX, descY + (l * 10), 0xCCCCCC);
            }
        } else if (ActiveSkillManager.selectedSkill != null) {
            // Show the selected skill when nothing is hovered
            context.method_27534(this.field_22793, ActiveSkillManager.selectedSkill.getDisplayName(), centerX, centerY - 6, 0xFFFFD700);
            // The short-form keys are used here, with the panel shifted lower and greyer than in
            // the hovered case.
            class_5250 costText = ActiveSkillManager.selectedSkill.isMagic()
                    ? class_2561.method_43469("gui.feudalrights.skills.cost_mp_short", (int)ActiveSkillManager.selectedSkill.getResourceCost(), ActiveSkillManager.selectedSkill.getCooldownSeconds())
                    : class_2561.method_43469("gui.feudalrights.skills.cost_sp_short", (int)ActiveSkillManager.selectedSkill.getResourceCost(), ActiveSkillManager.selectedSkill.getCooldownSeconds());
            context.method_27534(this.field_22793, costText, centerX, centerY + 6, 0xAAAAAA);
        }
    }

    /**
     * Adds one annular sector from rMin to rMax as 10 quads of two triangles each, so 60 vertices,
     * into the shared buffer; the caller submits it.
     */
    private void drawSector(class_287 buffer, Matrix4f matrix, float cx, float cy, float rMin, float rMax, double startAngle, double endAngle, float r, float g, float b, float a) {
        // Offset -90 degrees so that 0 degrees points up instead of to the right
        startAngle = Math.toRadians(startAngle - 90);
        endAngle = Math.toRadians(endAngle - 90);

        double gap = Math.toRadians(1.5); // 1.5 degrees trimmed from each side of a sector
        // Trims 1.5 degrees per side only when the sector spans more than 3 degrees, so a very
        // narrow sector never gets a negative width.
        if (endAngle - startAngle > gap * 2) {
            startAngle += gap;
            endAngle -= gap;
        }

        int segments = 10;
        // Ten equal slices approximate the arc; with 4 skills each slice spans (87 - 3) / 10 = 8.4
        // degrees.
        double angleStep = (endAngle - startAngle) / segments;

        for (int i = 0; i < segments; i++) {
            double a1 = startAngle + i * angleStep;
            double a2 = startAngle + (i + 1) * angleStep;

            float x1_in = cx + (float)(Math.cos(a1) * rMin);
            float y1_in = cy + (float)(Math.sin(a1) * rMin);
            float x1_out = cx + (float)(Math.cos(a1) * rMax);
            float y1_out = cy + (float)(Math.sin(a1) * rMax);

            float x2_in = cx + (float)(Math.cos(a2) * rMin);
            float y2_in = cy + (float)(Math.sin(a2) * rMin);
            float x2_out = cx + (float)(Math.cos(a2) * rMax);
            float y2_out = cy + (float)(Math.sin(a2) * rMax);

            // Draw 2 triangles per quadrilateral segment
            buffer.method_22918(matrix, x1_in, y1_in, 0).method_22915(r, g, b, a);
            buffer.method_22918(matrix, x1_out, y1_out, 0).method_22915(r, g, b, a);
            buffer.method_22918(matrix, x2_out, y2_out, 0).method_22915(r, g, b, a);

            // Second triangle shares the inner-start and outer-end corners with the first,
            // completing the quad.
            buffer.method_22918(matrix, x1_in, y1_in, 0).method_22915(r, g, b, a);
            buffer.method_22918(matrix, x2_out, y2_out, 0).method_22915(r, g, b, a);
            buffer.method_22918(matrix, x2_in, y2_in, 0).method_22915(r, g, b, a);
        }
    }
}
