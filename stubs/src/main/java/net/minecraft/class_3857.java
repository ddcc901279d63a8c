// Stand-in for Minecraft's ThrownItemEntity (class_3857): only what this mod calls.
package net.minecraft;

public abstract class class_3857 extends class_1676 implements class_3856 {
    protected class_3857() {}
    public class_3857(class_1299<? extends class_3857> type, class_1937 world) { super(type, world); }
    /**
     * Ignores the stack; the game's keeps it for getStack.
     */
    public void method_16940(class_1799 itemStack) {} // setItem
    /** Flies by its velocity until it collides, slowed by 0.99 and pulled down by 0.03. */
    @Override public void method_5773() { // tick
        super.method_5773();
        if (flyOrCollide()) return;
        class_243 v = method_18798();
        method_18800(v.field_1352 * 0.99, v.field_1351 * 0.99 - 0.03, v.field_1350 * 0.99);
    }
}
