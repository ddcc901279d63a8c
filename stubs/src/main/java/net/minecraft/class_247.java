// Stand-in for Minecraft's BooleanBiFunction (class_247): only what this mod calls.
package net.minecraft;

public interface class_247 {
    boolean method_1082(boolean a, boolean b); // apply
    class_247 field_16886 = (a, b) -> a && !b; // ONLY_FIRST
}
