// Stand-in for Minecraft's Random (class_5819): only what this mod calls.
package net.minecraft;

public interface class_5819 {
    default int method_43048(int i) { return 0; } // nextInt
    default boolean method_43056() { return false; } // nextBoolean
    default float method_43057() { return 0.0F; } // nextFloat
    default double method_43058() { return 0.0; } // nextDouble
}
