// Stand-in for Minecraft's EntityModel (class_583): only what this mod calls.
package net.minecraft;

public abstract class class_583<T extends class_1297> extends class_3879 {
    protected class_583() {}
}
