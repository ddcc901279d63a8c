// Stand-in for Minecraft's CommandSource (class_2172): only what this mod calls.
package net.minecraft;

public interface class_2172 {
    /**
     * This defaults to false here, while it is abstract in the game.
     */
    default boolean method_9259(int i) { return false; } // hasPermissionLevel
}
