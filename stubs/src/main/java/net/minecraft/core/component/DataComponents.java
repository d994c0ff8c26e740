// Stand-in for Minecraft's DataComponents: the item components the mods set.
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.component.ResolvableProfile;

/**
 * Types here hold only an id; real ones also carry codecs.
 */
public final class DataComponents {
	public static final DataComponentType<ResolvableProfile> PROFILE = new DataComponentType<>("minecraft:profile");
	public static final DataComponentType<Component> ITEM_NAME = new DataComponentType<>("minecraft:item_name");
	public static final DataComponentType<ItemLore> LORE = new DataComponentType<>("minecraft:lore");
}
