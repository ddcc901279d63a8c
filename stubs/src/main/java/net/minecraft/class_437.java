// Stand-in for Minecraft's Screen (class_437): only what this mod calls.
package net.minecraft;

public abstract class class_437 implements class_4068, class_364 {
    public class_310 field_22787; // client
    public int field_22789; // width
    public int field_22790; // height
    public class_327 field_22793; // textRenderer
    protected class_437() {}
    public class_437(class_2561 title) {  }
    public void method_25393() {} // tick
    public void method_25419() {} // close
    public void method_25420(class_332 drawContext, int i, int i2, float f) {} // renderBackground
    public boolean method_25421() { return false; } // shouldPause
    public boolean method_25422() { return false; } // shouldCloseOnEsc
    protected void method_25426() {} // init
    public <T extends class_364> T method_25429(T child) { return null; } // addSelectableChild
    public void method_25432() {} // removed
    public boolean method_25441() { return false; } // hasControlDown
    public boolean method_25442() { return false; } // hasShiftDown
    public boolean method_25443() { return false; } // hasAltDown
    public <T extends class_364> T method_37063(T drawableElement) { return null; } // addDrawableChild
    public void method_37067() {} // clearChildren
    public void method_48265(class_364 element) {} // setInitialFocus
    public void method_57735(class_332 drawContext) {} // renderDarkening
}
