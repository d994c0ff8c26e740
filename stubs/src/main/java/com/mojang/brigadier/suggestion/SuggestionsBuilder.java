// Stand-in for brigadier's SuggestionsBuilder: what was typed of the argument, and the completions offered.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record SuggestionsBuilder(String remaining, List<String> result) {
	public SuggestionsBuilder suggest(String text) { result.add(text); return this; }
}
