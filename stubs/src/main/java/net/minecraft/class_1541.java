// Stand-in for Minecraft's TntEntity (class_1541): only what this mod calls.
package net.minecraft;

public class class_1541 extends class_1297 implements class_8046 {
    private int fuse = 80; private class_1309 owner;
    public class_1541(class_1937 world, double x, double y, double z, class_1309 igniter) { super(null, world); this.owner = igniter; method_5808(x, y, z, 0.0F, 0.0F); }
    public void method_6967(int f) { fuse = f; } // setFuse
    public int method_6969() { return fuse; } // getFuse
    public class_1309 method_6970() { return owner; } // getOwner
    /** Flies by its velocity and falls, burns its fuse down and then explodes where it is. */
    @Override public void method_5773() { super.method_5773(); fall(0.04, 0, 0.98, 0.98, 0.686); if (--fuse <= 0 && !method_37908().field_9236) { method_31472(); method_37908().method_8437(this, method_23317(), method_23318(), method_23321(), 4.0F, class_1937.class_7867.field_40891); } } // tick
}
