// Stand-in for Minecraft's PermissionSource (class_8839): only what this mod calls.
package net.minecraft;

public interface class_8839 {
    default boolean method_9259(int i) { return false; } // hasPermissionLevel
}
