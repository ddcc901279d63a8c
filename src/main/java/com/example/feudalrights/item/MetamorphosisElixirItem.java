/*
 * A drinkable item that, once its use finishes on the server, clears the user's stored race to
 * Race.NONE. It also sets the scale attribute back to 1.0 and recomputes the player's dimensions.
 * Then it plays a sound, sends a status message and pushes a sync packet before the item is used
 * up. Using the item starts through class_5328.method_29282, runs for 32 ticks with use action
 * field_8946, and ends in method_7861.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.race.Race;
import com.example.feudalrights.skills.SkillManager;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_5328;

public class MetamorphosisElixirItem extends class_1792 {
    public MetamorphosisElixirItem(class_1792.class_1793 settings) {
        // Passes 1 to method_7889 on the settings before the superclass receives them.
        super(settings.method_7889(1));
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8946;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return 32;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Only starts the timed use. The effect happens in method_7861 once the use completes.
        return class_5328.method_29282(world, user, hand);
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // On the client, or for a user that is not a class_3222, the stack comes back unchanged
        // and nothing is reset.
        if (!world.field_9236 && user instanceof class_3222 player) {
            class_3218 sw = (class_3218) world;

            // 1. Wipe stored race
            SkillManager.getServerState(sw).setRace(player.method_5667(), Race.NONE);

            // 2. Restore physical size
            class_1324 scaleAttribute = player.method_5996(class_5134.field_47760);
            // The attribute lookup may yield null, in which case the size reset is skipped but the
            // race is still cleared.
            if (scaleAttribute != null) {
                scaleAttribute.method_6192(1.0);
            }

            // 3. Recalculate hitbox
            player.method_18382();

            // 4. Sound effect
            world.method_8396(null, player.method_24515(), class_3417.field_14905, class_3419.field_15248, 1.0f, 0.5f);

            // The message is sent with the second argument true, unlike the owner alerts elsewhere
            // that pass false.
            player.method_7353(class_2561.method_43471("message.feudalrights.race.metamorphosis_start"), true);

            // Sync the updated state to the client
            ModNetworking.sendSyncPacket(player);

            if (!player.method_7337()) {
                // The stack is only consumed when method_7337 reports false, and the same stack
                // object is returned either way.
                stack.method_7934(1);
            }
        }
        return stack;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // Each line uses one or two formattings, and an empty translatable line separates the last
        // line from the first four.
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.metamorphosis.desc1").method_27695(class_124.field_1064, class_124.field_1067));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.metamorphosis.desc2").method_27695(class_124.field_1080, class_124.field_1056));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.metamorphosis.desc3").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.metamorphosis.desc4").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471(""));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.metamorphosis.desc5").method_27692(class_124.field_1054));
    }
}
