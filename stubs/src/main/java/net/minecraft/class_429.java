// Stand-in for Minecraft's OptionsScreen (class_429): only what this mod calls.
package net.minecraft;

public class class_429 extends class_437 {
    protected class_429() {}
    public class_429(class_437 parent, class_315 options) {  }
}
