/*
 * Limits what players may do according to their estate's era and their skills, through a server
 * tick loop and four interaction listeners. The era comes from the player's estate, falling back
 * to Era.STONE_AGE when there is none. It is compared by ordinal against a required era, so the
 * order of the Era constants defines progression. Every tick, two-handed items are enforced for
 * each player not matching method_7325. On every 20th tick, armour is checked for players not
 * matching method_7337. Block breaking, item use, and using class_1802.field_8884 on
 * class_2246.field_10540 are refused with a translatable message until the era is reached. Using
 * any class_1646 entity is always refused. Players for whom method_7337 is true skip the era,
 * interaction and armour checks.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.estate.Era;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.skills.ModPerks;
import com.example.feudalrights.skills.SkillManager;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1646;
import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public class RestrictionHandler {

    public static void register() {
        // Тикер проверки доспехов и рук (доспехи — каждые 20 тиков = 1 сек)
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Two-handed enforcement below runs every tick; only the loadout check waits for ticks
            // 0, 20, 40 and so on.
            boolean checkArmor = server.method_3780() % 20 == 0;
            for (class_3222 player : server.method_3760().method_14571()) {
                if (player.method_7325()) continue;

                handleTwoHandedRestrictions(player);

                if (!player.method_7337() && checkArmor) {
                    checkLoadout(player);
                }
            }
        });

        // Блокировка рудника до нужной эпохи
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, be) -> {
            // Returning true lets the break go ahead; false cancels it. Each rule below requires
            // the era's ordinal to be at least the named era, so reaching exactly Era.IRON_AGE
            // already allows the first group.
            if (world.field_9236 || player.method_7337()) return true;
            EstateManager em = EstateManager.getServerState((class_3218) world);
            Estate estate = em.getEstateForPlayer(player.method_5667());
            Era era = estate != null ? estate.getEra() : Era.STONE_AGE;

            if ((state.method_26204() == class_2246.field_10212 || state.method_26204() == class_2246.field_29027 || state.method_26204() == class_2246.field_33508) && era.ordinal() < Era.IRON_AGE.ordinal()) {
                player.method_7353(class_2561.method_43471("message.feudalrights.restriction.no_iron_era"), true);
                return false;
            }
            if ((state.method_26204() == class_2246.field_10571 || state.method_26204() == class_2246.field_29026) && era.ordinal() < Era.MERCANTILISM.ordinal()) {
                player.method_7353(class_2561.method_43471("message.feudalrights.restriction.no_gold_era"), true);
                return false;
            }
            if ((state.method_26204() == class_2246.field_10442 || state.method_26204() == class_2246.field_29029) && era.ordinal() < Era.STEEL_AGE.ordinal()) {
                player.method_7353(class_2561.method_43471("message.feudalrights.restriction.no_steel_era"), true);
                return false;
            }
            if (state.method_26204() == class_2246.field_22109 && era.ordinal() < Era.INDUSTRIAL_AGE.ordinal()) {
                player.method_7353(class_2561.method_43471("message.feudalrights.restriction.no_industrial_era"), true);
                return false;
            }
            return true;
        });

        // Блокировка использования (Железо, Редстоун, Око Края)
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // The field_9236 side and method_7337 players get class_1271.method_22430 with an
            // empty stack. The server side answers with the held stack.
            if (world.field_9236 || player.method_7337()) return class_1271.method_22430(class_1799.field_8037);
            
            class_1799 stack = player.method_5998(hand);
            EstateManager em = EstateManager.getServerState((class_3218) world);
            Estate estate = em.getEstateForPlayer(player.method_5667());
            Era era = estate != null ? estate.getEra() : Era.STONE_AGE;

            // The registry path is matched by substring, so any item whose id contains "iron_" is
            // blocked, including items from other mods. A path with "iron" not followed by an
            // underscore is not matched.
            String itemPath = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
            
            // Блокировка всего, что содержит "iron_"
            if (itemPath.contains("iron_") && era.ordinal() < Era.IRON_AGE.ordinal()) {
                player.method_7353(class_2561.method_43471("message.feudalrights.restriction.cannot_use_iron"), true);
                // A refusal returns class_1271.method_22431 with the unchanged stack.
                return class_1271.method_22431(stack);
            }

            if ((stack.method_7909() == class_1802.field_8725 || stack.method_7909() == class_1802.field_8249 || stack.method_7909() == class_1802.field_8619 || stack.method_7909() == class_1802.field_8857) && era.ordinal() < Era.ENGINEERING.ordinal()) {
                player.method_7353(class_2561.method_43471("message.feudalrights.restriction.cannot_use_redstone"), true);
                return class_1271.method_22431(stack);
            }
            if (stack.method_7909() == class_1802.field_8449 && era.ordinal() < Era.END_AGE.ordinal()) {
                player.method_7353(class_2561.method_43471("message.feudalrights.restriction.cannot_use_ender_eye"), true);
                return class_1271.method_22431(stack);
            }
            return class_1271.method_22430(stack);
        });

        // Рамка для портала: нужна эпоха Ада
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            // Only this item used on this block is checked; any other combination passes with
            // field_5811.
            if (!world.field_9236 && !player.method_7337() && player.method_5998(hand).method_7909() == class_1802.field_8884) {
                if (world.method_8320(hit.method_17777()).method_26204() == class_2246.field_10540) {
                    EstateManager em = EstateManager.getServerState((class_3218) world);
                    Estate estate = em.getEstateForPlayer(player.method_5667());
                    Era era = estate != null ? estate.getEra() : Era.STONE_AGE;
                    if (era.ordinal() < Era.INFERNAL_AGE.ordinal()) {
                        player.method_7353(class_2561.method_43471("message.feudalrights.restriction.cannot_light_portal"), true);
                        return class_1269.field_5814;
                    }
                }
            }
            return class_1269.field_5811;
        });

        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // class_1646 entities are refused regardless of era or estate.
            if (world.field_9236 || hand != class_1268.field_5808 || player.method_7337()) return class_1269.field_5811;
            if (entity instanceof class_1646) {
                player.method_7353(class_2561.method_43471("message.feudalrights.restriction.no_villager_trade"), true);
                return class_1269.field_5814;
            }
            return class_1269.field_5811;
        });
    }

    /**
     * Moves the off-hand item into the inventory. It is copied first, then the slot is set to
     * empty, so the copy is what gets added. player.field_7498.method_34252() is called after the
     * slot change. The first branch is tested first, so when both hands hold two-handed items, the
     * main-hand message is shown.
     */
    private static void handleTwoHandedRestrictions(class_3222 player) {
        class_1799 mainHand = player.method_6047();
        class_1799 offHand = player.method_6079();

        if (isTwoHanded(mainHand) && !offHand.method_7960()) {
            class_1799 toMove = offHand.method_7972();
            player.method_6122(class_1268.field_5810, class_1799.field_8037);
            player.method_31548().method_7398(toMove);
            player.field_7498.method_34252();
            player.method_7353(class_2561.method_43470("Двуручное оружие требует обеих рук!").method_27692(class_124.field_1061), true);
            player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14883.comp_349(), class_3419.field_15248, 0.8f, 1.2f);
        } else if (isTwoHanded(offHand)) {
            class_1799 toMove = offHand.method_7972();
            player.method_6122(class_1268.field_5810, class_1799.field_8037);
            player.method_31548().method_7398(toMove);
            player.field_7498.method_34252();
            player.method_7353(class_2561.method_43470("Двуручное оружие нельзя держать во второй руке!").method_27692(class_124.field_1061), true);
        }
    }

    /**
     * Null and empty stacks are never two-handed. Otherwise any listed fragment anywhere in the
     * registry path counts; for example, every path containing "boar", "dane" or "2h" matches.
     */
    public static boolean isTwoHanded(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        String path = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        return path.contains("greatsword") || path.contains("claymore") || 
               path.contains("zweihander") || path.contains("halberd") || 
               path.contains("poleaxe") || path.contains("dane") ||
               path.contains("executioner") || path.contains("boar") ||
               path.contains("battleaxe") || path.contains("2h") || path.contains("two_handed");
    }

    /**
     * Scans the stacks from player.method_5661(). A class_1738 whose method_7686 is either of the
     * two class_1740 values marks the player heavy, unless they have BLACKSMITH_TEMPERING or a
     * "combat" level of at least 5. Once set, isHeavy stays true for the rest of the loop.
     */
    private static void checkLoadout(class_3222 player) {
        SkillManager skills = SkillManager.getServerState((class_3218) player.method_37908());
        
        boolean isHeavy = false;
        for (class_1799 stack : player.method_5661()) {
            if (stack.method_7909() instanceof class_1738) {
                class_1738 armor = (class_1738) stack.method_7909();
                if (armor.method_7686() == class_1740.field_21977 || armor.method_7686() == class_1740.field_7889) {
                    if (!skills.hasPerk(player.method_5667(), ModPerks.BLACKSMITH_TEMPERING) && skills.getLevel(player.method_5667(), "combat") < 5) {
                        isHeavy = true;
                    }
                }
            }
        }

        if (isHeavy) {
            // The effects last 40 ticks while the check repeats every 20, so they are refreshed
            // before expiring as long as the armour stays on.
            player.method_6092(new class_1293(class_1294.field_5909, 40, 1, false, false));
            player.method_6092(new class_1293(class_1294.field_5903, 40, 0, false, false));
        }
        
        int magicLvl = skills.getLevel(player.method_5667(), "magic");
        if (magicLvl > 0 && isHeavy) {
             // With heavy armour and a magic level above 0, each check has a 1 in 10 chance, when
             // field_7495 is positive, to call method_7316(-1). That is about once per 200 ticks
             // on average.
             if (player.field_7495 > 0 && player.method_59922().method_43048(10) == 0) {
                 player.method_7316(-1);
             }
        }
    }
}
