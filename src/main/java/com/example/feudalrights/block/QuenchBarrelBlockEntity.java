/*
 * Handles a player using the quench barrel. The liquid lives in the block state's LIQUID_TYPE, not
 * in this entity; interact reads it, changes it through setLiquid and returns an action result. An
 * empty barrel is filled from the held item, and a barrel at value 1 can be drained into the held
 * item. With any liquid present, a part accepted by isQuenchablePart is quenched once
 * TemperatureHelper reports it at least WARM_1. The part may then shatter, with a chance that
 * rises with its feudal_damage; otherwise its temperature is reset and the result is tagged in its
 * class_9334.field_49628 component.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.util.TemperatureHelper;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5328;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class QuenchBarrelBlockEntity extends class_2586 {
    public QuenchBarrelBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.QUENCH_BARREL_ENTITY, pos, state);
    }

    public class_1269 interact(class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);
        // Read once, so every branch below uses this snapshot even after setLiquid has changed the
        // block state.
        int liquidType = method_11010().method_11654(QuenchBarrelBlock.LIQUID_TYPE);

        // 0: Empty, 1: Water, 2: Lava, 3: Snow, 4: Ice
        
        // Наполнение
        if (liquidType == 0) {
            // Each of four held items sets its own value from 1 to 4 and returns. For values 1 and
            // 2 the hand gets class_1802.field_8550, for 3 one item is removed and for 4 sixteen.
            // A player for whom method_7337 holds keeps the held stack.
            if (held.method_7909() == class_1802.field_8705) {
                setLiquid(1);
                if (!player.method_7337()) player.method_6122(hand, new class_1799(class_1802.field_8550));
                field_11863.method_8396(null, field_11867, class_3417.field_14834, class_3419.field_15245, 1f, 1f);
                return class_1269.field_5812;
            } else if (held.method_7909() == class_1802.field_8187) {
                setLiquid(2);
                if (!player.method_7337()) player.method_6122(hand, new class_1799(class_1802.field_8550));
                field_11863.method_8396(null, field_11867, class_3417.field_15010, class_3419.field_15245, 1f, 1f);
                return class_1269.field_5812;
            } else if (held.method_7909() == class_1802.field_8777) {
                setLiquid(3);
                if (!player.method_7337()) held.method_7934(1);
                field_11863.method_8396(null, field_11867, class_3417.field_15095, class_3419.field_15245, 1f, 1f);
                return class_1269.field_5812;
            } else if (held.method_7909() == class_1802.field_8511) {
                setLiquid(4);
                if (!player.method_7337()) held.method_7934(16);
                field_11863.method_8396(null, field_11867, class_3417.field_14742, class_3419.field_15245, 0.5f, 0.5f);
                return class_1269.field_5812;
            }
        }
        // Слив (зачерпнуть себе)
        else {
            // Only value 1 can be taken back out, and only with class_1802.field_8550 in hand; any
            // other case falls through to the quench check.
            if (held.method_7909() == class_1802.field_8550 && liquidType == 1) {
                setLiquid(0);
                player.method_6122(hand, class_5328.method_30012(held, player, new class_1799(class_1802.field_8705)));
                return class_1269.field_5812;
            }
        }

        // Закалка
        if (liquidType > 0 && isQuenchablePart(held.method_7909())) {
            int temp = TemperatureHelper.getTemp(held);
            // A part below WARM_1 is rejected before any effect, roll or change to the barrel.
            if (temp < TemperatureHelper.WARM_1) { // Минимальная температура для закалки
                player.method_7353(class_2561.method_43470("§cМеталл слишком холодный для закалки! Сначала нагрейте его в горне."), true);
                return class_1269.field_5811;
            }

            // Эффекты закалки
            field_11863.method_8396(null, field_11867, class_3417.field_19198, class_3419.field_15245, 2.0f, 0.8f);
            if (field_11863 instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_17430, field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.2, field_11867.method_10260() + 0.5, 20, 0.2, 0.5, 0.2, 0.05);
            }

            // Проверка на разрыв (учитываем текущие повреждения)
            class_9279 nbt = held.method_57824(class_9334.field_49628);
            int damageScore = 0;
            // A part without the component or the key counts as undamaged, with a score of 0.
            if (nbt != null && nbt.method_57461().method_10545("feudal_damage")) {
                damageScore = nbt.method_57461().method_10550("feudal_damage");
            }

            // Example: feudal_damage 7 gives 12, so a method_43048(100) roll below 12 takes the
            // shatter branch.
            int breakChance = 5 + damageScore; // Базовые 5% + 1% за каждое повреждение
            if (field_11863.field_9229.method_43048(100) < breakChance) {
                field_11863.method_8396(null, field_11867, class_3417.field_15081, class_3419.field_15245, 1f, 1.5f);
                if (field_11863 instanceof class_3218 serverWorld) {
                    serverWorld.method_14199(class_2398.field_11205, field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.0, field_11867.method_10260() + 0.5, 10, 0.2, 0.2, 0.2, 0.1);
                }
                // A shattered part is used up, but the barrel keeps its liquid because this path
                // never calls setLiquid.
                held.method_7934(1);
                player.method_7353(class_2561.method_43470("§cМеталл раскололся от внутреннего напряжения при закалке!"), false);
                return class_1269.field_5812;
            }

            // Успешная закалка
            TemperatureHelper.setTemp(held, TemperatureHelper.ROOM_TEMP);
            
            // Takes the existing component, or class_9279.field_49302 when there is none, and
            // edits its tag; method_57379 stores it back further down.
            class_2487 tag = held.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
            tag.method_10569("quench_type", liquidType);

            // Проверка на "Идеальную закалку"
            // Условия: температура 900-1400 (общий диапазон) и низкие повреждения (<=5)
            boolean isPerfect = temp >= TemperatureHelper.FORGING_TEMP && temp < TemperatureHelper.OVERHEATED && damageScore <= 5;
            if (isPerfect) {
                tag.method_10556("quench_perfect", true);
                player.method_7353(class_2561.method_43470("§6✦ Идеальная закалка! Металл приобрел идеальную кристаллическую решетку."), true);
            } else {
                player.method_7353(class_2561.method_43470("§aЗакалка успешно завершена!"), true);
            }

            // Writes the edited tag back so quench_type and any quench_perfect flag stay on the
            // stack.
            held.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
            
            // Вода расходуется с шансом 50%
            if (liquidType == 1 && field_11863.field_9229.method_43056()) {
                setLiquid(0);
            }
            
            return class_1269.field_5812;
        }

        // Reached when nothing applied: an unlisted item in an empty barrel, or a part not
        // accepted by isQuenchablePart in a filled one.
        return class_1269.field_5811;
    }

    /**
     * Eight ModItems entries qualify; any other item falls through to class_1269.field_5811.
     */
    private boolean isQuenchablePart(class_1792 item) {
        return item == ModItems.HOT_BLADE || 
               item == ModItems.HOT_GREATBLADE || 
               item == ModItems.HOT_DAGGER_BLADE || 
               item == ModItems.HOT_AXE_HEAD || 
               item == ModItems.HOT_MACE_HEAD || 
               item == ModItems.HOT_SPEAR_HEAD || 
               item == ModItems.HOT_SHIELD_UMBO || 
               item == ModItems.HOT_ARMOR_PLATE;
    }

    private void setLiquid(int type) {
        if (this.field_11863 != null) {
            // Flag 3 is passed to method_8652. With no world attached the call is skipped and
            // LIQUID_TYPE keeps its value.
            this.field_11863.method_8652(field_11867, method_11010().method_11657(QuenchBarrelBlock.LIQUID_TYPE, type), 3);
        }
    }
}
