/*
 * Keeps an integer temperature on an item stack under the "feudal_temp" key of a tag component,
 * and maps a temperature to a display color and a translatable state text. A missing key reads as
 * ROOM_TEMP, and coolDown chains getTemp and setTemp.
 */
package com.example.feudalrights.util;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class TemperatureHelper {
    public static final int ROOM_TEMP = 20;
    public static final int WARM_1 = 300;      // 微热
    public static final int WARM_2 = 600;      // 暖热
    public static final int FORGING_TEMP = 900;// 红热锻打区间启动
    public static final int HOT = 1200;        // 极热区
    public static final int OVERHEATED = 1400; // 过热警报
    public static final int MELTING_POINT = 1500;

    public static int getTemp(class_1799 stack) {
        class_9279 nbt = stack.method_57824(class_9334.field_49628);
        // A stack without the component, or without the key, reads as ROOM_TEMP, so an untouched
        // item counts as room temperature.
        if (nbt != null && nbt.method_57461().method_10545("feudal_temp")) {
            return nbt.method_57461().method_10550("feudal_temp");
        }
        return ROOM_TEMP;
    }

    public static void setTemp(class_1799 stack, int temp) {
        class_2487 tag = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
        // Values at or below room temperature are not stored; getTemp then finds no key and
        // returns ROOM_TEMP again.
        if (temp <= ROOM_TEMP) {
            tag.method_10551("feudal_temp");
            // Drops the whole component when feudal_temp was its only entry; otherwise writes the
            // tag back with its other keys intact.
            if (tag.method_33133()) stack.method_57381(class_9334.field_49628);
            else stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
        } else {
            tag.method_10569("feudal_temp", temp);
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
        }
    }

    public static void coolDown(class_1799 stack, int amount) {
        int current = getTemp(stack);
        // No lower clamp is needed: 30 cooled by 50 gives -20, which setTemp treats as room
        // temperature and removes.
        if (current > ROOM_TEMP) setTemp(stack, current - amount);
    }

    public static class_124 getTemperatureColor(int temp) {
        // Thresholds are checked from hottest down, so the first match wins; WARM_2 has no color
        // of its own, so 600 shares the WARM_1 color.
        if (temp >= OVERHEATED) return class_124.field_1068;
        if (temp >= HOT)        return class_124.field_1054;
        if (temp >= FORGING_TEMP) return class_124.field_1065;
        if (temp >= WARM_1)     return class_124.field_1061;
        return class_124.field_1080;
    }

    public static class_2561 getTemperatureState(int temp) {
        if (temp >= OVERHEATED) return class_2561.method_43471("tooltip.feudalrights.temp_state.overheated");
        if (temp >= HOT)        return class_2561.method_43471("tooltip.feudalrights.temp_state.hot");
        if (temp >= FORGING_TEMP)return class_2561.method_43471("tooltip.feudalrights.temp_state.forging");
        if (temp >= WARM_2)     return class_2561.method_43471("tooltip.feudalrights.temp_state.warm_2");
        if (temp >= WARM_1)     return class_2561.method_43471("tooltip.feudalrights.temp_state.warm_1");
        return class_2561.method_43471("tooltip.feudalrights.temp_state.cold");
    }
}
