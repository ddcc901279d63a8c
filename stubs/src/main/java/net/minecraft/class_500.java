// Stand-in for Minecraft's MultiplayerScreen (class_500): only what this mod calls.
package net.minecraft;

public class class_500 extends class_437 {
    protected class_500() {}
    /**
     * The parent is ignored here, while Minecraft returns to it on close.
     */
    public class_500(class_437 parent) {  }
}
