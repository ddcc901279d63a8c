// Stand-in for Minecraft's MinecraftServer (MinecraftServer): only what this mod calls.
package net.minecraft.server;

import net.minecraft.*;

public class MinecraftServer {
    private final class_3218 overworld; private final class_3324 playerManager = new class_3324(); private int ticks;
    private final java.nio.file.Path runDirectory; private final class_1863 recipeManager = new class_1863();
    /** Where players' messages go: the host prints them. */
    public java.util.function.BiConsumer<class_3222, class_2561> messageSink = (p, t) -> {};
    /** Told each screen a player opens. */
    public java.util.function.BiConsumer<class_3222, class_3908> screenSink = (p, f) -> {};
    private final java.util.Map<java.util.UUID, Integer> ops = new java.util.HashMap<>();
    public void setOpLevel(java.util.UUID player, int level) { ops.put(player, level); }
    public int getOpLevel(class_3222 player) { return ops.getOrDefault(player.method_5667(), 0); }
    public MinecraftServer(java.nio.file.Path runDirectory) { this.runDirectory = runDirectory; this.overworld = new class_3218(this); }
    public class_3218 method_30002() { return overworld; } // getOverworld
    /**
     * Overworld only; the game lists every loaded world.
     */
    public Iterable<class_3218> method_3738() { return java.util.List.of(overworld); } // getWorlds
    public class_3324 method_3760() { return playerManager; } // getPlayerManager
    public int method_3780() { return ticks; } // getTicks
    public class_1863 method_3772() { return recipeManager; } // getRecipeManager
    public java.nio.file.Path method_27050(class_5218 path) { return runDirectory.resolve(path.getRelativePath()); } // getSavePath
    public class_5219 method_27728() { return new class_5219() {}; } // getSaveProperties
    /**
     * Runs at once; the game queues tasks from other threads.
     */
    public void execute(Runnable task) { task.run(); }
    /** One server tick: the world, then the end-of-tick listeners (the host fires those). */
    public void tickWorlds() { ticks++; overworld.tickWorld(); }
}
