// Stand-in for Minecraft's NbtUtils: writes a game profile's name and id into a tag.
package net.minecraft.nbt;

import com.mojang.authlib.GameProfile;

public final class NbtUtils {
	public static CompoundTag m_129230_(CompoundTag tag, GameProfile profile) {
		tag.putString("Name", profile.getName());
		tag.putString("Id", profile.id().toString());
		return tag;
	}
}
