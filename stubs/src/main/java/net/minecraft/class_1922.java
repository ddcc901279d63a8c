// Stand-in for Minecraft's BlockView (class_1922): only what this mod calls.
package net.minecraft;

public interface class_1922 extends class_5539 {
    /**
     * These default to null here, while in the game they are abstract.
     */
    default class_3610 method_8316(class_2338 blockPos) { return null; } // getFluidState
    default class_2680 method_8320(class_2338 blockPos) { return null; } // getBlockState
    default class_2586 method_8321(class_2338 blockPos) { return null; } // getBlockEntity
}
