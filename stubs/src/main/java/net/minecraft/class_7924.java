// Stand-in for Minecraft's RegistryKeys (class_7924): only what this mod calls.
package net.minecraft;

public class class_7924 {
    public static class_5321 field_41245; // PLACED_FEATURE
    public static class_5321 field_41246; // STRUCTURE
    public static final class_5321<class_2378<class_1887>> field_41265 = null;
    protected class_7924() {}
}
