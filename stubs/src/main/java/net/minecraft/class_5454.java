// Stand-in for Minecraft's TeleportTarget (class_5454): only what this mod calls.
package net.minecraft;

public final class class_5454 {
    public class_3218 comp_2820; // world
    protected class_5454() {}
    public class_3218 comp_2820() { return comp_2820; }
}
