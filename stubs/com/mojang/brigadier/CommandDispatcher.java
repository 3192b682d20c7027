// Stand-in for Brigadier's CommandDispatcher: parses a command line word by word.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public ArgumentBuilder<S> register(ArgumentBuilder<S> command) {
        root.then(command);
        return command;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        // Splits on spaces only, so a quoted string is never one word, unlike Brigadier's reader.
        ArgumentBuilder<S> node = walk(List.of(input.trim().split(" +")), source, arguments);
        return node.run(new CommandContext<>(source, arguments));
    }

    /** The completions for the last, partly typed word of input. */
    public List<String> suggest(String input, S source) throws CommandSyntaxException {
        List<String> words = List.of(input.split(" ", -1));
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S> node = walk(words.subList(0, words.size() - 1), source, arguments);
        return node.suggest(words.get(words.size() - 1), new CommandContext<>(source, arguments));
    }

    private ArgumentBuilder<S> walk(List<String> words, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        ArgumentBuilder<S> node = root;
        for (String word : words) {
            node = node.child(word, source, arguments);
        }
        return node;
    }
}
