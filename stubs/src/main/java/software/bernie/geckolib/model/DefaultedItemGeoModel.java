// Stand-in for GeckoLib's DefaultedItemGeoModel: only what this mod calls.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;

import software.bernie.geckolib.animatable.GeoAnimatable;

/** Finds an item's files from one id: geo/item/, textures/item/ and animations/item/ plus its path. */
public class DefaultedItemGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final class_2960 modelPath;
    private final class_2960 texturePath;
    private final class_2960 animationPath;

    public DefaultedItemGeoModel(class_2960 assetSubpath) {
        String namespace = assetSubpath.method_12836();
        String path = assetSubpath.method_12832();
        this.modelPath = class_2960.method_60655(namespace, "geo/item/" + path + ".geo.json");
        this.texturePath = class_2960.method_60655(namespace, "textures/item/" + path + ".png");
        this.animationPath = class_2960.method_60655(namespace, "animations/item/" + path + ".animation.json");
    }

    @Override
    public class_2960 getModelResource(T animatable) {
        return modelPath;
    }

    @Override
    public class_2960 getTextureResource(T animatable) {
        return texturePath;
    }

    @Override
    public class_2960 getAnimationResource(T animatable) {
        return animationPath;
    }
}
