// Stand-in for GeckoLib's GeoItemRenderer: only what this mod calls.
package software.bernie.geckolib.renderer;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_756;
import net.minecraft.class_811;

import org.joml.Matrix4f;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

/**
 * Item renderer through a GeoModel: each render keeps the stack and perspective, runs the pose hook
 * and one animation step. Every stack of an item shares the item's one animation instance (id 0).
 */
public class GeoItemRenderer<T extends class_1792 & GeoAnimatable> extends class_756 implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected T animatable;
    protected class_1799 currentItemStack;
    protected class_811 renderPerspective;
    protected float scaleWidth = 1;
    protected float scaleHeight = 1;
    protected Matrix4f itemRenderTranslations = new Matrix4f();

    public GeoItemRenderer(GeoModel<T> model) {
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void method_3166(class_1799 stack, class_811 transformType, class_4587 poseStack, class_4597 bufferSource,
            int packedLight, int packedOverlay) {
        this.animatable = (T) stack.method_7909();
        this.currentItemStack = stack;
        this.renderPerspective = transformType;
        poseStack.method_22903();
        // The partial tick is always 0 here. GeckoLib passes the frame's partial tick.
        preRender(poseStack, animatable, model.getBakedModel(model.getModelResource(animatable)), bufferSource, null,
                false, 0, packedLight, packedOverlay, -1);
        model.handleAnimations(animatable, 0, new AnimationState<>(false));
        poseStack.method_22909();
    }
}
