// Stand-in for Forge's ModList: answers for the mod ids the stand-in server loaded.
package net.minecraftforge.fml;

import net.minecraft.server.Main;

public final class ModList {
	public static ModList get() { return new ModList(); }

	public boolean isLoaded(String modId) { return Main.MODS.contains(modId); }
}
