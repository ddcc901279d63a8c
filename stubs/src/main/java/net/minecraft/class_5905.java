// Stand-in for Minecraft's TitleFadeS2CPacket (class_5905): only what this mod calls.
package net.minecraft;

public class class_5905 implements class_2596<class_2602> {
    protected class_5905() {}
    /**
     * The times are dropped here, while Minecraft sends them.
     */
    public class_5905(int fadeInTicks, int stayTicks, int fadeOutTicks) {  }
}
