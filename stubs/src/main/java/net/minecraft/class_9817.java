// Stand-in for Minecraft's Leashable (class_9817): only what this mod calls.
package net.minecraft;

public interface class_9817 {
    default boolean method_5931() { return false; } // canBeLeashed
}
