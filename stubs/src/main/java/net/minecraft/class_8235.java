// Stand-in for Minecraft's RedstoneView (class_8235): only what this mod calls.
package net.minecraft;

public interface class_8235 {
    default boolean method_49803(class_2338 blockPos) { return false; } // isReceivingRedstonePower
}
