// Stand-in for Minecraft's server: its levels, command dispatcher and saved data in the world folder.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MinecraftServer {
	public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	public final DimensionDataStorage storage;
	private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();

	public MinecraftServer(Path world) {
		// Every level shares this one storage, whereas each Minecraft ServerLevel keeps its own
		// under its dimension folder.
		storage = new DimensionDataStorage(world.resolve("data"));
		levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
		levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER));
	}

	public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }

	public ServerLevel m_129783_() { return overworld(); }

	public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }

	public ServerLevel m_129880_(ResourceKey<Level> dimension) { return getLevel(dimension); }
}
