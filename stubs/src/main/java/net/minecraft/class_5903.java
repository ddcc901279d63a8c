// Stand-in for Minecraft's SubtitleS2CPacket (class_5903): only what this mod calls.
package net.minecraft;

public class class_5903 implements class_2596<class_2602> {
    protected class_5903() {}
    /**
     * The subtitle is dropped here, while Minecraft sends it.
     */
    public class_5903(class_2561 subtitle) {  }
}
