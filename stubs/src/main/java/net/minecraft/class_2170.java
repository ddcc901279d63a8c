// Stand-in for Minecraft's CommandManager (class_2170): only what this mod calls.
package net.minecraft;

public class class_2170 {
    public static com.mojang.brigadier.builder.LiteralArgumentBuilder<class_2168> method_9247(String name) { return com.mojang.brigadier.builder.LiteralArgumentBuilder.literal(name); } // literal
    public static <T> com.mojang.brigadier.builder.RequiredArgumentBuilder<class_2168, T> method_9244(String name, com.mojang.brigadier.arguments.ArgumentType<T> type) { return com.mojang.brigadier.builder.RequiredArgumentBuilder.argument(name, type); } // argument
    protected class_2170() {}

    public enum class_5364 {
        field_25419, field_25420, field_25421;
    }
}
