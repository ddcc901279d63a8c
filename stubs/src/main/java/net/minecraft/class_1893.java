// Stand-in for Minecraft's Enchantments (class_1893): only what this mod calls.
package net.minecraft;

public class class_1893 {
    public static final class_5321<class_1887> field_9119 = class_5321.method_29179(class_5321.ofRegistry(class_2960.method_60656("class_1887")), class_2960.method_60656("unbreaking"));
    public static final class_5321<class_1887> field_9124 = class_5321.method_29179(class_5321.ofRegistry(class_2960.method_60656("class_1887")), class_2960.method_60656("fire_aspect"));
    protected class_1893() {}
}
