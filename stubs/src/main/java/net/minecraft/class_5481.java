// Stand-in for Minecraft's OrderedText (class_5481): only what this mod calls.
package net.minecraft;

public interface class_5481 {
}
