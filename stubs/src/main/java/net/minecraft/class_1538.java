// Stand-in for Minecraft's LightningEntity (class_1538): only what this mod calls.
package net.minecraft;

public class class_1538 extends class_1297 {
    protected class_1538() {}
    public void method_29498(boolean flag) {} // setCosmetic
}
