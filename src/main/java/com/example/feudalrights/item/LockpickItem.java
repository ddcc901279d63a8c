/*
 * Lets a player who meets the method_5715 check open one of six block types inside an estate they
 * are not trusted in. The chance comes from their "rogue" skill level. All estate and skill work
 * runs on the server, using EstateManager and SkillManager state for the class_3218 world. A
 * successful roll toggles the open property of three of the types or opens the screen of the other
 * three, then grants 15 rogue XP. A failed roll may use up one item, plays a sound, and messages
 * the estate owner and, when a spymaster office is active, a spymaster. Unclaimed blocks and
 * trusted users get field_5811.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.estate.CourtRole;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.skills.SkillManager;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2281;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
import net.minecraft.class_2480;
import net.minecraft.class_2533;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3708;
import net.minecraft.class_3908;

public class LockpickItem extends class_1792 {
    /**
     * One generator shared by every lockpick use and every player, so rolls are not reproducible
     * per player.
     */
    private static final Random RANDOM = new Random();

    public LockpickItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Tests the block type first, then the method_5715 check, then the side. Each of these returns
     * early, so estate lookups and rolls happen only on the server for a lockable block.
     */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = world.method_8320(pos);

        // The same six types are tested again in the success branch to pick the effect. A type
        // added here without a branch below would still grant XP and the success message, but
        // nothing would open.
        boolean isLockable = state.method_26204() instanceof class_2281 ||
                             state.method_26204() instanceof class_3708 ||
                             state.method_26204() instanceof class_2480 ||
                             state.method_26204() instanceof class_2323 ||
                             state.method_26204() instanceof class_2533 ||
                             state.method_26204() instanceof class_2349;

        if (!isLockable) return class_1269.field_5811;
        if (!player.method_5715()) return class_1269.field_5811;

        // When field_9236 is set the method returns at once. Only otherwise is the world cast to
        // class_3218, which the estate and skill lookups need.
        if (world.field_9236) return class_1269.field_5812;

        class_3218 serverWorld = (class_3218) world;
        EstateManager estateManager = EstateManager.getServerState(serverWorld);
        // A null estate means the position is unclaimed, so control skips the roll and reaches the
        // final field_5811.
        Estate estate = estateManager.getEstateAt(pos);

        if (estate != null && !estate.isTrusted(player.method_5667())) {
            SkillManager skillManager = SkillManager.getServerState(serverWorld);
            int rogueLvl = skillManager.getLevel(player.method_5667(), "rogue");
            // The chance grows by 0.05 per level from a base of 0.10 and is capped at 0.60. Level
            // 0 gives 0.10, level 4 gives 0.30, and level 10 or above gives 0.60.
            double chance = 0.10 + (rogueLvl * 0.05);
            if (chance > 0.60) chance = 0.60;

            // The halving happens after the cap, so with an active spymaster office the best
            // chance is 0.30. Level 4 drops to 0.15.
            boolean hasSpymaster = estateManager.hasActiveCourtOffice(estate, CourtRole.SPYMASTER);
            if (hasSpymaster) {
                chance *= 0.5;
            }

            // nextDouble returns a value in [0, 1), so a chance of 0.30 succeeds on about 30% of
            // tries.
            if (RANDOM.nextDouble() < chance) {
                player.method_7353(class_2561.method_43471("message.feudalrights.rogue.lockpick_success"), true);
                skillManager.addXP(player.method_5667(), "rogue", 15);

                if (state.method_26204() instanceof class_2349) {
                    boolean isOpen = state.method_11654(class_2741.field_12537);
                    // The open property is flipped from its current value. The sound is picked
                    // from the old value, so it differs between opening and closing.
                    world.method_8652(pos, state.method_11657(class_2741.field_12537, !isOpen), 10);
                    world.method_8396(null, pos, isOpen ? class_3417.field_14861 : class_3417.field_14766, class_3419.field_15245, 1.0f, 1.0f);
                } else if (state.method_26204() instanceof class_2533) {
                    boolean isOpen = state.method_11654(class_2741.field_12537);
                    world.method_8652(pos, state.method_11657(class_2741.field_12537, !isOpen), 10);
                    world.method_8396(null, pos, isOpen ? class_3417.field_15080 : class_3417.field_14932, class_3419.field_15245, 1.0f, 1.0f);
                } else if (state.method_26204() instanceof class_2323) {
                    boolean isOpen = state.method_11654(class_2741.field_12537);
                    world.method_8652(pos, state.method_11657(class_2741.field_12537, !isOpen), 10);
                    world.method_8396(null, pos, isOpen ? class_3417.field_14541 : class_3417.field_14664, class_3419.field_15245, 1.0f, 1.0f);
                } else if (state.method_26204() instanceof class_2281 || 
                           state.method_26204() instanceof class_3708 || 
                           state.method_26204() instanceof class_2480) {
                    
                    // When no factory is returned, no screen opens, but the XP is already granted
                    // and the sound below still plays.
                    class_3908 factory = state.method_26196(world, pos);
                    if (factory != null) {
                        player.method_17355(factory);
                    }
                    
                    if (state.method_26204() instanceof class_3708) {
                        world.method_8396(null, pos, class_3417.field_17604, class_3419.field_15245, 1.0f, 1.0f);
                    } else if (state.method_26204() instanceof class_2480) {
                        world.method_8396(null, pos, class_3417.field_14825, class_3419.field_15245, 1.0f, 1.0f);
                    } else {
                        // This branch covers the remaining class_2281 type and raises its pitch to
                        // 1.5.
                        world.method_8396(null, pos, class_3417.field_14982, class_3419.field_15245, 1.0f, 1.5f);
                    }
                }

                return class_1269.field_5812;
            } else {
                // Failure
                player.method_7353(class_2561.method_43471("message.feudalrights.rogue.lockpick_fail_player"), true);
                // The item is used up only when method_7337 reports false for the player.
                if (!player.method_7337()) {
                    context.method_8041().method_7934(1); // Break the lockpick
                }
                world.method_8396(null, pos, class_3417.field_15075, class_3419.field_15245, 1.0f, 1.0f);

                // Alert owner
                class_3222 owner = serverWorld.method_8503().method_3760().method_14602(estate.getOwnerId());
                if (owner != null) {
                    owner.method_7353(class_2561.method_43471("message.feudalrights.rogue.lockpick_fail_owner"), false);
                }

                // Alert Spymaster (or the liege's spymaster)
                if (hasSpymaster) {
                    UUID spymasterUuid = estate.getCourtMember(CourtRole.SPYMASTER);
                    if (spymasterUuid == null && estate.getLiegeId() != null) {
                        Estate liegeEstate = estateManager.getEstateByOwner(estate.getLiegeId());
                        if (liegeEstate != null) {
                            spymasterUuid = liegeEstate.getCourtMember(CourtRole.SPYMASTER);
                        }
                    }
                    
                    if (spymasterUuid != null) {
                        class_3222 spymaster = serverWorld.method_8503().method_3760().method_14602(spymasterUuid);
                        if (spymaster != null) {
                            // A literal chat message with section-sign colour codes. It fills in
                            // the estate name, two of the block's coordinates and the intruder's
                            // name.
                            spymaster.method_7353(class_2561.method_43470(String.format("§8[§cКонтрразведка§8] §cПопытка взлома в поместье §6%s §c[%d, %d]! Лазутчик §f%s §cвыдал себя!", 
                                    estate.getName(), pos.method_10263(), pos.method_10260(), player.method_5477().getString())), false);
                        }
                    }
                }
                // Both success and failure return field_5812, so a failed attempt still counts as
                // handled.
                return class_1269.field_5812;
            }
        }

        return class_1269.field_5811;
    }

    /**
     * Adds three translated lines, each with its own single formatting.
     */
    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.lockpick.desc1").method_27692(class_124.field_1064));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.lockpick.desc2").method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.lockpick.desc3").method_27692(class_124.field_1080));
    }
}
