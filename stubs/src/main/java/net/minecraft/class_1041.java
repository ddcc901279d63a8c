// Stand-in for Minecraft's Window (class_1041): only what this mod calls.
package net.minecraft;

public class class_1041 {
    private final int width, height;
    public class_1041(int width, int height) { this.width = width; this.height = height; }
    public int method_4486() { return width; } // getScaledWidth
    public int method_4502() { return height; } // getScaledHeight
    /**
     * Always 0 here; the game's Window returns its GLFW window handle.
     */
    public long method_4490() { return 0L; } // getHandle
}
