// Stand-in for a Minecraft registry: entries by id.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> extends HashMap<ResourceLocation, T> {
	public Optional<T> getOptional(ResourceLocation id) { return Optional.ofNullable(get(id)); }
}
