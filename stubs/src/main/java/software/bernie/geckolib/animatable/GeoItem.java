// Stand-in for GeckoLib's GeoItem: only what this mod calls.
package software.bernie.geckolib.animatable;

import java.util.function.Consumer;

import software.bernie.geckolib.animatable.client.GeoRenderProvider;

public interface GeoItem extends GeoAnimatable {
    /** Hands the item's render provider to the consumer; an item without one hands nothing. */
    default void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
    }
}
