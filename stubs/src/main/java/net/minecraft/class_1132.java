// Stand-in for Minecraft's IntegratedServer (class_1132): only what this mod calls.
package net.minecraft;

public class class_1132 extends net.minecraft.server.MinecraftServer {
    public class_1132(java.nio.file.Path runDirectory) { super(runDirectory); }
}
