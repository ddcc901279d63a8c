// Stand-in for GeckoLib's GeoBlockRenderer: only what this mod calls.
package software.bernie.geckolib.renderer;

import net.minecraft.class_2586;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_827;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

/** Block entity renderer through a GeoModel: each render runs the pose hook and one animation step. */
public class GeoBlockRenderer<T extends class_2586 & GeoAnimatable> implements class_827<T>, GeoRenderer<T> {
    protected final GeoModel<T> model;

    public GeoBlockRenderer(GeoModel<T> model) {
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    public void method_3569(T animatable, float partialTick, class_4587 poseStack, class_4597 bufferSource,
            int packedLight, int packedOverlay) {
        poseStack.method_22903();
        preRender(poseStack, animatable, model.getBakedModel(model.getModelResource(animatable)), bufferSource, null,
                false, partialTick, packedLight, packedOverlay, -1);
        model.handleAnimations(animatable, animatable.method_11016().method_10063(), new AnimationState<>(false));
        poseStack.method_22909();
    }
}
