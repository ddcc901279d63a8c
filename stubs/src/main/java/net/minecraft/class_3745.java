// Stand-in for Minecraft's RangedAttackMob (class_3745): only what this mod calls.
package net.minecraft;

public interface class_3745 {
    default class_1309 method_5968() { return null; } // getTarget
}
