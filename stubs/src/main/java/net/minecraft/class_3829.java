// Stand-in for Minecraft's Clearable (class_3829): only what this mod calls.
package net.minecraft;

public interface class_3829 {
    /**
     * Empty default here; the game's clear is abstract.
     */
    default void method_5448() {} // clear
}
