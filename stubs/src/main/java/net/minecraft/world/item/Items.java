// Stand-in for Minecraft's Items: the player head.
package net.minecraft.world.item;

public final class Items {
	public static final Item PLAYER_HEAD = new Item("minecraft:player_head");
	public static final Item f_42680_ = PLAYER_HEAD;
}
