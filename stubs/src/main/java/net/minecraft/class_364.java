// Stand-in for Minecraft's Element (class_364): only what this mod calls.
package net.minecraft;

public interface class_364 {
    default boolean method_25401(double d, double d2, double d3, double d4) { return false; } // mouseScrolled
    default boolean method_25402(double d, double d2, int i) { return false; } // mouseClicked
    default boolean method_25403(double d, double d2, int i, double d3, double d4) { return false; } // mouseDragged
    default boolean method_25404(int i, int i2, int i3) { return false; } // keyPressed
    default boolean method_25406(double d, double d2, int i) { return false; } // mouseReleased
}
