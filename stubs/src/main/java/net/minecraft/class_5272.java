// Stand-in for Minecraft's ModelPredicateProviderRegistry (class_5272): only what this mod calls.
package net.minecraft;

public class class_5272 {
    protected class_5272() {}
    private static final java.util.Map<class_1792, java.util.Map<class_2960, class_6395>> PROVIDERS = new java.util.HashMap<>();
    public static void method_27879(class_1792 item, class_2960 identifier, class_6395 clampedModelPredicateProvider) { PROVIDERS.computeIfAbsent(item, i -> new java.util.LinkedHashMap<>()).put(identifier, clampedModelPredicateProvider); } // register
    /** The predicates registered for the item, by id, which the item's model reads to choose its override. */
    public static java.util.Map<class_2960, class_6395> providers(class_1792 item) { return PROVIDERS.getOrDefault(item, java.util.Map.of()); }
}
