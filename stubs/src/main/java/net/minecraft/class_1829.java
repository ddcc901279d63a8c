// Stand-in for Minecraft's SwordItem (class_1829): only what this mod calls.
package net.minecraft;

public class class_1829 extends class_1831 {
    protected class_1829() {}
    public class_1829(class_1832 toolMaterial, class_1792.class_1793 settings) { super(toolMaterial, settings); }
    /**
     * In doubt whether the game's sword builds its modifiers this way, so nothing is said here.
     */
    public static class_9285 method_57394(class_1832 toolMaterial, int i, float f) { return class_1766.method_57346(toolMaterial, i, f); } // createAttributeModifiers
}
