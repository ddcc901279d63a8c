// Stand-in for Minecraft's DataTracker (class_2945): only what this mod calls.
package net.minecraft;

public class class_2945 {
    private final java.util.Map<Integer, Object> entries = new java.util.HashMap<>();
    public void defaults(class_2945.class_9222 b) { entries.putAll(b.defaults); }
    /** Takes the values of the same entity's tracker on the server, as the client does on the game's tracked data update. */
    public void copyFrom(class_2945 server) { entries.putAll(server.entries); }
    public <T> void method_12778(class_2940<T> data, T value) { entries.put(data.id(), value); } // set
    /**
     * Unregistered data gives null; Minecraft's tracker fails instead.
     */
    public <T> T method_12789(class_2940<T> data) { return (T) entries.get(data.id()); } // get
    private static final java.util.Map<Class<?>, Integer> NEXT_IDS = new java.util.HashMap<>();
    public static <T> class_2940<T> method_12791(Class<?> entityClass, class_2941<T> handler) { int id = NEXT_IDS.merge(entityClass, 1, Integer::sum); return new class_2940<>(entityClass.getName().hashCode() * 31 + id, handler); } // registerData
    protected class_2945() {}

    public static class class_9222 {
        final java.util.Map<Integer, Object> defaults = new java.util.HashMap<>();
        public class_9222() {}
        public <T> class_2945.class_9222 method_56912(class_2940<T> data, T value) { defaults.put(data.id(), value); return this; } // add
    }
}
