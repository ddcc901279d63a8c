// Stand-in for Minecraft's Registry (class_2378): only what this mod calls.
package net.minecraft;

public interface class_2378<T> extends java.lang.Iterable<T> {
    class_2960 method_10221(T value); // getId
    T method_10223(class_2960 id); // get
    java.util.Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key); // getEntry
    java.util.Optional<class_6885.class_6888<T>> method_40266(class_6862<T> tag); // getEntryList
    com.mojang.serialization.Codec<T> method_39673(); // getCodec
    class_6880.class_6883<T> add(class_2960 id, T value);
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) { registry.add(id, value); return value; } // register
    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) { return registry.add(id, value); } // registerReference
}
