// Stand-in for Minecraft's ItemGroup (class_1761): only what this mod calls.
package net.minecraft;

public class class_1761 {
    protected class_1761() {}

    public interface class_7704 {
        /**
         * Empty here; the game adds the item to the tab.
         */
        default void method_45421(class_1935 itemConvertible) {} // add
    }
}
