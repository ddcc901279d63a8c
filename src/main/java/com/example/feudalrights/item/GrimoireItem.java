/*
 * Implements a spellbook whose unlocked spells and selected spell live in the stack's field_49628
 * component, read and written by the static helpers below. Sneak-use cycles the selection where
 * field_9236 is false. A spell with zero cast ticks is sent at once from the client, and any other
 * spell starts a held use. On release, the cast fizzles if fewer than castTimeTicks passed;
 * otherwise a CastSpellPayload carrying the spell ordinal is sent. FIRE_DART is always counted as
 * unlocked and is the fallback selection.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.magic.SpellType;
import com.example.feudalrights.network.ModNetworking;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Grimoire — magic item with a cast-time system.
 *
 * Right-click: instant spells fire at once; others are charged by holding and cast on release
 * once the cast time has passed
 * Sneak + Right-click: cycle through unlocked spells
 *
 * NBT:
 *  - "UnlockedSpells" : ListTag of spell name strings
 *  - "ActiveSpell"    : currently selected SpellType name string
 */
public class GrimoireItem extends class_1792 {

    public GrimoireItem(class_1792.class_1793 settings) {
        super(settings.method_7889(1));
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        // This is the upper bound of the held use. The charge code gets elapsed ticks as this
        // value minus remainingUseTicks; for example, 72000 − 71960 = 40.
        return 72000;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        if (user.method_5715()) {
            // The selection is written only where field_9236 is false, the opposite of the side
            // that sends payloads below. Both sides still return the same result.
            if (!world.field_9236) {
                List<SpellType> unlocked = getUnlockedSpells(stack);
                if (unlocked.isEmpty()) {
                    user.method_7353(class_2561.method_43471("message.feudalrights.magic.grimoire_empty"), true);
                    return class_1271.method_22431(stack);
                }
                SpellType current = getActiveSpell(stack);
                // indexOf gives −1 when the stored spell is not in the list, so (−1 + 1) % size
                // picks index 0. The modulo also wraps from last to first: index 2 of 3 goes to 0.
                int currentIndex = unlocked.indexOf(current);
                int nextIndex = (currentIndex + 1) % unlocked.size();
                SpellType next = unlocked.get(nextIndex);
                setActiveSpell(stack, next);

                user.method_7353(class_2561.method_43469("message.feudalrights.magic.spell_selected",
                        next.getDisplayName(), next.manaCost), true);
                world.method_8396(null, user.method_24515(), class_3417.field_17481,
                        class_3419.field_15248, 1.0f, 1.0f);
            }
            return class_1271.method_22427(stack);
        }

        // If no cast time, fire immediately on right-click (no charging)
        SpellType spell = getActiveSpell(stack);
        // Instant spells skip charging. The client sends the ordinal, so both sides need the same
        // SpellType declaration order. A 10-tick cooldown on this item is set on whichever side
        // runs this.
        if (spell.castTimeTicks == 0) {
            if (world.field_9236) {
                ClientPlayNetworking.send(new ModNetworking.CastSpellPayload(spell.ordinal()));
            }
            user.method_7357().method_7906(this, 10);
            return class_1271.method_22427(stack);
        }

        // Charging cast — player must hold for castTimeTicks
        user.method_6019(hand);
        return class_1271.method_22428(stack);
    }

    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        // Charge effects are local to the client; the other side does no per-tick work here.
        if (!world.field_9236) return;

        SpellType spell = getActiveSpell(stack);
        int timeUsed = method_7881(stack, user) - remainingUseTicks;

        // Visual charge particles — spiral around player
        double radius = 1.2;
        // The angle grows by 0.4 radians per world tick, so the single particle per call circles
        // the user at radius 1.2.
        double angle = (world.method_8510() * 0.4);
        double px = user.method_23317() + radius * Math.cos(angle);
        double pz = user.method_23321() + radius * Math.sin(angle);
        world.method_8406(class_2398.field_11215,
                px, user.method_23318() + 0.5, pz, 0, 0.1, 0);

        // Sound cue every 10 ticks while charging
        if (timeUsed % 10 == 0 && timeUsed < spell.castTimeTicks) {
            world.method_8486(user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_23116,
                    class_3419.field_15248, 0.5f, 0.5f + (float)timeUsed / spell.castTimeTicks, false);
        }

        // Full charge — burst sound
        if (timeUsed == spell.castTimeTicks) {
            world.method_8486(user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_14891,
                    class_3419.field_15248, 1.2f, 1.8f, false);
            for (int i = 0; i < 20; i++) {
                world.method_8406(class_2398.field_11207,
                        user.method_23317(), user.method_23318() + 1, user.method_23321(),
                        (Math.random() - 0.5) * 0.5,
                        (Math.random() - 0.5) * 0.5,
                        (Math.random() - 0.5) * 0.5);
            }
        }
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        SpellType spell = getActiveSpell(stack);
        int timeUsed = method_7881(stack, user) - remainingUseTicks;

        // On early release, feedback appears only on the client and only for players. Nothing is
        // sent and no cooldown is set.
        if (timeUsed < spell.castTimeTicks) {
            // Interrupted — cast fizzled
            if (world.field_9236 && user instanceof class_1657 player) {
                player.method_7353(class_2561.method_43471("message.feudalrights.magic.cast_fizzled"), true);
                world.method_8486(user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_15102,
                        class_3419.field_15248, 0.8f, 1.4f, false);
                for (int i = 0; i < 10; i++) {
                    world.method_8406(class_2398.field_11251,
                            user.method_23317(), user.method_23320(), user.method_23321(),
                            0, 0.05, 0);
                }
            }
            return;
        }

        // Cast completed
        if (world.field_9236) {
            ClientPlayNetworking.send(new ModNetworking.CastSpellPayload(spell.ordinal()));
        }
        if (user instanceof class_1657 player) {
            player.method_7357().method_7906(this, 15);
        }
    }

    // ===== NBT Helpers =====

    public static List<SpellType> getUnlockedSpells(class_1799 stack) {
        List<SpellType> list = new ArrayList<>();
        class_9279 comp = stack.method_57824(class_9334.field_49628);
        if (comp != null && comp.method_57450("UnlockedSpells")) {
            // Elements are read as type 8, the NBT string tag id. Any name that no longer matches
            // a constant makes valueOf throw and is skipped.
            class_2499 nbtList = comp.method_57461().method_10554("UnlockedSpells", 8);
            for (class_2520 e : nbtList) {
                try {
                    list.add(SpellType.valueOf(e.method_10714()));
                } catch (Exception ignored) {}
            }
            // FIRE_DART is put first when absent, so stored [X] yields [FIRE_DART, X]. Stored
            // duplicates are kept.
            if (!list.contains(SpellType.FIRE_DART)) list.add(0, SpellType.FIRE_DART);
            return list;
        }
        list.add(SpellType.FIRE_DART);
        return list;
    }

    public static boolean isSpellUnlocked(class_1799 stack, SpellType spell) {
        return getUnlockedSpells(stack).contains(spell);
    }

    public static void unlockSpell(class_1799 stack, SpellType spell) {
        // When the stack has no component, field_49302 is used instead. The updated tag is then
        // set back on the stack.
        class_2487 tag = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
        class_2499 list = tag.method_10554("UnlockedSpells", 8);
        // An existing equal name ends the method, so repeated unlocks add no duplicates.
        for (class_2520 el : list) {
            if (el.method_10714().equals(spell.name())) return;
        }
        list.add(class_2519.method_23256(spell.name()));
        tag.method_10566("UnlockedSpells", list);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
    }

    public static SpellType getActiveSpell(class_1799 stack) {
        class_9279 comp = stack.method_57824(class_9334.field_49628);
        if (comp != null && comp.method_57450("ActiveSpell")) {
            try {
                return SpellType.valueOf(comp.method_57461().method_10558("ActiveSpell"));
            } catch (Exception e) {
                return SpellType.FIRE_DART;
            }
        }
        return SpellType.FIRE_DART;
    }

    public static void setActiveSpell(class_1799 stack, SpellType spell) {
        class_2487 tag = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
        // The spell is stored by constant name, so renaming a constant makes getActiveSpell fall
        // back to FIRE_DART.
        tag.method_10582("ActiveSpell", spell.name());
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        SpellType spell = getActiveSpell(stack);

        tooltip.add(class_2561.method_43469("tooltip.feudalrights.grimoire.active",
                spell.getDisplayName()));
        tooltip.add(class_2561.method_43469("tooltip.feudalrights.grimoire.cost",
                spell.manaCost).method_27692(class_124.field_1075));

        // Ticks are shown as seconds by dividing by 20; for example, 30 ticks gives 1.5.
        if (spell.castTimeTicks > 0) {
            tooltip.add(class_2561.method_43469("tooltip.feudalrights.grimoire.cast_time",
                    spell.castTimeTicks / 20.0f).method_27692(class_124.field_1065));
        } else {
            tooltip.add(class_2561.method_43471("tooltip.feudalrights.grimoire.instant").method_27692(class_124.field_1054));
        }

        if (spell.durationTicks > 0) {
            tooltip.add(class_2561.method_43469("tooltip.feudalrights.grimoire.duration",
                    spell.durationTicks / 20.0f).method_27692(class_124.field_1077));
        }

        // The count includes the implied FIRE_DART, so a stack with no stored list shows 1.
        tooltip.add(class_2561.method_43469("tooltip.feudalrights.grimoire.spells_count",
                getUnlockedSpells(stack).size()).method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.grimoire.switch_hint").method_27692(class_124.field_1063));
    }
}
