// Stand-in for Minecraft's FeatureRendererContext (class_3883): only what this mod calls.
package net.minecraft;

public interface class_3883<T extends class_1297,M extends class_583<T>> {
    /**
     * Null default here; the game's getTexture is abstract.
     */
    default class_2960 method_3931(T entity) { return null; } // getTexture
}
