// Stand-in for Minecraft's ServerCommonNetworkHandler (class_8609): only what this mod calls.
package net.minecraft;

public abstract class class_8609 {
    protected class_8609() {}
    public void method_14364(class_2596 packet) {} // sendPacket
}
