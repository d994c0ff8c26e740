// Stand-in for Minecraft's BuiltInRegistries: the vanilla sounds the mods name, and two more.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class BuiltInRegistries {
	public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>();

	static {
		for (String path : "entity.ender_dragon.growl entity.wither.death item.totem.use entity.player.levelup block.bell.use block.anvil.land entity.generic.explode block.note_block.bell".split(" ")) {
			ResourceLocation id = new ResourceLocation("minecraft", path);
			SOUND_EVENT.put(id, new SoundEvent(id));
		}
	}
}
