// Stand-in for Minecraft's TntBlock (class_2530): only what this mod calls.
package net.minecraft;

public class class_2530 extends class_2248 {
    protected class_2530() {}
    public class_2530(class_4970.class_2251 settings) { super(settings); }
}
