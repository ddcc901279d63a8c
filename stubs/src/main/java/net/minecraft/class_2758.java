// Stand-in for Minecraft's IntProperty (class_2758): only what this mod calls.
package net.minecraft;

public class class_2758 extends class_2769<java.lang.Integer> {
    private final java.util.List<Integer> values = new java.util.ArrayList<>();
    /**
     * Unlike Minecraft, bad bounds (min below 0, max not above min) don't throw.
     */
    private class_2758(String name, int min, int max) { super(name, Integer.class); for (int i = min; i <= max; i++) values.add(i); }
    public static class_2758 method_11867(String name, int min, int max) { return new class_2758(name, min, max); } // of
    public java.util.Collection<Integer> method_11898() { return values; } // getValues
}
