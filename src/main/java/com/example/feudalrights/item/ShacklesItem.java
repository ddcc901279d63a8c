/*
 * Used on a living entity, the item restrains it only when the target is at or below a quarter of
 * its maximum health. On the server, a weak enough target receives three effects for 600 ticks at
 * amplifier 6, a chain sound plays, messages are sent, and the item may be used up. A stronger
 * target leaves the item intact and returns field_5814. On the client the method returns
 * field_5811.
 */
package com.example.feudalrights.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public class ShacklesItem extends class_1792 {
    public ShacklesItem(class_1792.class_1793 settings) { super(settings.method_7889(1)); }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        if (!user.method_37908().field_9236) {
            // Divides current by maximum health. A target at 4 of 20 gives 0.2 and is shackled,
            // while 6 of 20 gives 0.3 and is refused.
            float healthPct = entity.method_6032() / entity.method_6063();
            if (healthPct <= 0.25f) {
                // Apply Slowness, Weakness, Mining Fatigue for 30s
                int duration = 30 * 20;
                // All three effects use amplifier 6 and pass false for both boolean flags.
                entity.method_6092(new class_1293(class_1294.field_5909, duration, 6, false, false));
                entity.method_6092(new class_1293(class_1294.field_5911, duration, 6, false, false));
                entity.method_6092(new class_1293(class_1294.field_5901, duration, 6, false, false));

                // Sound effect
                user.method_37908().method_8396(null, entity.method_24515(), class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:block.chain.place")), class_3419.field_15248, 1.0f, 0.5f);

                user.method_7353(class_2561.method_43471("message.feudalrights.justice.shackled_target"), true);
                // Only a player target gets the second message. Other entities receive just the
                // effects.
                if (entity instanceof class_1657 targetPlayer) {
                    targetPlayer.method_7353(class_2561.method_43471("message.feudalrights.justice.imprisoned_target"), false);
                }

                // The stack is consumed only when method_7337 reports false for the user.
                if (!user.method_7337()) {
                    stack.method_7934(1);
                }
                return class_1269.field_5812;
            } else {
                user.method_7353(class_2561.method_43471("message.feudalrights.justice.target_too_strong"), true);
                return class_1269.field_5814;
            }
        }
        return class_1269.field_5811;
    }
}
