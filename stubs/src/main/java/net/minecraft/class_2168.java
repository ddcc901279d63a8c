// Stand-in for Minecraft's ServerCommandSource (class_2168): only what this mod calls.
package net.minecraft;

public class class_2168 implements class_2172 {
    private final net.minecraft.server.MinecraftServer server; private final class_3218 world; private final class_1297 entity; private final int level;
    private final java.util.function.Consumer<class_2561> output;
    public class_2168(net.minecraft.server.MinecraftServer server, class_3218 world, class_1297 entity, int level, java.util.function.Consumer<class_2561> output) { this.server = server; this.world = world; this.entity = entity; this.level = level; this.output = output; }
    public class_3222 method_44023() { return entity instanceof class_3222 p ? p : null; } // getPlayer
    public class_3222 method_9207() throws com.mojang.brigadier.exceptions.CommandSyntaxException { if (entity instanceof class_3222 p) return p; throw new com.mojang.brigadier.exceptions.CommandSyntaxException("A player is required to run this command here"); } // getPlayerOrThrow
    public class_1297 method_9228() { return entity; } // getEntity
    public net.minecraft.server.MinecraftServer method_9211() { return server; } // getServer
    public class_3218 method_9225() { return world; } // getWorld
    /**
     * broadcastToOps is ignored, and the text only goes to the output consumer; in Minecraft,
     * passing true also relays the message to other operators.
     */
    public void method_9226(java.util.function.Supplier<class_2561> feedback, boolean broadcastToOps) { output.accept(feedback.get()); } // sendFeedback
    public void method_9213(class_2561 message) { output.accept(message); } // sendError
    public boolean method_9259(int required) { return level >= required; } // hasPermissionLevel
    public class_2561 method_9223() { return entity != null ? entity.method_5477() : class_2561.method_43470("Server"); } // getDisplayName
    public String method_9214() { return method_9223().getString(); } // getName
}
