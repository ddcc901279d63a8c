// Stand-in for Fabric API's ArmorRenderer: keeps one armor renderer per item.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;

@FunctionalInterface
public interface ArmorRenderer {
    static void register(ArmorRenderer renderer, class_1935... items) {
        for (class_1935 item : items) {
            class_1792 key = item.method_8389();
            if (ArmorRendererRegistry.RENDERERS.putIfAbsent(key, renderer) != null) {
                throw new IllegalArgumentException("Item " + key + " already has an armor renderer");
            }
        }
    }

    /** The renderer registered for this item, or null. */
    static ArmorRenderer get(class_1935 item) {
        return ArmorRendererRegistry.RENDERERS.get(item.method_8389());
    }

    void render(class_4587 matrices, class_4597 vertexConsumers, class_1799 stack, class_1309 entity, class_1304 slot, int light, class_572<class_1309> contextModel);
}

final class ArmorRendererRegistry {
    static final Map<class_1792, ArmorRenderer> RENDERERS = new HashMap<>();

    private ArmorRendererRegistry() {}
}
