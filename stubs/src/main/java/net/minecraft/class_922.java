// Stand-in for Minecraft's LivingEntityRenderer (class_922): only what this mod calls.
package net.minecraft;

public abstract class class_922<T extends class_1309,M extends class_583<T>> extends class_897<T> implements class_3883<T,M> {
    protected class_922() {}
    public class_922(class_5617.class_5618 ctx, M model, float shadowRadius) {  }
    public boolean method_4046(class_3887 featureRenderer) { return false; } // addFeature
}
