// Stand-in for Minecraft's ServerWorldProperties (class_5268): only what this mod calls.
package net.minecraft;

public interface class_5268 {
    default java.lang.String method_150() { return null; } // getLevelName
}
