// Stand-in for Minecraft's Screen (class_437): only what this mod calls.
package net.minecraft;

/**
 * Keeps widgets in a children list for input and a drawables list for drawing, both cleared and
 * refilled each time the screen opens; a click goes to the first child that takes it.
 */
public abstract class class_437 implements class_4068, class_364 {
    public class_310 field_22787; // client
    public int field_22789, field_22790; // width, height
    public class_327 field_22793; // textRenderer
    protected final class_2561 title;
    private final java.util.List<class_364> children = new java.util.ArrayList<>(); private final java.util.List<class_4068> drawables = new java.util.ArrayList<>();
    protected class_437(class_2561 title) { this.title = title; }
    protected class_437() { this(class_2561.method_43473()); }
    public class_2561 method_25440() { return title; } // getTitle
    /** Sets the client and size, clears the widgets and runs init, as the game does when a screen opens. */
    public void method_25423(class_310 client, int width, int height) { field_22787 = client; field_22793 = client.field_1772; field_22789 = width; field_22790 = height; method_37067(); method_25426(); } // init
    protected void method_25426() {} // init
    public <T extends class_364> T method_37063(T e) { children.add(e); if (e instanceof class_4068 d) drawables.add(d); return e; } // addDrawableChild
    public <T extends class_364> T method_25429(T e) { children.add(e); return e; } // addSelectableChild
    protected <T extends class_4068> T method_37060(T d) { drawables.add(d); return d; } // addDrawable
    protected void method_37066(class_364 e) { children.remove(e); drawables.remove(e); } // remove
    protected void method_37067() { children.clear(); drawables.clear(); } // clearChildren
    public java.util.List<class_364> method_25396() { return children; } // children
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { method_25420(context, mouseX, mouseY, delta); for (class_4068 d : new java.util.ArrayList<>(drawables)) d.method_25394(context, mouseX, mouseY, delta); } // render
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) { method_57735(context); } // renderBackground
    public void method_57735(class_332 context) { method_57737(context, class_2960.method_60656(field_22787 != null && field_22787.field_1687 != null ? "textures/gui/inworld_menu_background.png" : "textures/gui/menu_background.png"), 0, 0, 0, 0, field_22789, field_22790); } // renderDarkening
    public static void method_57737(class_332 context, class_2960 texture, int x, int y, float u, float v, int width, int height) { context.method_25290(texture, x, y, u, v, width, height, 32, 32); } // renderBackgroundTexture
    public void method_25393() {} // tick
    public void method_25419() { field_22787.method_1507(null); } // close
    public void method_25432() {} // removed
    public boolean method_25421() { return true; } // shouldPause
    public boolean method_25422() { return true; } // shouldCloseOnEsc
    public void method_48265(class_364 e) { if (e instanceof class_339 w) w.method_25365(true); } // setInitialFocus
    public boolean method_25402(double x, double y, int button) { for (class_364 c : new java.util.ArrayList<>(children)) if (c.method_25402(x, y, button)) return true; return false; } // mouseClicked
    public boolean method_25404(int keyCode, int scanCode, int modifiers) { if (keyCode == 256 && method_25422()) { method_25419(); return true; } for (class_364 c : children) if (c instanceof class_339 w && w.method_25370() && c.method_25404(keyCode, scanCode, modifiers)) return true; return false; } // keyPressed
    public boolean method_25400(char chr, int modifiers) { for (class_364 c : children) if (c instanceof class_339 w && w.method_25370() && c.method_25400(chr, modifiers)) return true; return false; } // charTyped
    /**
     * Always false in this stub, unlike Minecraft, which checks whether a control key (command on
     * macOS) is held.
     */
    public static boolean method_25441() { return false; } // hasControlDown
    /** Whether shift is held, as the host's input sets it. */
    public static boolean shiftDown;
    /**
     * Reads the static flag above instead of polling the keyboard for either shift key as
     * Minecraft does.
     */
    public static boolean method_25442() { return shiftDown; } // hasShiftDown
    public static boolean altDown;
    public static boolean method_25443() { return altDown; } // hasAltDown
}
