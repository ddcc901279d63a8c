// Stand-in for GeckoLib's GeoEntity: only what this mod calls.
package software.bernie.geckolib.animatable;

import net.minecraft.class_1297;

public interface GeoEntity extends GeoAnimatable {
    /** Starts the named triggerable animation on the named controller of this entity. */
    default void triggerAnim(String controllerName, String animName) {
        // Triggers here even server-side, where GeckoLib instead sends it to clients.
        getAnimatableInstanceCache().getManagerForId(((class_1297) this).method_5628())
                .tryTriggerAnimation(controllerName, animName);
    }
}
