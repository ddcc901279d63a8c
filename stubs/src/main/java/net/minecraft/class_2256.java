// Stand-in for Minecraft's Fertilizable (class_2256): only what this mod calls.
package net.minecraft;

public interface class_2256 {
    /**
     * Empty default here; in the game every fertilizable block must supply it.
     */
    default void method_9652(class_3218 serverWorld, class_5819 random, class_2338 blockPos, class_2680 blockState) {} // grow
}
