// Stand-in for Minecraft's TextureManager (class_1060): only what this mod calls.
package net.minecraft;

public class class_1060 {
    private final java.util.Map<class_2960, Object> textures = new java.util.HashMap<>(); private int next;
    public class_1060() {}
    public class_2960 method_4617(String prefix, class_1043 texture) { class_2960 id = class_2960.method_60656("dynamic/" + prefix + "_" + ++next); textures.put(id, texture); return id; } // registerDynamicTexture
}
