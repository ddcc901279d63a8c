// Stand-in for Minecraft's Tessellator (class_289): only what this mod calls.
package net.minecraft;

public class class_289 {
    protected class_289() {}
    /**
     * A new one each call; Minecraft returns one shared tessellator.
     */
    public static class_289 method_1348() { return new class_289(); } // getInstance
    public class_287 method_60827(class_293.class_5596 drawMode, class_293 vertexFormat) { return new class_287(); } // begin
}
