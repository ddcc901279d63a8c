// Stand-in for Minecraft's RegistryWrapper (class_7225): only what this mod calls.
package net.minecraft;

public interface class_7225<T> {

    public interface class_7874 {
    }
}
