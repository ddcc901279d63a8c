// Stand-in for Minecraft's RegistryKeys (class_7924): only what this mod calls.
package net.minecraft;

public class class_7924 {
    /**
     * Both are raw value keys here, unlike the game, where each is the key of a registry.
     */
    public static final class_5321 field_41245 = class_5321.method_29179(class_5321.ofRegistry(class_2960.method_60656("x")), class_2960.method_60656("worldgen/placed_feature")); // PLACED_FEATURE
    public static final class_5321 field_41246 = class_5321.method_29179(class_5321.ofRegistry(class_2960.method_60656("x")), class_2960.method_60656("worldgen/structure")); // STRUCTURE
    public static final class_5321<class_2378<class_1959>> field_41236 = class_5321.ofRegistry(class_2960.method_60656("worldgen/biome")); // BIOME
    public static final class_5321<class_2378<class_1887>> field_41265 = class_5321.ofRegistry(class_2960.method_60656("enchantment"));
    protected class_7924() {}
}
