// Stand-in for Minecraft's ArmorFeatureRenderer (class_970): only what this mod calls.
package net.minecraft;

public class class_970<T extends class_1309,M extends class_572<T>,A extends class_572<T>> extends class_3887<T,M> {
    protected class_970() {}
    public class_970(class_3883<T, M> context, A innerModel, A outerModel, class_1092 modelManager) {  }
}
