// Stand-in for Minecraft's MoveControl (class_1335): only what this mod calls.
package net.minecraft;

public class class_1335 {
    protected class_1335() {}
    public class_1335(class_1308 entity) {  }
}
