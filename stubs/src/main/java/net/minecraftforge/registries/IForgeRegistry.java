// Stand-in for Forge's IForgeRegistry: Forge's view of a Minecraft registry.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public record IForgeRegistry<V>(Registry<V> registry) {
	public V getValue(ResourceLocation key) { return registry.get(key); }

	public boolean containsKey(ResourceLocation key) { return registry.containsKey(key); }
}
