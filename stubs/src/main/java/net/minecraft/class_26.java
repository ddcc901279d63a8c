// Stand-in for Minecraft's PersistentStateManager (class_26): only what this mod calls.
package net.minecraft;

public class class_26 {
    protected class_26() {}
    public class_18 method_17924(class_18.class_8645 type, java.lang.String string) { return null; } // getOrCreate
}
