// Stand-in for Minecraft's TagKey (class_6862): only what this mod calls.
package net.minecraft;

public final class class_6862<T> {
    private final class_5321<? extends class_2378<T>> registry; private final class_2960 id;
    private final java.util.Set<Object> members = new java.util.HashSet<>();
    public class_6862(class_5321<? extends class_2378<T>> registry, class_2960 id) { this.registry = registry; this.id = id; }
    private static final java.util.Map<java.util.List<Object>, class_6862<?>> KEYS = new java.util.HashMap<>();
    /** One key for each registry and id, so a tag's members are found wherever its key is made. */
    @SuppressWarnings("unchecked")
    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) { return (class_6862<T>) KEYS.computeIfAbsent(java.util.Arrays.asList(registry, id), k -> new class_6862<>(registry, id)); } // of
    public class_2960 comp_327() { return id; } // id
    /**
     * Members live on the key here, not in the registry as in Minecraft.
     */
    public boolean contains(Object value) { return members.contains(value); }
    public class_6862<T> add(Object value) { members.add(value); return this; }
}
