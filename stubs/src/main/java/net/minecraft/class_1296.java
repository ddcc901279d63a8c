// Stand-in for Minecraft's PassiveEntity (class_1296): only what this mod calls.
package net.minecraft;

public abstract class class_1296 extends class_1314 {
    protected class_1296() {}
    public class_1296(class_1299<? extends class_1296> type, class_1937 world) { super(type, world); }
    /**
     * Always 0 here; the game tracks the age.
     */
    public int method_5618() { return 0; } // getBreedingAge
}
