// Stand-in for Minecraft's CombatTracker: the death message from the victim and the entity behind its last damage.
package net.minecraft.world.damagesource;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public record CombatTracker(LivingEntity victim) {
	public Component getDeathMessage() {
		Entity killer = victim.getLastDamageSource() == null ? null : victim.getLastDamageSource().getEntity();
		return Component.literal(victim.getName().getString() + (killer == null ? " died" : " was slain by " + killer.getName().getString()));
	}

	public Component m_19293_() { return getDeathMessage(); }
}
