// Stand-in for Minecraft's TeleportTarget (class_5454): only what this mod calls.
package net.minecraft;

public final class class_5454 {
    private final class_3218 world; private final class_243 pos;
    public class_5454(class_3218 world, class_243 pos) { this.world = world; this.pos = pos; }
    public class_3218 comp_2820() { return world; } // world
    public class_243 comp_2821() { return pos; } // pos
}
