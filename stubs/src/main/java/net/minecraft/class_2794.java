// Stand-in for Minecraft's ChunkGenerator (class_2794): only what this mod calls.
package net.minecraft;

public abstract class class_2794 {
    protected class_2794() {}
    public com.mojang.datafixers.util.Pair method_12103(class_3218 serverWorld, class_6885 registryEntryList, class_2338 blockPos, int i, boolean flag) { return null; } // locateStructure
    public int method_16397(int i, int i2, class_2902.class_2903 type, class_5539 heightLimitView, class_7138 noiseConfig) { return 0; } // getHeight
}
