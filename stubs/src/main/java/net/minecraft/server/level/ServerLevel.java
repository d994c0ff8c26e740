// Stand-in for Minecraft's ServerLevel: a level of a server, reaching the server's saved data.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(server, dimension); }

	public DimensionDataStorage getDataStorage() { return getServer().storage; }

	public DimensionDataStorage m_8895_() { return getDataStorage(); }
}
