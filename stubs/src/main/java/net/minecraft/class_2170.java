// Stand-in for Minecraft's CommandManager (class_2170): only what this mod calls.
package net.minecraft;

public class class_2170 {
    protected class_2170() {}
    public static com.mojang.brigadier.builder.RequiredArgumentBuilder method_9244(java.lang.String string, com.mojang.brigadier.arguments.ArgumentType argumentType) { return null; } // argument
    public static com.mojang.brigadier.builder.LiteralArgumentBuilder method_9247(java.lang.String string) { return null; } // literal

    public enum class_5364 {
        ;
    }
}
