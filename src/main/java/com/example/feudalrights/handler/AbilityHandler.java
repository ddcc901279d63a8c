/*
 * Runs a once-per-minute racial ability for a player. triggerAbility checks the player's last-use
 * time in the static cooldowns map, then reads the player's Race from the SkillManager server
 * state for their world. It applies the effects for that race and records the time only when an
 * ability actually fired. getCooldown exposes the raw stored timestamp. The map is keyed by UUID,
 * lives only in memory, and is shared by every caller.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.race.Race;
import com.example.feudalrights.skills.SkillManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

public class AbilityHandler {
    /**
     * Maps a player UUID to the System.currentTimeMillis value of their last successful ability;
     * an absent key reads as 0, which is treated as never used.
     */
    private static final Map<UUID, Long> cooldowns = new HashMap<>();
    private static final int COOLDOWN_MS = 60000;

    public static void triggerAbility(class_3222 player) {
        long time = System.currentTimeMillis();
        long lastUse = cooldowns.getOrDefault(player.method_5667(), 0L);

        // Example: a last use at 1,000 ms and a current time of 31,500 ms give 30,500 elapsed,
        // which is under 60,000. Integer division then gives secondsLeft = 29,500 / 1000 = 29, and
        // the method returns without touching the map.
        if (time - lastUse < COOLDOWN_MS) {
            long secondsLeft = (COOLDOWN_MS - (time - lastUse)) / 1000;
            player.method_7353(class_2561.method_43469("message.feudalrights.ability.cooldown", secondsLeft), true);
            return;
        }

        SkillManager skills = SkillManager.getServerState((class_3218) player.method_37908());
        Race race = skills.getRace(player.method_5667());
        // Stays false in the default branch, so a race with no case here gets a message but starts
        // no cooldown.
        boolean abilityUsed = false;

        switch (race) {
            case HUMAN:
                player.method_6092(new class_1293(class_1294.field_18980, 1200, 0));
                player.method_6092(new class_1293(class_1294.field_5926, 1200, 1));
                player.method_7353(class_2561.method_43471("message.feudalrights.ability.human"), true);
                abilityUsed = true;
                break;
            case ELF:
                player.method_6092(new class_1293(class_1294.field_5902, 10, 10));
                player.method_6092(new class_1293(class_1294.field_5906, 200, 0));
                player.method_7353(class_2561.method_43471("message.feudalrights.ability.elf"), true);
                abilityUsed = true;
                break;
            case DWARF:
                player.method_6092(new class_1293(class_1294.field_5907, 200, 1));
                player.method_6092(new class_1293(class_1294.field_5909, 200, 0));
                player.method_7353(class_2561.method_43471("message.feudalrights.ability.dwarf"), true);
                abilityUsed = true;
                break;
            case GOBLIN:
                player.method_6092(new class_1293(class_1294.field_5904, 100, 2));
                player.method_6092(new class_1293(class_1294.field_5917, 100, 1));
                player.method_7353(class_2561.method_43471("message.feudalrights.ability.goblin"), true);
                abilityUsed = true;
                break;
            case UNATHI:
                player.method_6092(new class_1293(class_1294.field_5924, 100, 1));
                player.method_7353(class_2561.method_43471("message.feudalrights.ability.unathi"), true);
                abilityUsed = true;
                break;
            case DIONA:
                player.method_7344().method_7585(20, 20.0F);
                player.method_6092(new class_1293(class_1294.field_5898, 600, 1));
                player.method_7353(class_2561.method_43471("message.feudalrights.ability.diona"), true);
                abilityUsed = true;
                break;
            case FORGED:
                // Restore up to 50 durability on each damageable worn item
                for (class_1799 itemStack : player.method_5661()) {
                    if (itemStack.method_7986()) {
                        // Math.max clamps the result at 0: a stack whose method_7919 value is 120
                        // goes to 70, and one at 30 goes to 0 rather than -20.
                        itemStack.method_7974(Math.max(0, itemStack.method_7919() - 50));
                    }
                }
                player.method_5783(class_3417.field_14559, 1.0F, 1.0F);
                player.method_7353(class_2561.method_43471("message.feudalrights.ability.forged"), true);
                abilityUsed = true;
                break;
            case LUNARI:
                player.method_6092(new class_1293(class_1294.field_5905, 300, 0, false, false));
                player.method_6092(new class_1293(class_1294.field_5925, 300, 0, false, false));
                player.method_7353(class_2561.method_43471("message.feudalrights.ability.lunari"), true);
                abilityUsed = true;
                break;
            default:
                player.method_7353(class_2561.method_43471("message.feudalrights.ability.none"), true);
                break;
        }

        if (abilityUsed) {
            // Stores the time read before the switch, so the next minute counts from the cooldown
            // check rather than from the end of the effects.
            cooldowns.put(player.method_5667(), time);
        }
    }

    /**
     * Returns the last-use timestamp in milliseconds, not the time left, and 0 for a player who
     * has never used an ability. Callers must subtract it from the current time and compare the
     * result with 60,000 themselves.
     */
    public static long getCooldown(UUID playerId) {
        return cooldowns.getOrDefault(playerId, 0L);
    }
}
