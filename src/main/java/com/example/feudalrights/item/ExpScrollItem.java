/*
 * Stackable scroll, up to 16, that grants a fixed amount of experience to the user's current class
 * in the skill system and then syncs the change to that player's client. A player without a class
 * gets an error message and keeps the scroll. The tooltip shows four fixed lines.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.network.ModNetworking;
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
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class ExpScrollItem extends class_1792 {

    public ExpScrollItem(class_1792.class_1793 settings) {
        super(settings.method_7889(16));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // Requires a server player, because the sync packet is sent to that player.
        if (!world.field_9236 && user instanceof class_3222 serverPlayer) {
            class_3218 serverWorld = (class_3218) world;
            SkillManager skillManager = SkillManager.getServerState(serverWorld);
            String currentClass = skillManager.getPlayerClass(user.method_5667());

            // "NONE" marks a player with no class; the use fails, so nothing is spent.
            if (currentClass.equals("NONE")) {
                user.method_7353(class_2561.method_43471("message.feudalrights.skills.no_class_error"), true);
                return class_1271.method_22431(stack);
            }

            int xpAmount = 500;
            skillManager.addXP(user.method_5667(), currentClass, xpAmount);
            // Sent after the XP change so that the client receives the updated values.
            ModNetworking.sendSyncPacket(serverPlayer);

            // One scroll is used up per read, creative mode included.
            stack.method_7934(1);
            world.method_8396(null, user.method_24515(), class_3417.field_14709, class_3419.field_15248, 0.5f, 1.0f);

            // Only the first letter stays upper case: "KNIGHT" becomes "Knight".
            String displayClass = currentClass.substring(0, 1).toUpperCase() + currentClass.substring(1).toLowerCase();
            user.method_7353(class_2561.method_43469("message.feudalrights.skills.xp_scroll_read", xpAmount, displayClass), true);
        }

        // Also returned after a successful server read, carrying the already decremented stack.
        return class_1271.method_22427(stack);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.expscroll.desc1").method_27692(class_124.field_1076));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.expscroll.desc2").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.expscroll.desc3").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.expscroll.desc4").method_27692(class_124.field_1054));
    }
}
