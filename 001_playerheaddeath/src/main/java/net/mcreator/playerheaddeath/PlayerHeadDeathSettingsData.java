/*
 * Holds the server-wide settings, whether heads drop and which sound id plays, as saved data in
 * the overworld's storage, so every dimension reads the same instance. Setters mark the data dirty
 * so changes are written, and loading, saving and the sound getter turn missing, null or blank
 * values into drops enabled and sound "off".
 */
package net.mcreator.playerheaddeath;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public class PlayerHeadDeathSettingsData extends SavedData {
	private static final String DATA_NAME = "playerheaddeath_settings";

	private boolean headDropEnabled = true;
	private String dropSound = "off";

	public static PlayerHeadDeathSettingsData load(CompoundTag tag) {
		PlayerHeadDeathSettingsData data = new PlayerHeadDeathSettingsData();
		// A tag without the key counts as enabled, so an empty save keeps drops on; only a stored
		// false turns them off.
		data.headDropEnabled = !tag.m_128441_("headDropEnabled") || tag.m_128471_("headDropEnabled");
		data.dropSound = tag.m_128441_("dropSound") ? tag.m_128461_("dropSound") : "off";
		return data;
	}

	public static PlayerHeadDeathSettingsData get(MinecraftServer server) {
		// Loads from the overworld's storage under DATA_NAME, or creates defaults when nothing is
		// stored there yet.
		return server.m_129783_().m_8895_().m_164861_(PlayerHeadDeathSettingsData::load, PlayerHeadDeathSettingsData::new, DATA_NAME);
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		tag.m_128379_("headDropEnabled", this.headDropEnabled);
		// Null is written as "off", so the saved tag always holds a string.
		tag.m_128359_("dropSound", this.dropSound == null ? "off" : this.dropSound);
		return tag;
	}

	public boolean isHeadDropEnabled() {
		return this.headDropEnabled;
	}

	public void setHeadDropEnabled(boolean headDropEnabled) {
		this.headDropEnabled = headDropEnabled;
		// Marking dirty is what gets the change saved; without it the new value would not be
		// written to disk.
		this.m_77762_();
	}

	public String getDropSound() {
		return this.dropSound == null || this.dropSound.isBlank() ? "off" : this.dropSound;
	}

	public void setDropSound(String dropSound) {
		this.dropSound = dropSound == null || dropSound.isBlank() ? "off" : dropSound;
		this.m_77762_();
	}
}
