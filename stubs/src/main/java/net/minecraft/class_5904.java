// Stand-in for Minecraft's TitleS2CPacket (class_5904): only what this mod calls.
package net.minecraft;

public class class_5904 implements class_2596<class_2602> {
    protected class_5904() {}
    /**
     * The title is dropped here, while Minecraft sends it.
     */
    public class_5904(class_2561 title) {  }
}
