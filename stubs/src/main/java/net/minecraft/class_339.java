// Stand-in for Minecraft's ClickableWidget (class_339): only what this mod calls.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_8021 {
    public int field_22758, field_22759; // width, height
    public boolean field_22763 = true, field_22764 = true; // active, visible
    protected int x, y; private class_2561 message; private class_7919 tooltip; private boolean focused;
    protected class_339(int x, int y, int width, int height, class_2561 message) { this.x = x; this.y = y; this.field_22758 = width; this.field_22759 = height; this.message = message; }
    protected class_339() {}
    public void method_25355(class_2561 m) { message = m; } // setMessage
    public class_2561 method_25369() { return message; } // getMessage
    public void method_25358(int w) { field_22758 = w; } // setWidth
    public void method_47400(class_7919 t) { tooltip = t; } // setTooltip
    public class_7919 getTooltip() { return tooltip; }
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {} // renderWidget
    /**
     * Hover is always false in this stub, unlike Minecraft, which sets it from the mouse position
     * on each render.
     */
    public boolean method_49606() { return false; } // isHovered
    public boolean method_25370() { return focused; } // isFocused
    public void method_25365(boolean f) { focused = f; } // setFocused
    public int method_46426() { return x; } // getX
    public int method_46427() { return y; } // getY
    public void method_46421(int v) { x = v; } // setX
    public void method_46419(int v) { y = v; } // setY
    public int method_25368() { return field_22758; } // getWidth
    public int method_25364() { return field_22759; } // getHeight
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { if (field_22764) method_48579(context, mouseX, mouseY, delta); } // render
    /**
     * Any mouse button counts as a click here, unlike Minecraft, which accepts only valid click
     * buttons and plays the click sound.
     */
    public boolean method_25402(double mx, double my, int button) { if (field_22763 && field_22764 && mx >= x && my >= y && mx < x + field_22758 && my < y + field_22759) { method_25348(mx, my); return true; } return false; } // mouseClicked
    public void method_25348(double mouseX, double mouseY) {} // onClick
}
