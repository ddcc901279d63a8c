// Stand-in for Minecraft's BufferRenderer (class_286): only what this mod calls.
package net.minecraft;

public class class_286 {
    /** The buffers drawn since the host last cleared the list, in order. */
    public static final java.util.List<class_9801> DRAWN = new java.util.ArrayList<>();
    protected class_286() {}
    /**
     * Only records; Minecraft draws the buffer.
     */
    public static void method_43433(class_9801 builtBuffer) { DRAWN.add(builtBuffer); } // drawWithGlobalProgram
}
