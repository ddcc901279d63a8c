// Stand-in for Minecraft's ClientPlayPacketListener (class_2602): only what this mod calls.
package net.minecraft;

public interface class_2602 {
}
