// Stand-in for Minecraft's ChunkGenerator (class_2794): only what this mod calls.
package net.minecraft;

public abstract class class_2794 {
    protected class_2794() {}
    public com.mojang.datafixers.util.Pair<class_2338, class_6880<class_3195>> method_12103(class_3218 world, class_6885<class_3195> structures, class_2338 center, int radius, boolean skipReferencedStructures) { return null; } // locateStructure
    public int method_16397(int i, int i2, class_2902.class_2903 type, class_5539 heightLimitView, class_7138 noiseConfig) { return 0; } // getHeight
}
