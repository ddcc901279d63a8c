// Stand-in for Minecraft's PlayerManager (class_3324): only what this mod calls.
package net.minecraft;

public abstract class class_3324 {
    protected class_3324() {}
    public java.util.List method_14571() { return null; } // getPlayerList
    public class_3222 method_14602(java.util.UUID uUID) { return null; } // getPlayer
    public void method_43514(class_2561 text, boolean flag) {} // broadcast
}
