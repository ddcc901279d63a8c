// Stand-in for Minecraft's ButtonWidget (class_4185): only what this mod calls.
package net.minecraft;

public class class_4185 extends class_339 {
    protected final class_4185.class_4241 onPress;
    /**
     * The narration supplier is ignored here, unlike Minecraft, where the button keeps it for
     * narration.
     */
    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress, class_4185.class_7841 narrationSupplier) { super(x, y, width, height, message); this.onPress = onPress; }
    public static final class_4185.class_7841 field_40754 = textSupplier -> textSupplier.get(); // DEFAULT_NARRATION_SUPPLIER
    public static class_4185.class_7840 method_46430(class_2561 message, class_4185.class_4241 onPress) { return new class_4185.class_7840(message, onPress); } // builder
    public void method_25306() { onPress.onPress(this); } // onPress
    public void method_25348(double mouseX, double mouseY) { method_25306(); } // onClick
    /**
     * Only the centred label is drawn here, unlike Minecraft, which draws the button's background
     * texture first, so the textures list stays empty for buttons.
     */
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) { context.method_27534(class_310.method_1551().field_1772, method_25369(), x + field_22758 / 2, y + (field_22759 - 8) / 2, 0xFFFFFF); } // renderWidget

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message; private final class_4185.class_4241 onPress; private int x, y, width = 150, height = 20; private class_7919 tooltip;
        public class_7840(class_2561 message, class_4185.class_4241 onPress) { this.message = message; this.onPress = onPress; }
        public class_4185.class_7840 method_46434(int x, int y, int width, int height) { this.x = x; this.y = y; this.width = width; this.height = height; return this; } // dimensions
        public class_4185.class_7840 method_46433(int x, int y) { this.x = x; this.y = y; return this; } // position
        public class_4185.class_7840 method_46437(int width, int height) { this.width = width; this.height = height; return this; } // size
        public class_4185.class_7840 method_46432(int width) { this.width = width; return this; } // width
        public class_4185.class_7840 method_46436(class_7919 t) { tooltip = t; return this; } // tooltip
        public class_4185 method_46431() { class_4185 b = new class_4185(x, y, width, height, message, onPress, class_4185.field_40754); b.method_47400(tooltip); return b; } // build
    }

    public interface class_7841 {
        class_5250 createNarrationMessage(java.util.function.Supplier<class_5250> textSupplier);
    }
}
