// Stand-in for Minecraft's SelectWorldScreen (class_526): only what this mod calls.
package net.minecraft;

public class class_526 extends class_437 {
    protected class_526() {}
    public class_526(class_437 parent) {  }
}
