/*
 * Block entity that holds one grimoire and runs a timed ritual that writes a spell into it.
 * interact, run on the server for the clicking player, either places a grimoire from the hand,
 * hands it back to an empty hand, or, given a catalyst that determineSpell maps to a spell, checks
 * the player's magic level and starts a ritual. tick then counts ritualTimer down with particles
 * and a periodic chime, and finishRitual unlocks the spell, awards magic XP to the initiator and
 * clears the ritual fields. The grimoire cannot be taken while a ritual runs, and all this state
 * is saved to NBT.
 */
package com.example.feudalrights.block;

import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;

public class RunetableBlockEntity extends class_2586 {
    public RunetableBlockEntity(class_2338 pos, class_2680 state) {
        super(com.example.feudalrights.registry.ModBlocks.RUNETABLE_ENTITY, pos, state);
    }

    /**
     * An empty stack means no grimoire is on the table; every interact branch tests this.
     */
    private class_1799 grimoire = class_1799.field_8037;
    private int ritualTimer = 0;
    private boolean isRitualActive = false;
    private com.example.feudalrights.magic.SpellType pendingSpell = null;
    /**
     * Stored as a UUID so finishRitual can credit XP to the player even after they go offline.
     */
    private UUID initiatorUuid = null;

    public class_1799 getGrimoire() {
        return grimoire;
    }

    /**
     * Handles one click on the server; the place, retrieve and inscribe branches are tried in that
     * order and at most one runs, since the first two always return.
     */
    public void interact(class_1657 player, class_1268 hand) {
        if (field_11863 == null || field_11863.field_9236)
            return;

        class_1799 held = player.method_5998(hand);

        // Place Grimoire
        if (held.method_7909() == com.example.feudalrights.registry.ModItems.GRIMOIRE && grimoire.method_7960()) {
            // method_7971 splits one item off the held stack, so holding 2 grimoires leaves 1 in
            // the hand.
            grimoire = held.method_7971(1);
            player.method_7353(class_2561.method_43471("message.feudalrights.runetable.grimoire_placed"), true);
            field_11863.method_8396(null, field_11867, class_3417.field_17482, class_3419.field_15245, 1.0f, 1.0f);
            // Marks the entity changed so the placed grimoire is saved with the chunk.
            method_5431();
            return;
        }

        // Retrieve Grimoire
        if (held.method_7960() && !grimoire.method_7960()) {
            // Keeping the grimoire on the table lets finishRitual unlock the spell; without it the
            // ritual ends with nothing learned.
            if (isRitualActive) {
                player.method_7353(class_2561.method_43471("message.feudalrights.runetable.ritual_in_progress"),
                        true);
                return;
            }
            // Gives the grimoire to the player's inventory, or drops it when there is no room,
            // before the field is cleared.
            player.method_31548().method_7398(grimoire);
            grimoire = class_1799.field_8037;
            player.method_7353(class_2561.method_43471("message.feudalrights.runetable.grimoire_taken"), true);
            field_11863.method_8396(null, field_11867, class_3417.field_17481, class_3419.field_15245, 1.0f, 1.0f);
            method_5431();
            return;
        }

        // Inscription Logic
        if (!grimoire.method_7960() && !held.method_7960() && !isRitualActive) {
            com.example.feudalrights.magic.SpellType spellToLearn = determineSpell(held);

            if (spellToLearn == null)
                return; // Cannot use this item

            // Already known?
            if (com.example.feudalrights.item.GrimoireItem.isSpellUnlocked(grimoire, spellToLearn)) {
                player.method_7353(class_2561.method_43471("message.feudalrights.runetable.already_known"), true);
                return;
            }

            // Magic Level Check
            com.example.feudalrights.skills.SkillManager sm = com.example.feudalrights.skills.SkillManager
                    .getServerState((class_3218) field_11863);
            int playerMagicLevel = sm.getLevel(player.method_5667(), "magic");

            int requiredLevel = spellToLearn.requiredMagicLevel;

            // Perk: Magic Insight reduces the requirement by 2 levels (min 0)
            if (sm.hasPerk(player.method_5667(), com.example.feudalrights.skills.ModPerks.MAGIC_INSIGHT)) {
                // For example a requirement of 5 becomes 3, and 1 becomes 0 instead of -1; the
                // message below shows this reduced value.
                requiredLevel = Math.max(0, requiredLevel - 2);
            }

            if (playerMagicLevel < requiredLevel) {
                player.method_7353(class_2561.method_43469("message.feudalrights.runetable.level_too_low",
                        requiredLevel, spellToLearn.tier), true);
                return;
            }

            // Start Ritual
            int baseTime = 60 + (spellToLearn.tier * 20);

            // Perk: Magic Insight reduces time by 50%
            if (sm.hasPerk(player.method_5667(), com.example.feudalrights.skills.ModPerks.MAGIC_INSIGHT)) {
                // baseTime is 60 plus 20 per tier and so always even, making the halving exact:
                // tier 1 gives 80 ticks, or 40 with the perk.
                baseTime /= 2;
            }

            // Setting these starts the ritual; tick counts ritualTimer down from the next tick on.
            this.isRitualActive = true;
            this.ritualTimer = baseTime;
            this.pendingSpell = spellToLearn;
            this.initiatorUuid = player.method_5667();

            // Perk: Magic Insight gives chance to not consume the catalyst
            // Hardcoded 30% chance for conservation
            boolean keepCatalyst = sm.hasPerk(player.method_5667(), com.example.feudalrights.skills.ModPerks.MAGIC_INSIGHT)
                    && field_11863.method_8409().method_43057() < 0.3f;

            // Only perk holders draw a random float in [0, 1); everyone else always loses one
            // catalyst from the held stack.
            if (!keepCatalyst) {
                held.method_7934(1);
            } else {
                player.method_7353(
                        class_2561.method_43471("message.feudalrights.runetable.catalyst_saved"), true);
            }

            player.method_7353(
                    class_2561.method_43469("message.feudalrights.runetable.started", spellToLearn.getDisplayName()),
                    true);
            field_11863.method_8396(null, field_11867, class_3417.field_15119, class_3419.field_15245, 1f, 0.9f);

            method_5431();
        }
    }

    /**
     * Maps the held item to the spell it teaches, or null for anything else. Scroll items are
     * tested first and yield the spell their stack carries; the rest are exact item matches, where
     * FIRE_DART and ICE_SHARD each accept two items.
     */
    private com.example.feudalrights.magic.SpellType determineSpell(class_1799 held) {
        if (held.method_7909() instanceof com.example.feudalrights.item.SpellScrollItem) {
            return com.example.feudalrights.item.SpellScrollItem.getSpell(held);
        }
        if (held.method_31574(class_1802.field_8183) || held.method_31574(class_1802.field_8814))
            return com.example.feudalrights.magic.SpellType.FIRE_DART;
        if (held.method_31574(class_1802.field_8543) || held.method_31574(class_1802.field_8426))
            return com.example.feudalrights.magic.SpellType.ICE_SHARD;
        if (held.method_31574(class_1802.field_8597))
            return com.example.feudalrights.magic.SpellType.MINOR_HEAL;
        if (held.method_31574(class_1802.field_8135))
            return com.example.feudalrights.magic.SpellType.FIREBALL;
        if (held.method_31574(class_1802.field_8894))
            return com.example.feudalrights.magic.SpellType.INFERNO_CONE;
        if (held.method_31574(class_1802.field_8081))
            return com.example.feudalrights.magic.SpellType.FROST_NOVA;
        if (held.method_31574(class_1802.field_8178))
            return com.example.feudalrights.magic.SpellType.GLACIAL_PRISON;
        if (held.method_31574(class_1802.field_27051))
            return com.example.feudalrights.magic.SpellType.LIGHTNING;
        if (held.method_31574(class_1802.field_27071))
            return com.example.feudalrights.magic.SpellType.THUNDER_STEP;
        if (held.method_31574(class_1802.field_8634))
            return com.example.feudalrights.magic.SpellType.BLINK;
        if (held.method_31574(class_1802.field_8463))
            return com.example.feudalrights.magic.SpellType.SANCTUARY;
        if (held.method_31574(class_1802.field_27069))
            return com.example.feudalrights.magic.SpellType.CHAIN_LIGHTNING;
        if (held.method_31574(class_1802.field_38746))
            return com.example.feudalrights.magic.SpellType.GRAVITY_VORTEX;
        if (held.method_31574(class_1802.field_8791))
            return com.example.feudalrights.magic.SpellType.SUMMON_UNDEAD;
        if (held.method_31574(class_1802.field_8070))
            return com.example.feudalrights.magic.SpellType.SOUL_HARVEST;
        if (held.method_31574(class_1802.field_8137))
            return com.example.feudalrights.magic.SpellType.METEOR;
        return null;
    }

    /**
     * Has no side check of its own: particles and the chime need a server world, and finishRitual
     * returns early on a client.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, RunetableBlockEntity be) {
        if (!be.isRitualActive)
            return;
        // An active ritual with no spell, as left by an unknown spell name in NBT, is cancelled.
        if (be.pendingSpell == null) {
            be.isRitualActive = false;
            be.method_5431();
            return;
        }

        // Decrementing before the end test means a timer of 80 finishes on the 80th tick.
        be.ritualTimer--;

        // Ritual particles (base + school colored)
        if (world instanceof class_3218 sw) {
            double cx = pos.method_10263() + 0.5;
            double cy = pos.method_10264() + 0.8;
            double cz = pos.method_10260() + 0.5;

            // Base particles
            sw.method_14199(class_2398.field_11215, cx, cy, cz, 3, 0.25, 0.25, 0.25, 0.1);

            // School specific particle
            class_2400 schoolParticle = switch (be.pendingSpell.school) {
                // The switch has no default, so it must list every school; a new school needs a
                // case here.
                case PYROMANCY -> class_2398.field_11240;
                case CRYOMANCY -> class_2398.field_28013;
                case FULGUR -> class_2398.field_29644;
                case RESTORATION -> class_2398.field_11211;
                case ARCANE -> class_2398.field_11214;
                case NECROMANCY -> class_2398.field_23114;
            };
            sw.method_14199(schoolParticle, cx, cy, cz, 2, 0.3, 0.2, 0.3, 0.02);

            // Also true at 0, so the finishing tick plays this chime as well as the completion
            // sound.
            if (be.ritualTimer % 20 == 0) {
                world.method_8396(null, pos, class_3417.field_15045, class_3419.field_15245, 0.7f, 1.4f);
            }
        }

        if (be.ritualTimer <= 0) {
            be.finishRitual();
        }
    }

    /**
     * Without a world, on a client, or with no grimoire or spell, only the active flag is cleared,
     * leaving pendingSpell and the initiator in place.
     */
    private void finishRitual() {
        if (field_11863 == null || field_11863.field_9236 || grimoire.method_7960() || pendingSpell == null) {
            isRitualActive = false;
            return;
        }

        // Learn Spell
        com.example.feudalrights.item.GrimoireItem.unlockSpell(grimoire, pendingSpell);

        // Reward XP
        if (initiatorUuid != null && field_11863 instanceof class_3218 sw) {
            com.example.feudalrights.skills.SkillManager sm = com.example.feudalrights.skills.SkillManager
                    .getServerState(sw);
            // 40 XP per tier, so tier 3 gives 120; it is credited by UUID even when no online
            // player is found and the message is skipped.
            int xpReward = pendingSpell.tier * 40;
            sm.addXP(initiatorUuid, "magic", xpReward);

            class_3222 player = sw.method_8503().method_3760().method_14602(initiatorUuid);
            if (player != null) {
                player.method_7353(
                        class_2561.method_43469("message.feudalrights.runetable.success",
                                pendingSpell.getDisplayName(), xpReward),
                        true);
            }

            sw.method_14199(class_2398.field_11207, field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.0,
                    field_11867.method_10260() + 0.5, 30, 0.4, 0.5, 0.4, 0.1);
        }

        field_11863.method_8396(null, field_11867, class_3417.field_15195, class_3419.field_15245, 0.8f, 1.2f);

        isRitualActive = false;
        pendingSpell = null;
        initiatorUuid = null;
        // Saves the cleared ritual fields so a reload does not resume a finished ritual.
        method_5431();
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        // An empty grimoire is not written; a missing or undecodable entry reads back as an empty
        // stack.
        if (!grimoire.method_7960()) {
            nbt.method_10566("Grimoire", grimoire.method_57358(registries));
        }
        nbt.method_10556("IsRitualActive", isRitualActive);
        nbt.method_10569("RitualTimer", ritualTimer);
        if (pendingSpell != null)
            nbt.method_10582("PendingSpell", pendingSpell.name());
        if (initiatorUuid != null)
            nbt.method_25927("Initiator", initiatorUuid);
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        if (nbt.method_10545("Grimoire")) {
            grimoire = class_1799.method_57360(registries, nbt.method_10562("Grimoire")).orElse(class_1799.field_8037);
        } else {
            grimoire = class_1799.field_8037;
        }
        isRitualActive = nbt.method_10577("IsRitualActive");
        ritualTimer = nbt.method_10550("RitualTimer");
        // Missing keys leave pendingSpell and initiatorUuid unchanged; an unknown name makes
        // valueOf throw, becomes null, and tick then cancels the ritual.
        if (nbt.method_10545("PendingSpell")) {
            try {
                pendingSpell = com.example.feudalrights.magic.SpellType.valueOf(nbt.method_10558("PendingSpell"));
            } catch (Exception e) {
                pendingSpell = null;
            }
        }
        if (nbt.method_25928("Initiator"))
            initiatorUuid = nbt.method_25926("Initiator");
    }
}
