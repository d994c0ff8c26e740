/*
 * Checks that, with no other mods loaded, a death spawns one player head item at the death spot
 * whose profile tag names the player and whose display name reads the head title.
 */
package net.mcreator.playerheaddeath;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import net.minecraft.server.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerHeadDeathManagerTest {
	@Test
	void everyPlayerDeathDropsThatPlayersHead(@TempDir Path world) throws Exception {
		Main main = new Main(world, System.out::println);
		main.run("die Steve overworld 5 64 5");
		assertEquals("""
				[item minecraft:player_head{SkullOwner={Name="Steve", Id="5627dd98-e6be-3c21-b8a8-e92344183641"}, display={Name="{"text":"Steve's Head"}"}}{} at 5.0 64.0 5.0 in minecraft:overworld, pickup delay 10]""", main.server.overworld().entities.toString());
	}
}
