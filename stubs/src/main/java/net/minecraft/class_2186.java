// Stand-in for Minecraft's EntityArgumentType (class_2186): only what this mod calls.
package net.minecraft;

public class class_2186 implements com.mojang.brigadier.arguments.ArgumentType<String> {
    public static class_2186 method_9305() { return new class_2186(); } // player
    public String parse(com.mojang.brigadier.StringReader reader) throws com.mojang.brigadier.exceptions.CommandSyntaxException { return reader.readUnquotedString(); }
    public static class_3222 method_9315(com.mojang.brigadier.context.CommandContext<class_2168> ctx, String name) throws com.mojang.brigadier.exceptions.CommandSyntaxException { // getPlayer
        class_3222 p = ctx.getSource().method_9211().method_3760().method_14566(ctx.getArgument(name, String.class));
        if (p == null) throw new com.mojang.brigadier.exceptions.CommandSyntaxException("No player was found");
        return p;
    }
    protected class_2186() {}
}
