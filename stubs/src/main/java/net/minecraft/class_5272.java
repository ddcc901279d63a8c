// Stand-in for Minecraft's ModelPredicateProviderRegistry (class_5272): only what this mod calls.
package net.minecraft;

public class class_5272 {
    protected class_5272() {}
    public static void method_27879(class_1792 item, class_2960 identifier, class_6395 clampedModelPredicateProvider) {} // register
}
