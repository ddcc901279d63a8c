// Stand-in for Minecraft's HandledScreen (class_465): only what this mod calls.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    public T field_2797; // handler
    public int field_2792 = 176, field_2779 = 166, field_25267 = 8, field_25268 = 6, field_25270 = 72; // backgroundWidth, backgroundHeight, titleX, titleY, playerInventoryTitleY
    protected int field_2776, field_2800; // x, y
    protected final class_1661 playerInventory;
    public class_465(T handler, class_1661 inventory, class_2561 title) { super(title); this.field_2797 = handler; this.playerInventory = inventory; }
    public T method_17577() { return field_2797; } // getScreenHandler
    protected void method_25426() { field_2776 = (field_22789 - field_2792) / 2; field_2800 = (field_22790 - field_2779) / 2; } // init
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { method_2389(context, delta, mouseX, mouseY); super.method_25394(context, mouseX, mouseY, delta); method_2388(context, mouseX, mouseY); method_2380(context, mouseX, mouseY); } // render
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {} // drawBackground
    protected void method_2388(class_332 context, int mouseX, int mouseY) {} // drawForeground
    protected void method_2380(class_332 context, int mouseX, int mouseY) {} // drawMouseoverTooltip
    /** A click no widget takes, on an enabled slot, clicks that slot through the client (shift held: quick move), as the game's interaction manager does. */
    public boolean method_25402(double mouseX, double mouseY, int button) { // mouseClicked
        if (super.method_25402(mouseX, mouseY, button)) return true;
        for (class_1735 slot : field_2797.field_7761)
            if (slot.method_7682() && mouseX >= field_2776 + slot.field_7873 - 1 && mouseX < field_2776 + slot.field_7873 + 17 && mouseY >= field_2800 + slot.field_7872 - 1 && mouseY < field_2800 + slot.field_7872 + 17) {
                // Only pickup or quick move; the game also handles drags, double clicks and clicks
                // outside the window.
                field_22787.clickSlot(field_2797.field_7763, slot.field_7874, button, method_25442() ? class_1713.field_7794 : class_1713.field_7790);
                return true;
            }
        return false;
    }
    public void method_25419() { if (field_22787.field_1724 != null) field_22787.field_1724.method_7346(); super.method_25419(); } // close
}
