// Stand-in for Brigadier's CommandDispatcher: keeps the command tree, parses a command line and runs its command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Differs from Brigadier's dispatcher: register returns nothing instead of the built literal node,
 * and when every candidate fails, the error with the furthest cursor is thrown. Brigadier rethrows
 * a candidate's own error only when exactly one failed, and otherwise reports an unknown command
 * or an incorrect argument.
 */
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    /** Adds a top-level command; one registered again under the same name is merged into the first. */
    public void register(LiteralArgumentBuilder<S> command) {
        root.addChild(command.build());
    }

    /** Parses the line (without a leading slash) against the tree and runs the command it reaches. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        Command<S> command = parse(root, new StringReader(input), source, arguments);
        return command.run(new CommandContext<>(source, arguments));
    }

    private Command<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        int start = reader.getCursor();
        String input = reader.getString();
        if (!reader.canRead()) throw new CommandSyntaxException("Unknown or incomplete command", input, start);
        CommandSyntaxException error = null;
        for (CommandNode<S> child : candidates(node, reader, source)) {
            reader.setCursor(start);
            try {
                if (child instanceof ArgumentCommandNode<S, ?> argument) {
                    arguments.put(child.getName(), argument.getType().parse(reader));
                } else {
                    reader.setCursor(start + child.getName().length());
                }
                if (reader.canRead() && reader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data",
                        input, reader.getCursor());
                }
                if (!reader.canRead()) {
                    if (child.getCommand() != null) return child.getCommand();
                    throw new CommandSyntaxException("Unknown or incomplete command", input, reader.getCursor());
                }
                reader.skip();
                return parse(child, reader, source, arguments);
            } catch (CommandSyntaxException e) {
                if (error == null || e.getCursor() > error.getCursor()) error = e;
                if (child instanceof ArgumentCommandNode) arguments.remove(child.getName());
            }
        }
        if (error != null) throw error;
        throw new CommandSyntaxException(node == root ? "Unknown command" : "Incorrect argument for command", input, start);
    }

    /** A word naming a usable literal selects that literal alone; otherwise every usable argument is tried in order. */
    private List<CommandNode<S>> candidates(CommandNode<S> node, StringReader reader, S source) {
        String remaining = reader.getRemaining();
        int end = remaining.indexOf(' ');
        CommandNode<S> literal = node.getChild(end < 0 ? remaining : remaining.substring(0, end));
        if (literal instanceof LiteralCommandNode && literal.canUse(source)) return List.of(literal);
        List<CommandNode<S>> result = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof ArgumentCommandNode && child.canUse(source)) result.add(child);
        }
        return result;
    }
}
