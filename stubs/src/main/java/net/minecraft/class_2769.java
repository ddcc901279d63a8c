// Stand-in for Minecraft's Property (class_2769): only what this mod calls.
package net.minecraft;

public abstract class class_2769<T extends java.lang.Comparable<T>> {
    private final String name; private final Class<T> type;
    protected class_2769(String name, Class<T> type) { this.name = name; this.type = type; }
    public abstract java.util.Collection<T> method_11898(); // getValues
    public String method_11899() { return name; } // getName
    public String method_11901(T value) { return value.toString(); } // name: the value as commands read and show it
    /** The value of this name, as commands and saved chunks give it; empty when the property can't take it. */
    public java.util.Optional<T> method_11900(String name) { return method_11898().stream().filter(v -> method_11901(v).equals(name)).findFirst(); } // parse
    @Override public String toString() { return name; }
}
