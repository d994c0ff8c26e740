// Stand-in for Minecraft's ChatFormatting: the colours and formats the mods use.
package net.minecraft;

public enum ChatFormatting {
	WHITE, GRAY, DARK_GRAY, AQUA, GREEN, YELLOW, RED, BOLD
}
