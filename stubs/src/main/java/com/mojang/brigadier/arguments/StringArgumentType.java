// Stand-in for brigadier's StringArgumentType: a greedy string takes the rest of the line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class StringArgumentType {
	public static StringArgumentType greedyString() { return new StringArgumentType(); }

	public static String getString(CommandContext<?> context, String name) { return context.arguments().get(name); }

	public String parse(String input) { return input; }
}
