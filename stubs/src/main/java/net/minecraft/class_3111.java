// Stand-in for Minecraft's DefaultFeatureConfig (class_3111): only what this mod calls.
package net.minecraft;

public class class_3111 implements class_3037 {
    public static com.mojang.serialization.Codec<class_3111> field_24893 = new com.mojang.serialization.Codec<>(value -> new class_3111()); // CODEC
    protected class_3111() {}
}
