// Stand-in for Minecraft's Spawner (class_8959): only what this mod calls.
package net.minecraft;

public interface class_8959 {
    default void method_46408(class_1299 entityType, class_5819 random) {} // setEntityType
}
