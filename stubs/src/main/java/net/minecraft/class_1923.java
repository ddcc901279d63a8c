// Stand-in for Minecraft's ChunkPos (class_1923): only what this mod calls.
package net.minecraft;

public class class_1923 {
    public int field_9180; // z
    public int field_9181; // x
    protected class_1923() {}
    public class_1923(int x, int z) {  }
    public class_1923(class_2338 pos) {  }
    public class_1923(long pos) {  }
    public int method_33940() { return 0; } // getCenterX
    public int method_33942() { return 0; } // getCenterZ
    public static long method_37232(class_2338 blockPos) { return 0; } // toLong
    public class_2338 method_8323() { return null; } // getStartPos
    public long method_8324() { return 0; } // toLong
    public int method_8326() { return 0; } // getStartX
    public int method_8328() { return 0; } // getStartZ
    public static long method_8331(int i, int i2) { return 0; } // toLong
}
