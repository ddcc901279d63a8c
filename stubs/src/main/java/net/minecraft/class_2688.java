// Stand-in for Minecraft's State (class_2688): only what this mod calls.
package net.minecraft;

public class class_2688<O,S> {
    protected final O owner; protected final java.util.Map<class_2769<?>, Comparable<?>> values = new java.util.LinkedHashMap<>();
    protected class_2688(O owner) { this.owner = owner; }
    protected class_2688() { this.owner = null; }
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) { Object v = values.get(property); if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner); return (T) v; } // get
    public <T extends Comparable<T>> java.util.Optional<T> method_28500(class_2769<T> property) { return java.util.Optional.ofNullable((T) values.get(property)); } // getOrEmpty
    public boolean method_28498(class_2769<?> property) { return values.containsKey(property); } // contains
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) { return with(property, value); } // with
    public <T extends Comparable<T>> S method_28493(class_2769<T> property) { java.util.List<T> vs = new java.util.ArrayList<>(property.method_11898()); int i = vs.indexOf(method_11654(property)); return with(property, vs.get((i + 1) % vs.size())); } // cycle
    /**
     * Checks only that the property exists; the game's State also rejects values the property
     * doesn't allow.
     */
    protected S with(class_2769<?> property, Object value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        java.util.Map<class_2769<?>, Comparable<?>> next = new java.util.LinkedHashMap<>(values); next.put(property, (Comparable<?>) value);
        return table.apply(next);
    }
    protected java.util.function.Function<java.util.Map<class_2769<?>, Comparable<?>>, S> table;
    public java.util.Map<class_2769<?>, Comparable<?>> getEntries() { return java.util.Collections.unmodifiableMap(values); }
    /**
     * Uses braces and ", " where the game's State prints square brackets and bare commas.
     */
    @Override public String toString() { return owner + (values.isEmpty() ? "" : values.entrySet().stream().map(e -> e.getKey() + "=" + ((class_2769) e.getKey()).method_11901(e.getValue())).collect(java.util.stream.Collectors.joining(", ", "{", "}"))); }
}
