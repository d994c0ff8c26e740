// Stand-in for Minecraft's ItemStack: an item with 1.20.1's tag and 1.21.1's data components.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public class ItemStack {
	private final Item item;
	private final CompoundTag tag = new CompoundTag();
	private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

	public ItemStack(Item item) { this.item = item; }

	public CompoundTag m_41784_() { return tag; }

	public CompoundTag m_41698_(String key) {
		if (!tag.contains(key))
			tag.m_128365_(key, new CompoundTag());
		return tag.getCompound(key);
	}

	public ItemStack m_41714_(Component name) {
		m_41698_("display").putString("Name", Component.Serializer.m_130703_(name));
		return this;
	}

	/**
	 * Returns nothing, whereas Minecraft's set returns the component's previous value.
	 */
	public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }

	@Override
	public String toString() { return item.id() + tag + components; }
}
