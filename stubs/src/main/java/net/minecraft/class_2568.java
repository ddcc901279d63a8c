// Stand-in for Minecraft's HoverEvent (class_2568): only what this mod calls.
package net.minecraft;

public class class_2568 {
    protected class_2568() {}
    /**
     * Action and contents are dropped; Minecraft's hover event keeps both.
     */
    public <T> class_2568(class_2568.class_5247<T> action, T contents) {  }

    public static class class_5247<T> {
        public static final class_2568.class_5247<class_2561> field_24342 = new class_2568.class_5247<>();
        protected class_5247() {}
    }
}
