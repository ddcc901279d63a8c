// Stand-in for Minecraft's TrackedDataHandlerRegistry (class_2943): only what this mod calls.
package net.minecraft;

public class class_2943 {
    public static class_2941<java.util.Optional<java.util.UUID>> field_13313; // OPTIONAL_UUID
    public static class_2941<Integer> field_13327; // INTEGER
    protected class_2943() {}
}
