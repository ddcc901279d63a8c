// Stand-in for Minecraft's Widget (class_8021): only what this mod calls.
package net.minecraft;

public interface class_8021 {
    default int method_25364() { return 0; } // getHeight
    default int method_25368() { return 0; } // getWidth
    default void method_46421(int i) {} // setX
    default int method_46426() { return 0; } // getX
    default int method_46427() { return 0; } // getY
}
