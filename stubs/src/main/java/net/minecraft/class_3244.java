// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): only what this mod calls.
package net.minecraft;

public class class_3244 extends class_8609 implements class_5629 {
    public class_3222 field_14140; // player
    protected class_3244() {}
}
