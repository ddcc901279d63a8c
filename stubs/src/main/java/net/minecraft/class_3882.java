// Stand-in for Minecraft's ModelWithHead (class_3882): only what this mod calls.
package net.minecraft;

public interface class_3882 {
    /**
     * Null default here; the game's getHead is abstract.
     */
    default class_630 method_2838() { return null; } // getHead
}
