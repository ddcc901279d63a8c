// Stand-in for Minecraft's RenderLayer (class_1921): only what this mod calls.
package net.minecraft;

public abstract class class_1921 {
    protected class_1921() {}
    /**
     * This stub gives null, while the game returns a render layer.
     */
    public static class_1921 method_23026(class_2960 identifier) { return null; } // getEyes
}
