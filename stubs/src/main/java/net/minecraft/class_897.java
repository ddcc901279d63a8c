// Stand-in for Minecraft's EntityRenderer (class_897): only what this mod calls.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected class_897(class_5617.class_5618 ctx) {}
    protected class_897() {}
    public class_2960 method_3931(T entity) { return null; } // getTexture
    public float field_4673; // shadowRadius
}
