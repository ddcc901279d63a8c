// Stand-in for Minecraft's DirectionProperty (class_2753): only what this mod calls.
package net.minecraft;

public class class_2753 extends class_2769<class_2350> {
    private final java.util.List<class_2350> values;
    private class_2753(String name, java.util.List<class_2350> values) { super(name, class_2350.class); this.values = values; }
    public static class_2753 method_11844(String name, class_2350... values) { return new class_2753(name, java.util.List.of(values)); } // of
    public java.util.Collection<class_2350> method_11898() { return values; } // getValues
    @Override public String method_11901(class_2350 value) { return value.method_15434(); } // name
}
