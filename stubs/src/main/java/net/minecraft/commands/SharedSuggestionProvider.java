// Stand-in for Minecraft's SharedSuggestionProvider: offers the strings that start with what was typed.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public interface SharedSuggestionProvider {
	static void suggest(String[] values, SuggestionsBuilder builder) {
		for (String value : values)
			if (value.startsWith(builder.remaining()))
				builder.suggest(value);
	}

	static void m_82967_(String[] values, SuggestionsBuilder builder) { suggest(values, builder); }
}
