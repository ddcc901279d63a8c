// Stand-in for Minecraft's BlockBox (class_3341): only what this mod calls.
package net.minecraft;

public class class_3341 {
    protected class_3341() {}
    public class_3341(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {  }
    public boolean method_14662(class_2382 vec3i) { return false; } // contains
    public int method_35415() { return 0; } // getMinX
    public int method_35417() { return 0; } // getMinZ
    public int method_35419() { return 0; } // getMaxY
}
