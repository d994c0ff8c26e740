// Stand-in for brigadier's CommandDispatcher: runs and completes command lines on the registered tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

public class CommandDispatcher<S> {
	private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

	public void register(ArgumentBuilder<S> command) { root.then(command); }

	public int execute(String input, S source) throws CommandSyntaxException {
		Map<String, String> arguments = new HashMap<>();
		ArgumentBuilder<S> node = root.walk(input, source, arguments);
		ToIntFunction<CommandContext<S>> command = node == null ? null : node.getCommand();
		if (command == null)
			throw new CommandSyntaxException("Unknown or incomplete command");
		return command.applyAsInt(new CommandContext<>(source, arguments));
	}

	/**
	 * Takes the raw line and returns a plain list at once; real brigadier takes parse results and
	 * returns a future of suggestions.
	 */
	public List<String> getCompletionSuggestions(String input, S source) {
		int start = input.lastIndexOf(' ') + 1;
		Map<String, String> arguments = new HashMap<>();
		ArgumentBuilder<S> node = root.walk(input.substring(0, start), source, arguments);
		List<String> result = new ArrayList<>();
		if (node != null)
			node.suggest(input.substring(start), new CommandContext<>(source, arguments), result);
		return result;
	}
}
