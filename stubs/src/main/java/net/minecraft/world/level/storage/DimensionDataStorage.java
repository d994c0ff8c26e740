// Stand-in for Minecraft's DimensionDataStorage: one saved data object per name, kept in <world>/data/<name>.dat.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
	private final Path folder;
	private final Map<String, SavedData> cache = new HashMap<>();

	public DimensionDataStorage(Path folder) { this.folder = folder; }

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
		Path file = folder.resolve(name + ".dat");
		if (!cache.containsKey(name))
			try (ObjectInputStream in = Files.exists(file) ? new ObjectInputStream(Files.newInputStream(file)) : null) {
				// Files here hold a Java-serialized tag, unlike the game's compressed NBT, and the
				// deserializer gets a null provider where the game passes its registry lookup.
				cache.put(name, in == null ? factory.constructor().get() : factory.deserializer().apply((CompoundTag) in.readObject(), null));
			} catch (IOException | ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		return (T) cache.get(name);
	}

	public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
		return computeIfAbsent(new SavedData.Factory<>(create, (tag, provider) -> load.apply(tag)), name);
	}

	public void save() throws IOException {
		for (Map.Entry<String, SavedData> entry : cache.entrySet())
			if (entry.getValue().isDirty()) {
				Files.createDirectories(folder);
				try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(folder.resolve(entry.getKey() + ".dat")))) {
					out.writeObject(entry.getValue().m_7176_(new CompoundTag()));
				}
				entry.getValue().setDirty(false);
			}
	}
}
