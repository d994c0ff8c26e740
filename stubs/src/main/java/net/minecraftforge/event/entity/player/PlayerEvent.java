// Stand-in for Forge's PlayerEvent and its Clone: a new player entity replaces the original, after a death or not.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public abstract class PlayerEvent extends Event {
	private final Player entity;

	protected PlayerEvent(Player entity) { this.entity = entity; }

	public Player getEntity() { return entity; }

	public static class Clone extends PlayerEvent {
		private final Player original;
		private final boolean wasDeath;

		public Clone(Player entity, Player original, boolean wasDeath) {
			super(entity);
			this.original = original;
			this.wasDeath = wasDeath;
		}

		public Player getOriginal() { return original; }

		public boolean isWasDeath() { return wasDeath; }
	}
}
