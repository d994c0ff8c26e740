/*
 * Checks, with playerrevive loaded, that logging out between death and respawn discards the
 * pending head, so the later respawn spawns nothing.
 */
package net.mcreator.playerheaddeath;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.server.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerHeadDeathLogoutTest {
	@Test
	void withPlayerReviveLoggingOutBeforeTheRespawnDiscardsTheHead(@TempDir Path world) throws Exception {
		Main main = new Main(world, System.out::println, "playerrevive");
		main.run("die Steve overworld 1 2 3");
		main.run("logout Steve");
		main.run("respawn Steve");
		assertTrue(main.server.overworld().entities.isEmpty());
	}
}
