/*
 * Guards estate land against outsiders through two Fabric callbacks: one vetoes block breaking,
 * and the other vetoes using containers and doors and placing blocks. Both act only on the server,
 * let through players for which method_7337 is true, and look up the estate at the affected
 * position through EstateManager. Returning field_5811 lets the action proceed, and field_5814
 * cancels it after a status message. Siege items get exceptions tied to WarManager's war state,
 * and door access also consults AllianceManager, the estate's liege and the king.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.block.HearthstoneBlock;
import com.example.feudalrights.block.PortcullisBlock;
import com.example.feudalrights.block.ReinforcedDoorBlock;
import com.example.feudalrights.block.SiegeBannerBlock;
import com.example.feudalrights.block.SiegeCampBlock;
import com.example.feudalrights.block.SiegeLadderBlock;
import com.example.feudalrights.estate.AllianceManager;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.estate.WarManager;
import com.example.feudalrights.registry.ModItems;

import java.util.UUID;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1263;
import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
import net.minecraft.class_2480;
import net.minecraft.class_2533;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3708;

public class ProtectionHandler {

    public static void register() {
        // Breaking is refused only to untrusted players inside an estate; trusted players and land
        // outside estates reach the final pass-through.
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            if (world.field_9236 || player.method_7337())
                return class_1269.field_5811;

            // The cast holds because the client-side case has already returned.
            class_3218 sw = (class_3218) world;
            EstateManager em = EstateManager.getServerState(sw);
            Estate estate = em.getEstateAt(pos);

            if (estate != null && !estate.isTrusted(player.method_5667())) {
                class_2248 block = world.method_8320(pos).method_26204();
                // Anyone may break siege banners and ladders, even on protected land and without a
                // war.
                if (block instanceof SiegeBannerBlock || block instanceof SiegeLadderBlock)
                    return class_1269.field_5811;

                // An estate whose isProtected is false for the current world time can be broken by
                // anyone.
                if (!estate.isProtected(world.method_8510()))
                    return class_1269.field_5811;

                // Siege Hammer: doors, fence gates, portcullises and reinforced doors during war
                if (player.method_6047().method_31574(ModItems.SIEGE_HAMMER)) {
                    if (block instanceof class_2323 || block instanceof class_2349 ||
                        block instanceof PortcullisBlock || block instanceof ReinforcedDoorBlock) {
                        WarManager wm = WarManager.getServerState(sw);
                        if (wm.isAtWarWithEstate(player.method_5667(), estate, sw)) {
                            return class_1269.field_5811;
                        }
                    }
                }

                player.method_7353(class_2561.method_43471("message.feudalrights.protection.cannot_break"), true);
                return class_1269.field_5814;
            }

            return class_1269.field_5811;
        });

        // Use is checked in two stages: first the clicked block, then, for block items, the
        // position the new block would take, which can lie in another estate or outside any
        // estate.
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (world.field_9236 || player.method_7337())
                return class_1269.field_5811;

            class_1799 stack = player.method_5998(hand);
            class_3218 sw = (class_3218) world;
            EstateManager em = EstateManager.getServerState(sw);
            class_2338 targetPos = hitResult.method_17777();
            Estate targetEstate = em.getEstateAt(targetPos);
            UUID playerId = player.method_5667();

            if (targetEstate != null) {
                class_2680 state = world.method_8320(targetPos);
                class_2248 block = state.method_26204();

                // A container is one of three block classes, or any block whose block entity is a
                // class_1263; HearthstoneBlock is exempt only from that block-entity clause.
                boolean isContainer = block instanceof class_2480 || block instanceof class_2281 ||
                        block instanceof class_3708 || (world.method_8321(targetPos) instanceof class_1263 &&
                                !(block instanceof HearthstoneBlock));

                boolean isDoorOrGate = block instanceof class_2323 || block instanceof class_2533 ||
                        block instanceof class_2349 || block instanceof ReinforcedDoorBlock ||
                        block instanceof PortcullisBlock;

                if (isContainer) {
                    // Sneaking with a lockpick skips every check below, including the placement
                    // check.
                    if (stack.method_7909() == ModItems.LOCKPICK && player.method_5715())
                        return class_1269.field_5811;
                    if (!targetEstate.isTrusted(playerId)) {
                        player.method_7353(class_2561.method_43471("message.feudalrights.protection.foreign_property"), true);
                        return class_1269.field_5814;
                    }
                } else if (isDoorOrGate) {
                    if (stack.method_7909() == ModItems.LOCKPICK && player.method_5715())
                        return class_1269.field_5811;

                    // The first match grants access: trusted, allied with the estate owner, the
                    // estate's liege, or the king. The king qualifies only where the estate has a
                    // liege or the king owns it, so a king at a door of a liege-less estate owned
                    // by someone else is refused.
                    boolean hasAccess = false;
                    if (targetEstate.isTrusted(playerId)) {
                        hasAccess = true;
                    } else if (AllianceManager.getServerState(sw).areAllied(targetEstate.getOwnerId(), playerId)) {
                        hasAccess = true;
                    } else if (playerId.equals(targetEstate.getLiegeId())) {
                        hasAccess = true;
                    } else {
                        UUID kingId = em.getKingId();
                        if (playerId.equals(kingId) && (targetEstate.getLiegeId() != null || targetEstate.getOwnerId().equals(kingId))) {
                            hasAccess = true;
                        }
                    }

                    if (!hasAccess) {
                        player.method_7353(class_2561.method_43471("message.feudalrights.protection.foreign_property"),
                                true);
                        return class_1269.field_5814;
                    }
                }
            }

            // Check block placement
            class_1792 heldItem = stack.method_7909();
            // Placement is checked even when the clicked block was not guarded above, so a trusted
            // player clicking a chest while holding a block item also gets here.
            if (heldItem instanceof class_1747 blockItem) {
                // The new block goes beside the clicked one, offset toward the side from
                // method_17780; clicking the top of a block at y=64, for example, checks the
                // estate at y=65.
                class_2338 placePos = targetPos.method_10093(hitResult.method_17780());
                Estate placeEstate = em.getEstateAt(placePos);

                if (placeEstate != null) {
                    class_2248 placedBlock = blockItem.method_7711();

                    // Anyone may place siege ladders in any estate.
                    if (placedBlock instanceof SiegeLadderBlock) {
                        return class_1269.field_5811;
                    }

                    // Banners need an active war with the estate that owns placePos; without one
                    // they are refused with their own message instead of the generic one.
                    if (placedBlock instanceof SiegeBannerBlock) {
                        WarManager wm = WarManager.getServerState(sw);
                        if (wm.isAtWarWithEstate(playerId, placeEstate, sw)) {
                            return class_1269.field_5811;
                        }
                        player.method_7353(class_2561.method_43471("message.feudalrights.siege.need_war"), true);
                        return class_1269.field_5814;
                    }

                    // Outside a war, siege camps are not refused here; they fall through to the
                    // ordinary trust check, so a trusted player may still place one.
                    if (placedBlock instanceof SiegeCampBlock) {
                        WarManager wm = WarManager.getServerState(sw);
                        if (wm.isAtWarWithEstate(playerId, placeEstate, sw)) {
                            return class_1269.field_5811;
                        }
                    }

                    if (!placeEstate.isTrusted(playerId) && !player.method_7337()) {
                        player.method_7353(class_2561.method_43471("message.feudalrights.protection.cannot_build"), true);
                        return class_1269.field_5814;
                    }
                }
            }

            // Reaching this point means no rule objected.
            return class_1269.field_5811;
        });
    }
}
