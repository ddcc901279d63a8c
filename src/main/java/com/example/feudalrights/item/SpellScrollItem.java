/*
 * Represents a single-spell scroll whose spell name is stored under "Spell" in the stack's custom
 * data component. createScroll writes that name and getSpell reads it back, falling back to
 * FIRE_DART. On the server, a GrimoireItem in the off hand turns use into learning: the magic
 * skill level is checked first, then whether the grimoire already holds the spell, and only then
 * is the spell unlocked, XP granted and one scroll consumed. Without a grimoire the scroll is cast
 * through MagicHandler and consumed. The tooltip shows the spell's name, tier and required level,
 * using the same getSpell lookup.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.handler.MagicHandler;
import com.example.feudalrights.magic.SpellType;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.skills.SkillManager;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class SpellScrollItem extends class_1792 {
    public SpellScrollItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Stores the enum constant's name(), so scrolls made earlier only resolve while a SpellType
     * constant of that exact name exists; otherwise getSpell returns FIRE_DART.
     */
    public static class_1799 createScroll(SpellType spell) {
        class_1799 stack = new class_1799(ModItems.SPELL_SCROLL);
        class_2487 tag = new class_2487();
        tag.method_10582("Spell", spell.name());
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
        return stack;
    }

    /**
     * Any failed lookup (no component, no Spell key, or a name that valueOf rejects and that the
     * catch swallows) yields FIRE_DART, so callers never receive null.
     */
    public static SpellType getSpell(class_1799 stack) {
        class_9279 nbt = stack.method_57824(class_9334.field_49628);
        if (nbt != null && nbt.method_57450("Spell")) {
            try {
                return SpellType.valueOf(nbt.method_57461().method_10558("Spell"));
            } catch (Exception ignored) {}
        }
        return SpellType.FIRE_DART;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        SpellType spell = getSpell(stack);
        // Every effect below is server-only, and the casts to class_3218 and class_3222 depend on
        // that; the client side falls straight through to the final return with the stack
        // untouched.
        if (!world.field_9236) {
            class_1799 offHand = user.method_6079();
            if (offHand.method_7909() instanceof GrimoireItem) {
                SkillManager skills = SkillManager.getServerState((class_3218) world);
                int userMagicLvl = skills.getLevel(user.method_5667(), "magic");

                // Example: a spell needing level 3 stops here for a level 2 player, and the scroll
                // is kept. The level check comes before the duplicate check.
                if (userMagicLvl < spell.requiredMagicLevel) {
                    user.method_7353(class_2561.method_43469("message.feudalrights.magic.level_too_low", spell.requiredMagicLevel), true);
                    return class_1271.method_22431(stack);
                }

                if (GrimoireItem.isSpellUnlocked(offHand, spell)) {
                    user.method_7353(class_2561.method_43471("message.feudalrights.magic.already_known"), true);
                    return class_1271.method_22431(stack);
                }

                GrimoireItem.unlockSpell(offHand, spell);
                // The XP reward is tier × 25, so learning a tier 2 spell gives 50 magic XP.
                skills.addXP(user.method_5667(), "magic", spell.tier * 25);
                stack.method_7934(1);
                user.method_7353(class_2561.method_43469("message.feudalrights.magic.learned_spell", spell.getDisplayName()), true);
                world.method_8396(null, user.method_24515(), class_3417.field_17481, class_3419.field_15248, 1.0f, 0.8f);
                world.method_8396(null, user.method_24515(), class_3417.field_15119, class_3419.field_15248, 1.0f, 1.2f);
                return class_1271.method_22427(stack);
            }

            // Reached only when the off hand holds no grimoire; the scroll is consumed after the
            // cast call, whatever that call does.
            MagicHandler.cast((class_3222) user, spell);
            stack.method_7934(1);
        }
        return class_1271.method_22427(stack);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        SpellType spell = getSpell(stack);
        tooltip.add(class_2561.method_43469("tooltip.feudalrights.scroll.spell", spell.getDisplayName()));
        tooltip.add(class_2561.method_43469("tooltip.feudalrights.scroll.tier", spell.tier).method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43469("tooltip.feudalrights.scroll.required_lvl", spell.requiredMagicLevel).method_27692(class_124.field_1062));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.scroll.hint").method_27695(class_124.field_1056, class_124.field_1063));
    }
}
