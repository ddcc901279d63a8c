// Stand-in for Minecraft's Ownable (class_8046): only what this mod calls.
package net.minecraft;

public interface class_8046 {
    default class_1297 method_24921() { return null; } // getOwner
}
