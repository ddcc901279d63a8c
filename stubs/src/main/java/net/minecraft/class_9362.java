// Stand-in for Minecraft's MaceItem (class_9362): only what this mod calls.
package net.minecraft;

public class class_9362 extends class_1792 {
    protected class_9362() {}
}
