// Stand-in for Minecraft's SmallFireballEntity (class_1677): only what this mod calls.
package net.minecraft;

public class class_1677 extends class_1676 {
    protected class_1677() {}
    public class_1677(class_1937 world, class_1309 owner, class_243 velocity) {  }
}
