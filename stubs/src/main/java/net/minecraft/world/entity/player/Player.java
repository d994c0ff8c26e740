// Stand-in for Minecraft's Player: a living entity with a game profile.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	private final GameProfile profile;

	public Player(Level level, GameProfile profile, double x, double y, double z) {
		super(level, profile.id(), profile.getName(), x, y, z);
		this.profile = profile;
	}

	public GameProfile getGameProfile() { return profile; }

	public GameProfile m_36316_() { return getGameProfile(); }
}
