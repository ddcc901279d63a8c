/*
 * Runs a forging anvil block entity that holds up to three stacks (a heated workpiece, a blueprint
 * and a finished base item) plus a hammering progress counter and a defect score. interact places
 * and removes those stacks depending on what the player holds and whether they sneak. hit turns
 * each hammer blow into progress, reading the workpiece temperature through TemperatureHelper and
 * checking the player's class through SkillManager. When progress reaches 100, finishForging swaps
 * the workpiece for a result chosen from the material, the off-hand item, the blueprint or the
 * base item, and carries the temperature across. Every change is written to NBT and pushed out
 * through sync.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.skills.SkillManager;
import com.example.feudalrights.util.TemperatureHelper;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

/**
 * interact only sets activeBlueprint or inputBaseItem when both are empty, so the two are never
 * set together, and the recipe branch of finishForging sees at most one of them.
 */
public class ForgingAnvilBlockEntity extends class_2586 {
    /**
     * The piece being hammered, or empty. finishForging replaces it with the forged result in
     * place, so a result can be hammered again and turned into the next product in a chain.
     */
    private class_1799 itemOnAnvil = class_1799.field_8037;
    private class_1799 activeBlueprint = class_1799.field_8037;
    /**
     * Finished gear placed for an upgrade. While it is set, getInputResult offers only the
     * field_8477 and field_22020 routes. finishForging copies its data and enchantments and then
     * clears it.
     */
    private class_1799 inputBaseItem = class_1799.field_8037;
    /**
     * Sum of hit power; reaching 100 or more runs finishForging. It goes back to 0 whenever the
     * workpiece is placed, removed or finished.
     */
    private int forgingProgress = 0;
    /**
     * Count of hits made at the wrong temperature. It is written as feudal_damage onto forged
     * weapon parts and reset together with forgingProgress.
     */
    private int damageScore = 0;

    public ForgingAnvilBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.FORGING_ANVIL_ENTITY, pos, state);
    }

    /**
     * These getters return the fields themselves. Each getter's value is whatever the last
     * interact, hit or NBT read left in the field.
     */
    public class_1799 getRenderStack() { return itemOnAnvil; }
    public class_1799 getBlueprint() { return activeBlueprint; }
    public class_1799 getBaseItem() { return inputBaseItem; }
    public int getProgress() { return forgingProgress; }

    /**
     * The numbered steps are tried in order, and most of them return once they apply. So tongs
     * outrank sneaking, and a held blueprint never falls through to placing gear or metal.
     */
    public void interact(class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);

        // 1. Tongs take the workpiece off first, whatever its temperature
        if (!itemOnAnvil.method_7960() && held.method_7909() == ModItems.TONGS) {
            // Only the workpiece leaves; the blueprint and base item stay, so another piece can be
            // hammered under the same blueprint.
            player.method_31548().method_7398(itemOnAnvil);
            itemOnAnvil = class_1799.field_8037; forgingProgress = 0; damageScore = 0;
            player.method_7353(class_2561.method_43470("\u00a7a\u0417\u0430\u0433\u043e\u0442\u043e\u0432\u043a\u0430 \u0441\u043d\u044f\u0442\u0430 \u0441 \u043d\u0430\u043a\u043e\u0432\u0430\u043b\u044c\u043d\u0438 \u0449\u0438\u043f\u0446\u0430\u043c\u0438"), true);
            field_11863.method_8396(null, field_11867, class_3417.field_15197, class_3419.field_15248, 1.0f, 1.0f);
            sync(); return;
        }

        // 2. Sneaking with an empty hand takes items off one by one
        if (player.method_5715() && held.method_7960()) {
            // Each sneaking click takes off one thing, in this order: workpiece, then base item,
            // then blueprint.
            if (!itemOnAnvil.method_7960()) {
                int temp = TemperatureHelper.getTemp(itemOnAnvil);

                // Grabbing hot metal bare-handed burns the player
                if (temp >= TemperatureHelper.WARM_1) {
                    player.method_5643(player.method_48923().method_48813(), 4.0f);
                    player.method_7353(class_2561.method_43470("\u00a7c\u0413\u043e\u0440\u044f\u0447\u043e! \u0418\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0439\u0442\u0435 \u0449\u0438\u043f\u0446\u044b, \u0447\u0442\u043e\u0431\u044b \u043d\u0435 \u043e\u0431\u0436\u0435\u0447\u044c\u0441\u044f."), true);
                    return;
                }

                player.method_31548().method_7398(itemOnAnvil);
                itemOnAnvil = class_1799.field_8037; forgingProgress = 0; damageScore = 0;
                player.method_7353(class_2561.method_43470("\u00a7e\u041e\u0441\u0442\u044b\u0432\u0448\u0438\u0439 \u043c\u0435\u0442\u0430\u043b\u043b \u0441\u043d\u044f\u0442 \u0441 \u043d\u0430\u043a\u043e\u0432\u0430\u043b\u044c\u043d\u0438"), true);
                sync(); return;
            }
            if (!inputBaseItem.method_7960()) {
                player.method_31548().method_7398(inputBaseItem);
                inputBaseItem = class_1799.field_8037; player.method_7353(class_2561.method_43470("\u00a7e\u0411\u0430\u0437\u043e\u0432\u044b\u0439 \u043f\u0440\u0435\u0434\u043c\u0435\u0442 \u0441\u043d\u044f\u0442"), true); sync(); return;
            }
            if (!activeBlueprint.method_7960()) {
                player.method_31548().method_7398(activeBlueprint);
                activeBlueprint = class_1799.field_8037; player.method_7353(class_2561.method_43470("\u00a7e\u0427\u0435\u0440\u0442\u0435\u0436 \u0441\u043d\u044f\u0442 \u0441 \u043d\u0430\u043a\u043e\u0432\u0430\u043b\u044c\u043d\u0438"), true); field_11863.method_8396(null, field_11867, class_3417.field_17481, class_3419.field_15245, 1f, 1f); sync(); return;
            }
        }

        // 3. Placing a blueprint
        if (isBlueprint(held)) {
            // A blueprint is only accepted when both recipe slots are empty, which keeps them
            // mutually exclusive. Otherwise the player gets a refusal message and the held
            // blueprint is left alone.
            if (activeBlueprint.method_7960() && inputBaseItem.method_7960()) {
                activeBlueprint = held.method_7971(1); player.method_7353(class_2561.method_43470("\u00a7a\u0427\u0435\u0440\u0442\u0435\u0436 \u0437\u0430\u043a\u0440\u0435\u043f\u043b\u0435\u043d \u043d\u0430 \u043d\u0430\u043a\u043e\u0432\u0430\u043b\u044c\u043d\u0435"), true); field_11863.method_8396(null, field_11867, class_3417.field_17481, class_3419.field_15245, 1f, 1f); sync();
            } else player.method_7353(class_2561.method_43470("\u00a7c\u041d\u0430 \u043d\u0430\u043a\u043e\u0432\u0430\u043b\u044c\u043d\u0435 \u0443\u0436\u0435 \u0435\u0441\u0442\u044c \u0447\u0435\u0440\u0442\u0435\u0436 \u0438\u043b\u0438 \u043f\u0440\u0435\u0434\u043c\u0435\u0442!"), true);
            return;
        }

        // 4. Placing finished gear as the base item for an upgrade
        if (isUpgradeableGear(held.method_7909()) && inputBaseItem.method_7960() && activeBlueprint.method_7960()) {
            inputBaseItem = held.method_7971(1);
            player.method_7353(class_2561.method_43471("message.feudalrights.anvil.base_item_added"), true);
            field_11863.method_8396(null, field_11867, class_3417.field_14862.comp_349(), class_3419.field_15245, 1f, 1f);
            sync(); return;
        }

        // 5. Placing heated metal to forge
        if (itemOnAnvil.method_7960() && !held.method_7960() && isForgable(held)) {
            // Starting a new piece also zeroes both counters, so no progress or defects from an
            // earlier piece carry over.
            itemOnAnvil = held.method_7971(1); forgingProgress = 0; damageScore = 0;
            field_11863.method_8396(null, field_11867, class_3417.field_15167, class_3419.field_15245, 1.0f, 1.0f);
            sync();
        }
    }

    // === Hammering, depending on the metal's temperature ===
    public void hit(class_1657 player) {
        // Returns at once when there is no world, when the world's field_9236 flag is set, or when
        // nothing lies on the anvil.
        if (field_11863 == null || field_11863.field_9236 || itemOnAnvil.method_7960()) return;

        // The blacksmith check is skipped for players for whom method_7337 is true. It is also
        // skipped whenever the world is not a class_3218.
        if (!player.method_7337() && field_11863 instanceof class_3218 sw) {
            var skills = SkillManager.getServerState(sw);
            if (!skills.getPlayerClass(player.method_5667()).equals("blacksmith")) {
                player.method_7353(class_2561.method_43470("\u00a7c\u0422\u043e\u043b\u044c\u043a\u043e \u041a\u0443\u0437\u043d\u0435\u0446 \u0443\u043c\u0435\u0435\u0442 \u043a\u043e\u0432\u0430\u0442\u044c \u043d\u0430 \u043d\u0430\u043a\u043e\u0432\u0430\u043b\u044c\u043d\u0435!"), true);
                return;
            }
        }

        // temp is read once, before coolDown, so the ranges below judge the blow by the heat it
        // landed on, not by the cooled value.
        int temp = TemperatureHelper.getTemp(itemOnAnvil);

        // A cold piece gains no progress and is not cooled further; the player is told to reheat
        // it.
        if (temp < TemperatureHelper.WARM_1) {
            player.method_7353(class_2561.method_43470("\u00a7c\u041c\u0435\u0442\u0430\u043b\u043b \u043e\u0441\u0442\u044b\u043b! \u041d\u0430\u0433\u0440\u0435\u0439\u0442\u0435 \u0435\u0433\u043e \u0432 \u0433\u043e\u0440\u043d\u0435."), true);
            field_11863.method_8396(null, field_11867, class_3417.field_14785, class_3419.field_15245, 1f, 0.5f);
            return;
        }

        boolean hasTongsInOffhand = player.method_6079().method_31574(ModItems.TONGS);
        // Examples: a sneaking hit with tongs gives 10 + 3 = 13, and a plain hit without tongs
        // gives 5.
        int power = player.method_5715() ? 10 : 5;

        // Bonus for holding tongs
        if (hasTongsInOffhand) power += 3;

        // Sneaking hits are stronger but cool the metal twice as fast, 30 against 15, so the
        // working heat runs out sooner.
        int coolingAmount = player.method_5715() ? 30 : 15;
        TemperatureHelper.coolDown(itemOnAnvil, coolingAmount);

        // A good hit needs FORGING_TEMP or above and below OVERHEATED. Anything from WARM_1 up to
        // FORGING_TEMP, or at OVERHEATED and above, counts as a bad hit. At 13 per good hit, seven
        // hits give 91 and the eighth reaches 104 and finishes.
        if (temp >= TemperatureHelper.FORGING_TEMP && temp < TemperatureHelper.OVERHEATED) {
            forgingProgress += power;
            field_11863.method_8396(null, field_11867, class_3417.field_14559, class_3419.field_15245, 0.8f, 1.2f);

            // Sparks on a hit at the right temperature
            if (field_11863 instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11239, field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.6, field_11867.method_10260() + 0.5, 3, 0.2, 0.1, 0.2, 0.1);
                if(hasTongsInOffhand) {
                    serverWorld.method_14199(class_2398.field_11205, field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.7, field_11867.method_10260() + 0.5, 2, 0.1, 0.1, 0.1, 0.05);
                }
                // Blacksmith XP per good hit
                SkillManager.getServerState(serverWorld).addXP(player.method_5667(), "blacksmith", hasTongsInOffhand ? 3 : 2);
            }

            String tongsText = hasTongsInOffhand ? " \u00a72[\u0429\u0438\u043f\u0446\u044b: \u0445\u0432\u0430\u0442]" : " \u00a78[\u0411\u0435\u0437 \u0449\u0438\u043f\u0446\u043e\u0432]";
            // The shown percent is capped at 100, while the counter itself may overshoot.
            player.method_7353(class_2561.method_43470("\u00a76\u041f\u0440\u043e\u0433\u0440\u0435\u0441\u0441 \u043a\u043e\u0432\u043a\u0438: \u00a7a" + Math.min(forgingProgress, 100) + "% \u00a77(\u0422\u0435\u043c\u043f: " + temp + "\u00b0C)" + tongsText), true);
        } else {
            // A bad hit gives half power, rounded down: 13/2 = 6, 5/2 = 2. It adds 2 defects with
            // tongs in the off hand and 5 without.
            forgingProgress += power / 2;
            int addedDamage = hasTongsInOffhand ? 2 : 5;
            damageScore += addedDamage;
            field_11863.method_8396(null, field_11867, class_3417.field_14542, class_3419.field_15245, 0.8f, 0.8f);
            String tongsWarn = hasTongsInOffhand ? "" : " \u00a7c(\u0414\u0435\u0440\u0436\u0438\u0442\u0435 \u0449\u0438\u043f\u0446\u044b \u0432 \u043b\u0435\u0432\u043e\u0439 \u0440\u0443\u043a\u0435!)";
            player.method_7353(class_2561.method_43470("\u00a7e\u041d\u0435\u043f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u0430\u044f \u0442\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u0430! \u041f\u0440\u043e\u0433\u0440\u0435\u0441\u0441: " + Math.min(forgingProgress, 100) + "% (\u0411\u0440\u0430\u043a: +" + addedDamage + ")" + tongsWarn), true);
        }

        // method_7970 is called with 1 on the main-hand stack after every hit that got past the
        // cold check, good or bad. This applies only to class_3222 players for whom method_7337 is
        // false.
        if (player instanceof class_3222 sp && !player.method_7337()) {
            player.method_6047().method_7970(1, sp, class_1304.field_6173);
        }

        // Finishing runs before sync, so the swapped result and the reset counters go out in one
        // update.
        if (forgingProgress >= 100) finishForging(player);
        sync();
    }

    /**
     * Looks for a result and, if it finds one, replaces the workpiece with it. Progress and
     * defects are reset either way, so an unmatched piece just starts again from 0.
     */
    private void finishForging(class_1657 player) {
        class_1792 material = itemOnAnvil.method_7909();
        class_1799 resultStack = class_1799.field_8037;

        // === Bloom: steel with coal or charcoal in the off hand, iron otherwise ===
        if (material == ModItems.IRON_BLOOM) {
            class_1799 offHand = player.method_6079();
            // The off-hand fuel is consumed one at a time unless method_7337 is true; the plain
            // iron outcome uses nothing.
            if (offHand.method_7909() == class_1802.field_8713 || offHand.method_7909() == class_1802.field_8665) {
                resultStack = new class_1799(ModItems.STEEL_INGOT);
                if (!player.method_7337()) offHand.method_7934(1);
                player.method_7353(class_2561.method_43470("\u00a7a\u041a\u0440\u0438\u0446\u0430 \u043f\u0440\u043e\u043a\u043e\u0432\u0430\u043d\u0430 \u0432 \u0421\u0442\u0430\u043b\u044c\u043d\u043e\u0439 \u0441\u043b\u0438\u0442\u043e\u043a!"), true);
            } else {
                resultStack = new class_1799(class_1802.field_8620);
                player.method_7353(class_2561.method_43470("\u00a7a\u041a\u0440\u0438\u0446\u0430 \u043f\u0440\u043e\u043a\u043e\u0432\u0430\u043d\u0430 \u0432 \u0416\u0435\u043b\u0435\u0437\u043d\u044b\u0439 \u0441\u043b\u0438\u0442\u043e\u043a!"), true);
            }
        }
        else if (activeBlueprint.method_7960() && inputBaseItem.method_7960()) {
            class_1799 offHand = player.method_6079();
            if (material == ModItems.STEEL_PLATE) {
                resultStack = new class_1799(ModItems.CHAIN_LINK, 8);
                player.method_7353(class_2561.method_43470("\u00a76\u041f\u043b\u0430\u0441\u0442\u0438\u043d\u0430 \u043d\u0430\u0440\u0443\u0431\u043b\u0435\u043d\u0430 \u043d\u0430 8 \u043a\u043e\u043b\u044c\u0447\u0443\u0436\u043d\u044b\u0445 \u0437\u0432\u0435\u043d\u044c\u0435\u0432!"), true);
            } else if (material == ModItems.STEEL_INGOT && (offHand.method_31574(ModItems.SHARD_SOUL) || offHand.method_31574(ModItems.AMETHYST))) {
                resultStack = new class_1799(ModItems.DARK_PLATE);
                if (!player.method_7337()) offHand.method_7934(1);
                player.method_7353(class_2561.method_43470("\u00a75\u0421\u0442\u0430\u043b\u044c \u043d\u0430\u043f\u0438\u0442\u0430\u043d\u0430 \u043c\u0430\u0433\u0438\u0435\u0439 \u0411\u0435\u0437\u0434\u043d\u044b \u0438 \u0441\u0442\u0430\u043b\u0430 \u0422\u0435\u043c\u043d\u043e\u0439 \u043f\u043b\u0430\u0441\u0442\u0438\u043d\u043e\u0439!"), true);
            } else if (material == ModItems.STEEL_INGOT) {
                resultStack = new class_1799(ModItems.STEEL_PLATE);
                player.method_7353(class_2561.method_43470("\u00a7a\u0421\u0442\u0430\u043b\u044c\u043d\u043e\u0439 \u0441\u043b\u0438\u0442\u043e\u043a \u0440\u0430\u0441\u043f\u043b\u044e\u0449\u0435\u043d \u0432 \u0421\u0442\u0430\u043b\u044c\u043d\u0443\u044e \u0431\u0440\u043e\u043d\u0435\u043f\u043b\u0430\u0441\u0442\u0438\u043d\u0443!"), true);
            } else if (material == class_1802.field_8620) {
                resultStack = new class_1799(ModItems.CHAIN_LINK, 6);
                player.method_7353(class_2561.method_43470("\u00a7a\u0416\u0435\u043b\u0435\u0437\u043d\u044b\u0439 \u0441\u043b\u0438\u0442\u043e\u043a \u043f\u0440\u043e\u043a\u043e\u0432\u0430\u043d \u0432 6 \u043a\u043e\u043b\u044c\u0447\u0443\u0436\u043d\u044b\u0445 \u0437\u0432\u0435\u043d\u044c\u0435\u0432!"), true);
            }
        } else {
            // field_8162 is what getInputResult returns when nothing fits. In that case
            // resultStack stays empty, so the piece is kept.
            class_1792 result = getInputResult();
            if (result == class_1802.field_8162) {
                player.method_7353(class_2561.method_43470("\u00a7c\u041c\u0430\u0442\u0435\u0440\u0438\u0430\u043b \u043d\u0435 \u043f\u043e\u0434\u0445\u043e\u0434\u0438\u0442 \u0434\u043b\u044f \u044d\u0442\u043e\u0433\u043e \u0447\u0435\u0440\u0442\u0435\u0436\u0430!"), true);
            } else {
                resultStack = new class_1799(result);
                boolean tagModified = false;
                // tag comes from the result's field_49628 component, with field_49302 as the
                // default. It is written back at the end only if something was added to it.
                var data = resultStack.method_57825(class_9334.field_49628, class_9279.field_49302);
                class_2487 tag = data.method_57461();

                if (!inputBaseItem.method_7960()) {
                    var baseData = inputBaseItem.method_57824(class_9334.field_49628);
                    // The base item's custom data is merged into the result tag, and each of its
                    // enchantments is added at the same level. The base item is then used up.
                    if (baseData != null) { tag.method_10543(baseData.method_57461()); tagModified = true; }
                    class_9304 enchs = inputBaseItem.method_58657();
                    for (var entry : enchs.method_57539()) resultStack.method_7978(entry.getKey(), entry.getIntValue());
                    inputBaseItem = class_1799.field_8037;
                    player.method_7353(class_2561.method_43471("message.feudalrights.anvil.weapon_modified"), true);
                }
                else if (isHotWeaponPart(result)) {
                    if (material == ModItems.STEEL_INGOT) tag.method_10582("blade_material", "steel");
                    else if (material == class_1802.field_8620) tag.method_10582("blade_material", "iron");
                    else if (material == class_1802.field_8695) tag.method_10582("blade_material", "gold");

                    class_1792 bpItem = activeBlueprint.method_7909();
                    if (bpItem == ModItems.BLUEPRINT_SWORD) tag.method_10582("weapon_type", "sword");
                    else if (bpItem == ModItems.BLUEPRINT_GREATSWORD) tag.method_10582("weapon_type", "greatsword");
                    else if (bpItem == ModItems.BLUEPRINT_DAGGER) tag.method_10582("weapon_type", "dagger");
                    else if (bpItem == ModItems.BLUEPRINT_MACE) tag.method_10582("weapon_type", "mace");
                    else if (bpItem == ModItems.BLUEPRINT_AXE) tag.method_10582("weapon_type", "axe");
                    else if (bpItem == ModItems.BLUEPRINT_POLEARM) tag.method_10582("weapon_type", "polearm");
                    else if (bpItem == ModItems.BLUEPRINT_SHIELD) tag.method_10582("weapon_type", "shield");
                    else if (bpItem == ModItems.BLUEPRINT_HELMET) tag.method_10582("weapon_type", "armor_helmet");
                    else if (bpItem == ModItems.BLUEPRINT_CHESTPLATE) tag.method_10582("weapon_type", "armor_chestplate");
                    else if (bpItem == ModItems.BLUEPRINT_LEGGINGS) tag.method_10582("weapon_type", "armor_leggings");
                    else if (bpItem == ModItems.BLUEPRINT_BOOTS) tag.method_10582("weapon_type", "armor_boots");

                    // Storing the defect count on the part keeps it past the reset at the end of
                    // this method.
                    tag.method_10569("feudal_damage", damageScore);
                    tagModified = true;
                    player.method_7353(class_2561.method_43470("\u00a76\u0417\u0430\u0433\u043e\u0442\u043e\u0432\u043a\u0430 \u0432\u044b\u043a\u043e\u0432\u0430\u043d\u0430! \u0417\u0430\u043a\u0430\u043b\u0438\u0442\u0435 \u0435\u0451 \u0432 \u0431\u043e\u0447\u043a\u0435 \u043f\u0435\u0440\u0435\u0434 \u0441\u0431\u043e\u0440\u043a\u043e\u0439."), true);
                }
                if (tagModified) resultStack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
            }
        }

        // An empty result leaves the workpiece on the anvil, so an unmatched material or blueprint
        // pair, or an already finished piece, is kept.
        if (!resultStack.method_7960()) {
            // The result keeps the workpiece's temperature. The 30 blacksmith XP is granted only
            // when a real result was made.
            TemperatureHelper.setTemp(resultStack, TemperatureHelper.getTemp(itemOnAnvil));
            itemOnAnvil = resultStack;
            if (field_11863 instanceof class_3218 sw) SkillManager.getServerState(sw).addXP(player.method_5667(), "blacksmith", 30);
        }

        // This also runs when there is no result, so a rejected piece has to be hammered back up
        // to 100.
        forgingProgress = 0; damageScore = 0;
        field_11863.method_8396(null, field_11867, class_3417.field_22463, class_3419.field_15245, 1.0f, 1.0f);
    }

    /**
     * Matches exactly the eight parts the blueprint routes of getInputResult can return. Only
     * these get the blade_material, weapon_type and feudal_damage tags.
     */
    private boolean isHotWeaponPart(class_1792 item) {
        return item == ModItems.HOT_BLADE || item == ModItems.HOT_GREATBLADE || item == ModItems.HOT_DAGGER_BLADE || item == ModItems.HOT_AXE_HEAD || item == ModItems.HOT_MACE_HEAD || item == ModItems.HOT_SPEAR_HEAD || item == ModItems.HOT_SHIELD_UMBO || item == ModItems.HOT_ARMOR_PLATE;
    }

    private boolean isForgable(class_1799 stack) {
        class_1792 item = stack.method_7909();
        // Metal is recognised by its registry path containing ingot or plate, in any namespace, or
        // by being IRON_BLOOM or field_8477. It must also be above ROOM_TEMP, so a cold ingot is
        // refused when placed.
        String id = class_7923.field_41178.method_10221(item).method_12832();
        boolean isMetal = id.contains("ingot") || id.contains("plate") || item == ModItems.IRON_BLOOM || item == class_1802.field_8477;
        return isMetal && TemperatureHelper.getTemp(stack) > TemperatureHelper.ROOM_TEMP;
    }

    /**
     * Any item whose registry path starts with blueprint_ counts. A blueprint_ item that
     * getInputResult does not handle leads to field_8162 and no result.
     */
    private boolean isBlueprint(class_1799 stack) { return class_7923.field_41178.method_10221(stack.method_7909()).method_12832().startsWith("blueprint_"); }
    /**
     * Accepts exactly the bases used by getInputResult: the ten items of the field_8477 route and
     * the five field_8802 to field_8285 items of the field_22020 route.
     */
    private boolean isUpgradeableGear(class_1792 item) { return item == class_1802.field_8371 || item == class_1802.field_8743 || item == class_1802.field_8523 || item == class_1802.field_8396 || item == class_1802.field_8660 || item == ModItems.STEEL_SWORD || item == ModItems.STEEL_HELMET || item == ModItems.STEEL_CHESTPLATE || item == ModItems.STEEL_LEGGINGS || item == ModItems.STEEL_BOOTS || item == class_1802.field_8802 || item == class_1802.field_8805 || item == class_1802.field_8058 || item == class_1802.field_8348 || item == class_1802.field_8285; }

    /**
     * Maps the workpiece, together with the blueprint or base item, to a result item, and returns
     * field_8162 when no case matches.
     */
    private class_1792 getInputResult() {
        class_1792 mat = itemOnAnvil.method_7909(), blueprint = activeBlueprint.method_7909();
        // Blueprint routes accept only STEEL_INGOT, field_8620 and field_8695 and do not look at
        // the base item.
        if (mat == ModItems.STEEL_INGOT || mat == class_1802.field_8620 || mat == class_1802.field_8695) {
            if (blueprint == ModItems.BLUEPRINT_SWORD) return ModItems.HOT_BLADE;
            if (blueprint == ModItems.BLUEPRINT_GREATSWORD) return ModItems.HOT_GREATBLADE;
            if (blueprint == ModItems.BLUEPRINT_DAGGER) return ModItems.HOT_DAGGER_BLADE;
            if (blueprint == ModItems.BLUEPRINT_MACE) return ModItems.HOT_MACE_HEAD;
            if (blueprint == ModItems.BLUEPRINT_AXE) return ModItems.HOT_AXE_HEAD;
            if (blueprint == ModItems.BLUEPRINT_POLEARM) return ModItems.HOT_SPEAR_HEAD;
            if (blueprint == ModItems.BLUEPRINT_SHIELD) return ModItems.HOT_SHIELD_UMBO;
            if (blueprint == ModItems.BLUEPRINT_HELMET || blueprint == ModItems.BLUEPRINT_CHESTPLATE || blueprint == ModItems.BLUEPRINT_LEGGINGS || blueprint == ModItems.BLUEPRINT_BOOTS) return ModItems.HOT_ARMOR_PLATE;
        }
        // Upgrade routes need a base item. field_8477 turns each of the first ten gear items into
        // its field_8802 group counterpart, for example STEEL_SWORD into field_8802. field_22020
        // then turns those five into the field_22022 group.
        if (mat == class_1802.field_8477 && !inputBaseItem.method_7960()) {
            class_1792 base = inputBaseItem.method_7909();
            if (base == class_1802.field_8371 || base == ModItems.STEEL_SWORD) return class_1802.field_8802;
            if (base == class_1802.field_8743 || base == ModItems.STEEL_HELMET) return class_1802.field_8805;
            if (base == class_1802.field_8523 || base == ModItems.STEEL_CHESTPLATE) return class_1802.field_8058;
            if (base == class_1802.field_8396 || base == ModItems.STEEL_LEGGINGS) return class_1802.field_8348;
            if (base == class_1802.field_8660 || base == ModItems.STEEL_BOOTS) return class_1802.field_8285;
        }
        if (mat == class_1802.field_22020 && !inputBaseItem.method_7960()) {
            class_1792 base = inputBaseItem.method_7909();
            if (base == class_1802.field_8802) return class_1802.field_22022;
            if (base == class_1802.field_8805) return class_1802.field_22027;
            if (base == class_1802.field_8058) return class_1802.field_22028;
            if (base == class_1802.field_8348) return class_1802.field_22029;
            if (base == class_1802.field_8285) return class_1802.field_22030;
        }
        return class_1802.field_8162;
    }

    // === NBT ===
    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 lookups) {
        super.method_11007(nbt, lookups);
        // Only non-empty stacks are stored under Item, Blueprint and BaseItem, and the read side
        // treats a missing key as an empty slot. Both counters are always written.
        if (!itemOnAnvil.method_7960()) nbt.method_10566("Item", itemOnAnvil.method_57358(lookups));
        else nbt.method_10551("Item");

        if (!activeBlueprint.method_7960()) nbt.method_10566("Blueprint", activeBlueprint.method_57358(lookups));
        else nbt.method_10551("Blueprint");

        if (!inputBaseItem.method_7960()) nbt.method_10566("BaseItem", inputBaseItem.method_57358(lookups));
        else nbt.method_10551("BaseItem");

        nbt.method_10569("Progress", forgingProgress);
        nbt.method_10569("Damage", damageScore);
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 lookups) {
        super.method_11014(nbt, lookups);
        // Every slot is assigned on read, and set to empty when its key is absent, so no stale
        // stack survives a reload or an update.
        if (nbt.method_10545("Item")) itemOnAnvil = class_1799.method_57359(lookups, nbt.method_10562("Item"));
        else itemOnAnvil = class_1799.field_8037;

        if (nbt.method_10545("Blueprint")) activeBlueprint = class_1799.method_57359(lookups, nbt.method_10562("Blueprint"));
        else activeBlueprint = class_1799.field_8037;

        if (nbt.method_10545("BaseItem")) inputBaseItem = class_1799.method_57359(lookups, nbt.method_10562("BaseItem"));
        else inputBaseItem = class_1799.field_8037;

        forgingProgress = nbt.method_10550("Progress");
        damageScore = nbt.method_10550("Damage");
    }

    /**
     * Every state change in interact and hit ends here. It calls method_5431 and, when a world
     * exists, method_8413 with the current state passed as both arguments and flag 3.
     */
    private void sync() { method_5431(); if (field_11863 != null) field_11863.method_8413(field_11867, method_11010(), method_11010(), 3); }
    /**
     * The update packet is built from this entity, and method_16887 supplies the same full tag, so
     * all three stacks and both counters are in it.
     */
    @Nullable @Override public class_2596<class_2602> method_38235() { return class_2622.method_38585(this); }
    @Override public class_2487 method_16887(class_7225.class_7874 lookups) { return method_38244(lookups); }
}
