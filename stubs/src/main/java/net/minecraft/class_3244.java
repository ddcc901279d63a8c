// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): only what this mod calls.
package net.minecraft;

public class class_3244 extends class_8609 implements class_5629 {
    public final class_3222 field_14140; // player
    public class_3244(class_3222 player) { this.field_14140 = player; }
    public class_3222 method_32311() { return field_14140; } // getPlayer
    public void method_14364(class_2596 packet) { field_14140.receivedPackets.add(packet); } // sendPacket
}
