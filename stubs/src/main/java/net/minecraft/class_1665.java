// Stand-in for Minecraft's PersistentProjectileEntity (class_1665): only what this mod calls.
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    public class_1665.class_1666 field_7572; // pickupType
    public boolean field_7588; // inGround
    protected class_1665() {}
    public class_1665(class_1299<? extends class_1665> type, class_1937 world) { super(type, world); }
    public class_1665(class_1299<? extends class_1665> type, class_1309 owner, class_1937 world, class_1799 stack, class_1799 shotFrom) { super(type, world); }
    public class_1665(class_1299<? extends class_1665> type, double x, double y, double z, class_1937 world, class_1799 stack, class_1799 shotFrom) { super(type, world); }
    public class_1799 method_54759() { return null; } // getItemStack
    protected class_1799 method_57314() { return null; } // getDefaultItemStack
    public void method_7438(double d) {} // setDamage

    public enum class_1666 {
        field_7592, field_7593;
    }
}
