// Stand-in for Minecraft's AnimalEntity (class_1429): only what this mod calls.
package net.minecraft;

public abstract class class_1429 extends class_1296 {
    protected class_1429() {}
    public class_1429(class_1299<? extends class_1429> type, class_1937 world) { super(type, world); }
    /**
     * Always false, unlike Minecraft, which checks the love ticks.
     */
    public boolean method_6479() { return false; } // isInLove
    public boolean method_6481(class_1799 itemStack) { return false; } // isBreedingItem
}
