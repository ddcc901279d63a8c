// Stand-in for Minecraft's Explosion (class_1927): only what this mod calls.
package net.minecraft;

public class class_1927 {
    public class_1937 field_9187; // world
    public it.unimi.dsi.fastutil.objects.ObjectArrayList field_9188; // affectedBlocks
    protected class_1927() {}
    public class_1297 method_46406() { return null; } // getEntity
    public class_1309 method_8347() { return null; } // getCausingEntity
}
