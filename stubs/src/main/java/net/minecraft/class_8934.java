// Stand-in for Minecraft's BlockEntityLike (class_8934): only what this mod calls.
package net.minecraft;

public interface class_8934 {
    default class_1937 method_10997() { return null; } // getWorld
    default class_2338 method_11016() { return null; } // getPos
}
