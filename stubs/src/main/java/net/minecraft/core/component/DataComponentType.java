// Stand-in for Minecraft's DataComponentType: the id of an item data component.
package net.minecraft.core.component;

public record DataComponentType<T>(String id) {
}
