// Stand-in for Minecraft's VertexFormat (class_293): only what this mod calls.
package net.minecraft;

public class class_293 {
    protected class_293() {}

    public enum class_5596 {
        field_27379, field_29344;
    }
}
