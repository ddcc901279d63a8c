// Stand-in for Minecraft's TntEntity (class_1541): only what this mod calls.
package net.minecraft;

public class class_1541 extends class_1297 implements class_8046 {
    private int fuse = 80; private class_1309 owner;
    public class_1541(class_1937 world, double x, double y, double z, class_1309 igniter) { super(null, world); this.owner = igniter; method_5808(x, y, z, 0.0F, 0.0F); }
    public void method_6967(int f) { fuse = f; } // setFuse
    public int method_6969() { return fuse; } // getFuse
    public class_1309 method_6970() { return owner; } // getOwner
}
