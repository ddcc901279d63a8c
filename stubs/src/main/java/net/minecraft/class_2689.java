// Stand-in for Minecraft's StateManager (class_2689): only what this mod calls.
package net.minecraft;

public class class_2689<O,S extends class_2688<O,S>> {
    private final O owner; private final java.util.Map<java.util.Map<class_2769<?>, Comparable<?>>, S> states = new java.util.HashMap<>(); private final S defaultState;
    private final java.util.function.BiFunction<O, java.util.Map<class_2769<?>, Comparable<?>>, S> factory;
    class_2689(O owner, java.util.List<class_2769<?>> properties, java.util.function.BiFunction<O, java.util.Map<class_2769<?>, Comparable<?>>, S> factory) {
        this.owner = owner; this.factory = factory;
        java.util.Map<class_2769<?>, Comparable<?>> first = new java.util.LinkedHashMap<>();
        for (class_2769<?> p : properties) first.put(p, (Comparable<?>) p.method_11898().iterator().next());
        defaultState = get(first);
    }
    /** The one state of this owner with exactly these property values. */
    public S get(java.util.Map<class_2769<?>, Comparable<?>> values) {
        // Makes each state on first request; the game's StateManager builds every value
        // combination when it is constructed.
        return states.computeIfAbsent(values, v -> { S st = factory.apply(owner, v); st.table = this::get; return st; });
    }
    public S method_11664() { return defaultState; } // getDefaultState
    public java.util.Collection<class_2769<?>> method_11659() { return defaultState.getEntries().keySet(); } // getProperties

    public static class class_2690<O,S extends class_2688<O,S>> {
        private final O owner; private final java.util.List<class_2769<?>> properties = new java.util.ArrayList<>();
        public class_2690(O owner) { this.owner = owner; }
        /**
         * Adds properties without the game's checks for duplicate or badly named ones.
         */
        public class_2689.class_2690<O, S> method_11667(class_2769<?>... props) { properties.addAll(java.util.List.of(props)); return this; } // add
        public class_2689<O, S> build(java.util.function.BiFunction<O, java.util.Map<class_2769<?>, Comparable<?>>, S> factory) { return new class_2689<>(owner, properties, factory); }
    }
}
