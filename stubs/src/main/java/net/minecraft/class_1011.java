// Stand-in for Minecraft's NativeImage (class_1011): only what this mod calls.
package net.minecraft;

public class class_1011 {
    private final int width, height; private final int[] pixels;
    public class_1011(int width, int height, boolean useStb) { this.width = width; this.height = height; this.pixels = new int[width * height]; }
    public void method_4305(int x, int y, int color) { pixels[y * width + x] = color; } // setColor
    public int getColor(int x, int y) { return pixels[y * width + x]; }
    public int method_4307() { return width; } // getWidth
    public int method_4323() { return height; } // getHeight
}
