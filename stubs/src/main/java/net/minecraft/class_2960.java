// Stand-in for Minecraft's Identifier (class_2960): only what this mod calls.
package net.minecraft;

/**
 * Names a resource by namespace and path; unlike Minecraft, which throws on characters an id can't
 * hold, both of methods here take any string unchecked.
 */
public final class class_2960 implements java.lang.Comparable<class_2960> {
    private final String namespace, path;
    private class_2960(String namespace, String path) { this.namespace = namespace; this.path = path; }
    public static class_2960 method_60655(String namespace, String path) { return new class_2960(namespace, path); } // of
    public static class_2960 method_60654(String id) { int i = id.indexOf(':'); return i < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, i), id.substring(i + 1)); } // of
    public static class_2960 method_60656(String path) { return new class_2960("minecraft", path); } // ofVanilla
    public static class_2960 method_12829(String id) { return id == null || !id.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+") ? null : method_60654(id); } // tryParse
    public String method_12832() { return path; } // getPath
    public String method_12836() { return namespace; } // getNamespace
    @Override public int compareTo(class_2960 o) { return toString().compareTo(o.toString()); }
    @Override public boolean equals(Object o) { return o instanceof class_2960 i && i.namespace.equals(namespace) && i.path.equals(path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
}
