/*
 * Holds per-player skill XP, unlocked perks, chosen class, honor and race as one server-wide saved
 * state, written and read as NBT by method_75 and createFromNbt. getServerState is the entry
 * point: it fetches or creates the instance under the key "feudal_skills" and attaches the server,
 * so that addXP can find an online player and announce level-ups. Levels are never stored; they
 * are derived from XP by getLevelForXp. Perks are stored by enum name and gated by level, parent
 * perk and branch. Every mutator calls method_80 after changing a map so the change is part of the
 * next save.
 */
package com.example.feudalrights.skills;

import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.race.Race;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5250;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

public class SkillManager extends class_18 {
    /**
     * Per player, skill name to total XP; the mana and stamina regen code also looks up a player's
     * class name here as a skill.
     */
    private final Map<UUID, Map<String, Integer>> playerSkills = new HashMap<>();
    /**
     * Holds perk enum names rather than values, so they save directly as NBT strings and are
     * matched by name in hasPerk.
     */
    private final Map<UUID, Set<String>> unlockedPerks = new HashMap<>();
    private final Map<UUID, String> playerClasses = new HashMap<>();
    private final Map<UUID, Integer> playerHonor = new HashMap<>();
    private final Map<UUID, Race> playerRaces = new HashMap<>();

    // Skill Names (Classes)
    public static final String MINING = "mining";
    public static final String COMBAT = "combat";
    public static final String FARMING = "farming";
    public static final String ROGUE = "rogue";
    public static final String BLACKSMITH = "blacksmith";
    public static final String RANGER = "ranger";
    public static final String MAGIC = "magic";
    public static final String ALCHEMIST = "alchemist";
    public static final String BEASTMASTER = "beastmaster";

    /**
     * Not part of the saved NBT; set by getServerState on every lookup, and while it is null addXP
     * skips level-up notices.
     */
    private transient MinecraftServer server;

    public void setServer(MinecraftServer server) {
        this.server = server;
    }

    public void resetClass(UUID player) {
        // Stores "NONE", the same value getPlayerClass returns for unknown players, while XP and
        // perks are dropped; honor and race are kept.
        playerClasses.put(player, "NONE");
        playerSkills.remove(player);
        unlockedPerks.remove(player);
        method_80();
    }

    public void resetPerks(UUID player) {
        unlockedPerks.remove(player);
        method_80();
    }

    public static int getLevelForXp(int xp) {
        if (xp <= 0)
            return 0;
        // Level is floor(sqrt(xp / 250)): 1000 XP gives level 2, 999 XP gives 1, and 2250 XP gives
        // 3.
        return (int) Math.sqrt(xp / 250.0);
    }

    public static int getXpForLevel(int level) {
        if (level <= 0)
            return 0;
        // Inverse of getLevelForXp, giving the minimum XP for a level; level 3 needs 9 × 250 =
        // 2250.
        return (int) (level * level * 250.0);
    }

    public void addXP(UUID player, String skill, int amount) {
        // Creates the player's map on first XP so the put below has a map to write into.
        playerSkills.putIfAbsent(player, new HashMap<>());
        Map<String, Integer> skills = playerSkills.get(player);
        int oldXp = skills.getOrDefault(skill, 0);
        int oldLevel = getLevelForXp(oldXp);

        // Unlike setXP, the result is not clamped at zero; a negative amount lowers XP and never
        // triggers a notice, since the level cannot rise.
        int newXp = oldXp + amount;
        skills.put(skill, newXp);
        int newLevel = getLevelForXp(newXp);
        method_80();

        // Only increases are announced, once per call even if several levels are gained, and only
        // when the UUID lookup finds the player online.
        if (newLevel > oldLevel && server != null) {
            class_3222 p = server.method_3760().method_14602(player);
            if (p != null) {
                notifyLevelUp(p, skill, oldLevel, newLevel);
            }
        }
    }

    private void notifyLevelUp(class_3222 p, String skill, int oldLevel,
            int newLevel) {
        // The translation key is built from the lowercased skill, so "Magic" and "magic" share one
        // name.
        class_2561 className = class_2561
                .method_43471("class.feudalrights." + skill.toLowerCase() + ".name");
        String masteryKey = ModPerks.getMasteryTitleKey(newLevel);
        class_2561 masteryName = class_2561.method_43471(masteryKey);

        // 1. Play triumphal sounds
        p.method_5783(class_3417.field_15195, 1.0f, 1.0f);
        p.method_5783(class_3417.field_14709, 1.0f, 1.15f);

        // 2. Dazzling particle explosions
        class_3218 sw = p.method_51469();
        sw.method_14199(class_2398.field_11220,
                p.method_23317(), p.method_23318() + 1.2, p.method_23321(),
                35, 0.5, 0.8, 0.5, 0.15);
        sw.method_14199(class_2398.field_11248,
                p.method_23317(), p.method_23318() + 1.4, p.method_23321(),
                20, 0.4, 0.6, 0.4, 0.08);

        // 3. Send top-center Title and Subtitle packets
        p.field_13987.method_14364(
                new class_5905(10, 50, 15));
        p.field_13987.method_14364(new class_5904(
                class_2561.method_43471("message.feudalrights.skills.level_up_title")));

        class_5250 subText = class_2561.method_43469(
                "message.feudalrights.skills.level_up_subtitle", className, newLevel, masteryName);
        p.field_13987.method_14364(
                new class_5903(subText));

        // 4. Send short actionbar level update
        p.method_7353(
                class_2561.method_43469("message.feudalrights.skills.level_up_actionbar", className,
                        newLevel),
                true);

        // 5. Send Chat message
        class_5250 chatMsg = class_2561.method_43469(
                "message.feudalrights.skills.level_up_chat", className, newLevel, masteryName);
        p.method_7353(chatMsg, false);

        // 6. Special milestone messages at ranks
        if (newLevel >= 30 && oldLevel < 30) {
            p.method_7353(
                    class_2561.method_43469("message.feudalrights.mastery.reached_legend", className),
                    false);
        } else if (newLevel >= 20 && oldLevel < 20) {
            p.method_7353(
                    class_2561
                            .method_43469("message.feudalrights.mastery.reached_grandmaster", className),
                    false);
        } else if (newLevel >= 15 && oldLevel < 15) {
            p.method_7353(
                    class_2561.method_43469("message.feudalrights.mastery.reached_master", className),
                    false);
        } else if (newLevel >= 9 && oldLevel < 9) {
            p.method_7353(
                    class_2561.method_43469("message.feudalrights.mastery.reached_expert", className),
                    false);
        } else if (newLevel >= 5 && oldLevel < 5) {
            p.method_7353(
                    class_2561.method_43469("message.feudalrights.mastery.reached_adept", className),
                    false);
        }

        // Also send sync
        ModNetworking.sendSyncPacket(p);
    }

    public int getXP(UUID player, String skill) {
        // The default map is not stored, so reading an unknown player adds no entry.
        return playerSkills.getOrDefault(player, new HashMap<>()).getOrDefault(skill, 0);
    }

    public void setXP(UUID player, String skill, int amount) {
        playerSkills.putIfAbsent(player, new HashMap<>());
        // Negative amounts are stored as 0.
        playerSkills.get(player).put(skill, Math.max(0, amount));
        method_80();
    }

    public int getLevel(UUID player, String skill) {
        return getLevelForXp(getXP(player, skill));
    }

    public float getPowerMultiplier(UUID player, String skill) {
        int level = getLevel(player, skill);
        // Each level adds 4%, so level 10 gives 1.4.
        return 1.0f + (level * 0.04f);
    }

    public void setClass(UUID player, String className) {
        // Any string is accepted; the regen code compares it to the skill constants and also uses
        // it as a skill key for level lookups.
        playerClasses.put(player, className);
        method_80();
    }

    public String getPlayerClass(UUID player) {
        return playerClasses.getOrDefault(player, "NONE");
    }

    public void setRace(UUID player, Race race) {
        playerRaces.put(player, race);
        method_80();
    }

    public Race getRace(UUID player) {
        return playerRaces.getOrDefault(player, Race.NONE);
    }

    public int getHonor(UUID player) {
        return playerHonor.getOrDefault(player, 0);
    }

    public void addHonor(UUID player, int amount) {
        // Clamped to the range -100 to 100, so 95 plus 10 stores 100.
        playerHonor.put(player, Math.max(-100, Math.min(100, getHonor(player) + amount)));
        method_80();
    }

    public boolean hasPerk(UUID player, ModPerks perk) {
        // Compares by the enum constant's name, matching how unlockPerk stores perks.
        return unlockedPerks.getOrDefault(player, Collections.emptySet()).contains(perk.name());
    }

    public boolean hasBranchPerk(UUID player, String skill, ModPerks.BranchType branch) {
        // Any branch value other than BRANCH_A reads the B list.
        List<ModPerks> branchPerks = branch == ModPerks.BranchType.BRANCH_A ? ModPerks.getBranchA(skill)
                : ModPerks.getBranchB(skill);
        for (ModPerks p : branchPerks) {
            if (hasPerk(player, p)) {
                return true;
            }
        }
        return false;
    }

    public boolean unlockPerk(UUID player, ModPerks perk) {
        // Checks run in order (already owned, level, parent, opposite branch); the first one that
        // fails returns false with no change, and only success marks the state dirty.
        if (hasPerk(player, perk)) {
            return false;
        }

        if (getLevel(player, perk.requiredSkill) < perk.requiredLevel) {
            return false;
        }

        if (perk.parent != null && !hasPerk(player, perk.parent)) {
            return false;
        }

        // Mutual exclusivity check: only one branch per skill can be picked
        if (perk.branchType == ModPerks.BranchType.BRANCH_A) {
            if (hasBranchPerk(player, perk.requiredSkill, ModPerks.BranchType.BRANCH_B)) {
                return false;
            }
        } else if (perk.branchType == ModPerks.BranchType.BRANCH_B) {
            if (hasBranchPerk(player, perk.requiredSkill, ModPerks.BranchType.BRANCH_A)) {
                return false;
            }
        }

        unlockedPerks.putIfAbsent(player, new HashSet<>());
        unlockedPerks.get(player).add(perk.name());
        method_80();
        return true;
    }

    public Set<String> getPlayerPerks(UUID player) {
        // Returns the stored set itself when one exists, so a caller's changes alter it directly
        // without a method_80 call; a player with no perks gets a new set that is not stored.
        return unlockedPerks.getOrDefault(player, new HashSet<>());
    }

    @Override
    public class_2487 method_75(class_2487 nbt,
            class_7225.class_7874 registryLookup) {
        // Each section is a compound keyed by UUID string: skills nest a compound of skill name to
        // XP, perks hold a list of name strings, classes and races hold one string, and honor
        // holds one int.
        class_2487 skillsTag = new class_2487();
        playerSkills.forEach((u, m) -> {
            class_2487 t = new class_2487();
            m.forEach(t::method_10569);
            skillsTag.method_10566(u.toString(), t);
        });
        nbt.method_10566("Skills", skillsTag);
        class_2487 perksTag = new class_2487();
        unlockedPerks.forEach((u, s) -> {
            class_2499 li = new class_2499();
            s.forEach(st -> li.add(class_2519.method_23256(st)));
            perksTag.method_10566(u.toString(), li);
        });
        nbt.method_10566("Perks", perksTag);
        class_2487 classesTag = new class_2487();
        playerClasses.forEach((u, c) -> classesTag.method_10582(u.toString(), c));
        nbt.method_10566("Classes", classesTag);
        class_2487 honorTag = new class_2487();
        playerHonor.forEach((u, val) -> honorTag.method_10569(u.toString(), val));
        nbt.method_10566("Honor", honorTag);
        class_2487 raceTag = new class_2487();
        // Races are saved by enum name and read back with Race.valueOf.
        playerRaces.forEach((u, r) -> raceTag.method_10582(u.toString(), r.name()));
        nbt.method_10566("Races", raceTag);
        return nbt;
    }

    public static SkillManager createFromNbt(class_2487 nbt,
            class_7225.class_7874 registryLookup) {
        SkillManager m = new SkillManager();
        // Each section is optional, so data without it loads with that map empty.
        if (nbt.method_10545("Skills")) {
            class_2487 t = nbt.method_10562("Skills");
            for (String k : t.method_10541()) {
                // A key that is not a valid UUID makes UUID.fromString throw, so loading stops.
                UUID u = UUID.fromString(k);
                class_2487 sk = t.method_10562(k);
                Map<String, Integer> map = new HashMap<>();
                for (String s : sk.method_10541()) {
                    map.put(s, sk.method_10550(s));
                }
                m.playerSkills.put(u, map);
            }
        }
        if (nbt.method_10545("Perks")) {
            class_2487 t = nbt.method_10562("Perks");
            for (String k : t.method_10541()) {
                UUID u = UUID.fromString(k);
                // 8 is the NBT string tag type, matching the string entries method_75 writes.
                class_2499 li = t.method_10554(k, 8);
                Set<String> set = new HashSet<>();
                for (int i = 0; i < li.size(); i++)
                    set.add(li.method_10608(i));
                m.unlockedPerks.put(u, set);
            }
        }
        if (nbt.method_10545("Classes")) {
            class_2487 t = nbt.method_10562("Classes");
            for (String k : t.method_10541())
                m.playerClasses.put(UUID.fromString(k), t.method_10558(k));
        }
        if (nbt.method_10545("Honor")) {
            class_2487 t = nbt.method_10562("Honor");
            for (String k : t.method_10541())
                m.playerHonor.put(UUID.fromString(k), t.method_10550(k));
        }
        if (nbt.method_10545("Races")) {
            class_2487 t = nbt.method_10562("Races");
            for (String k : t.method_10541())
                m.playerRaces.put(UUID.fromString(k), Race.valueOf(t.method_10558(k)));
        }
        return m;
    }

    public static SkillManager getServerState(class_3218 world) {
        // The passed world is used only to reach the server, so every world yields the same
        // instance; the first call builds it with the no-arg constructor or loads it with
        // createFromNbt.
        SkillManager sm = world.method_8503().method_30002().method_17983()
                .method_17924(new class_18.class_8645<>(SkillManager::new, SkillManager::createFromNbt, null),
                        "feudal_skills");
        // Set on each call because a newly built or loaded instance has no server until then.
        sm.setServer(world.method_8503());
        return sm;
    }

}
