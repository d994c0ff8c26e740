// Stand-in for Minecraft's ServerPlayer: a player in a server level.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public ServerPlayer(ServerLevel level, GameProfile profile, double x, double y, double z) { super(level, profile, x, y, z); }

	public ServerLevel serverLevel() { return (ServerLevel) level(); }

	public ServerLevel m_284548_() { return serverLevel(); }
}
