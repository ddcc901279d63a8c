// Stand-in for Minecraft's SimpleInventory (class_1277): only what this mod calls.
package net.minecraft;

public class class_1277 implements class_1263 {
    protected class_1277() {}
    public class_1277(int size) {  }
}
