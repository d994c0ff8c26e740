/*
 * Stores the two head-drop settings as SavedData in the overworld's data storage, so one copy
 * serves every dimension and survives restarts. get loads it or creates it with defaults of
 * enabled and "off". The setters mark it dirty so the game writes it on its next save. A null or
 * blank sound always reads and saves as "off".
 */
package net.mcreator.playerheaddeath;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public class PlayerHeadDeathSettingsData extends SavedData {
    private static final String DATA_NAME = "playerheaddeath_settings";
    private static final SavedData.Factory<PlayerHeadDeathSettingsData> FACTORY = new SavedData.Factory<>(PlayerHeadDeathSettingsData::new, PlayerHeadDeathSettingsData::load);

    private boolean headDropEnabled = true;
    private String dropSound = "off";

    public static PlayerHeadDeathSettingsData load(CompoundTag tag, HolderLookup.Provider provider) {
        PlayerHeadDeathSettingsData data = new PlayerHeadDeathSettingsData();
        // A missing key counts as enabled, matching the field default, so data saved without it
        // keeps drops on.
        data.headDropEnabled = !tag.contains("headDropEnabled") || tag.getBoolean("headDropEnabled");
        data.dropSound = tag.contains("dropSound") ? tag.getString("dropSound") : "off";
        return data;
    }

    public static PlayerHeadDeathSettingsData get(MinecraftServer server) {
        // Always uses the overworld's storage, whatever dimension the caller is in, so every
        // caller shares one instance under DATA_NAME.
        return server.overworld().getDataStorage().computeIfAbsent(FACTORY, DATA_NAME);
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
        tag.putBoolean("headDropEnabled", headDropEnabled);
        tag.putString("dropSound", dropSound == null ? "off" : dropSound);
        return tag;
    }

    public boolean isHeadDropEnabled() {
        return headDropEnabled;
    }

    public void setHeadDropEnabled(boolean headDropEnabled) {
        this.headDropEnabled = headDropEnabled;
        // Without setDirty the change is not written and is lost on restart; setDropSound relies
        // on the same call.
        setDirty();
    }

    public String getDropSound() {
        // Normalizes on read as well, so callers never see null or blank.
        return dropSound == null || dropSound.isBlank() ? "off" : dropSound;
    }

    public void setDropSound(String dropSound) {
        this.dropSound = dropSound == null || dropSound.isBlank() ? "off" : dropSound;
        setDirty();
    }
}
