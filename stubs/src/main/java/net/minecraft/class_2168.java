// Stand-in for Minecraft's ServerCommandSource (class_2168): only what this mod calls.
package net.minecraft;

public class class_2168 implements class_2172 {
    protected class_2168() {}
    public class_3222 method_44023() { return null; } // getPlayer
    public class_3222 method_9207() { return null; } // getPlayerOrThrow
    public net.minecraft.server.MinecraftServer method_9211() { return null; } // getServer
    public class_3218 method_9225() { return null; } // getWorld
    public void method_9226(java.util.function.Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {} // sendFeedback
}
