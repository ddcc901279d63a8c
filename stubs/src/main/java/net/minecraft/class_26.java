// Stand-in for Minecraft's PersistentStateManager (class_26): only what this mod calls.
package net.minecraft;

public class class_26 {
    private final java.util.Map<String, class_18> states = new java.util.HashMap<>();
    /** Saved states read back at start, turned into states on first request. */
    public final java.util.Map<String, class_2487> saved = new java.util.HashMap<>();
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) { return (T) states.computeIfAbsent(id, k -> saved.containsKey(k) ? type.deserializer().apply(saved.get(k), null) : type.constructor().get()); } // getOrCreate
    public java.util.Map<String, class_18> states() { return states; }
    protected class_26() {}
}
