// Stand-in for Minecraft's TntEntity (class_1541): only what this mod calls.
package net.minecraft;

public class class_1541 extends class_1297 implements class_8046 {
    protected class_1541() {}
    public class_1541(class_1937 world, double x, double y, double z, class_1309 igniter) {}
    public void method_6967(int i) {} // setFuse
}
