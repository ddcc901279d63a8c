/*
 * Consumable item that heals its user by a fixed amount on use, with a per-item cooldown, playing
 * a sound and spending one bandage outside creative mode.
 */
package com.example.feudalrights.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public class BandageItem extends class_1792 {

    public BandageItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // This is checked on both sides before anything else; while the cooldown runs, the use
        // fails and nothing is healed or consumed.
        if (user.method_7357().method_7904(this)) {
            return class_1271.method_22431(stack);
        }

        // Healing, sound, consumption and the cooldown all happen on the server only; the client
        // just reports success.
        if (!world.field_9236) {
            // Heals 4.0 health points, which is two hearts.
            user.method_6025(4.0F);

            world.method_8396(null, user.method_24515(),
                    class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:item.armor.equip_leather")),
                    class_3419.field_15248, 1.0F, 1.0F);

            if (!user.method_7337()) {
                stack.method_7934(1);
            }

            // The 100-tick cooldown (five seconds at 20 ticks per second) is keyed by the item,
            // not the stack, so it blocks every bandage the player holds.
            user.method_7357().method_7906(this, 100);
        }

        return class_1271.method_29237(stack, true);
    }
}
