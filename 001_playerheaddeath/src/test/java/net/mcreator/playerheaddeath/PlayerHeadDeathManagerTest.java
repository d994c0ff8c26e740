/*
 * Drives the head-drop mod end to end through the Main harness. Each test starts a server on an
 * empty temporary world, feeds it console lines or calls die and respawn directly, then checks the
 * console messages gathered in output and the item entities and sounds recorded by each level. The
 * command tests cover toggling drops, status and the sound setting. The death tests cover the
 * head's name, lore and killer fallback, and the playerrevive tests pass that extra mod id so the
 * head waits for a respawn. The last test restarts on one world to check that settings are saved.
 */
package net.mcreator.playerheaddeath;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs of 001 and 002, run through the stand-in server; 002 compiles this file too.
 */
class PlayerHeadDeathManagerTest {
	/**
	 * JUnit gives each test its own empty directory, so saved settings carry over only between the
	 * Main instances of one test.
	 */
	@TempDir
	Path world;
	/**
	 * Collects every line sent to the console source: command confirmations and refusals,
	 * suggestion lists, and unknown-command errors caught by run.
	 */
	private final List<String> output = new ArrayList<>();

	/**
	 * Each call builds a new Main on the same world and output; extra names such as playerrevive
	 * are added to Main.MODS as loaded mods.
	 */
	private Main start(String... otherMods) throws Exception {
		return new Main(world, output::add, otherMods);
	}

	@Test
	void disableStopsHeadDropsAndEnableRestartsThem() throws Exception {
		Main main = start();
		main.run("/playerheaddrop disable");
		main.run("die Steve overworld 0 64 0");
		// With drops off, the death adds no item entity to the overworld.
		assertTrue(main.server.overworld().entities.isEmpty());
		main.run("/playerheaddrop enable");
		main.run("die Steve overworld 0 64 0");
		assertEquals(1, main.server.overworld().entities.size());
		// Deaths print nothing, so only the two toggle confirmations appear.
		assertEquals(List.of("[HeadDrop] Player head drops disabled.", "[HeadDrop] Player head drops enabled."), output);
	}

	@Test
	void sourceBelowOperatorLevelHasNeitherCommand() throws Exception {
		Main main = start();
		// Permission level 0 fails both requires checks, so the walk finds no command and execute
		// throws instead of running it.
		CommandSourceStack player = new CommandSourceStack(main.server, 0, output::add);
		assertThrows(CommandSyntaxException.class, () -> main.server.dispatcher.execute("playerheaddrop disable", player));
		assertThrows(CommandSyntaxException.class, () -> main.server.dispatcher.execute("playerheaddropsound bell", player));
	}

	@Test
	void statusSaysWhetherDropsAreOn() throws Exception {
		Main main = start();
		main.run("/playerheaddrop status");
		main.run("/playerheaddrop disable");
		main.run("/playerheaddrop status");
		assertEquals(List.of("[HeadDrop] Player head drops are currently enabled.", "[HeadDrop] Player head drops disabled.", "[HeadDrop] Player head drops are currently disabled."), output);
	}

	@Test
	void soundIsSetFromAliasOrRegisteredIdAndAnythingElseIsRefused() throws Exception {
		Main main = start();
		// The argument arrives as " Bell " and still selects the bell alias, so surrounding spaces
		// and capitals do not matter.
		main.run("/playerheaddropsound  Bell ");
		// A bare registered path is accepted and reported with the minecraft namespace.
		main.run("/playerheaddropsound block.anvil.land");
		main.run("/playerheaddropsound minecraft:entity.wither.death");
		// execute returns the command's int result: a refused sound gives 0, prints the refusal
		// and leaves the sound unchanged, as the later status line shows.
		assertEquals(0, main.server.dispatcher.execute("playerheaddropsound nosuch", main.console));
		// With spaces the text cannot parse as an id at all, a second route to the same refusal.
		assertEquals(0, main.server.dispatcher.execute("playerheaddropsound not an id", main.console));
		main.run("/playerheaddropsound status");
		String refused = "[HeadDrop] Invalid sound. Use one of the suggested aliases or a valid namespaced sound id.";
		assertEquals(List.of("[HeadDrop] Head drop sound set to minecraft:block.bell.use.", "[HeadDrop] Head drop sound set to minecraft:block.anvil.land.", "[HeadDrop] Head drop sound set to minecraft:entity.wither.death.", refused, refused, "[HeadDrop] Current head drop sound: minecraft:entity.wither.death"), output);
	}

	@Test
	void soundStatusSaysTheCurrentSound() throws Exception {
		start().run("/playerheaddropsound status");
		// Before any setting the sound is off.
		assertEquals(List.of("[HeadDrop] Current head drop sound: off"), output);
	}

	@Test
	void tabCompletionOffersTheMatchingAliases() throws Exception {
		start().run("suggest /playerheaddropsound d");
		// Of the offered aliases, dragon is the single one beginning with d.
		assertEquals(List.of("dragon"), output);
	}

	@Test
	void deathDropsTheNamedHeadWithLoreAndPlaysTheSoundThere() throws Exception {
		Main main = start();
		main.run("/playerheaddropsound bell");
		main.run("die Steve overworld 10 64 -3 Zombie");
		ServerLevel overworld = main.server.overworld();
		assertEquals(1, overworld.entities.size());
		// The id is the UUID Main derives from the name Steve, the position is the death spot, and
		// the killer given on the die line appears in both the killer and reason lore.
		for (String shown : List.of("minecraft:player_head", "5627dd98-e6be-3c21-b8a8-e92344183641", "Steve's Head", "Player: Steve", "Killer: Zombie", "Reason: Steve was slain by Zombie", " at 10.0 64.0 -3.0 in minecraft:overworld, pickup delay 10"))
			assertTrue(overworld.entities.get(0).toString().contains(shown), shown);
		// The sound plays once, in the death level and at the death coordinates.
		assertEquals(List.of("sound minecraft:block.bell.use at 10.0 64.0 -3.0 in minecraft:overworld"), overworld.sounds);
	}

	@Test
	void killerFallsBackFromLastAttackerToKillCreditToDamageSourceToEnvironmentAndOffPlaysNoSound() throws Exception {
		Main main = start();
		ServerLevel level = main.server.overworld();
		LivingEntity zombie = new LivingEntity(level, UUID.randomUUID(), "Zombie", 0, 0, 0);
		LivingEntity skeleton = new LivingEntity(level, UUID.randomUUID(), "Skeleton", 0, 0, 0);
		LivingEntity creeper = new LivingEntity(level, UUID.randomUUID(), "Creeper", 0, 0, 0);
		// Each victim drops its own head, so the four heads name, in order, the first non-null of
		// last attacker, kill credit and damage source entity, and Environment when all are null.
		main.die(victim(level, zombie, skeleton, creeper));
		main.die(victim(level, null, skeleton, creeper));
		main.die(victim(level, null, null, creeper));
		main.die(victim(level, null, null, null));
		// The regex keeps just the word after "Killer: ".
		assertEquals(List.of("Zombie", "Skeleton", "Creeper", "Environment"), level.entities.stream().map(head -> head.toString().replaceAll(".*Killer: (\\w+).*", "$1")).toList());
		// No sound was set here, and with the sound off no death plays one.
		assertTrue(level.sounds.isEmpty());
	}

	private static ServerPlayer victim(ServerLevel level, LivingEntity lastHurtByMob, LivingEntity killCredit, LivingEntity damager) {
		// The victim stands at 7 80 9 in the given level, which a later test reads back as the
		// head position.
		ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "Alex"), 7, 80, 9);
		player.lastHurtByMob = lastHurtByMob;
		player.killCredit = killCredit;
		player.lastDamageSource = new DamageSource(damager);
		return player;
	}

	@Test
	void withPlayerReviveTheHeadWaitsForTheRespawnAndTakesTheSoundSetThen() throws Exception {
		Main main = start("playerrevive");
		ServerLevel nether = main.server.getLevel(Level.NETHER);
		main.run("die Steve the_nether 1 70 2");
		// With playerrevive loaded the death itself drops nothing.
		assertTrue(nether.entities.isEmpty());
		// The sound is changed after the death, yet the anvil is what plays, so the sound is read
		// when the head finally drops.
		main.run("/playerheaddropsound anvil");
		main.run("respawn Steve");
		// The head lands at the death spot in the nether, not at the respawn position in the
		// overworld.
		assertTrue(nether.entities.get(0).toString().endsWith(" at 1.0 70.0 2.0 in minecraft:the_nether, pickup delay 10"));
		assertEquals(List.of("sound minecraft:block.anvil.land at 1.0 70.0 2.0 in minecraft:the_nether"), nether.sounds);
	}

	@Test
	void withPlayerReviveOnlyARespawnDropsTheHeadAndAnUnloadedDeathLevelFallsBackToTheRespawnLevel() throws Exception {
		Main main = start("playerrevive");
		// The end level is built only for this victim; the test expects the head to fall back to
		// the respawned player's level.
		ServerPlayer dead = victim(new ServerLevel(main.server, new ResourceKey<>(new ResourceLocation("minecraft", "the_end"))), null, null, null);
		ServerPlayer respawned = new ServerPlayer(main.server.overworld(), dead.getGameProfile(), 0, 64, 0);
		main.die(dead);
		// A clone with wasDeath false drops nothing and keeps the pending head for the later death
		// respawn.
		main.respawn(respawned, dead, false);
		assertTrue(main.server.overworld().entities.isEmpty());
		main.respawn(respawned, dead, true);
		// Coordinates come from the dead player, the level from the respawned one.
		assertTrue(main.server.overworld().entities.get(0).toString().endsWith(" at 7.0 80.0 9.0 in minecraft:overworld, pickup delay 10"));
	}

	@Test
	void withPlayerReviveDisablingDropsBeforeTheRespawnDiscardsTheHead() throws Exception {
		Main main = start("playerrevive");
		main.run("die Steve overworld 1 2 3");
		// Disabling before the respawn discards the pending head for good, so re-enabling and
		// respawning again still drops nothing.
		main.run("/playerheaddrop disable");
		main.run("respawn Steve");
		main.run("/playerheaddrop enable");
		main.run("respawn Steve");
		assertTrue(main.server.overworld().entities.isEmpty());
	}

	@Test
	void eachSettingSurvivesARestart() throws Exception {
		Main main = start();
		main.run("/playerheaddrop disable");
		// stop saves the storage into the world directory, which the next Main reads back.
		main.run("stop");
		main = start();
		main.run("/playerheaddropsound totem");
		main.run("stop");
		// Only the messages of the third start are checked.
		output.clear();
		main = start();
		main.run("/playerheaddrop status");
		main.run("/playerheaddropsound status");
		// The disable from the first start and the sound from the second both survive.
		assertEquals(List.of("[HeadDrop] Player head drops are currently disabled.", "[HeadDrop] Current head drop sound: minecraft:item.totem.use"), output);
	}
}
