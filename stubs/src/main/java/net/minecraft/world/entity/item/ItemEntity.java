// Stand-in for Minecraft's ItemEntity: an item stack lying in a level, with its pickup delay.
package net.minecraft.world.entity.item;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
	public final ItemStack stack;
	public int pickupDelay;

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		// Unlike Minecraft's constructor, this one gives the item no random starting motion, and
		// the entity never moves.
		super(level, UUID.randomUUID(), "Item", x, y, z);
		this.stack = stack;
	}

	public void setDefaultPickUpDelay() { pickupDelay = 10; }

	public void m_32060_() { setDefaultPickUpDelay(); }

	@Override
	public String toString() { return "item " + stack + " at " + getX() + " " + getY() + " " + getZ() + " in " + level().dimension().location() + ", pickup delay " + pickupDelay; }
}
