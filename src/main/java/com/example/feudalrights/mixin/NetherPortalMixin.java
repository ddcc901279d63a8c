/*
 * Cancels createPortal on class_2424 when its shadowed world is a class_3218 and the shadowed
 * position is either outside every estate or inside an estate whose era comes before INFERNAL_AGE.
 * For any other world type, createPortal runs as usual.
 */
package com.example.feudalrights.mixin;

import com.example.feudalrights.estate.Era;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2424;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2424.class)
public class NetherPortalMixin {

    @Shadow private class_1936 field_11318;
    @Shadow private class_2338 field_11316;

    @Inject(method = "createPortal", at = @At("HEAD"), cancellable = true)
    private void preventPortalCreation(CallbackInfo ci) {
        if ((Object) this.field_11318 instanceof class_3218 serverWorld) {
            EstateManager em = EstateManager.getServerState(serverWorld);
            Estate estate = em.getEstateAt(this.field_11316);

            if (estate == null) {
                ci.cancel();
                return;
            }

            // Uses the declaration order of the Era constants. INFERNAL_AGE and every constant
            // declared after it allow the portal.
            if (estate.getEra().ordinal() < Era.INFERNAL_AGE.ordinal()) {
                ci.cancel();
            }
        }
    }
}
