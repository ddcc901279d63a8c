// Stand-in for GeckoLib's GeoModel: only what this mod calls.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;

/** Names the geo model, texture and animation files of an animatable and runs its controllers. */
public abstract class GeoModel<T extends GeoAnimatable> {
    public abstract class_2960 getModelResource(T animatable);

    public abstract class_2960 getTextureResource(T animatable);

    public abstract class_2960 getAnimationResource(T animatable);

    public BakedGeoModel getBakedModel(class_2960 location) {
        // Gives a new empty model on every call. GeckoLib reads its loaded cache and throws if the
        // model is missing.
        return new BakedGeoModel(location);
    }

    /** Runs one animation step on every controller of the given instance, in registration order. */
    @SuppressWarnings("unchecked")
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        for (AnimationController<?> controller : animatable.getAnimatableInstanceCache()
                .getManagerForId(instanceId).getAnimationControllers().values()) {
            ((AnimationController<T>) controller).process(animationState);
        }
    }
}
