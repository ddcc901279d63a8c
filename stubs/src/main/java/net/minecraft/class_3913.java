// Stand-in for Minecraft's PropertyDelegate (class_3913): only what this mod calls.
package net.minecraft;

public interface class_3913 {
    default int method_17389() { return 0; } // size
    default int method_17390(int i) { return 0; } // get
    default void method_17391(int i, int i2) {} // set
}
