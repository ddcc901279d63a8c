// Stand-in for Minecraft's Camera (class_4184): only what this mod calls.
package net.minecraft;

public class class_4184 {
    protected class_4184() {}
    /**
     * Always null here; the game's gives the camera position.
     */
    public class_243 method_19326() { return null; } // getPos
}
