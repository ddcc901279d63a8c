// Stand-in for Minecraft's NbtLong (class_2503): only what this mod calls.
package net.minecraft;

public class class_2503 extends class_2514 {
    private final long value;
    private class_2503(long value) { this.value = value; }
    public static class_2503 method_23251(long value) { return new class_2503(value); } // of
    public Number number() { return value; }
    @Override public byte method_10711() { return 4; }
}
