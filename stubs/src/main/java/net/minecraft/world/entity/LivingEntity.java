// Stand-in for Minecraft's LivingEntity: who hurt it last, who gets the kill, and its last damage.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
	public LivingEntity lastHurtByMob;
	public LivingEntity killCredit;
	public DamageSource lastDamageSource;

	public LivingEntity(Level level, UUID uuid, String name, double x, double y, double z) { super(level, uuid, name, x, y, z); }

	public LivingEntity getLastHurtByMob() { return lastHurtByMob; }

	public LivingEntity m_21188_() { return getLastHurtByMob(); }

	public LivingEntity getKillCredit() { return killCredit; }

	public LivingEntity m_21232_() { return getKillCredit(); }

	public DamageSource getLastDamageSource() { return lastDamageSource; }

	public DamageSource m_21225_() { return getLastDamageSource(); }

	/**
	 * Builds a new tracker on each call, whereas Minecraft keeps one tracker per entity that
	 * records its combat entries.
	 */
	public CombatTracker getCombatTracker() { return new CombatTracker(this); }

	public CombatTracker m_21231_() { return getCombatTracker(); }
}
