package net.mcreator.playerheaddeath;

import net.minecraftforge.fml.common.Mod;

/**
 * Constructed by the mod loader; the loader registers PlayerHeadDeathManager through its
 * event-bus-subscriber annotation.
 */
@Mod(PlayerHeadDeathManager.MODID)
public class PlayerHeadDeathMod {
}
