// Stand-in for Minecraft's WorldAccess (class_1936): only what this mod calls.
package net.minecraft;

public interface class_1936 extends class_1945, class_4538, class_1924 {
    default void method_20290(int i, class_2338 blockPos, int i2) {} // syncWorldEvent
    default void method_39279(class_2338 blockPos, class_2248 block, int i) {} // scheduleBlockTick
    default void method_8396(class_1657 playerEntity, class_2338 blockPos, class_3414 soundEvent, class_3419 soundCategory, float f, float f2) {} // playSound
    default class_1266 method_8404(class_2338 blockPos) { return null; } // getLocalDifficulty
    default void method_8406(class_2394 particleEffect, double d, double d2, double d3, double d4, double d5, double d6) {} // addParticle
    /**
     * This defaults to null here, while the game's getRandom is abstract.
     */
    default class_5819 method_8409() { return null; } // getRandom
    default net.minecraft.server.MinecraftServer method_8503() { return null; } // getServer
}
