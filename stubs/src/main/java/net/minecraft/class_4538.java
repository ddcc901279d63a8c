// Stand-in for Minecraft's WorldView (class_4538): only what this mod calls.
package net.minecraft;

public interface class_4538 extends class_1920 {
    /**
     * Fixed 0/false/null here; the game's read the world.
     */
    default int method_22339(class_2338 blockPos) { return 0; } // getLightLevel
    default boolean method_22340(class_2338 blockPos) { return false; } // isChunkLoaded
    default boolean method_22347(class_2338 blockPos) { return false; } // isAir
    default class_6880<class_1959> method_23753(class_2338 pos) { return null; } // getBiome
    default class_5455 method_30349() { return null; } // getRegistryManager
    default boolean method_8608() { return false; } // isClient
    default int method_8624(class_2902.class_2903 type, int i, int i2) { return 0; } // getTopY
}
