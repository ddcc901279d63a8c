/*
 * Gives the bellows a GeckoLib-animated block entity whose only data is its animation cache. The
 * single controller polls the block state. It plays "move" while BellowsBlock.COMPRESSED is true,
 * and resets and stops once the block's scheduled tick clears it. The animation therefore follows
 * the 30-tick press without storing anything itself.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BellowsBlockEntity extends class_2586 implements GeoBlockEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BellowsBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.BELLOWS_ENTITY, pos, state);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 means the controller switches animations with no blending.
        controllers.add(new AnimationController<>(this, "controller", 0, event -> {
            if (method_11010().method_11654(BellowsBlock.COMPRESSED)) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("move"));
            }
            // Resetting before stopping makes the next press start "move" from its first frame
            // instead of resuming partway through.
            event.getController().forceAnimationReset();
            return PlayState.STOP;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
