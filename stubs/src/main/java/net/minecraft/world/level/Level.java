// Stand-in for Minecraft's Level: keeps and prints the entities added and the sounds played in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Level {
	public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));
	public static final ResourceKey<Level> NETHER = new ResourceKey<>(new ResourceLocation("minecraft", "the_nether"));
	public final List<Entity> entities = new ArrayList<>();
	public final List<String> sounds = new ArrayList<>();
	private final MinecraftServer server;
	private final ResourceKey<Level> dimension;

	public Level(MinecraftServer server, ResourceKey<Level> dimension) {
		this.server = server;
		this.dimension = dimension;
	}

	public MinecraftServer getServer() { return server; }

	public boolean isClientSide() { return false; }

	public boolean m_5776_() { return isClientSide(); }

	public ResourceKey<Level> dimension() { return dimension; }

	public ResourceKey<Level> m_46472_() { return dimension(); }

	/**
	 * Always stores the entity and returns true, while Minecraft's server level returns false for
	 * a UUID it already holds.
	 */
	public boolean addFreshEntity(Entity entity) {
		entities.add(entity);
		System.out.println(entity);
		return true;
	}

	public boolean m_7967_(Entity entity) { return addFreshEntity(entity); }

	/**
	 * Ignores player, source, volume and pitch, while Minecraft leaves the given player out of the
	 * broadcast.
	 */
	public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		String line = "sound " + sound.location() + " at " + x + " " + y + " " + z + " in " + dimension.location();
		sounds.add(line);
		System.out.println(line);
	}

	public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { playSound(player, x, y, z, sound, source, volume, pitch); }
}
