// Stand-in for Brigadier's StringArgumentType: a single word, a word or quoted phrase, or the rest of the line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class StringArgumentType implements ArgumentType<String> {
    private enum Kind { WORD, QUOTABLE, GREEDY }

    private final Kind kind;

    private StringArgumentType(Kind kind) {
        this.kind = kind;
    }

    public static StringArgumentType word() {
        return new StringArgumentType(Kind.WORD);
    }

    public static StringArgumentType string() {
        return new StringArgumentType(Kind.QUOTABLE);
    }

    public static StringArgumentType greedyString() {
        return new StringArgumentType(Kind.GREEDY);
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (kind == Kind.GREEDY) {
            String text = reader.getRemaining();
            reader.setCursor(reader.getString().length());
            return text;
        }
        boolean quoted = reader.canRead() && (reader.peek() == '"' || reader.peek() == '\'');
        String text = kind == Kind.QUOTABLE ? reader.readString() : reader.readUnquotedString();
        // Brigadier returns an empty string here instead of throwing, so this stub rejects an
        // empty unquoted word that the library would accept.
        if (text.isEmpty() && !quoted) {
            throw new CommandSyntaxException(kind == Kind.WORD
                ? "Expected a word (letters, digits, _ - . +)"
                : "Expected a word (letters, digits, _ - . +) or a quoted string", reader.getString(), start);
        }
        return text;
    }
}
