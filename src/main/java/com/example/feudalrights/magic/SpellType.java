/*
 * Defines the fixed catalogue of spells, each with a string id, a magic school, a tier, a mana
 * cost, a required magic level, and a cast time and duration in ticks. The nested MagicSchool enum
 * holds each school's translation key and text color. getDisplayName applies that color to the
 * spell's translated name.
 */
package com.example.feudalrights.magic;

import net.minecraft.class_124;
import net.minecraft.class_2561;

public enum SpellType {
    // --- TIER 1 (Basic) ---
    FIRE_DART("fire_dart", MagicSchool.PYROMANCY, 1, 10, 0, 0, 0),
    ICE_SHARD("ice_shard", MagicSchool.CRYOMANCY, 1, 12, 1, 0, 0),
    MINOR_HEAL("minor_heal", MagicSchool.RESTORATION, 1, 15, 2, 0, 0),
    
    // --- TIER 2 (Area & Control) ---
    FIREBALL("fireball", MagicSchool.PYROMANCY, 2, 25, 5, 20, 0),
    INFERNO_CONE("inferno_cone", MagicSchool.PYROMANCY, 2, 35, 8, 15, 0),
    FROST_NOVA("frost_nova", MagicSchool.CRYOMANCY, 2, 30, 7, 20, 0),
    GLACIAL_PRISON("glacial_prison", MagicSchool.CRYOMANCY, 2, 32, 7, 25, 100), // 5s Duration
    LIGHTNING("lightning", MagicSchool.FULGUR, 2, 35, 8, 25, 0),
    THUNDER_STEP("thunder_step", MagicSchool.FULGUR, 2, 35, 9, 0, 0),
    BLINK("blink", MagicSchool.ARCANE, 2, 20, 6, 0, 0),
    SANCTUARY("sanctuary", MagicSchool.RESTORATION, 2, 40, 6, 40, 240), // 12s Duration
    
    // --- TIER 3 (Ultimate) ---
    CHAIN_LIGHTNING("chain_lightning", MagicSchool.FULGUR, 3, 50, 15, 25, 0),
    GRAVITY_VORTEX("gravity_vortex", MagicSchool.ARCANE, 3, 60, 16, 45, 100),
    SUMMON_UNDEAD("summon_undead", MagicSchool.NECROMANCY, 3, 60, 18, 40, 0),
    SOUL_HARVEST("soul_harvest", MagicSchool.NECROMANCY, 3, 65, 18, 30, 0),
    METEOR("meteor", MagicSchool.PYROMANCY, 3, 80, 20, 60, 160); // 8s Duration

    /**
     * Forms the translation key spell.feudalrights.<id> in getDisplayName.
     */
    public final String id;
    public final MagicSchool school;
    public final int tier, manaCost;
    public final int cost; // Alias of manaCost
    public final int requiredMagicLevel;
    /**
     * castTimeTicks is 0 for the three tier 1 spells, THUNDER_STEP and BLINK; durationTicks is
     * nonzero only for GLACIAL_PRISON, SANCTUARY, GRAVITY_VORTEX and METEOR.
     */
    public final int castTimeTicks, durationTicks;

    /**
     * The arguments come in this order: id, school, tier, manaCost, requiredMagicLevel,
     * castTimeTicks, durationTicks. manaCost is stored in both manaCost and cost.
     */
    SpellType(String id, MagicSchool school, int tier, int manaCost, int requiredMagicLevel, int castTimeTicks, int durationTicks) {
        this.id = id;
        this.school = school;
        this.tier = tier;
        this.manaCost = manaCost;
        this.cost = manaCost;
        this.requiredMagicLevel = requiredMagicLevel;
        this.castTimeTicks = castTimeTicks;
        this.durationTicks = durationTicks;
    }

    public class_2561 getDisplayName() {
        // The name takes its school's color, so FIREBALL, INFERNO_CONE and METEOR all share the
        // PYROMANCY color.
        return class_2561.method_43471("spell.feudalrights." + id).method_27692(school.color);
    }

    /**
     * Each school pairs a translation key with the class_124 color that spell names use.
     */
    public enum MagicSchool {
        PYROMANCY("school.pyromancy", class_124.field_1061),
        CRYOMANCY("school.cryomancy", class_124.field_1075),
        FULGUR("school.fulgur", class_124.field_1054),
        RESTORATION("school.restoration", class_124.field_1060),
        ARCANE("school.arcane", class_124.field_1076),
        NECROMANCY("school.necromancy", class_124.field_1064);

        public final String key;
        public final class_124 color;
        MagicSchool(String key, class_124 color) { this.key = key; this.color = color; }
    }
}
