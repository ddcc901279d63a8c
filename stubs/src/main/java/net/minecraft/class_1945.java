// Stand-in for Minecraft's ModifiableWorld (class_1945): only what this mod calls.
package net.minecraft;

public interface class_1945 {
    default boolean method_22352(class_2338 blockPos, boolean flag) { return false; } // breakBlock
    default boolean method_8649(class_1297 entity) { return false; } // spawnEntity
    default boolean method_8650(class_2338 blockPos, boolean flag) { return false; } // removeBlock
    default boolean method_8651(class_2338 blockPos, boolean flag, class_1297 entity) { return false; } // breakBlock
    default boolean method_8652(class_2338 blockPos, class_2680 blockState, int i) { return false; } // setBlockState
}
