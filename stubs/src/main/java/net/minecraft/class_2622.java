// Stand-in for Minecraft's BlockEntityUpdateS2CPacket (class_2622): only what this mod calls.
package net.minecraft;

public class class_2622 implements class_2596<class_2602> {
    protected class_2622() {}
    /**
     * Always null; Minecraft builds the update packet here.
     */
    public static class_2622 method_38585(class_2586 blockEntity) { return null; } // create
}
