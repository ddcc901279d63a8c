// Stand-in for Minecraft's GameRenderer (class_757): only what this mod calls.
package net.minecraft;

public class class_757 {
    public static class_5944 method_34540() { return null; } // getPositionColorProgram
    public static class_5944 method_34542() { return null; } // getPositionTexProgram
    protected class_757() {}
}
