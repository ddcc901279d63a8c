// Stand-in for Minecraft's AbstractHorseEntityRenderer (class_875): only what this mod calls.
package net.minecraft;

public abstract class class_875<T extends class_1496,M extends class_583<T>> extends class_922<T,M> {
    protected class_875() {}
    public class_875(class_5617.class_5618 ctx, M model, float scale) {  }
}
