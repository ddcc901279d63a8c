// Stand-in for Minecraft's BlockRenderView (class_1920): only what this mod calls.
package net.minecraft;

public interface class_1920 extends class_1922 {
    /**
     * This stub always gives false, while the game tests sky light.
     */
    default boolean method_8311(class_2338 blockPos) { return false; } // isSkyVisible
}
