// Stand-in for Minecraft's ItemConvertible (class_1935): only what this mod calls.
package net.minecraft;

public interface class_1935 {
    /**
     * This defaults to null here, while the game's asItem is abstract.
     */
    default class_1792 method_8389() { return null; } // asItem
}
