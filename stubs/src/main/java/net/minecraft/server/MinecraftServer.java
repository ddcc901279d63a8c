// Stand-in for Minecraft's MinecraftServer (MinecraftServer): only what this mod calls.
package net.minecraft.server;

import net.minecraft.*;

public class MinecraftServer {
    public void execute(Runnable task) { task.run(); }
    protected MinecraftServer() {}
    public java.nio.file.Path method_27050(class_5218 worldSavePath) { return null; } // getSavePath
    public class_5219 method_27728() { return null; } // getSaveProperties
    public class_3218 method_30002() { return null; } // getOverworld
    public class_3324 method_3760() { return null; } // getPlayerManager
    public class_1863 method_3772() { return null; } // getRecipeManager
    public int method_3780() { return 0; } // getTicks
}
