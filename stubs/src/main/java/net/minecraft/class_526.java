// Stand-in for Minecraft's SelectWorldScreen (class_526): only what this mod calls.
package net.minecraft;

public class class_526 extends class_437 {
    protected class_526() {}
    /**
     * The parent is ignored here, unlike Minecraft.
     */
    public class_526(class_437 parent) { super(class_2561.method_43471("selectWorld.title")); }
    protected void method_25426() { method_37063(new WorldList(field_22787, field_22789, field_22790 - 112, 48, 36)); } // init

    /** The list of saved worlds. */
    static class WorldList extends class_350<Object> {
        WorldList(class_310 client, int width, int height, int y, int itemHeight) { super(client, width, height, y, itemHeight); }
    }
}
