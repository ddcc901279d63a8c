// Stand-in for Minecraft's BooleanProperty (class_2746): only what this mod calls.
package net.minecraft;

public class class_2746 extends class_2769<java.lang.Boolean> {
    private class_2746(String name) { super(name, Boolean.class); }
    public static class_2746 method_11825(String name) { return new class_2746(name); } // of
    public java.util.Collection<Boolean> method_11898() { return java.util.List.of(true, false); } // getValues
}
