// Stand-in for Minecraft's BipedEntityRenderer (class_909): only what this mod calls.
package net.minecraft;

public class class_909<T extends class_1308,M extends class_572<T>> extends class_927<T,M> {
    protected class_909() {}
    public class_909(class_5617.class_5618 ctx, M model, float shadowRadius) {  }
}
