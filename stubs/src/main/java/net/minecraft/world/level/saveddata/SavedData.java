// Stand-in for Minecraft's SavedData: world data written back when dirty; each mod overrides its host's save.
package net.minecraft.world.level.saveddata;

import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
	private boolean dirty;

	public CompoundTag m_7176_(CompoundTag tag) { return save(tag, null); }

	public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) { return m_7176_(tag); }

	public void setDirty(boolean dirty) { this.dirty = dirty; }

	public void setDirty() { setDirty(true); }

	public void m_77762_() { setDirty(); }

	public boolean isDirty() { return dirty; }

	public record Factory<T extends SavedData>(Supplier<T> constructor, BiFunction<CompoundTag, HolderLookup.Provider, T> deserializer) {
	}
}
