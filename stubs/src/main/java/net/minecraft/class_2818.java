// Stand-in for Minecraft's WorldChunk (class_2818): only what this mod calls.
package net.minecraft;

public class class_2818 extends class_2791 {
    protected class_2818() {}
    public class_2818(class_1937 world, class_1923 pos) {  }
    public class_1937 method_12200() { return null; } // getWorld
}
