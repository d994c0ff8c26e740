/*
 * Drops a named player head, with lore naming the killer and cause, where a server player died,
 * and can play a chosen sound there, all only while the feature is enabled. The death handler
 * records the player's profile, position, dimension, killer and reason in a PendingHeadDrop, then
 * either spawns the drop at once or, when the playerrevive mod is loaded, holds the record in a
 * UUID-keyed map until a clone event caused by death spawns it. Two level-2 commands switch drops
 * on or off and choose the sound. Every handler fetches the shared PlayerHeadDeathSettingsData
 * afresh on each call.
 */
package net.mcreator.playerheaddeath;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = PlayerHeadDeathManager.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PlayerHeadDeathManager {
	public static final String MODID = "playerheaddeath";

	/**
	 * Used only for tab completion; each word here is also a key of SOUND_ALIASES, so every
	 * suggestion is accepted by runSetSound.
	 */
	private static final String[] SOUND_SUGGESTIONS = new String[] {"off", "dragon", "wither", "totem", "levelup", "bell", "anvil"};
	private static final SuggestionProvider<CommandSourceStack> SOUND_SUGGESTION_PROVIDER = (ctx, builder) -> SharedSuggestionProvider.m_82967_(SOUND_SUGGESTIONS, builder);

	/**
	 * Maps each short alias typed in the command to the namespaced sound id that is stored; "off"
	 * maps to itself and later turns playback off.
	 */
	private static final Map<String, String> SOUND_ALIASES = createSoundAliasMap();
	// Head drops deferred until respawn while PlayerRevive is loaded
	private static final Map<UUID, PendingHeadDrop> PENDING_DROPS = new HashMap<>();

	private PlayerHeadDeathManager() {
	}

	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		// Both command trees require level 2 on the source; each successful handler returns 1 as
		// the command result.
		event.getDispatcher().register(Commands.m_82127_("playerheaddrop").requires(source -> source.m_6761_(2)).then(Commands.m_82127_("enable").executes(PlayerHeadDeathManager::runEnable)).then(Commands.m_82127_("disable").executes(PlayerHeadDeathManager::runDisable)).then(Commands.m_82127_("status").executes(PlayerHeadDeathManager::runStatus)));

		// The greedy string takes the rest of the line, so an alias or a full id such as
		// "minecraft:block.bell.use" reaches runSetSound whole.
		event.getDispatcher().register(Commands.m_82127_("playerheaddropsound").requires(source -> source.m_6761_(2)).then(Commands.m_82127_("status").executes(PlayerHeadDeathManager::runSoundStatus)).then(Commands.m_82129_("sound", StringArgumentType.greedyString()).suggests(SOUND_SUGGESTION_PROVIDER).executes(PlayerHeadDeathManager::runSetSound)));
	}

	@SubscribeEvent
	public static void onLivingDeath(LivingDeathEvent event) {
		// Only server players qualify; deaths of other living entities are ignored.
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		// Skips client-side levels, since the rest needs the server's saved settings and a
		// ServerLevel.
		if (player.m_9236_().m_5776_())
			return;

		PlayerHeadDeathSettingsData settings = PlayerHeadDeathSettingsData.get(player.m_20194_());
		if (!settings.isHeadDropEnabled())
			return;

		// The record is made now because the player object, its position and its recent damage are
		// replaced once the player respawns.
		PendingHeadDrop pending = createPendingHeadDrop(player);
		// With playerrevive loaded nothing is spawned here; the drop appears only if a later death
		// clone finds this record by UUID.
		if (ModList.get().isLoaded("playerrevive")) {
			PENDING_DROPS.put(player.m_20148_(), pending);
			return;
		}

		spawnHeadDrop(player.m_284548_(), pending, settings.getDropSound());
	}

	@SubscribeEvent
	public static void onPlayerClone(PlayerEvent.Clone event) {
		// Clones not caused by death are ignored, and any pending record is left in place.
		if (!event.isWasDeath())
			return;
		if (!(event.getEntity() instanceof ServerPlayer newPlayer))
			return;
		if (newPlayer.m_20194_() == null)
			return;

		// The old player's UUID finds the record; because it is removed before the enabled check,
		// switching drops off between death and respawn discards it instead of keeping it.
		PendingHeadDrop pending = PENDING_DROPS.remove(event.getOriginal().m_20148_());
		if (pending == null)
			return;

		PlayerHeadDeathSettingsData settings = PlayerHeadDeathSettingsData.get(newPlayer.m_20194_());
		if (!settings.isHeadDropEnabled())
			return;

		// Spawns in the dimension of death; if that level cannot be found, it falls back to the
		// respawned player's level at the original coordinates.
		ServerLevel targetLevel = newPlayer.m_20194_().m_129880_(pending.dimension);
		if (targetLevel == null)
			targetLevel = newPlayer.m_284548_();

		spawnHeadDrop(targetLevel, pending, settings.getDropSound());
	}

	private static int runEnable(CommandContext<CommandSourceStack> context) {
		PlayerHeadDeathSettingsData settings = PlayerHeadDeathSettingsData.get(context.getSource().m_81377_());
		// The setter marks the saved data dirty, so the toggle survives a restart.
		settings.setHeadDropEnabled(true);
		context.getSource().m_288197_(() -> successMessage("Player head drops enabled."), true);
		return 1;
	}

	private static int runDisable(CommandContext<CommandSourceStack> context) {
		PlayerHeadDeathSettingsData settings = PlayerHeadDeathSettingsData.get(context.getSource().m_81377_());
		settings.setHeadDropEnabled(false);
		context.getSource().m_288197_(() -> successMessage("Player head drops disabled."), true);
		return 1;
	}

	private static int runStatus(CommandContext<CommandSourceStack> context) {
		PlayerHeadDeathSettingsData settings = PlayerHeadDeathSettingsData.get(context.getSource().m_81377_());
		context.getSource().m_288197_(() -> infoMessage("Player head drops are currently " + (settings.isHeadDropEnabled() ? "enabled." : "disabled.")), false);
		return 1;
	}

	private static int runSoundStatus(CommandContext<CommandSourceStack> context) {
		PlayerHeadDeathSettingsData settings = PlayerHeadDeathSettingsData.get(context.getSource().m_81377_());
		context.getSource().m_288197_(() -> infoMessage("Current head drop sound: " + settings.getDropSound()), false);
		return 1;
	}

	private static int runSetSound(CommandContext<CommandSourceStack> context) {
		String raw = StringArgumentType.getString(context, "sound");
		String normalized = normalizeSoundChoice(raw);
		// Null means the input was neither an alias nor a registered sound id; the result 0
		// reports failure and the stored sound stays unchanged.
		if (normalized == null) {
			context.getSource().m_81352_(errorMessage("Invalid sound. Use one of the suggested aliases or a valid namespaced sound id."));
			return 0;
		}

		PlayerHeadDeathSettingsData settings = PlayerHeadDeathSettingsData.get(context.getSource().m_81377_());
		// The resolved id is stored, so input "Bell" saves "minecraft:block.bell.use", and the
		// status command shows that id, not the alias.
		settings.setDropSound(normalized);
		context.getSource().m_288197_(() -> successMessage("Head drop sound set to " + normalized + "."), true);
		return 1;
	}

	private static PendingHeadDrop createPendingHeadDrop(ServerPlayer player) {
		GameProfile profile = player.m_36316_();
		CompoundTag skullOwnerTag = new CompoundTag();
		// Writes the player's profile into the tag that becomes the head's SkullOwner, tying the
		// head to this player.
		NbtUtils.m_129230_(skullOwnerTag, profile);

		// Killer falls back from last attacker to kill credit to the damage source's entity
		Entity killer = player.m_21188_();
		if (killer == null)
			killer = player.m_21232_();
		if (killer == null && player.m_21225_() != null)
			killer = player.m_21225_().m_7639_();

		// When all three lookups give null, the lore reads "Killer: Environment".
		String killerName = killer != null ? killer.m_7755_().getString() : "Environment";
		// The plain string of a component taken from the player's combat data, shown as the lore's
		// Reason line.
		String reasonText = player.m_21231_().m_19293_().getString();
		// Coordinates and dimension key are captured at death so the later spawn lands there even
		// after the player has moved.
		return new PendingHeadDrop(player.m_20148_(), profile.getName(), skullOwnerTag, player.m_9236_().m_46472_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), killerName, reasonText);
	}

	private static void spawnHeadDrop(ServerLevel level, PendingHeadDrop pending, String soundId) {
		// A player head whose SkullOwner is the recorded profile tag and whose name, for a player
		// "Name", is "Name's Head".
		ItemStack headStack = new ItemStack(Items.f_42680_);
		headStack.m_41784_().m_128365_("SkullOwner", pending.skullOwnerTag.m_6426_());
		headStack.m_41714_(Component.m_237113_(pending.playerName + "'s Head"));
		applyLore(headStack, pending.playerName, pending.killerName, pending.reasonText);

		ItemEntity headDrop = new ItemEntity(level, pending.x, pending.y, pending.z, headStack);
		headDrop.m_32060_();
		level.m_7967_(headDrop);
		// The sound plays at the drop point after the item is added; an "off" or unknown id leaves
		// just the drop.
		playConfiguredSound(level, pending.x, pending.y, pending.z, soundId);
	}

	private static void applyLore(ItemStack headStack, String playerName, String killerName, String reasonText) {
		// Gets or creates the display compound; any Lore list already in it is replaced, not
		// extended.
		CompoundTag displayTag = headStack.m_41698_("display");
		ListTag loreTag = new ListTag();
		// Lore entries are stored as JSON text strings in three lines: player and killer in gray,
		// reason in dark gray.
		loreTag.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_("Player: " + playerName).m_130940_(ChatFormatting.GRAY))));
		loreTag.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_("Killer: " + killerName).m_130940_(ChatFormatting.GRAY))));
		loreTag.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_("Reason: " + reasonText).m_130940_(ChatFormatting.DARK_GRAY))));
		displayTag.m_128365_("Lore", loreTag);
	}

	private static void playConfiguredSound(ServerLevel level, double x, double y, double z, String soundId) {
		// "off" in any letter case, a blank string or null all mean no sound.
		if (soundId == null || soundId.isBlank() || "off".equalsIgnoreCase(soundId))
			return;

		// An id that fails to parse or names no registered sound is skipped without error.
		ResourceLocation soundKey = ResourceLocation.m_135820_(soundId);
		if (soundKey == null)
			return;

		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(soundKey);
		if (sound == null)
			return;

		level.m_6263_(null, x, y, z, sound, SoundSource.PLAYERS, 1.0F, 1.0F);
	}

	private static String normalizeSoundChoice(String raw) {
		if (raw == null)
			return null;

		// Trims and lowercases first, so "  Dragon " matches the alias "dragon" and becomes
		// "minecraft:entity.ender_dragon.growl".
		String lowered = raw.trim().toLowerCase(Locale.ROOT);
		if (lowered.isEmpty())
			return null;
		if (SOUND_ALIASES.containsKey(lowered))
			return SOUND_ALIASES.get(lowered);

		// Other input must parse as a resource id and exist in the sound registry;
		// "entity.wither.death" parses into the minecraft namespace and is returned as
		// "minecraft:entity.wither.death".
		ResourceLocation resourceLocation = ResourceLocation.m_135820_(lowered);
		if (resourceLocation == null)
			return null;

		return ForgeRegistries.SOUND_EVENTS.containsKey(resourceLocation) ? resourceLocation.toString() : null;
	}

	private static Map<String, String> createSoundAliasMap() {
		Map<String, String> map = new HashMap<>();
		map.put("off", "off");
		map.put("dragon", "minecraft:entity.ender_dragon.growl");
		map.put("wither", "minecraft:entity.wither.death");
		map.put("totem", "minecraft:item.totem.use");
		map.put("levelup", "minecraft:entity.player.levelup");
		map.put("bell", "minecraft:block.bell.use");
		map.put("anvil", "minecraft:block.anvil.land");
		return map;
	}

	/**
	 * Builds "[HeadDrop] " with dark gray brackets and bold aqua text; the three message builders
	 * below append their text to it in green, yellow or red.
	 */
	private static MutableComponent prefix() {
		return Component.m_237113_("[").m_130940_(ChatFormatting.DARK_GRAY).m_7220_(Component.m_237113_("HeadDrop").m_130944_(ChatFormatting.AQUA, ChatFormatting.BOLD)).m_7220_(Component.m_237113_("] ").m_130940_(ChatFormatting.DARK_GRAY));
	}

	private static MutableComponent successMessage(String text) {
		return prefix().m_7220_(Component.m_237113_(text).m_130940_(ChatFormatting.GREEN));
	}

	private static MutableComponent infoMessage(String text) {
		return prefix().m_7220_(Component.m_237113_(text).m_130940_(ChatFormatting.YELLOW));
	}

	private static MutableComponent errorMessage(String text) {
		return prefix().m_7220_(Component.m_237113_(text).m_130940_(ChatFormatting.RED));
	}

	/**
	 * A fixed record of one death; the clone handler looks it up by the map key, not by playerId.
	 */
	private record PendingHeadDrop(UUID playerId, String playerName, CompoundTag skullOwnerTag, ResourceKey<Level> dimension, double x, double y, double z, String killerName, String reasonText) {
	}
}
