// Stand-in for Minecraft's NativeImageBackedTexture (class_1043): only what this mod calls.
package net.minecraft;

public class class_1043 {
    private final class_1011 image;
    public class_1043(int width, int height, boolean useMipmaps) { this.image = new class_1011(width, height, useMipmaps); }
    public class_1011 method_4525() { return image; } // getImage
    /**
     * Does nothing here; the game uploads the image to its GPU texture.
     */
    public void method_4524() {} // upload
    public void close() {}
}
