// Stand-in for Minecraft's BooleanBiFunction (class_247): only what this mod calls.
package net.minecraft;

public interface class_247 {
    class_247 field_16886 = null; // ONLY_FIRST
}
