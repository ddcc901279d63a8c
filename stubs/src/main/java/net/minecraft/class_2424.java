// Stand-in for Minecraft's NetherPortal (class_2424): only what this mod calls.
package net.minecraft;

public class class_2424 {
    private final class_1936 field_11318; // world
    public class_2338 field_11316; // lowerCorner
    private final int width, height;
    public class_2424(class_1936 world, class_2338 lowerCorner, int width, int height) { this.field_11318 = world; this.field_11316 = lowerCorner; this.width = width; this.height = height; }
    protected class_2424() { this(null, null, 0, 0); }
    /** Fills the frame's inside with portal blocks. */
    public void method_10363() { for (int dx = 0; dx < width; dx++) for (int dy = 0; dy < height; dy++) field_11318.method_8652(field_11316.method_10069(dx, dy, 0), class_2246.field_10316.method_9564(), 18); } // createPortal
}
