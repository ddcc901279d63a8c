// Stand-in for Minecraft's BlockEntityRendererFactory (class_5614): only what this mod calls.
package net.minecraft;

public interface class_5614<T extends class_2586> {

    public static class class_5615 {
        protected class_5615() {}
    }
}
