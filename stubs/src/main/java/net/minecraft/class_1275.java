// Stand-in for Minecraft's Nameable (class_1275): only what this mod calls.
package net.minecraft;

public interface class_1275 {
    /**
     * Gives null here; the game's default gives getName().
     */
    default class_2561 method_5476() { return null; } // getDisplayName
    default class_2561 method_5477() { return null; } // getName
}
