// Stand-in for Minecraft's LoreComponent (class_9290): only what this mod calls.
package net.minecraft;

public final class class_9290 {
    public static final class_9290 field_49340 = new class_9290(java.util.List.of()); // DEFAULT
    private final java.util.List<class_2561> lines;
    public class_9290(java.util.List<class_2561> lines) { this.lines = lines; }
    public java.util.List<class_2561> comp_2400() { return lines; } // lines
}
