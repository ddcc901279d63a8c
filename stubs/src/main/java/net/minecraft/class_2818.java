// Stand-in for Minecraft's WorldChunk (class_2818): only what this mod calls.
package net.minecraft;

public class class_2818 extends class_2791 {
    /** A view of its world's blocks in the chunk at POS. */
    private final class_1937 world; private final class_1923 pos;
    protected class_2818() { this(null, new class_1923(0, 0)); }
    public class_2818(class_1937 world, class_1923 pos) { this.world = world; this.pos = pos; }
    public class_1937 method_12200() { return world; } // getWorld
    @Override public class_1923 method_12004() { return pos; } // getPos
    @Override public class_2680 method_8320(class_2338 blockPos) { return world.method_8320(blockPos); } // getBlockState
    /** The height of the highest block of the column at local X Z. */
    @Override public int method_12005(class_2902.class_2903 type, int x, int z) { return world.method_8624(type, pos.method_8326() + (x & 15), pos.method_8328() + (z & 15)) - 1; } // sampleHeightmap
}
