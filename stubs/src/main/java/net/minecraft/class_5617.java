// Stand-in for Minecraft's EntityRendererFactory (class_5617): only what this mod calls.
package net.minecraft;

public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5617.class_5618 ctx);

    public static class class_5618 {
        protected class_5618() {}
        /**
         * Null here, while Minecraft gives the baked model part.
         */
        public class_630 method_32167(class_5601 entityModelLayer) { return null; } // getPart
        public class_759 method_43338() { return null; } // getHeldItemRenderer
        public class_1092 method_48481() { return null; } // getModelManager
    }
}
