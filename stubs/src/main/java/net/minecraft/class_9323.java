// Stand-in for Minecraft's ComponentMap (class_9323): only what this mod calls.
package net.minecraft;

public interface class_9323 {
    boolean method_57832(class_9331 componentType); // contains
}
