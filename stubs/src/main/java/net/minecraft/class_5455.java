// Stand-in for Minecraft's DynamicRegistryManager (class_5455): only what this mod calls.
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {
    <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key); // get

    /** A world's dynamic registries, one per registry key, made on first use; the enchantment registry holds each key of Enchantments, the biome registry the plains (temperature 0.8). */
    class Simple implements class_5455 {
        private final java.util.Map<class_2960, class_2378<?>> registries = new java.util.HashMap<>();
        @SuppressWarnings("unchecked")
        public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
            // An unknown registry is made empty here, while Minecraft throws.
            return (class_2378<E>) registries.computeIfAbsent(key.method_29177(), id -> {
                class_7923.SimpleRegistry<Object> registry = new class_7923.SimpleRegistry<>(id.toString());
                if (id.equals(class_7924.field_41265.method_29177())) for (class_5321<class_1887> e : java.util.List.of(class_1893.field_9119, class_1893.field_9124)) registry.add(e.method_29177(), new class_1887());
                if (id.equals(class_7924.field_41236.method_29177())) registry.add(class_2960.method_60656("plains"), new class_1959(0.8F));
                return registry;
            });
        }
    }
}
