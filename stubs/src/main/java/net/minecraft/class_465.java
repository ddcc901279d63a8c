// Stand-in for Minecraft's HandledScreen (class_465): only what this mod calls.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    public int field_25267; // titleX
    public int field_25268; // titleY
    public int field_25270; // playerInventoryTitleY
    public int field_2779; // backgroundHeight
    public int field_2792; // backgroundWidth
    public T field_2797; // handler
    protected class_465() {}
    public class_465(T handler, class_1661 inventory, class_2561 title) { super(title); }
    public void method_2380(class_332 drawContext, int i, int i2) {} // drawMouseoverTooltip
    protected void method_2388(class_332 drawContext, int i, int i2) {} // drawForeground
    protected void method_2389(class_332 drawContext, float f, int i, int i2) {} // drawBackground
}
