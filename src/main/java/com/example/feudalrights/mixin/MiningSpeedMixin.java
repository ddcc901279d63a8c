/*
 * Scales a player's block breaking speed after getBlockBreakingSpeed has computed it, when the
 * player stands in a protected estate where they are not trusted. On the logical server,
 * EstateManager and WarManager pick the factor: 0.3 at war with the estate, 0.01 otherwise. On the
 * client, the factor is the per-chunk miningFactor from FeudalRightsClient.clientMapCache, so the
 * local speed follows the synced value. In both branches a SIEGE_HAMMER in hand keeps full speed
 * on class_2323 and class_2349 blocks. The estate is found from player.method_24515(), not from
 * the mined block, since only the block state is passed in.
 */
package com.example.feudalrights.mixin;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.estate.WarManager;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModItems;

import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class MiningSpeedMixin {

    /**
     * Because the hook runs at RETURN, info already holds the computed speed. setReturnValue
     * replaces it, and returning without setting keeps it.
     */
    @Inject(method = "getBlockBreakingSpeed", at = @At("RETURN"), cancellable = true)
    private void modifyMiningSpeed(class_2680 state, CallbackInfoReturnable<Float> info) {
        class_1657 player = (class_1657) (Object) this;
        float originalSpeed = info.getReturnValue();
        class_2338 pos = player.method_24515();

        // The first branch needs a false field_9236 and a class_3218 world. The else-if only
        // covers a true field_9236, so a false field_9236 with any other world type leaves the
        // speed alone.
        if (!player.method_37908().field_9236 && player.method_37908() instanceof class_3218 serverWorld) {
            EstateManager estManager = EstateManager.getServerState(serverWorld);
            Estate estate = estManager.getEstateAt(pos);

            if (estate != null && estate.isProtected(serverWorld.method_8510())
                    && !estate.isTrusted(player.method_5667())) {
                // The siege hammer breaks doors and fence gates at full speed
                if (player.method_6047().method_31574(ModItems.SIEGE_HAMMER) &&
                        (state.method_26204() instanceof class_2323 || state.method_26204() instanceof class_2349)) {
                    return;
                }

                WarManager warManager = WarManager.getServerState(serverWorld);
                if (warManager.isAtWarWithEstate(player.method_5667(), estate, serverWorld)) {
                    // Example: a base speed of 10 becomes 3 during war and 0.1 otherwise.
                    info.setReturnValue(originalSpeed * 0.3f);
                } else {
                    info.setReturnValue(originalSpeed * 0.01f);
                }
            }
        } else if (player.method_37908().field_9236) {
            // Cached chunks only match if they are stored in the same packed long form that
            // class_1923.method_37232 produces.
            long chunkLong = class_1923.method_37232(pos);
            boolean insideEnemyEstate = false;
            // Stays 1.0 unless a chunk owned by someone else is found. It is only read when
            // insideEnemyEstate is true.
            float miningFactor = 1.0f;

            for (ModNetworking.EstateMapData data : FeudalRightsClient.clientMapCache) {
                for (long c : data.chunks()) {
                    if (c == chunkLong) {
                        // Once the chunk is found, the search stops whether or not the player owns
                        // it. The map sync carries the share the server gives this player there,
                        // from the estate's protection, trust and war.
                        if (!data.ownerId().equals(player.method_5667())) {
                            insideEnemyEstate = true;
                            miningFactor = data.miningFactor();
                        }
                        break;
                    }
                }
                // Only a foreign match ends the outer scan. After a match on the player's own
                // chunk, the later map entries are still checked.
                if (insideEnemyEstate) break;
            }

            if (insideEnemyEstate) {
                // This is the same siege hammer exception as on the server, so the client also
                // keeps full speed on these blocks.
                if (player.method_6047().method_31574(ModItems.SIEGE_HAMMER) &&
                        (state.method_26204() instanceof class_2323 || state.method_26204() instanceof class_2349)) {
                    return;
                }
                // Example: a synced factor of 0.3 turns a speed of 10 into 3, and a factor of 1.0
                // leaves it at 10.
                info.setReturnValue(originalSpeed * miningFactor);
            }
        }
    }
}
