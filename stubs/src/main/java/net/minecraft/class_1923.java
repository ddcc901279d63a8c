// Stand-in for Minecraft's ChunkPos (class_1923): only what this mod calls.
package net.minecraft;

public class class_1923 {
    public final int field_9181, field_9180; // x, z
    public class_1923(int x, int z) { field_9181 = x; field_9180 = z; }
    public class_1923(class_2338 pos) { this(pos.method_10263() >> 4, pos.method_10260() >> 4); }
    public class_1923(long pos) { this((int) pos, (int) (pos >> 32)); }
    protected class_1923() { this(0, 0); }
    public static long method_8331(int x, int z) { return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32; } // toLong
    public static long method_37232(class_2338 pos) { return method_8331(pos.method_10263() >> 4, pos.method_10260() >> 4); } // toLong
    public long method_8324() { return method_8331(field_9181, field_9180); } // toLong
    public int method_8326() { return field_9181 << 4; } // getStartX
    public int method_8328() { return field_9180 << 4; } // getStartZ
    /**
     * This adds 7 to the start coordinate, where the game's chunk centre adds 8.
     */
    public int method_33940() { return (field_9181 << 4) + 7; } // getCenterX
    public int method_33942() { return (field_9180 << 4) + 7; } // getCenterZ
    public class_2338 method_8323() { return new class_2338(method_8326(), 0, method_8328()); } // getStartPos
    @Override public boolean equals(Object o) { return o instanceof class_1923 c && c.field_9181 == field_9181 && c.field_9180 == field_9180; }
    /**
     * This is a plain 31-based hash, unlike the game's mixed hash; equality is unaffected.
     */
    @Override public int hashCode() { return 31 * field_9181 + field_9180; }
    @Override public String toString() { return "[" + field_9181 + ", " + field_9180 + "]"; }
}
