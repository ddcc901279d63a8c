// Stand-in for Minecraft's Drawable (class_4068): only what this mod calls.
package net.minecraft;

public interface class_4068 {
    default void method_25394(class_332 drawContext, int i, int i2, float f) {} // render
}
