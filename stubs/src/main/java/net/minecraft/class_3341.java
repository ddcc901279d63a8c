// Stand-in for Minecraft's BlockBox (class_3341): only what this mod calls.
package net.minecraft;

public class class_3341 {
    private final int minX, minY, minZ, maxX, maxY, maxZ;
    protected class_3341() { this(0, 0, 0, 0, 0, 0); }
    public class_3341(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) { this.minX = Math.min(minX, maxX); this.minY = Math.min(minY, maxY); this.minZ = Math.min(minZ, maxZ); this.maxX = Math.max(minX, maxX); this.maxY = Math.max(minY, maxY); this.maxZ = Math.max(minZ, maxZ); }
    public boolean method_14662(class_2382 v) { return v.method_10263() >= minX && v.method_10263() <= maxX && v.method_10264() >= minY && v.method_10264() <= maxY && v.method_10260() >= minZ && v.method_10260() <= maxZ; } // contains
    public int method_35415() { return minX; } // getMinX
    public int method_35416() { return minY; } // getMinY
    public int method_35417() { return minZ; } // getMinZ
    public int method_35418() { return maxX; } // getMaxX
    public int method_35419() { return maxY; } // getMaxY
    public int method_35420() { return maxZ; } // getMaxZ
}
