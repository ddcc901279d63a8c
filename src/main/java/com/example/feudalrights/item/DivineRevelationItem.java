/*
 * Single, fire-resistant item that, when an estate's owner uses it on a hearthstone inside that
 * estate, donates one revelation and may advance the estate's era. Every other case passes, so the
 * click falls through to normal handling. A donation spends the item, marks estate state for
 * saving and shows the stored revelation count; an era advance adds a second sound, a personal
 * message and a server-wide announcement.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.block.HearthstoneBlockEntity;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class DivineRevelationItem extends class_1792 {

    public DivineRevelationItem(class_1792.class_1793 settings) {
        // Caps the stack size at one and makes the item fire-resistant, overriding whatever the
        // caller set.
        super(settings.method_7889(1).method_24359());
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        if (context.method_8045().field_9236) {
            // The client reports success without acting; the server does the checks and the
            // donation.
            return class_1269.field_5812;
        }

        class_2338 pos = context.method_8037();
        // Only a hearthstone block entity qualifies; any other block yields a pass.
        if (!(context.method_8045().method_8321(pos) instanceof HearthstoneBlockEntity)) {
            return class_1269.field_5811;
        }

        class_3218 world = (class_3218) context.method_8045();
        EstateManager estateManager = EstateManager.getServerState(world);
        Estate estate = estateManager.getEstateAt(pos);

        // The estate is looked up by the clicked position, so the hearthstone must lie inside an
        // estate owned by the clicking player.
        if (estate == null || !estate.getOwnerId().equals(context.method_8036().method_5667())) {
            return class_1269.field_5811;
        }

        // Add revelation contribution; it advances the era itself when both thresholds are met.
        boolean advanced = estate.addRevelationContribution();
        // The item is spent whether or not the era advanced, in any game mode.
        context.method_8041().method_7934(1);

        // The state is saved after the contribution so that the new count and any era change
        // persist.
        estateManager.method_80();

        world.method_8396(null, pos, class_3417.field_19197, class_3419.field_15245, 1.0f, 0.5f);
        context.method_8036().method_7353(class_2561.method_43469("message.feudalrights.ages.revelation_donated", estate.getStoredRevelations()), true);

        if (advanced) {
            world.method_8396(null, pos, class_3417.field_15195, class_3419.field_15245, 1.0f, 1.0f);
            context.method_8036().method_7353(class_2561.method_43469("message.feudalrights.ages.era_advanced_player", estate.getEra().getDisplayName()), false);
            // Broadcast to every player on the server as a chat message, not in the action bar.
            world.method_8503().method_3760().method_43514(
                    class_2561.method_43469("message.feudalrights.estate.era_reached",
                            estate.getName(),
                            estate.getEra().getDisplayName()),
                    false
            );
        }

        return class_1269.field_5812;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.revelation.desc1").method_27695(class_124.field_1065, class_124.field_1056));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.revelation.desc2").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.revelation.desc3").method_27692(class_124.field_1080));
    }
}
