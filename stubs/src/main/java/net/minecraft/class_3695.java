// Stand-in for Minecraft's Profiler (class_3695): only what this mod calls.
package net.minecraft;

public interface class_3695 {
}
