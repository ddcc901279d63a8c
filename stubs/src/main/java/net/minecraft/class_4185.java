// Stand-in for Minecraft's ButtonWidget (class_4185): only what this mod calls.
package net.minecraft;

public class class_4185 extends class_339 {
    public static class_4185.class_7841 field_40754; // DEFAULT_NARRATION_SUPPLIER
    protected class_4185() {}
    public class_4185(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress, class_4185.class_7841 narrationSupplier) { super(x, y, width, height, message); }
    public static class_4185.class_7840 method_46430(class_2561 text, class_4185.class_4241 pressAction) { return null; } // builder

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        protected class_7840() {}
        public class_4185 method_46431() { return null; } // build
        public class_4185.class_7840 method_46434(int i, int i2, int i3, int i4) { return this; } // dimensions
    }

    public interface class_7841 {
        class_5250 createNarrationMessage(java.util.function.Supplier<class_5250> textSupplier);
    }
}
