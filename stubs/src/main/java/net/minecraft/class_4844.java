// Stand-in for Minecraft's Uuids (class_4844): only what this mod calls.
package net.minecraft;

public final class class_4844 {
    public static class_9139 field_48453; // PACKET_CODEC
    protected class_4844() {}
}
