// Stand-in for Minecraft's NamedScreenHandlerFactory (class_3908): only what this mod calls.
package net.minecraft;

public interface class_3908 extends class_1270 {
    /**
     * Null default here; the game's getDisplayName is abstract.
     */
    default class_2561 method_5476() { return null; } // getDisplayName
}
