// Stand-in for Minecraft's DynamicRegistryManager (class_5455): only what this mod calls.
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {
    default class_2378 method_30530(class_5321 registryKey) { return null; } // get
}
