// Stand-in for the dedicated server and its mod loader: loads the mod on the classpath, then runs console lines.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForge;

public final class Main {
	public static final Set<String> MODS = new HashSet<>();
	public final MinecraftServer server;
	public final CommandSourceStack console;
	private final boolean neoForge;
	private final Map<String, ServerPlayer> players = new HashMap<>();

	public Main(Path world, Consumer<String> output, String... otherMods) throws Exception {
		server = new MinecraftServer(world);
		console = new CommandSourceStack(server, 4, output);
		URL metadata = Main.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
		neoForge = metadata != null;
		if (!neoForge)
			metadata = Main.class.getClassLoader().getResource("META-INF/mods.toml");
		Matcher modId;
		try (InputStream in = metadata.openStream()) {
			modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		modId.find();
		MODS.clear();
		MODS.add(modId.group(1));
		MODS.addAll(List.of(otherMods));
		Path root = metadata.getProtocol().equals("jar") ? FileSystems.newFileSystem(metadata.toURI(), Map.of()).getPath("/") : Path.of(metadata.toURI()).getParent().getParent();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList())
				load(Class.forName(root.relativize(file).toString().replaceAll("\\.class$", "").replace('/', '.')), modId.group(1));
		}
		// Commands are registered once here; the real server fires this event again whenever data
		// packs reload.
		post(new RegisterCommandsEvent(server.dispatcher), new net.neoforged.neoforge.event.RegisterCommandsEvent(server.dispatcher));
	}

	private void load(Class<?> type, String modId) throws ReflectiveOperationException {
		if (neoForge) {
			net.neoforged.fml.common.Mod mod = type.getAnnotation(net.neoforged.fml.common.Mod.class);
			EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
			// Only a public no-argument constructor is used; NeoForge can also pass a mod's
			// constructor its event bus and container.
			if (mod != null && mod.value().equals(modId))
				type.getConstructor().newInstance();
			if (subscriber != null && subscriber.modid().equals(modId))
				NeoForge.EVENT_BUS.register(type);
		} else {
			Mod mod = type.getAnnotation(Mod.class);
			Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
			if (mod != null && mod.value().equals(modId))
				type.getConstructor().newInstance();
			if (subscriber != null && subscriber.modid().equals(modId))
				MinecraftForge.EVENT_BUS.register(type);
		}
	}

	private void post(Event forgeEvent, net.neoforged.bus.api.Event neoForgeEvent) throws ReflectiveOperationException {
		if (neoForge)
			NeoForge.EVENT_BUS.post(neoForgeEvent);
		else
			MinecraftForge.EVENT_BUS.post(forgeEvent);
	}

	private ServerPlayer player(String name) {
		return players.computeIfAbsent(name, key -> new ServerPlayer(server.overworld(), new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + key).getBytes(StandardCharsets.UTF_8)), key), 0, 64, 0));
	}

	public void die(ServerPlayer player) throws ReflectiveOperationException {
		players.put(player.getGameProfile().getName(), player);
		post(new LivingDeathEvent(player), new net.neoforged.neoforge.event.entity.living.LivingDeathEvent(player));
	}

	public void respawn(ServerPlayer player, ServerPlayer original, boolean wasDeath) throws ReflectiveOperationException {
		players.put(player.getGameProfile().getName(), player);
		post(new PlayerEvent.Clone(player, original, wasDeath), new net.neoforged.neoforge.event.entity.player.PlayerEvent.Clone(player, original, wasDeath));
	}

	public void run(String line) throws Exception {
		String[] words = line.split(" ");
		switch (words[0]) {
			case "suggest" -> console.output().accept(String.join(" ", server.dispatcher.getCompletionSuggestions(line.substring(8).replaceFirst("^/", ""), console)));
			case "die" -> {
				ServerLevel level = server.getLevel(new ResourceKey<>(new ResourceLocation("minecraft", words[2])));
				ServerPlayer player = new ServerPlayer(level, player(words[1]).getGameProfile(), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
				LivingEntity killer = words.length > 6 ? new LivingEntity(level, UUID.randomUUID(), words[6], player.getX(), player.getY(), player.getZ()) : null;
				player.lastHurtByMob = killer;
				player.killCredit = killer;
				player.lastDamageSource = new DamageSource(killer);
				die(player);
			}
			case "respawn" -> {
				ServerPlayer original = player(words[1]);
				// Always respawns at 0 64 0 in the overworld; the real server uses the player's
				// spawn point or the world spawn.
				respawn(new ServerPlayer(server.overworld(), original.getGameProfile(), 0, 64, 0), original, true);
			}
			case "logout" -> post(null, new net.neoforged.neoforge.event.entity.player.PlayerEvent.PlayerLoggedOutEvent(player(words[1])));
			// Only saves the storage; the real stop command also shuts the server down.
			case "stop" -> server.storage.save();
			default -> {
				try {
					server.dispatcher.execute(line.replaceFirst("^/", ""), console);
				} catch (CommandSyntaxException e) {
					console.output().accept(e.getMessage());
				}
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Main main = new Main(Path.of(args[0]), System.out::println, Arrays.copyOfRange(args, 1, args.length));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		do {
			line = in.readLine();
			main.run(line == null ? "stop" : line);
		} while (line != null && !line.equals("stop"));
	}
}
