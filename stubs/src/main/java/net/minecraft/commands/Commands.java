// Stand-in for Minecraft's Commands: builders for literal and argument nodes.
package net.minecraft.commands;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

public final class Commands {
	public static ArgumentBuilder<CommandSourceStack> literal(String name) { return new ArgumentBuilder<>(name, null); }

	public static ArgumentBuilder<CommandSourceStack> m_82127_(String name) { return literal(name); }

	/**
	 * Takes only the string type; the real method accepts any ArgumentType.
	 */
	public static ArgumentBuilder<CommandSourceStack> argument(String name, StringArgumentType type) { return new ArgumentBuilder<>(name, type); }

	public static ArgumentBuilder<CommandSourceStack> m_82129_(String name, StringArgumentType type) { return argument(name, type); }
}
