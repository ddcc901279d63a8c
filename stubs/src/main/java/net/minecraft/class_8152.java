// Stand-in for Minecraft's Targeter (class_8152): only what this mod calls.
package net.minecraft;

public interface class_8152 {
    default class_1309 method_5968() { return null; } // getTarget
}
