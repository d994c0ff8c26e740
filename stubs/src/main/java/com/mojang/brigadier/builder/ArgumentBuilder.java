// Stand-in for brigadier's argument builders and command nodes: a literal, or a string argument when it has a type.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

/**
 * Serves as builder and node in one; real brigadier has separate literal and required-argument
 * builders that build CommandNode objects.
 */
public class ArgumentBuilder<S> {
	private final String name;
	private final StringArgumentType type;
	private final List<ArgumentBuilder<S>> children = new ArrayList<>();
	private Predicate<S> requirement = source -> true;
	private ToIntFunction<CommandContext<S>> command;
	private SuggestionProvider<S> suggestions;

	public ArgumentBuilder(String name, StringArgumentType type) {
		this.name = name;
		this.type = type;
	}

	public ArgumentBuilder<S> then(ArgumentBuilder<S> child) { children.add(child); return this; }

	public ArgumentBuilder<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }

	/**
	 * A ToIntFunction cannot throw CommandSyntaxException, whereas the real executes takes a
	 * Command that may.
	 */
	public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) { this.command = command; return this; }

	public ArgumentBuilder<S> suggests(SuggestionProvider<S> suggestions) { this.suggestions = suggestions; return this; }

	public ToIntFunction<CommandContext<S>> getCommand() { return command; }

	public ArgumentBuilder<S> walk(String input, S source, Map<String, String> arguments) {
		if (input.isEmpty())
			return this;
		for (ArgumentBuilder<S> child : children) {
			String token = child.type != null ? child.type.parse(input) : input.startsWith(child.name) ? child.name : "";
			if (child.requirement.test(source) && !token.isEmpty() && (token.length() == input.length() || input.charAt(token.length()) == ' ')) {
				if (child.type != null)
					arguments.put(child.name, token);
				return child.walk(input.substring(Math.min(input.length(), token.length() + 1)), source, arguments);
			}
		}
		return null;
	}

	public void suggest(String typed, CommandContext<S> context, List<String> result) {
		for (ArgumentBuilder<S> child : children) {
			if (!child.requirement.test(context.getSource()))
				continue;
			if (child.type == null && child.name.startsWith(typed))
				result.add(child.name);
			if (child.suggestions != null)
				child.suggestions.getSuggestions(context, new SuggestionsBuilder(typed, result));
		}
	}
}
