// Stand-in for Minecraft's Entity: its id, name, level and position.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class Entity {
	private final Level level;
	private final UUID uuid;
	private final String name;
	/**
	 * Fixed at construction, while Minecraft entities move and can be repositioned.
	 */
	private final double x, y, z;

	public Entity(Level level, UUID uuid, String name, double x, double y, double z) {
		this.level = level;
		this.uuid = uuid;
		this.name = name;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Level level() { return level; }

	public Level m_9236_() { return level(); }

	public MinecraftServer getServer() { return level.getServer(); }

	public MinecraftServer m_20194_() { return getServer(); }

	public UUID getUUID() { return uuid; }

	public UUID m_20148_() { return getUUID(); }

	public Component getName() { return Component.literal(name); }

	public Component m_7755_() { return getName(); }

	public double getX() { return x; }

	public double m_20185_() { return getX(); }

	public double getY() { return y; }

	public double m_20186_() { return getY(); }

	public double getZ() { return z; }

	public double m_20189_() { return getZ(); }
}
