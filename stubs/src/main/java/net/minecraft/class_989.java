// Stand-in for Minecraft's HeldItemFeatureRenderer (class_989): only what this mod calls.
package net.minecraft;

public class class_989<T extends class_1309,M extends class_583<T>> extends class_3887<T,M> {
    protected class_989() {}
    public class_989(class_3883<T, M> context, class_759 heldItemRenderer) {  }
}
