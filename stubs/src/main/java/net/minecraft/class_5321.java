// Stand-in for Minecraft's RegistryKey (class_5321): only what this mod calls.
package net.minecraft;

/**
 * Pairs a registry id with a value id; unlike Minecraft's interned keys, equal pairs are not equal
 * here.
 */
public class class_5321<T> {
    private final class_2960 registry; private final class_2960 value;
    private class_5321(class_2960 registry, class_2960 value) { this.registry = registry; this.value = value; }
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 id) { return new class_5321<>(registry.value, id); } // of
    public static <T> class_5321<class_2378<T>> ofRegistry(class_2960 id) { return new class_5321<>(class_2960.method_60656("root"), id); }
    public class_2960 method_29177() { return value; } // getValue
    @Override public String toString() { return "ResourceKey[" + registry + " / " + value + "]"; }
}
