// Stand-in for Minecraft's ScreenHandlerProvider (class_3936): only what this mod calls.
package net.minecraft;

public interface class_3936<T extends class_1703> {
}
