// Stand-in for Minecraft's TameableEntity (class_1321): only what this mod calls.
package net.minecraft;

public abstract class class_1321 extends class_1429 implements class_6025 {
    protected class_1321() {}
    public class_1321(class_1299<? extends class_1321> type, class_1937 world) { super(type, world); }
    public void method_6170(class_1657 playerEntity) {} // setOwner
    public void method_6173(boolean flag, boolean flag2) {} // setTamed
    /**
     * Always false and setTamed does nothing, unlike Minecraft, which keeps a tamed flag.
     */
    public boolean method_6181() { return false; } // isTamed
}
