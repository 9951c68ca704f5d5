// Stand-in for Mojang's CommandDispatcher (host, not its code).
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * The command tree. A line is split into words; each word moves to a child the source may use (requires), a literal
 * matching the word exactly before an argument that parses it. The command of the node where the line ends runs.
 */
public class CommandDispatcher<S> {
    private final List<LiteralArgumentBuilder<S>> roots = new ArrayList<>();

    /** A root with the same literal as an earlier one replaces it. */
    public void register(LiteralArgumentBuilder<S> command) {
        // Brigadier instead merges the new tree's children into the existing root.
        roots.removeIf(r -> r.getLiteral().equals(command.getLiteral()));
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        String line = input.trim();
        // A run of spaces splits words here; Brigadier rejects a doubled space.
        String[] words = line.isEmpty() ? new String[0] : line.split(" +");
        Map<String, Object> arguments = new LinkedHashMap<>();
        List<? extends ArgumentBuilder<S, ?>> choices = roots;
        ArgumentBuilder<S, ?> node = null;
        for (String word : words) {
            ArgumentBuilder<S, ?> next = literal(choices, word, source);
            if (next == null) next = argument(choices, word, source, arguments);
            if (next == null) throw new CommandSyntaxException((node == null ? "Unknown command: " : "Incorrect argument for command: ") + word);
            node = next;
            choices = node.getChildren();
        }
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + line);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private ArgumentBuilder<S, ?> literal(List<? extends ArgumentBuilder<S, ?>> choices, String word, S source) {
        for (ArgumentBuilder<S, ?> c : choices)
            if (c instanceof LiteralArgumentBuilder<?> l && l.getLiteral().equals(word) && c.getRequirement().test(source)) return c;
        return null;
    }

    /** The first argument child that parses the word; when none does, the first parse error is thrown. */
    private ArgumentBuilder<S, ?> argument(List<? extends ArgumentBuilder<S, ?>> choices, String word, S source,
                                           Map<String, Object> arguments) throws CommandSyntaxException {
        CommandSyntaxException failure = null;
        for (ArgumentBuilder<S, ?> c : choices) {
            if (!(c instanceof RequiredArgumentBuilder<?, ?> a) || !c.getRequirement().test(source)) continue;
            try {
                arguments.put(a.getName(), a.getType().parse(word));
                return c;
            } catch (CommandSyntaxException e) {
                if (failure == null) failure = e;
            }
        }
        if (failure != null) throw failure;
        return null;
    }
}
