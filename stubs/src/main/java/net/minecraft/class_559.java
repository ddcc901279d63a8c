// Stand-in for Minecraft's DonkeyEntityModel (class_559): only what this mod calls.
package net.minecraft;

public class class_559<T extends class_1492> extends class_583<T> {
    protected class_559() {}
    public class_559(class_630 root) {  }
}
