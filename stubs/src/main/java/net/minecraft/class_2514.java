// Stand-in for Minecraft's AbstractNbtNumber (class_2514): only what this mod calls.
package net.minecraft;

public abstract class class_2514 implements class_2520 {
    public abstract Number number();
    public long method_10699() { return number().longValue(); } // longValue
    public byte method_10711() { return 99; }
    public String method_10714() { return String.valueOf(number()); } // asString
    @Override public boolean equals(Object o) { return o instanceof class_2514 n && n.method_10711() == method_10711() && n.number().equals(number()); }
    @Override public int hashCode() { return number().hashCode(); }
    /** A numeric tag of the given type id (1 byte, 3 int, 5 float, 6 double). */
    public static final class Num extends class_2514 {
        private final byte type; private final Number value;
        public Num(int type, Number value) { this.type = (byte) type; this.value = value; }
        public Number number() { return value; }
        @Override public byte method_10711() { return type; }
    }
    protected class_2514() {}
}
