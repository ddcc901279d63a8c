// Stand-in for Minecraft's Angerable (class_5354): only what this mod calls.
package net.minecraft;

public interface class_5354 {
    default class_1309 method_5968() { return null; } // getTarget
    default void method_5980(class_1309 livingEntity) {} // setTarget
}
