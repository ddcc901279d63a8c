/*
 * Tracks each player's stamina on the server in a static map keyed by UUID, with a fixed cap of
 * 100 and full stamina for players without an entry. consume spends stamina only when enough is
 * left. tick regenerates it using the class and level from SkillManager. Both sync the new value
 * through ModNetworking.
 */
package com.example.feudalrights.skills;

import com.example.feudalrights.network.ModNetworking;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;
import net.minecraft.class_3532;

public class StaminaManager {
    private static final Map<UUID, Float> staminaMap = new HashMap<>();
    public static final float MAX_STAMINA = 100f;

    public static float getStamina(UUID uuid) {
        return staminaMap.getOrDefault(uuid, MAX_STAMINA);
    }

    public static void setStamina(UUID uuid, float stamina) {
        staminaMap.put(uuid, class_3532.method_15363(stamina, 0, MAX_STAMINA));
    }

    public static boolean consume(class_3222 player, float amount) {
        float current = getStamina(player.method_5667());
        if (current >= amount) {
            setStamina(player.method_5667(), current - amount);
            ModNetworking.sendStaminaSync(player, current - amount);
            return true;
        }
        return false;
    }

    public static void tick(class_3222 player) {
        float current = getStamina(player.method_5667());
        // No regen happens at full stamina or while the player is sprinting.
        if (current < MAX_STAMINA && !player.method_5624()) {
            float regen = 0.5f; // base regen per tick (20 tps -> ~10 sec total)
            
            // Faster when standing still
            if (player.method_18798().method_1027() < 0.01) {
                regen += 0.5f;
            }

            SkillManager sm = SkillManager.getServerState(player.method_51469());
            String pClass = sm.getPlayerClass(player.method_5667());

            // Flat 1.5x bonus if Rogue class
            if (pClass.equals(SkillManager.ROGUE)) {
                regen *= 1.5f;
            }

            // Class level bonus on regen
            int lvl = sm.getLevel(player.method_5667(), pClass);
            if (lvl >= 15) {
                regen *= 1.35f; // Master
            } else if (lvl >= 9) {
                regen *= 1.20f; // Expert
            } else if (lvl >= 5) {
                regen *= 1.10f; // Adept
            }

            // setStamina clamps the stored value at 100.
            setStamina(player.method_5667(), current + regen);
            // Syncs every 20 server ticks, or when the cap is reached.
            if (player.method_5682().method_3780() % 20 == 0 || current + regen >= MAX_STAMINA) {
                ModNetworking.sendStaminaSync(player, current + regen);
            }
        }
    }
}
