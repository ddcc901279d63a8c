// Stand-in for Minecraft's ServerChunkManager (class_3215): only what this mod calls.
package net.minecraft;

public class class_3215 extends class_2802 {
    private final class_2794 generator;
    protected class_3215() { this(null); }
    /** The world's generator: its flat layers, whose height is the top of the ground the world starts with. */
    class_3215(class_1937 world) {
        generator = new class_2794() {
            public int method_16397(int x, int z, class_2902.class_2903 type, class_5539 view, class_7138 noise) { for (int y = world.method_31600() - 1; y >= world.method_31607(); y--) if (!world.ground(new class_2338(x, y, z)).method_26215()) return y + 1; return world.method_31607(); } // getHeight
        };
    }
    public class_2794 method_12129() { return generator; } // getChunkGenerator
}
