// Stand-in for Minecraft's Uuids (class_4844): only what this mod calls.
package net.minecraft;

public final class class_4844 {
    public static final class_9139<class_2540, java.util.UUID> field_48453 = class_9139.of(class_2540::writeObject, b -> (java.util.UUID) b.readObject()); // PACKET_CODEC
    protected class_4844() {}
}
