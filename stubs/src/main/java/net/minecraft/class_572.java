// Stand-in for Minecraft's BipedEntityModel (class_572): only what this mod calls.
package net.minecraft;

public class class_572<T extends class_1309> extends class_583<T> implements class_3882 {
    protected class_572() {}
    public class_572(class_630 root) {  }
}
