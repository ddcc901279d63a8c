// Stand-in for Minecraft's BowItem (class_1753): only what this mod calls.
package net.minecraft;

public class class_1753 extends class_1792 {
    protected class_1753() {}
    /**
     * Unlike the game's bow, this one cannot be drawn or shot.
     */
    public class_1753(class_1792.class_1793 settings) { super(settings); }
}
