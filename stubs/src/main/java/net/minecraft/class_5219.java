// Stand-in for Minecraft's SaveProperties (class_5219): only what this mod calls.
package net.minecraft;

public interface class_5219 {
    default java.lang.String method_150() { return null; } // getLevelName
    default class_5285 method_28057() { return null; } // getGeneratorOptions
}
