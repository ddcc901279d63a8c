// Stand-in for Minecraft's InputUtil (class_3675): only what this mod calls.
package net.minecraft;

public class class_3675 {
    protected class_3675() {}
    /**
     * Always false; the game asks GLFW for the key's state.
     */
    public static boolean method_15987(long l, int i) { return false; } // isKeyPressed

    public static final class class_306 {
        private final class_3675.class_307 type; private final int code;
        public class_306(class_3675.class_307 type, int code) { this.type = type; this.code = code; }
        public class_3675.class_307 method_1442() { return type; } // getCategory
        public int method_1444() { return code; } // getCode
    }

    public enum class_307 {
        field_1668, field_1672;
    }
}
