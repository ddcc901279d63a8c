// Stand-in for Minecraft's NetherPortal (class_2424): only what this mod calls.
package net.minecraft;

public class class_2424 {
    public class_2338 field_11316; // lowerCorner
    public class_1936 field_11318; // world
    protected class_2424() {}
}
