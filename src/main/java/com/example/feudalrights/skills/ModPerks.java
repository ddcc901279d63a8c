/*
 * Defines a fixed catalog of 99 perks spread over nine skills. Each enum constant carries two text
 * keys, an icon built from a class_1792, its skill string, an unlock level, its parent perk, an
 * active flag and its branch. Per skill the constants form a tree: one root at level 2 with no
 * parent, then two chains of five perks at levels 4, 7, 10, 14 and 18, each linked to the previous
 * perk through parent. Instance methods turn the keys into class_2561 values and give cooldown and
 * resource cost, both zero for passive perks. Static lookups scan values() to return a skill's
 * root, its branches or all its perks, and a separate function maps a mastery level to a title
 * key.
 */
package com.example.feudalrights.skills;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;

/**
 * Constant order matters here. Java builds enum constants in declaration order, so each parent is
 * declared above the perks that point to it; a parent placed below its child would not yet exist
 * when the child is built. values() also returns this order, so getAllForSkill lists the root,
 * then branch A, then branch B.
 */
public enum ModPerks {

    // ═══════════════════════════════════════════════════════════════════
    // MINING — Weg des Platzens / Präzision
    // Root: Miner Haste
    // Zweig A (Präzision/Geld): Auto-Smelt → Lucky Find → Prospector → Vein Miner → Midas Touch
    // Zweig B (Zerstörung/Kampf-Unterstützung): Blast Resist → Dynamite → Cluster Charge → Seismic Slam → Titan Drill
    // ═══════════════════════════════════════════════════════════════════
    MINER_HASTE("perk.feudalrights.miner_haste.name", "perk.feudalrights.miner_haste.desc", class_1802.field_8335, "mining", 2, null, false, BranchType.ROOT, "perk.feudalrights.branch.root"),

    // Zweig A: Präzision
    MINER_AUTO_SMELT("perk.feudalrights.miner_auto_smelt.name", "perk.feudalrights.miner_auto_smelt.desc", class_1802.field_8732, "mining", 4, MINER_HASTE, false, BranchType.BRANCH_A, "perk.feudalrights.miner.branch_a"),
    /**
     * Parent is MINER_AUTO_SMELT, the level-4 perk declared just above. Each non-root perk names
     * the perk one step earlier in the same branch, so following parent from any perk reaches the
     * root in at most five steps.
     */
    MINER_LUCKY_FIND("perk.feudalrights.miner_lucky_find.name", "perk.feudalrights.miner_lucky_find.desc", class_1802.field_33402, "mining", 7, MINER_AUTO_SMELT, false, BranchType.BRANCH_A, "perk.feudalrights.miner.branch_a"),
    /**
     * Passive like the two perks before it. Both getCooldownSeconds and getResourceCost return 0
     * for this constant before any switch is consulted.
     */
    MINER_PROSPECTOR("perk.feudalrights.miner_prospector.name", "perk.feudalrights.miner_prospector.desc", class_1802.field_27070, "mining", 10, MINER_LUCKY_FIND, false, BranchType.BRANCH_A, "perk.feudalrights.miner.branch_a"),
    /**
     * isActive is true here, so getCooldownSeconds returns 15 and getResourceCost returns 30 from
     * the general (non-magic) table.
     */
    MINER_VEIN_MINER("perk.feudalrights.miner_vein_miner.name", "perk.feudalrights.miner_vein_miner.desc", class_1802.field_8377, "mining", 14, MINER_PROSPECTOR, true, BranchType.BRANCH_A, "perk.feudalrights.miner.branch_a"),
    MINER_MIDAS_TOUCH("perk.feudalrights.miner_midas_touch.name", "perk.feudalrights.miner_midas_touch.desc", class_1802.field_41946, "mining", 18, MINER_VEIN_MINER, false, BranchType.BRANCH_A, "perk.feudalrights.miner.branch_a"),

    // Zweig B: Zerstörung / Kampf-Unterstützung
    MINER_BLAST_RESIST("perk.feudalrights.miner_blast_resist.name", "perk.feudalrights.miner_blast_resist.desc", class_1802.field_8743, "mining", 4, MINER_HASTE, false, BranchType.BRANCH_B, "perk.feudalrights.miner.branch_b"),
    /**
     * Active perk: cooldown 12 seconds and resource cost 20. It is the level-7 step of branch B,
     * whose parent is the level-4 MINER_BLAST_RESIST rather than the root.
     */
    MINER_DYNAMITE("perk.feudalrights.miner_dynamite.name", "perk.feudalrights.miner_dynamite.desc", class_1802.field_8626, "mining", 7, MINER_BLAST_RESIST, true, BranchType.BRANCH_B, "perk.feudalrights.miner.branch_b"),
    MINER_CLUSTER_CHARGE("perk.feudalrights.miner_cluster_charge.name", "perk.feudalrights.miner_cluster_charge.desc", class_1802.field_8054, "mining", 10, MINER_DYNAMITE, false, BranchType.BRANCH_B, "perk.feudalrights.miner.branch_b"),
    MINER_SEISMIC_SLAM("perk.feudalrights.miner_seismic_slam.name", "perk.feudalrights.miner_seismic_slam.desc", class_1802.field_22024, "mining", 14, MINER_CLUSTER_CHARGE, true, BranchType.BRANCH_B, "perk.feudalrights.miner.branch_b"),
    /**
     * Level 18, the top of branch B; getBranchB("mining") ends with this perk. Cooldown 40 and
     * cost 40.
     */
    MINER_TITAN_DRILL("perk.feudalrights.miner_titan_drill.name", "perk.feudalrights.miner_titan_drill.desc", class_1802.field_49813, "mining", 18, MINER_SEISMIC_SLAM, true, BranchType.BRANCH_B, "perk.feudalrights.miner.branch_b"),

    // ═══════════════════════════════════════════════════════════════════
    // FARMING
    // Root: Green Thumb
    // Zweig A (Boden/Ernte): Bountiful Harvest → Fertilizer(A) → Soil Mastery → Nature's Blessing → Demeter's Gift
    // Zweig B (Tiere/Küche): Breeder → Feast(F) → Shepherd → Horn of Plenty → Royal Chef
    // ═══════════════════════════════════════════════════════════════════
    FARMER_GREEN_THUMB("perk.feudalrights.farmer_green_thumb.name", "perk.feudalrights.farmer_green_thumb.desc", class_1802.field_8324, "farming", 2, null, false, BranchType.ROOT, "perk.feudalrights.branch.root"),

    // Zweig A: Boden
    FARMER_BOUNTIFUL_HARVEST("perk.feudalrights.farmer_bountiful_harvest.name", "perk.feudalrights.farmer_bountiful_harvest.desc", class_1802.field_8071, "farming", 4, FARMER_GREEN_THUMB, false, BranchType.BRANCH_A, "perk.feudalrights.farmer.branch_a"),
    /**
     * Active: cooldown 15, cost 20. Its parent, FARMER_BOUNTIFUL_HARVEST, is declared on the line
     * above with branch A and level 4.
     */
    FARMER_FERTILIZER("perk.feudalrights.farmer_fertilizer.name", "perk.feudalrights.farmer_fertilizer.desc", class_1802.field_17528, "farming", 7, FARMER_BOUNTIFUL_HARVEST, true, BranchType.BRANCH_A, "perk.feudalrights.farmer.branch_a"),
    FARMER_SOIL_MASTERY("perk.feudalrights.farmer_soil_mastery.name", "perk.feudalrights.farmer_soil_mastery.desc", class_1802.field_8831, "farming", 10, FARMER_FERTILIZER, false, BranchType.BRANCH_A, "perk.feudalrights.farmer.branch_a"),
    FARMER_NATURES_BLESSING("perk.feudalrights.farmer_natures_blessing.name", "perk.feudalrights.farmer_natures_blessing.desc", class_1802.field_8597, "farming", 14, FARMER_SOIL_MASTERY, true, BranchType.BRANCH_A, "perk.feudalrights.farmer.branch_a"),
    FARMER_DEMETER_GIFT("perk.feudalrights.farmer_demeter_gift.name", "perk.feudalrights.farmer_demeter_gift.desc", class_1802.field_8367, "farming", 18, FARMER_NATURES_BLESSING, false, BranchType.BRANCH_A, "perk.feudalrights.farmer.branch_a"),

    // Zweig B: Tiere & Küche
    FARMER_BREEDER("perk.feudalrights.farmer_breeder.name", "perk.feudalrights.farmer_breeder.desc", class_1802.field_8861, "farming", 4, FARMER_GREEN_THUMB, false, BranchType.BRANCH_B, "perk.feudalrights.farmer.branch_b"),
    /**
     * Active: cooldown 30, cost 35. It shares the farming skill string, so
     * getAllForSkill("farming") returns it after all five branch A perks.
     */
    FARMER_FEAST("perk.feudalrights.farmer_feast.name", "perk.feudalrights.farmer_feast.desc", class_1802.field_17534, "farming", 7, FARMER_BREEDER, true, BranchType.BRANCH_B, "perk.feudalrights.farmer.branch_b"),
    FARMER_SHEPHERD("perk.feudalrights.farmer_shepherd.name", "perk.feudalrights.farmer_shepherd.desc", class_1802.field_8868, "farming", 10, FARMER_FEAST, false, BranchType.BRANCH_B, "perk.feudalrights.farmer.branch_b"),
    /**
     * Active: cooldown 60 and cost 50, the highest values among farming perks. Its item argument
     * is the same class_1802 field that WARRIOR_WAR_CRY uses, but each constant still builds its
     * own class_1799 in the constructor.
     */
    FARMER_HORN_OF_PLENTY("perk.feudalrights.farmer_horn_of_plenty.name", "perk.feudalrights.farmer_horn_of_plenty.desc", class_1802.field_39057, "farming", 14, FARMER_SHEPHERD, true, BranchType.BRANCH_B, "perk.feudalrights.farmer.branch_b"),
    FARMER_ROYAL_CHEF("perk.feudalrights.farmer_royal_chef.name", "perk.feudalrights.farmer_royal_chef.desc", class_1802.field_8176, "farming", 18, FARMER_HORN_OF_PLENTY, false, BranchType.BRANCH_B, "perk.feudalrights.farmer.branch_b"),

    // ═══════════════════════════════════════════════════════════════════
    // BLACKSMITH
    // Root: Tempering
    // Zweig A (Scharf/Schärfe): Keen Edge → Repair → Serrated Blade → Masterwork → Blade Storm
    // Zweig B (Tough/Heavy): Heavy Plating → Shield Reinforce → Juggernaut → Anvil Strike → Fortress
    // ═══════════════════════════════════════════════════════════════════
    BLACKSMITH_TEMPERING("perk.feudalrights.blacksmith_tempering.name", "perk.feudalrights.blacksmith_tempering.desc", class_1802.field_8523, "blacksmith", 2, null, false, BranchType.ROOT, "perk.feudalrights.branch.root"),

    // Zweig A: Scharf / Schärfe
    BLACKSMITH_KEEN_EDGE("perk.feudalrights.blacksmith_keen_edge.name", "perk.feudalrights.blacksmith_keen_edge.desc", class_1802.field_8371, "blacksmith", 4, BLACKSMITH_TEMPERING, false, BranchType.BRANCH_A, "perk.feudalrights.blacksmith.branch_a"),
    /**
     * Active: cooldown 25, cost 35. Its item argument is the same field passed to several other
     * constants, which makes no difference to any lookup because lookups compare only
     * requiredSkill and branchType.
     */
    BLACKSMITH_REPAIR("perk.feudalrights.blacksmith_repair.name", "perk.feudalrights.blacksmith_repair.desc", class_1802.field_8782, "blacksmith", 7, BLACKSMITH_KEEN_EDGE, true, BranchType.BRANCH_A, "perk.feudalrights.blacksmith.branch_a"),
    BLACKSMITH_SERRATED_BLADE("perk.feudalrights.blacksmith_serrated_blade.name", "perk.feudalrights.blacksmith_serrated_blade.desc", class_1802.field_8145, "blacksmith", 10, BLACKSMITH_REPAIR, false, BranchType.BRANCH_A, "perk.feudalrights.blacksmith.branch_a"),
    BLACKSMITH_MASTERWORK("perk.feudalrights.blacksmith_masterwork.name", "perk.feudalrights.blacksmith_masterwork.desc", class_1802.field_8477, "blacksmith", 14, BLACKSMITH_SERRATED_BLADE, false, BranchType.BRANCH_A, "perk.feudalrights.blacksmith.branch_a"),
    BLACKSMITH_BLADE_STORM("perk.feudalrights.blacksmith_blade_storm.name", "perk.feudalrights.blacksmith_blade_storm.desc", class_1802.field_22022, "blacksmith", 18, BLACKSMITH_MASTERWORK, true, BranchType.BRANCH_A, "perk.feudalrights.blacksmith.branch_a"),

    // Zweig B: Tough / Heavy
    BLACKSMITH_HEAVY_PLATING("perk.feudalrights.blacksmith_heavy_plating.name", "perk.feudalrights.blacksmith_heavy_plating.desc", class_1802.field_8255, "blacksmith", 4, BLACKSMITH_TEMPERING, false, BranchType.BRANCH_B, "perk.feudalrights.blacksmith.branch_b"),
    /**
     * Passive, so cooldown and cost are 0. Branch B of blacksmith has no active perk until
     * BLACKSMITH_ANVIL_STRIKE at level 14.
     */
    BLACKSMITH_SHIELD_REINFORCE("perk.feudalrights.blacksmith_shield_reinforce.name", "perk.feudalrights.blacksmith_shield_reinforce.desc", class_1802.field_8773, "blacksmith", 7, BLACKSMITH_HEAVY_PLATING, false, BranchType.BRANCH_B, "perk.feudalrights.blacksmith.branch_b"),
    BLACKSMITH_JUGGERNAUT("perk.feudalrights.blacksmith_juggernaut.name", "perk.feudalrights.blacksmith_juggernaut.desc", class_1802.field_22028, "blacksmith", 10, BLACKSMITH_SHIELD_REINFORCE, false, BranchType.BRANCH_B, "perk.feudalrights.blacksmith.branch_b"),
    BLACKSMITH_ANVIL_STRIKE("perk.feudalrights.blacksmith_anvil_strike.name", "perk.feudalrights.blacksmith_anvil_strike.desc", class_1802.field_49814, "blacksmith", 14, BLACKSMITH_JUGGERNAUT, true, BranchType.BRANCH_B, "perk.feudalrights.blacksmith.branch_b"),
    BLACKSMITH_FORTRESS("perk.feudalrights.blacksmith_fortress.name", "perk.feudalrights.blacksmith_fortress.desc", class_1802.field_8668, "blacksmith", 18, BLACKSMITH_ANVIL_STRIKE, true, BranchType.BRANCH_B, "perk.feudalrights.blacksmith.branch_b"),

    // ═══════════════════════════════════════════════════════════════════
    // COMBAT — Der "Sturmhammer"
    // Root: Strength
    // Zweig A "Der Wächter" (Tank & Counter): Shield Bash → Riposte → Iron Will → Last Stand → Unyielding Wall
    // Zweig B "Der Sturm" (AoE & Offense): Cleave → War Cry → Bloodlust → Berserk → Executioner Spin
    // ═══════════════════════════════════════════════════════════════════
    WARRIOR_STRENGTH("perk.feudalrights.warrior_strength.name", "perk.feudalrights.warrior_strength.desc", class_1802.field_8371, "combat", 2, null, false, BranchType.ROOT, "perk.feudalrights.branch.root"),

    // Zweig A: Der Wächter
    WARRIOR_SHIELD_BASH("perk.feudalrights.warrior_shield_bash.name", "perk.feudalrights.warrior_shield_bash.desc", class_1802.field_8255, "combat", 4, WARRIOR_STRENGTH, true, BranchType.BRANCH_A, "perk.feudalrights.warrior.branch_a"),
    /**
     * The skill string for these perks is "combat", while their branch keys use "warrior".
     * getRoot, getBranchA, getBranchB and getAllForSkill must therefore be called with "combat";
     * "warrior" matches nothing.
     */
    WARRIOR_RIPOSTE("perk.feudalrights.warrior_riposte.name", "perk.feudalrights.warrior_riposte.desc", class_1802.field_8475, "combat", 7, WARRIOR_SHIELD_BASH, false, BranchType.BRANCH_A, "perk.feudalrights.warrior.branch_a"),
    WARRIOR_IRON_WILL("perk.feudalrights.warrior_iron_will.name", "perk.feudalrights.warrior_iron_will.desc", class_1802.field_8281, "combat", 10, WARRIOR_RIPOSTE, false, BranchType.BRANCH_A, "perk.feudalrights.warrior.branch_a"),
    WARRIOR_LAST_STAND("perk.feudalrights.warrior_last_stand.name", "perk.feudalrights.warrior_last_stand.desc", class_1802.field_8288, "combat", 14, WARRIOR_IRON_WILL, true, BranchType.BRANCH_A, "perk.feudalrights.warrior.branch_a"),
    WARRIOR_UNYIELDING_WALL("perk.feudalrights.warrior_unyielding_wall.name", "perk.feudalrights.warrior_unyielding_wall.desc", class_1802.field_23141, "combat", 18, WARRIOR_LAST_STAND, true, BranchType.BRANCH_A, "perk.feudalrights.warrior.branch_a"),

    // Zweig B: Der Sturm
    WARRIOR_CLEAVE("perk.feudalrights.warrior_cleave.name", "perk.feudalrights.warrior_cleave.desc", class_1802.field_8845, "combat", 4, WARRIOR_STRENGTH, false, BranchType.BRANCH_B, "perk.feudalrights.warrior.branch_b"),
    /**
     * Active: cooldown 20 from its own case line, cost 30 from the group shared with
     * MINER_VEIN_MINER and ALCHEMIST_TRANSMUTE.
     */
    WARRIOR_WAR_CRY("perk.feudalrights.warrior_war_cry.name", "perk.feudalrights.warrior_war_cry.desc", class_1802.field_39057, "combat", 7, WARRIOR_CLEAVE, true, BranchType.BRANCH_B, "perk.feudalrights.warrior.branch_b"),
    WARRIOR_BLOODLUST("perk.feudalrights.warrior_bloodlust.name", "perk.feudalrights.warrior_bloodlust.desc", class_1802.field_8183, "combat", 10, WARRIOR_WAR_CRY, false, BranchType.BRANCH_B, "perk.feudalrights.warrior.branch_b"),
    WARRIOR_BERSERK("perk.feudalrights.warrior_berserk.name", "perk.feudalrights.warrior_berserk.desc", class_1802.field_8793, "combat", 14, WARRIOR_BLOODLUST, true, BranchType.BRANCH_B, "perk.feudalrights.warrior.branch_b"),
    WARRIOR_EXECUTIONER_SPIN("perk.feudalrights.warrior_executioner_spin.name", "perk.feudalrights.warrior_executioner_spin.desc", class_1802.field_22025, "combat", 18, WARRIOR_BERSERK, true, BranchType.BRANCH_B, "perk.feudalrights.warrior.branch_b"),

    // ═══════════════════════════════════════════════════════════════════
    // ROGUE
    // Root: Shadow Walk
    // Zweig A (Dolch/Gift): Backstab → Poison Blade → Critical Exploit → Execute → Death Mark
    // Zweig B (Flucht/Taschendiebstahl): Tumble → Smoke Bomb → Pickpocket → Shadow Step → Vanish Master
    // ═══════════════════════════════════════════════════════════════════
    ROGUE_SHADOW_WALK("perk.feudalrights.rogue_shadow_walk.name", "perk.feudalrights.rogue_shadow_walk.desc", class_1802.field_8153, "rogue", 2, null, false, BranchType.ROOT, "perk.feudalrights.branch.root"),

    // Zweig A: Dolch/Gift
    ROGUE_BACKSTAB("perk.feudalrights.rogue_backstab.name", "perk.feudalrights.rogue_backstab.desc", class_1802.field_8371, "rogue", 4, ROGUE_SHADOW_WALK, false, BranchType.BRANCH_A, "perk.feudalrights.rogue.branch_a"),
    /**
     * Active: cooldown 15, cost 25. Every rogue perk from here to ROGUE_DEATH_MARK is active
     * except ROGUE_CRITICAL_EXPLOIT.
     */
    ROGUE_POISON_BLADE("perk.feudalrights.rogue_poison_blade.name", "perk.feudalrights.rogue_poison_blade.desc", class_1802.field_8680, "rogue", 7, ROGUE_BACKSTAB, true, BranchType.BRANCH_A, "perk.feudalrights.rogue.branch_a"),
    ROGUE_CRITICAL_EXPLOIT("perk.feudalrights.rogue_critical_exploit.name", "perk.feudalrights.rogue_critical_exploit.desc", class_1802.field_8662, "rogue", 10, ROGUE_POISON_BLADE, false, BranchType.BRANCH_A, "perk.feudalrights.rogue.branch_a"),
    ROGUE_EXECUTE("perk.feudalrights.rogue_execute.name", "perk.feudalrights.rogue_execute.desc", class_1802.field_22022, "rogue", 14, ROGUE_CRITICAL_EXPLOIT, true, BranchType.BRANCH_A, "perk.feudalrights.rogue.branch_a"),
    ROGUE_DEATH_MARK("perk.feudalrights.rogue_death_mark.name", "perk.feudalrights.rogue_death_mark.desc", class_1802.field_8791, "rogue", 18, ROGUE_EXECUTE, true, BranchType.BRANCH_A, "perk.feudalrights.rogue.branch_a"),

    // Zweig B: Flucht/Taschendiebstahl
    ROGUE_TUMBLE("perk.feudalrights.rogue_tumble.name", "perk.feudalrights.rogue_tumble.desc", class_1802.field_8479, "rogue", 4, ROGUE_SHADOW_WALK, false, BranchType.BRANCH_B, "perk.feudalrights.rogue.branch_b"),
    /**
     * Active: cooldown 20, cost 25. Its parent ROGUE_TUMBLE is the passive level-4 start of branch
     * B.
     */
    ROGUE_SMOKE_BOMB("perk.feudalrights.rogue_smoke_bomb.name", "perk.feudalrights.rogue_smoke_bomb.desc", class_1802.field_8450, "rogue", 7, ROGUE_TUMBLE, true, BranchType.BRANCH_B, "perk.feudalrights.rogue.branch_b"),
    ROGUE_PICKPOCKET("perk.feudalrights.rogue_pickpocket.name", "perk.feudalrights.rogue_pickpocket.desc", class_1802.field_8397, "rogue", 10, ROGUE_SMOKE_BOMB, false, BranchType.BRANCH_B, "perk.feudalrights.rogue.branch_b"),
    ROGUE_SHADOW_STEP("perk.feudalrights.rogue_shadow_step.name", "perk.feudalrights.rogue_shadow_step.desc", class_1802.field_8634, "rogue", 14, ROGUE_PICKPOCKET, true, BranchType.BRANCH_B, "perk.feudalrights.rogue.branch_b"),
    ROGUE_VANISH_MASTER("perk.feudalrights.rogue_vanish_master.name", "perk.feudalrights.rogue_vanish_master.desc", class_1802.field_8614, "rogue", 18, ROGUE_SHADOW_STEP, true, BranchType.BRANCH_B, "perk.feudalrights.rogue.branch_b"),

    // ═══════════════════════════════════════════════════════════════════
    // RANGER
    // Root: Camouflage
    // Zweig A (Deadeye/Boss-Killer): Piercing Shot → Eagle Eye → Headshot → Rain → Ballista Shot
    // Zweig B (Trapper/Crowd-Control): Disengage → Trap → Poison Barbs → Nature's Swiftness → Wild Frenzy
    // ═══════════════════════════════════════════════════════════════════
    RANGER_CAMOUFLAGE("perk.feudalrights.ranger_camouflage.name", "perk.feudalrights.ranger_camouflage.desc", class_1802.field_17503, "ranger", 2, null, false, BranchType.ROOT, "perk.feudalrights.branch.root"),

    // Zweig A: Deadeye / Boss-Killer
    RANGER_PIERCING_SHOT("perk.feudalrights.ranger_piercing_shot.name", "perk.feudalrights.ranger_piercing_shot.desc", class_1802.field_8107, "ranger", 4, RANGER_CAMOUFLAGE, false, BranchType.BRANCH_A, "perk.feudalrights.ranger.branch_a"),
    /**
     * Passive, so cooldown and cost are 0. Its item argument is the same field MINER_PROSPECTOR
     * uses; icons need not be unique across perks.
     */
    RANGER_EAGLE_EYE("perk.feudalrights.ranger_eagle_eye.name", "perk.feudalrights.ranger_eagle_eye.desc", class_1802.field_27070, "ranger", 7, RANGER_PIERCING_SHOT, false, BranchType.BRANCH_A, "perk.feudalrights.ranger.branch_a"),
    RANGER_HEADSHOT("perk.feudalrights.ranger_headshot.name", "perk.feudalrights.ranger_headshot.desc", class_1802.field_22420, "ranger", 10, RANGER_EAGLE_EYE, false, BranchType.BRANCH_A, "perk.feudalrights.ranger.branch_a"),
    RANGER_RAIN("perk.feudalrights.ranger_rain.name", "perk.feudalrights.ranger_rain.desc", class_1802.field_8236, "ranger", 14, RANGER_HEADSHOT, true, BranchType.BRANCH_A, "perk.feudalrights.ranger.branch_a"),
    RANGER_BALLISTA_SHOT("perk.feudalrights.ranger_ballista_shot.name", "perk.feudalrights.ranger_ballista_shot.desc", class_1802.field_8399, "ranger", 18, RANGER_RAIN, true, BranchType.BRANCH_A, "perk.feudalrights.ranger.branch_a"),

    // Zweig B: Trapper / Crowd-Control
    RANGER_DISENGAGE("perk.feudalrights.ranger_disengage.name", "perk.feudalrights.ranger_disengage.desc", class_1802.field_8102, "ranger", 4, RANGER_CAMOUFLAGE, true, BranchType.BRANCH_B, "perk.feudalrights.ranger.branch_b"),
    /**
     * Active: cooldown 20, cost 25. Its parent RANGER_DISENGAGE is itself active at level 4
     * (cooldown 10, cost 20), so this branch has active perks from its first step.
     */
    RANGER_TRAP("perk.feudalrights.ranger_trap.name", "perk.feudalrights.ranger_trap.desc", class_1802.field_23983, "ranger", 7, RANGER_DISENGAGE, true, BranchType.BRANCH_B, "perk.feudalrights.ranger.branch_b"),
    RANGER_POISON_BARBS("perk.feudalrights.ranger_poison_barbs.name", "perk.feudalrights.ranger_poison_barbs.desc", class_1802.field_16998, "ranger", 10, RANGER_TRAP, false, BranchType.BRANCH_B, "perk.feudalrights.ranger.branch_b"),
    RANGER_NATURE_SWIFT("perk.feudalrights.ranger_nature_swift.name", "perk.feudalrights.ranger_nature_swift.desc", class_1802.field_8073, "ranger", 14, RANGER_POISON_BARBS, true, BranchType.BRANCH_B, "perk.feudalrights.ranger.branch_b"),
    RANGER_WILD_FRENZY("perk.feudalrights.ranger_wild_frenzy.name", "perk.feudalrights.ranger_wild_frenzy.desc", class_1802.field_49098, "ranger", 18, RANGER_NATURE_SWIFT, true, BranchType.BRANCH_B, "perk.feudalrights.ranger.branch_b"),

    // ═══════════════════════════════════════════════════════════════════
    // MAGIC — Fokus: Feuer / Space
    // Root: Meditation
    // Zweig A (Fokus: Feuer): Overcharge → Fire Burst → Ignition → Meteor Strike → Supernova
    // Zweig B (Fokus: Space/Utility): Blink → Reservoir → Arcane Barrier → Insight → Time Warp
    // ═══════════════════════════════════════════════════════════════════
    MAGIC_MEDITATION("perk.feudalrights.magic_meditation.name", "perk.feudalrights.magic_meditation.desc", class_1802.field_27063, "magic", 2, null, false, BranchType.ROOT, "perk.feudalrights.branch.root"),

    // Zweig A: Fokus Feuer
    MAGIC_OVERCHARGE("perk.feudalrights.magic_overcharge.name", "perk.feudalrights.magic_overcharge.desc", class_1802.field_8183, "magic", 4, MAGIC_MEDITATION, false, BranchType.BRANCH_A, "perk.feudalrights.magic.branch_a"),
    /**
     * Being a magic perk, its cost comes from the magic-only table: 25, with a cooldown of 12
     * seconds. Its item argument is shared with no rule in this enum; only requiredSkill decides
     * which cost table applies.
     */
    MAGIC_FIRE_BURST("perk.feudalrights.magic_fire_burst.name", "perk.feudalrights.magic_fire_burst.desc", class_1802.field_8814, "magic", 7, MAGIC_OVERCHARGE, true, BranchType.BRANCH_A, "perk.feudalrights.magic.branch_a"),
    MAGIC_IGNITION("perk.feudalrights.magic_ignition.name", "perk.feudalrights.magic_ignition.desc", class_1802.field_8135, "magic", 10, MAGIC_FIRE_BURST, false, BranchType.BRANCH_A, "perk.feudalrights.magic.branch_a"),
    MAGIC_METEOR_STRIKE("perk.feudalrights.magic_meteor_strike.name", "perk.feudalrights.magic_meteor_strike.desc", class_1802.field_8137, "magic", 14, MAGIC_IGNITION, true, BranchType.BRANCH_A, "perk.feudalrights.magic.branch_a"),
    MAGIC_SUPERNOVA("perk.feudalrights.magic_supernova.name", "perk.feudalrights.magic_supernova.desc", class_1802.field_8301, "magic", 18, MAGIC_METEOR_STRIKE, true, BranchType.BRANCH_A, "perk.feudalrights.magic.branch_a"),

    // Zweig B: Space/Utility
    MAGIC_BLINK("perk.feudalrights.magic_blink.name", "perk.feudalrights.magic_blink.desc", class_1802.field_8634, "magic", 4, MAGIC_MEDITATION, true, BranchType.BRANCH_B, "perk.feudalrights.magic.branch_b"),
    /**
     * Passive, so getResourceCost returns 0 before the magic check; isMagic still returns true
     * because it tests only requiredSkill.
     */
    MAGIC_RESERVOIR("perk.feudalrights.magic_reservoir.name", "perk.feudalrights.magic_reservoir.desc", class_1802.field_8207, "magic", 7, MAGIC_BLINK, false, BranchType.BRANCH_B, "perk.feudalrights.magic.branch_b"),
    MAGIC_ARCANE_BARRIER("perk.feudalrights.magic_arcane_barrier.name", "perk.feudalrights.magic_arcane_barrier.desc", class_1802.field_8255, "magic", 10, MAGIC_RESERVOIR, false, BranchType.BRANCH_B, "perk.feudalrights.magic.branch_b"),
    MAGIC_INSIGHT("perk.feudalrights.magic_insight.name", "perk.feudalrights.magic_insight.desc", class_1802.field_8449, "magic", 14, MAGIC_ARCANE_BARRIER, false, BranchType.BRANCH_B, "perk.feudalrights.magic.branch_b"),
    MAGIC_TIME_WARP("perk.feudalrights.magic_time_warp.name", "perk.feudalrights.magic_time_warp.desc", class_1802.field_8557, "magic", 18, MAGIC_INSIGHT, true, BranchType.BRANCH_B, "perk.feudalrights.magic.branch_b"),

    // ═══════════════════════════════════════════════════════════════════
    // ALCHEMIST
    // Root: Brewer
    // Zweig A "Biologisches Gift & Mutation": Acid → Toxic Cloud → Corrosion → Mutagen → Plague Bomb
    // Zweig B "Transmutation & Ewigkeit": Oil → Transmute → Philosopher's Essence → Midas → Eternal Elixir
    // ═══════════════════════════════════════════════════════════════════
    ALCHEMIST_BREWER("perk.feudalrights.alchemist_brewer.name", "perk.feudalrights.alchemist_brewer.desc", class_1802.field_8740, "alchemist", 2, null, false, BranchType.ROOT, "perk.feudalrights.branch.root"),

    // Zweig A: Biologisches Gift & Mutation
    ALCHEMIST_ACID("perk.feudalrights.alchemist_acid.name", "perk.feudalrights.alchemist_acid.desc", class_1802.field_8777, "alchemist", 4, ALCHEMIST_BREWER, true, BranchType.BRANCH_A, "perk.feudalrights.alchemist.branch_a"),
    /**
     * Active: cooldown 25, cost 35. Every alchemist branch A perk is active except
     * ALCHEMIST_CORROSION at level 10.
     */
    ALCHEMIST_TOXIC_CLOUD("perk.feudalrights.alchemist_toxic_cloud.name", "perk.feudalrights.alchemist_toxic_cloud.desc", class_1802.field_8613, "alchemist", 7, ALCHEMIST_ACID, true, BranchType.BRANCH_A, "perk.feudalrights.alchemist.branch_a"),
    ALCHEMIST_CORROSION("perk.feudalrights.alchemist_corrosion.name", "perk.feudalrights.alchemist_corrosion.desc", class_1802.field_8711, "alchemist", 10, ALCHEMIST_TOXIC_CLOUD, false, BranchType.BRANCH_A, "perk.feudalrights.alchemist.branch_a"),
    ALCHEMIST_MUTAGEN("perk.feudalrights.alchemist_mutagen.name", "perk.feudalrights.alchemist_mutagen.desc", class_1802.field_8574, "alchemist", 14, ALCHEMIST_CORROSION, true, BranchType.BRANCH_A, "perk.feudalrights.alchemist.branch_a"),
    ALCHEMIST_PLAGUE_BOMB("perk.feudalrights.alchemist_plague_bomb.name", "perk.feudalrights.alchemist_plague_bomb.desc", class_1802.field_8436, "alchemist", 18, ALCHEMIST_MUTAGEN, true, BranchType.BRANCH_A, "perk.feudalrights.alchemist.branch_a"),

    // Zweig B: Transmutation & Ewigkeit
    ALCHEMIST_OIL("perk.feudalrights.alchemist_oil.name", "perk.feudalrights.alchemist_oil.desc", class_1802.field_20417, "alchemist", 4, ALCHEMIST_BREWER, false, BranchType.BRANCH_B, "perk.feudalrights.alchemist.branch_b"),
    /**
     * Active: cooldown 20, cost 30. Its item argument is the same field MINER_LUCKY_FIND uses.
     */
    ALCHEMIST_TRANSMUTE("perk.feudalrights.alchemist_transmute.name", "perk.feudalrights.alchemist_transmute.desc", class_1802.field_33402, "alchemist", 7, ALCHEMIST_OIL, true, BranchType.BRANCH_B, "perk.feudalrights.alchemist.branch_b"),
    ALCHEMIST_PHILOSOPHER_ESSENCE("perk.feudalrights.alchemist_philosopher_essence.name", "perk.feudalrights.alchemist_philosopher_essence.desc", class_1802.field_8601, "alchemist", 10, ALCHEMIST_TRANSMUTE, false, BranchType.BRANCH_B, "perk.feudalrights.alchemist.branch_b"),
    ALCHEMIST_MIDAS("perk.feudalrights.alchemist_midas.name", "perk.feudalrights.alchemist_midas.desc", class_1802.field_8494, "alchemist", 14, ALCHEMIST_PHILOSOPHER_ESSENCE, true, BranchType.BRANCH_B, "perk.feudalrights.alchemist.branch_b"),
    ALCHEMIST_ETERNAL_ELIXIR("perk.feudalrights.alchemist_eternal_elixir.name", "perk.feudalrights.alchemist_eternal_elixir.desc", class_1802.field_8287, "alchemist", 18, ALCHEMIST_MIDAS, true, BranchType.BRANCH_B, "perk.feudalrights.alchemist.branch_b"),

    // ═══════════════════════════════════════════════════════════════════
    // BEASTMASTER
    // Root: Beast Friend
    // Zweig A (Jäger/Rudel): Call → Bond → Pack Hunter → Fury → Apex Predator
    // Zweig B (Reiter/Mitgehend): Speed → Ride → Cavalry Charge → Rampage → Pegasus Call
    // ═══════════════════════════════════════════════════════════════════
    BEAST_FRIEND("perk.feudalrights.beast_friend.name", "perk.feudalrights.beast_friend.desc", class_1802.field_8606, "beastmaster", 2, null, false, BranchType.ROOT, "perk.feudalrights.branch.root"),

    // Zweig A: Jäger & Rudel
    BEAST_CALL("perk.feudalrights.beast_call.name", "perk.feudalrights.beast_call.desc", class_1802.field_8485, "beastmaster", 4, BEAST_FRIEND, true, BranchType.BRANCH_A, "perk.feudalrights.beastmaster.branch_a"),
    /**
     * Passive link in the chain from BEAST_CALL to BEAST_PACK_HUNTER. The skill string is
     * "beastmaster", which matches both the lookup argument and the branch key prefix here.
     */
    BEAST_BOND("perk.feudalrights.beast_bond.name", "perk.feudalrights.beast_bond.desc", class_1802.field_8719, "beastmaster", 7, BEAST_CALL, false, BranchType.BRANCH_A, "perk.feudalrights.beastmaster.branch_a"),
    BEAST_PACK_HUNTER("perk.feudalrights.beast_pack_hunter.name", "perk.feudalrights.beast_pack_hunter.desc", class_1802.field_8046, "beastmaster", 10, BEAST_BOND, false, BranchType.BRANCH_A, "perk.feudalrights.beastmaster.branch_a"),
    BEAST_FURY("perk.feudalrights.beast_fury.name", "perk.feudalrights.beast_fury.desc", class_1802.field_8071, "beastmaster", 14, BEAST_PACK_HUNTER, true, BranchType.BRANCH_A, "perk.feudalrights.beastmaster.branch_a"),
    BEAST_APEX_PREDATOR("perk.feudalrights.beast_apex_predator.name", "perk.feudalrights.beast_apex_predator.desc", class_1802.field_8346, "beastmaster", 18, BEAST_FURY, true, BranchType.BRANCH_A, "perk.feudalrights.beastmaster.branch_a"),

    // Zweig B: Reiter & Mitgehender
    BEAST_TAMER_SPEED("perk.feudalrights.beast_tamer_speed.name", "perk.feudalrights.beast_tamer_speed.desc", class_1802.field_8745, "beastmaster", 4, BEAST_FRIEND, false, BranchType.BRANCH_B, "perk.feudalrights.beastmaster.branch_b"),
    /**
     * Active: cooldown 15, cost 20. The parent is BEAST_TAMER_SPEED, the passive level-4 start of
     * branch B.
     */
    BEAST_RIDE("perk.feudalrights.beast_ride.name", "perk.feudalrights.beast_ride.desc", class_1802.field_8175, "beastmaster", 7, BEAST_TAMER_SPEED, true, BranchType.BRANCH_B, "perk.feudalrights.beastmaster.branch_b"),
    BEAST_CAVALRY_CHARGE("perk.feudalrights.beast_cavalry_charge.name", "perk.feudalrights.beast_cavalry_charge.desc", class_1802.field_8578, "beastmaster", 10, BEAST_RIDE, false, BranchType.BRANCH_B, "perk.feudalrights.beastmaster.branch_b"),
    BEAST_RAMPAGE("perk.feudalrights.beast_rampage.name", "perk.feudalrights.beast_rampage.desc", class_1802.field_8560, "beastmaster", 14, BEAST_CAVALRY_CHARGE, true, BranchType.BRANCH_B, "perk.feudalrights.beastmaster.branch_b"),
    /**
     * The semicolon ends the constant list. An active perk added to this list needs a case in
     * getCooldownSeconds and in getResourceCost, otherwise it silently receives the fallback
     * values 15 seconds and 25.
     */
    BEAST_PEGASUS_CALL("perk.feudalrights.beast_pegasus_call.name", "perk.feudalrights.beast_pegasus_call.desc", class_1802.field_8807, "beastmaster", 18, BEAST_RAMPAGE, true, BranchType.BRANCH_B, "perk.feudalrights.beastmaster.branch_b");

    // ═══════════════════════════════════════════════════════════════════
    // ENUM FIELDS & METHODS
    // ═══════════════════════════════════════════════════════════════════

    public final String nameKey;
    /**
     * Stored as given and passed to class_2561.method_43471 by getDescription; it follows the same
     * "perk.feudalrights.<id>.desc" pattern as nameKey's ".name".
     */
    public final String descKey;
    /**
     * Built once per constant in the constructor from the class_1792 argument; as a public final
     * reference, every caller reads the same instance for a given perk.
     */
    public final class_1799 icon;
    /**
     * One of nine exact strings ("mining", "farming", "blacksmith", "combat", "rogue", "ranger",
     * "magic", "alchemist", "beastmaster"). Every static lookup and isMagic compare against it
     * with case-sensitive equals.
     */
    public final String requiredSkill;
    /**
     * Per skill, 2 for the root and 4, 7, 10, 14, 18 along each branch. Within a branch the levels
     * are distinct, so sorting by them reproduces the parent chain order.
     */
    public final int requiredLevel;
    /**
     * Null only for the nine roots; every other constant points to the perk one level step below
     * it in the same branch and skill.
     */
    public final ModPerks parent;
    /**
     * Read directly by getCooldownSeconds and getResourceCost; isActiveAbility returns the same
     * value.
     */
    public final boolean isActive;
    public final BranchType branchType;
    /**
     * Shared by all five perks of a branch, for example "perk.feudalrights.miner.branch_a"; all
     * roots share "perk.feudalrights.branch.root".
     */
    public final String branchNameKey;

    /**
     * Each skill has exactly one ROOT constant and five constants each for BRANCH_A and BRANCH_B;
     * getRoot, getBranchA and getBranchB filter on this value together with requiredSkill.
     */
    public enum BranchType { ROOT, BRANCH_A, BRANCH_B }

    /**
     * Copies each argument into its field with no checks: item becomes icon through a new
     * class_1799, skill becomes requiredSkill, lvl becomes requiredLevel and active becomes
     * isActive. Roots pass null for parent together with BranchType.ROOT.
     */
    ModPerks(String nameKey, String descKey, class_1792 item, String skill, int lvl, ModPerks parent, boolean active, BranchType branchType, String branchNameKey) {
        this.nameKey = nameKey;
        this.descKey = descKey;
        this.icon = new class_1799(item);
        this.requiredSkill = skill;
        this.requiredLevel = lvl;
        this.parent = parent;
        this.isActive = active;
        this.branchType = branchType;
        this.branchNameKey = branchNameKey;
    }

    /**
     * Returns the isActive field unchanged; both names give the same answer for every constant.
     */
    public boolean isActiveAbility() { return isActive; }
    /**
     * Each call passes the key to class_2561.method_43471 and returns its result; nothing is
     * cached, and getDescription and getBranchName work the same way on their keys.
     */
    public class_2561 getDisplayName() { return class_2561.method_43471(nameKey); }
    public class_2561 getDescription() { return class_2561.method_43471(descKey); }
    public class_2561 getBranchName() { return class_2561.method_43471(branchNameKey); }

    /**
     * Cooldown in Sekunden für aktive Fähigkeiten.
     */
    public int getCooldownSeconds() {
        // Passive perks leave here with 0 before the switch, so the cases only matter for active
        // constants. For example, MINER_HASTE gives 0 while WARRIOR_SHIELD_BASH gives 8.
        if (!isActive) return 0;
        // Each case groups constants with the same number of seconds. Java rejects a constant
        // listed in two cases, so to change one perk's cooldown, move it to another group instead
        // of adding it again.
        return switch (this) {
            case WARRIOR_SHIELD_BASH -> 8;
            case RANGER_DISENGAGE, ALCHEMIST_ACID -> 10;
            case MAGIC_BLINK -> 6;
            case MINER_VEIN_MINER, FARMER_FERTILIZER, ROGUE_POISON_BLADE, BEAST_RIDE -> 15;
            case MINER_DYNAMITE, MAGIC_FIRE_BURST -> 12;
            case ROGUE_DEATH_MARK, ROGUE_SMOKE_BOMB, RANGER_BALLISTA_SHOT, RANGER_TRAP, ALCHEMIST_TRANSMUTE, BEAST_CALL, BEAST_PEGASUS_CALL -> 20;
            // Same 20 seconds as the group above, kept on its own case line; merging it into that
            // group would give the same result.
            case WARRIOR_WAR_CRY -> 20;
            case MINER_SEISMIC_SLAM, ROGUE_VANISH_MASTER, RANGER_NATURE_SWIFT, MAGIC_TIME_WARP -> 35;
            case BLACKSMITH_REPAIR, BLACKSMITH_BLADE_STORM, WARRIOR_EXECUTIONER_SPIN, ROGUE_SHADOW_STEP, ALCHEMIST_TOXIC_CLOUD -> 25;
            case FARMER_FEAST, BLACKSMITH_ANVIL_STRIKE, WARRIOR_UNYIELDING_WALL, ROGUE_EXECUTE, RANGER_WILD_FRENZY, ALCHEMIST_PLAGUE_BOMB, BEAST_RAMPAGE -> 30;
            case MINER_TITAN_DRILL, BLACKSMITH_FORTRESS, MAGIC_SUPERNOVA, BEAST_APEX_PREDATOR -> 40;
            case FARMER_NATURES_BLESSING, RANGER_RAIN, MAGIC_METEOR_STRIKE, ALCHEMIST_MIDAS, BEAST_FURY -> 45;
            case FARMER_HORN_OF_PLENTY, WARRIOR_LAST_STAND, WARRIOR_BERSERK, ALCHEMIST_ETERNAL_ELIXIR -> 60;
            // Every constant with isActive true appears in exactly one case above, so the fallback
            // of 15 below is reached only by an active constant that has no case.
            case ALCHEMIST_MUTAGEN -> 60;
            // Fallback
            default -> 15;
        };
    }

    /**
     * Resource-Kosten für aktive Fähigkeiten.
     * Magie-Skills haben eine eigene Kostentabelle.
     */
    public float getResourceCost() {
        // Passive perks cost nothing, checked before the skill test. For example, MAGIC_RESERVOIR
        // and MINER_HASTE both give 0.
        if (!isActive) return 0f;
        // Magic perks return from this inner switch and never reach the general table below, which
        // lists no magic constant. For example, MAGIC_METEOR_STRIKE costs 50 and MAGIC_TIME_WARP
        // costs 40.
        if (requiredSkill.equals("magic")) {
            return switch (this) {
                case MAGIC_BLINK -> 15f;
                case MAGIC_FIRE_BURST -> 25f;
                case MAGIC_METEOR_STRIKE -> 50f;
                case MAGIC_SUPERNOVA -> 60f;
                case MAGIC_TIME_WARP -> 40f;
                // All five active magic perks have their own case, so this 25 applies only to an
                // active magic constant without a case.
                default -> 25f;
            };
        }
        // Only active non-magic perks reach here; each of them is listed in exactly one group,
        // keyed by cost.
        return switch (this) {
            case MINER_VEIN_MINER, WARRIOR_WAR_CRY, ALCHEMIST_TRANSMUTE -> 30f;
            case MINER_DYNAMITE, FARMER_FERTILIZER, WARRIOR_SHIELD_BASH, ROGUE_DEATH_MARK, RANGER_DISENGAGE,
                 ALCHEMIST_ACID, BEAST_RIDE, BEAST_PEGASUS_CALL -> 20f;
            case MINER_SEISMIC_SLAM, MINER_TITAN_DRILL, FARMER_NATURES_BLESSING, BLACKSMITH_ANVIL_STRIKE,
                 BLACKSMITH_FORTRESS, WARRIOR_LAST_STAND, ROGUE_EXECUTE, RANGER_RAIN, ALCHEMIST_MIDAS,
                 BEAST_FURY, BEAST_APEX_PREDATOR -> 40f;
            case FARMER_FEAST, BLACKSMITH_REPAIR, BLACKSMITH_BLADE_STORM, WARRIOR_UNYIELDING_WALL,
                 WARRIOR_EXECUTIONER_SPIN, ROGUE_SHADOW_STEP, ROGUE_VANISH_MASTER, RANGER_NATURE_SWIFT,
                 RANGER_WILD_FRENZY, ALCHEMIST_TOXIC_CLOUD, ALCHEMIST_PLAGUE_BOMB, BEAST_RAMPAGE -> 35f;
            case FARMER_HORN_OF_PLENTY, WARRIOR_BERSERK, ALCHEMIST_MUTAGEN, ALCHEMIST_ETERNAL_ELIXIR -> 50f;
            // This group's 25 equals the fallback below, so these perks would keep their cost even
            // without their case.
            case ROGUE_POISON_BLADE, ROGUE_SMOKE_BOMB, RANGER_BALLISTA_SHOT, RANGER_TRAP, BEAST_CALL -> 25f;
            // Fallback
            default -> 25f;
        };
    }

    /**
     * Prüft, ob der Skill zum Magie-Baum gehört.
     */
    public boolean isMagic() {
        // Uses the same case-sensitive test that getResourceCost uses to pick its magic table, so
        // the two always agree for any constant.
        return requiredSkill.equals("magic");
    }

    /** Get root perk for a skill */
    public static ModPerks getRoot(String skill) {
        // Linear scan over all 99 constants in declaration order; each known skill has exactly one
        // root, and the scan returns it when found.
        for (ModPerks p : values()) {
            if (p.requiredSkill.equals(skill) && p.branchType == BranchType.ROOT) return p;
        }
        // Reached for any unknown string, for a null argument (String.equals(null) is false) and
        // for near-misses such as "warrior"; callers must handle null.
        return null;
    }

    /** Get Branch A perks for a skill */
    public static List<ModPerks> getBranchA(String skill) {
        // A fresh mutable list on each call, so callers may change it without affecting later
        // results; an unknown skill gives an empty list.
        List<ModPerks> list = new ArrayList<>();
        for (ModPerks p : values()) {
            if (p.requiredSkill.equals(skill) && p.branchType == BranchType.BRANCH_A) list.add(p);
        }
        // Sorting by requiredLevel fixes the order even if constants are declared out of level
        // order. For "mining" it yields levels 4, 7, 10, 14, 18, from MINER_AUTO_SMELT to
        // MINER_MIDAS_TOUCH.
        list.sort(Comparator.comparingInt(a -> a.requiredLevel));
        return list;
    }

    /** Get Branch B perks for a skill */
    public static List<ModPerks> getBranchB(String skill) {
        List<ModPerks> list = new ArrayList<>();
        for (ModPerks p : values()) {
            if (p.requiredSkill.equals(skill) && p.branchType == BranchType.BRANCH_B) list.add(p);
        }
        list.sort(Comparator.comparingInt(a -> a.requiredLevel));
        return list;
    }

    /** Get all perks for a skill */
    public static List<ModPerks> getAllForSkill(String skill) {
        List<ModPerks> list = new ArrayList<>();
        // No sort: perks come in declaration order, so a known skill gives 11 entries, root first,
        // then branch A, then branch B. An unknown or null skill gives an empty list.
        for (ModPerks p : values()) if (p.requiredSkill.equals(skill)) list.add(p);
        return list;
    }

    // --- Mastery Titles ---

    public static String getMasteryTitleKey(int level) {
        // Thresholds are checked from the highest down, so the first match wins. For example, 25
        // gives grandmaster, 15 gives master, 9 gives expert and 8 gives adept. These titles reach
        // level 30, beyond the highest perk requiredLevel of 18.
        if (level >= 30) return "title.feudalrights.mastery.legend";
        if (level >= 20) return "title.feudalrights.mastery.grandmaster";
        if (level >= 15) return "title.feudalrights.mastery.master";
        if (level >= 9) return "title.feudalrights.mastery.expert";
        if (level >= 5) return "title.feudalrights.mastery.adept";
        // Everything below 5, including 0 and negative levels, falls through to novice.
        return "title.feudalrights.mastery.novice";
    }
}
