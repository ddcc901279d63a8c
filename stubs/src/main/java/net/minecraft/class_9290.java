// Stand-in for Minecraft's LoreComponent (class_9290): only what this mod calls.
package net.minecraft;

public final class class_9290 {
    public static class_9290 field_49340; // DEFAULT
    protected class_9290() {}
    public class_9290(java.util.List<class_2561> lines) {}
}
