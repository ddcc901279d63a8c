// Stand-in for Minecraft's NbtComponent (class_9279): only what this mod calls.
package net.minecraft;

public final class class_9279 {
    public static final class_9279 field_49302 = new class_9279(new class_2487()); // DEFAULT
    private final class_2487 nbt;
    private class_9279(class_2487 nbt) { this.nbt = nbt; }
    public static class_9279 method_57456(class_2487 nbt) { return new class_9279(nbt.method_10543(new class_2487()) == null ? nbt : copy(nbt)); } // of
    private static class_2487 copy(class_2487 n) { return new class_2487().method_10543(n); }
    public class_2487 method_57461() { return copy(nbt); } // copyNbt
    public boolean method_57450(String key) { return nbt.method_10545(key); } // contains
    public boolean method_57442() { return nbt.method_33133(); } // isEmpty
    @Override public boolean equals(Object o) { return o instanceof class_9279 c && c.nbt.equals(nbt); }
    @Override public int hashCode() { return nbt.hashCode(); }
}
