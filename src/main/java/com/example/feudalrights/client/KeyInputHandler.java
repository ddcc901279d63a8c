/*
 * Registers the mod's eight key bindings and one end-of-tick listener that polls them. The
 * listener sends network payloads, opens mod screens, toggles the minimap flag and gives feedback
 * through player messages. register must run once before play, since the static key fields are
 * null until then. Most keys are drained with method_1436 in a while loop, so every press queued
 * since the last tick is handled. The racial cooldown timer and the selected skill's cooldown are
 * shared with FeudalHudOverlay, which draws the same values.
 */
package com.example.feudalrights.client;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.gui.ClassInfoScreen;
import com.example.feudalrights.gui.ClassSelectionScreen;
import com.example.feudalrights.gui.KingdomMapScreen;
import com.example.feudalrights.gui.SkillTreeScreen;
import com.example.feudalrights.gui.SkillWheelScreen;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.skills.ModPerks;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class KeyInputHandler {
    public static class_304 skillsKey;
    public static class_304 abilityKey;
    public static class_304 mapKey;
    public static class_304 classKey;
    public static class_304 skillMenuKey; // V - Меню Скиллов
    public static class_304 activateKey; // R - Использовать выбранный Скилл
    public static class_304 toggleMinimapKey; // N - Включить/Выключить миникарту
    public static class_304 dodgeKey; // Alt - Увернуться

    public static void register() {
        skillsKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.feudalrights.skills",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_K,
                "category.feudalrights.general"
        ));

        abilityKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.feudalrights.ability",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_Z,
                "category.feudalrights.general"
        ));

        mapKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.feudalrights.map",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_M,
                "category.feudalrights.general"
        ));

        classKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.feudalrights.class",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_J,
                "category.feudalrights.general"
        ));

        skillMenuKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.feudalrights.skill_menu",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_V,
                "category.feudalrights.general"
        ));

        activateKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.feudalrights.activate",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_R,
                "category.feudalrights.combat"
        ));

        dodgeKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.feudalrights.dodge",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_LEFT_ALT,
                "category.feudalrights.combat"
        ));
        toggleMinimapKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.feudalrights.toggle_minimap",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_N,
                "category.feudalrights.general"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Without a player the queued presses are left for a later tick; every branch below
            // sends messages through field_1724.
            if (client.field_1724 == null) return;

            // N - Переключить видимость миникарты
            while (toggleMinimapKey.method_1436()) {
                FeudalRightsClient.showMinimap = !FeudalRightsClient.showMinimap;
                client.field_1724.method_7353(class_2561.method_43471(
                        FeudalRightsClient.showMinimap
                        ? "message.feudalrights.hud.minimap_on"
                        : "message.feudalrights.hud.minimap_off"
                ), true);
            }

            // V - Колесо Скиллов (когда зажата)
            if (skillMenuKey.method_1434() && client.field_1755 == null) {
                client.method_1507(new SkillWheelScreen());
            }

            // Z - Racial Ability
            while (abilityKey.method_1436()) {
                long time = System.currentTimeMillis();
                // The same 60 s window drives the HUD's racial bar. The time is stamped locally
                // right after sending. Remaining seconds are truncated: 45 500 ms after use gives
                // (60000 - 45500) / 1000 = 14.
                if (time - FeudalRightsClient.lastRacialUseTime >= 60000) {
                    ClientPlayNetworking.send(new ModNetworking.AbilityUsePayload());
                    FeudalRightsClient.lastRacialUseTime = time;
                } else {
                    long left = (60000 - (time - FeudalRightsClient.lastRacialUseTime)) / 1000;
                    client.field_1724.method_7353(
                        class_2561.method_43469("message.feudalrights.ability.cooldown", left), true);
                }
            }

            // R - Использовать выбранный активный Скилл
            while (activateKey.method_1436()) {
                ModPerks selected = ActiveSkillManager.selectedSkill;
                if (selected != null) {
                    if (ActiveSkillManager.isOnCooldown(selected)) {
                        long leftSec = (ActiveSkillManager.getRemainingCooldownMs(selected) + 999) / 1000;
                        client.field_1724.method_7353(
                            class_2561.method_43469("message.feudalrights.skills.on_cooldown", leftSec), true);
                    } else {
                        // The skill is sent by its enum name, and its cooldown starts locally at
                        // once so repeated presses in the same tick are refused.
                        ClientPlayNetworking.send(new ModNetworking.PerformSkillPayload(selected.name()));
                        // Запускаем кулдаун локально
                        ActiveSkillManager.recordSkillUse(selected);
                    }
                } else {
                    client.field_1724.method_7353(class_2561.method_43471("message.feudalrights.skills.none_selected"), true);
                }
            }
            // Alt - Увернуться (отправляем зажатые клавиши движения)
            while (dodgeKey.method_1436()) {
                // Here, continue still consumes each queued press, so presses during spectating or
                // with a screen open are dropped rather than kept.
                if (client.field_1724 == null || client.field_1724.method_7325()) continue;
                if (client.field_1755 != null) continue;

                // The four movement key states are sent as they are; the payload leaves it to its
                // receiver to pick the dodge direction.
                boolean fwd   = client.field_1690.field_1894.method_1434();
                boolean back  = client.field_1690.field_1881.method_1434();
                boolean left  = client.field_1690.field_1913.method_1434();
                boolean right = client.field_1690.field_1849.method_1434();

                ClientPlayNetworking.send(
                    new ModNetworking.DodgePayload(fwd, back, left, right)
                );

            }

            // K - Skill Tree
            while (skillsKey.method_1436()) {
                class_310.method_1551().method_1507(new SkillTreeScreen());
            }

            // M - Kingdom Map
            while (mapKey.method_1436()) {
                class_310.method_1551().method_1507(new KingdomMapScreen());
            }

            // J - Class Screen
            while (classKey.method_1436()) {
                // The string "NONE" marks a player without a class; it opens the selection screen,
                // and any other value opens the info screen.
                if (FeudalRightsClient.clientPlayerClass.equals("NONE")) {
                    class_310.method_1551().method_1507(new ClassSelectionScreen());
                } else {
                    class_310.method_1551().method_1507(new ClassInfoScreen());
                }
            }
        });
    }
}
