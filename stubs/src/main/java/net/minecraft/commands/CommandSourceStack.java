// Stand-in for Minecraft's CommandSourceStack: who runs a command, with which permission level, and where its messages go.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public record CommandSourceStack(MinecraftServer server, int permissionLevel, Consumer<String> output) {
	public boolean hasPermission(int level) { return permissionLevel >= level; }

	public boolean m_6761_(int level) { return hasPermission(level); }

	public MinecraftServer getServer() { return server; }

	public MinecraftServer m_81377_() { return getServer(); }

	/**
	 * Ignores broadcast; the real method also tells other operators when it is true.
	 */
	public void sendSuccess(Supplier<Component> message, boolean broadcast) { output.accept(message.get().getString()); }

	public void m_288197_(Supplier<Component> message, boolean broadcast) { sendSuccess(message, broadcast); }

	public void sendFailure(Component message) { output.accept(message.getString()); }

	public void m_81352_(Component message) { sendFailure(message); }
}
