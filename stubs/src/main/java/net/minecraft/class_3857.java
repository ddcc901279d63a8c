// Stand-in for Minecraft's ThrownItemEntity (class_3857): only what this mod calls.
package net.minecraft;

public abstract class class_3857 extends class_1676 implements class_3856 {
    protected class_3857() {}
    public class_3857(class_1299<? extends class_3857> type, class_1937 world) { super(type, world); }
    public void method_16940(class_1799 itemStack) {} // setItem
}
