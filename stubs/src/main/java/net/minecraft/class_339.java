// Stand-in for Minecraft's ClickableWidget (class_339): only what this mod calls.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_8021 {
    public int field_22758; // width
    public int field_22759; // height
    public boolean field_22763; // active
    public boolean field_22764; // visible
    protected class_339() {}
    public void method_25355(class_2561 text) {} // setMessage
    public void method_25358(int i) {} // setWidth
    public class_2561 method_25369() { return null; } // getMessage
    public void method_47400(class_7919 tooltip) {} // setTooltip
    protected void method_48579(class_332 drawContext, int i, int i2, float f) {} // renderWidget
    public boolean method_49606() { return false; } // isHovered
}
