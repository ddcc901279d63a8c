// Stand-in for Minecraft's FlyingItemEntity (class_3856): only what this mod calls.
package net.minecraft;

public interface class_3856 {
    /**
     * Null default here; the game's getStack is abstract.
     */
    default class_1799 method_7495() { return null; } // getStack
}
