// Stand-in for Minecraft's BuiltBuffer (class_9801): only what this mod calls.
package net.minecraft;

public class class_9801 {
    /** The vertices the buffer was built with, as its matrices placed them. */
    public final java.util.List<org.joml.Vector3f> vertices;
    protected class_9801() { this(java.util.List.of()); }
    class_9801(java.util.List<org.joml.Vector3f> vertices) { this.vertices = vertices; }
}
