// Stand-in for Brigadier's literal and argument builders, which here are also the nodes of the command tree.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class ArgumentBuilder<S> {
    private final String name;
    /** Null for a literal. */
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;
    private SuggestionProvider<S> suggestions;

    public ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public ArgumentBuilder<S> suggests(SuggestionProvider<S> suggestions) {
        this.suggestions = suggestions;
        return this;
    }

    /** The child that the source may use and that takes this word; an argument's value goes into arguments. */
    public ArgumentBuilder<S> child(String word, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        for (ArgumentBuilder<S> child : children) {
            // Children are tried in the order added, so an argument added before a literal also
            // takes that literal's word, while Brigadier prefers a matching literal.
            if (child.requirement.test(source) && (child.type != null || child.name.equals(word))) {
                if (child.type != null) {
                    arguments.put(child.name, child.type.parse(word));
                }
                return child;
            }
        }
        throw new CommandSyntaxException("Unknown or incomplete command, error at: " + word);
    }

    public int run(CommandContext<S> context) throws CommandSyntaxException {
        if (command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return command.run(context);
    }

    public List<String> suggest(String typed, CommandContext<S> context) throws CommandSyntaxException {
        List<String> found = new ArrayList<>();
        for (ArgumentBuilder<S> child : children) {
            if (!child.requirement.test(context.getSource())) {
                continue;
            }
            if (child.type == null && child.name.startsWith(typed)) {
                found.add(child.name);
            } else if (child.suggestions != null) {
                // The provider gets an empty builder and its suggestions are kept whatever was
                // typed, whereas Brigadier's builder carries the input and its offset.
                found.addAll(child.suggestions.getSuggestions(context, new SuggestionsBuilder()).join());
            }
        }
        return found;
    }
}
