// Stand-in for brigadier's SuggestionProvider: adds completions for an argument to the builder.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.CommandContext;

public interface SuggestionProvider<S> {
	void getSuggestions(CommandContext<S> context, SuggestionsBuilder builder);
}
