// Stand-in for Minecraft's WorldSavePath (class_5218): only what this mod calls.
package net.minecraft;

public class class_5218 {
    public static class_5218 field_24188; // ROOT
    protected class_5218() {}
}
