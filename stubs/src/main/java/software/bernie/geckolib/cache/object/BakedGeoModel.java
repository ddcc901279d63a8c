// Stand-in for GeckoLib's BakedGeoModel: only what this mod calls.
package software.bernie.geckolib.cache.object;

import net.minecraft.class_2960;

/** The model made from a geo file; its geometry is not loaded, only the file's id is kept. */
public record BakedGeoModel(class_2960 resource) {
}
