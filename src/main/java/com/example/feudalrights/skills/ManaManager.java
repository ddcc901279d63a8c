/*
 * Tracks each player's mana on the server: getMaxMana derives a cap from the magic skill level and
 * perks stored in SkillManager, consume spends mana after any perk discount, and tick regenerates
 * it toward the cap. Current values live only in a static map keyed by player UUID. Both consume
 * and tick push the new value and the cap to the client through ModNetworking.
 */
package com.example.feudalrights.skills;

import com.example.feudalrights.network.ModNetworking;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

public class ManaManager {
    /**
     * Keyed by player UUID; a player with no entry reads as 50 mana, and nothing in this class
     * writes the map into the saved skill state.
     */
    private static final Map<UUID, Float> manaMap = new HashMap<>();

    public static float getMaxMana(class_3222 player) {
        SkillManager skills = SkillManager.getServerState(player.method_51469());
        int magicLevel = skills.getLevel(player.method_5667(), SkillManager.MAGIC);
        // Worked example: magic level 10 with Magic Reservoir gives 50 + 50 = 100, plus 50 = 150,
        // then the Expert multiplier makes 165; the flat bonus is added before the tier
        // multiplier, so it is scaled too.
        float maxMana = 50f + (magicLevel * 5f);
        
        // Magic Reservoir perk adds a flat bonus
        if (skills.hasPerk(player.method_5667(), ModPerks.MAGIC_RESERVOIR)) {
            maxMana += 50.0f;
        }

        // Apply mastery bonuses
        if (magicLevel >= 15) {
            maxMana = maxMana * 1.20f; // Master tier scaling
        } else if (magicLevel >= 9) {
            maxMana = maxMana * 1.10f; // Expert tier scaling
        }

        return maxMana;
    }

    public static float getMana(UUID uuid) {
        // 50 equals the base cap at magic level 0, so a player seen for the first time starts full
        // unless their cap is higher.
        return manaMap.getOrDefault(uuid, 50f);
    }

    public static void setMana(UUID uuid, float mana, float maxMana) {
        // Clamps into the range 0 to maxMana, so callers must pass the cap that applies at the
        // time of the call.
        manaMap.put(uuid, class_3532.method_15363(mana, 0, maxMana));
    }

    public static boolean consume(class_3222 player, float amount) {
        SkillManager skills = SkillManager.getServerState(player.method_51469());
        // Magic Insight perk reduces mana costs by 20%
        if (skills.hasPerk(player.method_5667(), ModPerks.MAGIC_INSIGHT)) {
            // The discount is applied before the balance check, so a 10-point cost needs only 8
            // mana with this perk.
            amount *= 0.80f;
        }

        float maxMana = getMaxMana(player);
        float current = getMana(player.method_5667());
        // On failure nothing is changed or synced, and the false result lets callers cancel the
        // action.
        if (current >= amount) {
            setMana(player.method_5667(), current - amount, maxMana);
            ModNetworking.sendManaSync(player, current - amount, maxMana);
            return true;
        }
        return false;
    }

    public static void tick(class_3222 player) {
        float maxMana = getMaxMana(player);
        float current = getMana(player.method_5667());
        // Mana at or above the cap is left as it is, with no regen and no sync.
        if (current < maxMana) {
            SkillManager skills = SkillManager.getServerState(player.method_51469());
            
            String pClass = skills.getPlayerClass(player.method_5667());
            float regen = 0.2f; // Base mana regen per tick

            // Flat 1.5x bonus if Magic class
            if (pClass.equalsIgnoreCase(SkillManager.MAGIC)) {
                regen *= 1.5f;
            }

            // Class level bonus on regen
            int lvl = skills.getLevel(player.method_5667(), pClass);
            if (lvl >= 15) {
                regen *= 1.35f; // Master
            } else if (lvl >= 9) {
                regen *= 1.20f; // Expert
            } else if (lvl >= 5) {
                regen *= 1.10f; // Adept
            }

            // Magic Meditation perk adds extra regen, doubled when standing still or crouching
            if (skills.hasPerk(player.method_5667(), ModPerks.MAGIC_MEDITATION)) {
                // Added after the class and level multipliers, so only the meditation doubling
                // scales it; a Master magic player standing still gets ((0.2 × 1.5 × 1.35) + 0.15)
                // × 2 ≈ 1.11 per tick.
                regen += 0.15f; // Base extra regen
                // If standing still (no velocity) or sneaking
                boolean isMeditating = player.method_18798().method_1027() < 0.001 || player.method_5715();
                if (isMeditating) {
                    regen *= 2.0f; // Doubled while meditating

                    // Particles appear every 10th server tick while meditating, not on every tick.
                    if (player.method_5682().method_3780() % 10 == 0) {
                        class_3218 sw = player.method_51469();
                        sw.method_14199(class_2398.field_11215,
                                player.method_23317(), player.method_23318() + 0.8, player.method_23321(),
                                2, 0.3, 0.4, 0.3, 0.05);
                    }
                }
            }

            // Capping here keeps the stored value within the cap without going through setMana.
            float newMana = Math.min(maxMana, current + regen);
            manaMap.put(player.method_5667(), newMana);
            
            // Syncs once every 20 server ticks to limit traffic, and also when the cap is reached
            // so the client shows a full bar.
            if (player.method_5682().method_3780() % 20 == 0 || newMana >= maxMana) {
                ModNetworking.sendManaSync(player, newMana, maxMana);
            }
        }
    }
}
