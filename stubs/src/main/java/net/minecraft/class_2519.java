// Stand-in for Minecraft's NbtString (class_2519): only what this mod calls.
package net.minecraft;

public class class_2519 implements class_2520 {
    private final String value;
    /**
     * Null is kept here; Minecraft's of throws on it.
     */
    private class_2519(String value) { this.value = value; }
    public static class_2519 method_23256(String value) { return new class_2519(value); } // of
    public byte method_10711() { return 8; }
    public String method_10714() { return value; } // asString
    @Override public boolean equals(Object o) { return o instanceof class_2519 s && s.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
}
