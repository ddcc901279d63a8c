// Stand-in for Minecraft's Ingredient (class_1856): only what this mod calls.
package net.minecraft;

public final class class_1856 {
    protected class_1856() {}
    /**
     * This stub always gives null, while the game's ofItems builds an Ingredient.
     */
    public static class_1856 method_8091(class_1935... arg1935s) { return null; } // ofItems
}
