/*
 * On the server, before an explosion changes the world, removes from its affected block list every
 * position inside a protected estate, unless the player behind the explosion is at war with that
 * estate. That player is taken from the causing entity first, then the direct entity, then the
 * method_6970 owner of a class_1541 entity. Explosions with no player behind them spare every
 * protected estate.
 */
package com.example.feudalrights.mixin;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.estate.WarManager;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1541;
import net.minecraft.class_1657;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1927.class)
public abstract class ExplosionMixin {

    /**
     * The shadows give access to the explosion's world and to its list of affected block
     * positions.
     */
    @Shadow @Final private class_1937 field_9187;
    @Shadow @Final private ObjectArrayList<class_2338> field_9188;
    @Shadow public abstract class_1309 method_8347();
    @Shadow public abstract class_1297 method_46406();

    @Inject(method = "affectWorld", at = @At("HEAD"))
    private void feudalrights$protectEstatesFromExplosion(boolean particles, CallbackInfo ci) {
        if (this.field_9187.method_8608() || !(this.field_9187 instanceof class_3218)) return;

        class_3218 sw = (class_3218) this.field_9187;
        EstateManager em = EstateManager.getServerState(sw);
        WarManager wm = WarManager.getServerState(sw);
        // World time is read once so that every position is judged against the same moment.
        long worldTime = sw.method_8510();

        class_1309 causing = this.method_8347();
        class_1297 directEntity = this.method_46406();
        
        UUID sourcePlayerId = null;
        if (causing instanceof class_1657 p) sourcePlayerId = p.method_5667();
        else if (directEntity instanceof class_1657 p) sourcePlayerId = p.method_5667();
        else if (directEntity instanceof class_1541 tnt && tnt.method_6970() instanceof class_1657 p) sourcePlayerId = p.method_5667();

        // A final copy is needed because the lambda below can capture only effectively final
        // locals.
        final UUID finalSourcePlayerId = sourcePlayerId;

        // Filtering the list at the head of affectWorld means the original code acts only on the
        // positions left in it.
        this.field_9188.removeIf(pos -> {
            Estate estate = em.getEstateAt(pos);
            if (estate != null && estate.isProtected(worldTime)) {
                // Allow if at war with owner
                if (finalSourcePlayerId != null && wm.isAtWarWithEstate(finalSourcePlayerId, estate, sw)) {
                    return false; // Keep the block in the affected blocks list
                }
                return true; // Remove the block from the affected blocks list
            }
            return false;
        });
    }
}
