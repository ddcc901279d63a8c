/*
 * Mints bronze coins. When a player uses the block while field_9236 is false and holds
 * BLACKSMITH_HAMMER in the main hand, SkillManager must report the player's class as "blacksmith".
 * The off hand must also hold at least 4 of class_1802.field_27022, which the need_copper message
 * treats as copper; 4 of them are spent for one COIN_BRONZE. If the estate at the block, or
 * failing that the player's own estate, has an active TREASURER office, a 50% roll adds a second
 * coin. Each successful mint plays a sound, spawns particles and grants 5 blacksmith XP; every
 * other outcome only sends a message.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.estate.CourtRole;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.skills.SkillManager;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class MintBlock extends class_2248 {
    public MintBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world,
            class_2338 pos, class_1657 player,
            class_3965 hit) {
        if (!world.field_9236) {
            class_1799 hand = player.method_6047();
            class_1799 offHand = player.method_6079();

            // The hammer is checked first; with any other main-hand item the method does nothing
            // and still returns field_5812.
            if (hand.method_7909() == ModItems.BLACKSMITH_HAMMER) {
                String playerClass = SkillManager
                        .getServerState((class_3218) world)
                        .getPlayerClass(player.method_5667());
                // A player who is not a blacksmith gets field_5814 instead of field_5812.
                if (!playerClass.equals("blacksmith")) {
                    player.method_7353(class_2561.method_43471("message.feudalrights.mint.not_blacksmith"),
                            true);
                    return class_1269.field_5814;
                }
                if (offHand.method_7909() == class_1802.field_27022) {
                    // Exactly 4 are spent per use: 10 in the off hand leave 6 after one mint and 2
                    // after two, after which the player gets need_copper.
                    if (offHand.method_7947() >= 4) {
                        offHand.method_7934(4);
                        class_1799 coin = new class_1799(
                                ModItems.COIN_BRONZE,
                                1);
                        player.method_7328(coin, false);

                        // Treasurer Bonus
                        EstateManager em = EstateManager
                                .getServerState((class_3218) world);
                        // The estate containing the mint's position is used first; the player's
                        // own estate is consulted only when the position lies in no estate.
                        Estate estate = em.getEstateAt(pos);
                        if (estate == null)
                            estate = em.getEstateForPlayer(player.method_5667());
                        if (estate != null
                                && em.hasActiveCourtOffice(estate, CourtRole.TREASURER)
                                && world.field_9229.method_43057() < 0.5f) {
                            player.method_7328(
                                    new class_1799(ModItems.COIN_BRONZE,
                                            1),
                                    false);
                            player.method_7353(class_2561
                                    .method_43470("§6[Казначей] Королевская надбавка: +1 бонусная монета!"), true);
                        }

                        world.method_8396(null, pos, class_3417.field_14559,
                                class_3419.field_15245, 0.8f, 1.5f);
                        ((class_3218) world).method_14199(
                                class_2398.field_29642,
                                pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5, 5, 0.2, 0.2, 0.2, 0.1);

                        // XP is added only on a successful mint, after the bonus check, at 5 per
                        // mint regardless of how many coins were given.
                        SkillManager
                                .getServerState((class_3218) world)
                                .addXP(player.method_5667(), "blacksmith", 5);
                        player.method_7353(class_2561.method_43471("message.feudalrights.mint.coined"),
                                true);
                    } else {
                        player.method_7353(class_2561.method_43471("message.feudalrights.mint.need_copper"),
                                true);
                    }
                } else {
                    player.method_7353(class_2561.method_43471("message.feudalrights.mint.instructions"),
                            true);
                }
            }
        }
        // field_5812 is returned on the client and for every outcome except the non-blacksmith
        // case.
        return class_1269.field_5812;
    }
}
