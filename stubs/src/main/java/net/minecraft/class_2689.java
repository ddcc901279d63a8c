// Stand-in for Minecraft's StateManager (class_2689): only what this mod calls.
package net.minecraft;

public class class_2689<O,S extends class_2688<O,S>> {
    protected class_2689() {}
    public S method_11664() { return null; } // getDefaultState

    public static class class_2690<O,S extends class_2688<O,S>> {
        protected class_2690() {}
        public class_2689.class_2690<O, S> method_11667(class_2769<?>... properties) { return null; } // add
    }
}
