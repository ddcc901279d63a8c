// Stand-in for Minecraft's VertexFormats (class_290): only what this mod calls.
package net.minecraft;

public class class_290 {
    /**
     * Never set here, so null; Minecraft defines this format.
     */
    public static class_293 field_1576; // POSITION_COLOR
    protected class_290() {}
}
