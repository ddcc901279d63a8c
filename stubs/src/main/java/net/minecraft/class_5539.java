// Stand-in for Minecraft's HeightLimitView (class_5539): only what this mod calls.
package net.minecraft;

public interface class_5539 {
    /**
     * 0 here, while Minecraft gives the world's height limits.
     */
    default int method_31600() { return 0; } // getTopY
    default int method_31607() { return 0; } // getBottomY
}
