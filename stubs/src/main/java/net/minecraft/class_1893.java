// Stand-in for Minecraft's Enchantments (class_1893): only what this mod calls.
package net.minecraft;

public class class_1893 {
    public static final class_5321<class_1887> field_9119 = null;
    public static final class_5321<class_1887> field_9124 = null;
    protected class_1893() {}
}
