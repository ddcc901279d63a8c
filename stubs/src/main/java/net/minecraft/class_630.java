// Stand-in for Minecraft's ModelPart (class_630): only what this mod calls.
package net.minecraft;

public final class class_630 {
    public class_630() {  }
    /**
     * Does nothing here, while Minecraft applies the part's pivot and rotation.
     */
    public void method_22703(class_4587 matrixStack) {} // rotate
}
