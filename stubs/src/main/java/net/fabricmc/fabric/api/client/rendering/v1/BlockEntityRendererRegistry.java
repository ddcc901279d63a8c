// Stand-in for Fabric API's BlockEntityRendererRegistry: keeps one renderer factory per block entity type.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_5614;

public final class BlockEntityRendererRegistry {
    private static final Map<class_2591<?>, class_5614<?>> FACTORIES = new HashMap<>();

    private BlockEntityRendererRegistry() {}

    public static <E extends class_2586> void register(class_2591<? extends E> blockEntityType, class_5614<E> factory) {
        FACTORIES.put(blockEntityType, factory);
    }

    /** The factory registered for this block entity type, or null. */
    public static class_5614<?> get(class_2591<?> blockEntityType) {
        return FACTORIES.get(blockEntityType);
    }
}
