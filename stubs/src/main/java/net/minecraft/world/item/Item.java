// Stand-in for Minecraft's Item: an item's id.
package net.minecraft.world.item;

public record Item(String id) {
}
