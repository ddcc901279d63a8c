// Stand-in for Minecraft's ClampedModelPredicateProvider (class_6395): only what this mod calls.
package net.minecraft;

public interface class_6395 {
}
