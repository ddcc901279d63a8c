/*
 * Every 10 server ticks, finds the estate each online player stands in and compares its owner with
 * the one seen at the player's last check. On a change into an estate, it messages the player and
 * records the visit at the estate's hearthstone. For visitors who are neither trusted nor the
 * owner, it may alert a spymaster. Each change also syncs the zone to the client HUD, and leaving
 * into wilderness shows a wilderness message and clears that HUD zone. A static map carries the
 * last owner between checks, so messages fire on transitions rather than every check.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.block.HearthstoneBlockEntity;
import com.example.feudalrights.estate.CourtRole;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.network.ModNetworking;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Notifies players when they enter or leave an estate's protected radius.
 * Also forwards zone-change data to the client HUD.
 */
public class ZoneHandler {

    /**
     * Maps a player UUID to the owner UUID of the estate they were last in, with null for
     * wilderness. A player with no entry also reads as null, so a player first tracked in
     * wilderness gets no message. Entries are not removed anywhere in this class.
     */
    private static final Map<UUID, UUID> lastZoneOwner = new HashMap<>();

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (server.method_3780() % 10 != 0) return;

            for (class_3222 player : server.method_3760().method_14571()) {
                updatePlayerZone(player);
            }
        });
    }

    private static void updatePlayerZone(class_3222 player) {
        // The cast requires the player's world to be a server world, which holds for players
        // iterated from the server's player list in a server tick.
        class_3218 world = (class_3218) player.method_37908();
        EstateManager manager = EstateManager.getServerState(world);

        Estate currentEstate = manager.getEstateAt(player.method_24515());
        UUID playerId = player.method_5667();
        UUID lastOwnerId = lastZoneOwner.get(playerId);
        UUID currentOwnerId = (currentEstate != null) ? currentEstate.getOwnerId() : null;

        // Wilderness is a null owner, so both entering an estate from wilderness and leaving one
        // into wilderness count as changes.
        if (currentOwnerId != lastOwnerId) {
            if (currentOwnerId != null) {
                String ownerName = currentEstate.getOwnerPlayerName();
                player.method_7353(class_2561.method_43469("message.feudalrights.zone.enter", ownerName)
                        .method_27692(class_124.field_1065), true);

                // Record the visit at the estate's hearthstone
                class_2586 be = world.method_8321(currentEstate.getCenter());
                // Only a HearthstoneBlockEntity at the estate's center receives the visit. Any
                // other block entity, or none at all, is skipped without error.
                if (be instanceof HearthstoneBlockEntity hearth) {
                    hearth.recordVisit(player);
                }

                // SPYMASTER LOGIC: alert the estate's spymaster, or the liege's if the estate has none
                if (!currentEstate.isTrusted(playerId) && !currentOwnerId.equals(playerId)
                        && manager.hasActiveCourtOffice(currentEstate, CourtRole.SPYMASTER)) {
                    // The estate's own spymaster takes priority. The liege estate's spymaster is
                    // consulted only when this estate has none assigned and has a liege.
                    UUID spymasterUuid = currentEstate.getCourtMember(CourtRole.SPYMASTER);
                    if (spymasterUuid == null && currentEstate.getLiegeId() != null) {
                        Estate liege = manager.getEstateByOwner(currentEstate.getLiegeId());
                        if (liege != null) {
                            spymasterUuid = liege.getCourtMember(CourtRole.SPYMASTER);
                        }
                    }

                    if (spymasterUuid != null) {
                        // The spymaster is looked up among online players only, so an offline
                        // spymaster gets no alert. Excluding the visitor keeps a spymaster from
                        // being alerted about themselves.
                        class_3222 spymaster = world.method_8503().method_3760().method_14602(spymasterUuid);
                        if (spymaster != null && !spymaster.method_5667().equals(playerId)) {
                            // The last two arguments are the visitor's chunk coordinates. Block x
                            // and z are shifted right by 4, which floors, so x = -17 gives chunk
                            // -2.
                            spymaster.method_7353(class_2561.method_43469("message.feudalrights.zone.spymaster_alert",
                                            player.method_5477().getString(),
                                            currentEstate.getName(),
                                            player.method_24515().method_10263() >> 4,
                                            player.method_24515().method_10260() >> 4)
                                    , false);
                        }
                    }
                }

                // Send to client for the HUD
                ServerPlayNetworking.send(player, new ModNetworking.SyncZonePayload(
                        true, currentEstate.getCenter(), currentEstate.getRadius()));
            } else {
                // The flag false with radius 0 tells the client HUD that no zone is active.
                player.method_7353(class_2561.method_43471("message.feudalrights.zone.wilderness")
                        .method_27692(class_124.field_1077), true);
                // Clear zone in HUD
                ServerPlayNetworking.send(player, new ModNetworking.SyncZonePayload(
                        false, class_2338.field_10980, 0));
            }
            // The owner is stored after messaging so that the next check compares against this
            // one; storing null records wilderness.
            lastZoneOwner.put(playerId, currentOwnerId);
        }
    }
}
