/*
 * Drops a named player-head item where a server player died and can play a configured sound there.
 * The lore on the head names the killer and gives the death message. Two commands that need
 * permission level 2 switch drops on or off, report status and pick the sound, and the settings
 * are stored through PlayerHeadDeathSettingsData. On death the head data is captured in a
 * PendingHeadDrop and spawned at once, unless the playerrevive mod is loaded. In that case it
 * waits in PENDING_DROPS, keyed by player UUID, until a death-clone event spawns it or logout
 * discards it.
 */
package net.mcreator.playerheaddeath;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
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
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.component.ResolvableProfile;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "playerheaddeath", bus = EventBusSubscriber.Bus.GAME)
public final class PlayerHeadDeathManager {
    /**
     * These words are only tab-completion hints, and each one is also a key in SOUND_ALIASES, so
     * any suggested value normalizes instead of being rejected.
     */
    private static final String[] SOUND_SUGGESTIONS = {"off", "dragon", "wither", "totem", "levelup", "bell", "anvil"};
    private static final SuggestionProvider<CommandSourceStack> SOUND_SUGGESTION_PROVIDER = (context, builder) -> SharedSuggestionProvider.suggest(SOUND_SUGGESTIONS, builder);
    /**
     * "off" maps to itself so it passes normalization unchanged; playConfiguredSound then treats
     * it as silence.
     */
    private static final Map<String, String> SOUND_ALIASES = createSoundAliasMap();
    /**
     * Static state shared by all players and levels and held only in memory, so queued drops do
     * not survive a server restart.
     */
    private static final Map<UUID, PendingHeadDrop> PENDING_DROPS = new HashMap<>();

    private PlayerHeadDeathManager() {
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Every subcommand inherits the permission-2 check on the root literal.
        event.getDispatcher().register(Commands.literal("playerheaddrop")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("enable")
                        .executes(PlayerHeadDeathManager::runEnable))
                .then(Commands.literal("disable")
                        .executes(PlayerHeadDeathManager::runDisable))
                .then(Commands.literal("status")
                        .executes(PlayerHeadDeathManager::runStatus)));

        event.getDispatcher().register(Commands.literal("playerheaddropsound")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("status")
                        .executes(PlayerHeadDeathManager::runSoundStatus))
                .then(Commands.argument("sound", StringArgumentType.greedyString())
                        .suggests(SOUND_SUGGESTION_PROVIDER)
                        .executes(PlayerHeadDeathManager::runSetSound)));
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Settings storage needs a MinecraftServer, so only ServerPlayer deaths with a server
        // reference go on.
        if (!(event.getEntity() instanceof ServerPlayer player) || player.level().isClientSide() || player.getServer() == null) {
            return;
        }

        PlayerHeadDeathSettingsData settings = PlayerHeadDeathSettingsData.get(player.getServer());
        if (!settings.isHeadDropEnabled()) {
            return;
        }

        // Captured at death so the coordinates, dimension, killer and death message describe the
        // death rather than the later respawn.
        PendingHeadDrop pending = createPendingHeadDrop(player);
        // With PlayerRevive present, the drop is deferred until the player actually respawns
        if (ModList.get().isLoaded("playerrevive")) {
            // A second death before the clone replaces the earlier entry for the same UUID, so
            // only the latest head is kept.
            PENDING_DROPS.put(player.getUUID(), pending);
            return;
        }

        spawnHeadDrop(player.serverLevel(), pending, settings.getDropSound());
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // isWasDeath is false when the copy comes from leaving the End, so those copies never
        // consume a pending drop.
        if (!event.isWasDeath() || !(event.getEntity() instanceof ServerPlayer newPlayer) || newPlayer.getServer() == null) {
            return;
        }

        // remove rather than get, so each pending drop spawns at most once; when playerrevive is
        // absent nothing was queued and this returns null.
        PendingHeadDrop pending = PENDING_DROPS.remove(event.getOriginal().getUUID());
        if (pending == null) {
            return;
        }

        PlayerHeadDeathSettingsData settings = PlayerHeadDeathSettingsData.get(newPlayer.getServer());
        // If drops were disabled between death and respawn, the entry has already been removed, so
        // that head is dropped for good.
        if (!settings.isHeadDropEnabled()) {
            return;
        }

        // The head goes to the dimension of death, not of respawn; if that level is unavailable it
        // falls back to the player's current level at the same coordinates.
        ServerLevel targetLevel = newPlayer.getServer().getLevel(pending.dimension);
        if (targetLevel == null) {
            targetLevel = newPlayer.serverLevel();
        }
        spawnHeadDrop(targetLevel, pending, settings.getDropSound());
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // A player who logs out before the clone event loses the queued head instead of
            // leaving a stale entry.
            PENDING_DROPS.remove(player.getUUID());
        }
    }

    /**
     * Returns 1 as the Brigadier success count; the true flag also broadcasts the change to other
     * operators.
     */
    private static int runEnable(CommandContext<CommandSourceStack> context) {
        PlayerHeadDeathSettingsData settings = PlayerHeadDeathSettingsData.get(context.getSource().getServer());
        settings.setHeadDropEnabled(true);
        context.getSource().sendSuccess(() -> successMessage("Player head drops enabled."), true);
        return 1;
    }

    private static int runDisable(CommandContext<CommandSourceStack> context) {
        PlayerHeadDeathSettingsData settings = PlayerHeadDeathSettingsData.get(context.getSource().getServer());
        settings.setHeadDropEnabled(false);
        context.getSource().sendSuccess(() -> successMessage("Player head drops disabled."), true);
        return 1;
    }

    private static int runStatus(CommandContext<CommandSourceStack> context) {
        PlayerHeadDeathSettingsData settings = PlayerHeadDeathSettingsData.get(context.getSource().getServer());
        // false keeps this read-only query visible to the sender only.
        context.getSource().sendSuccess(() -> infoMessage("Player head drops are currently " + (settings.isHeadDropEnabled() ? "enabled." : "disabled.")), false);
        return 1;
    }

    private static int runSoundStatus(CommandContext<CommandSourceStack> context) {
        PlayerHeadDeathSettingsData settings = PlayerHeadDeathSettingsData.get(context.getSource().getServer());
        context.getSource().sendSuccess(() -> infoMessage("Current head drop sound: " + settings.getDropSound()), false);
        return 1;
    }

    private static int runSetSound(CommandContext<CommandSourceStack> context) {
        String raw = StringArgumentType.getString(context, "sound");
        // null means rejected; returning 0 reports failure and leaves the saved sound unchanged.
        String normalized = normalizeSoundChoice(raw);
        if (normalized == null) {
            context.getSource().sendFailure(errorMessage("Invalid sound. Use one of the suggested aliases or a valid namespaced sound id."));
            return 0;
        }

        PlayerHeadDeathSettingsData settings = PlayerHeadDeathSettingsData.get(context.getSource().getServer());
        // Stores the resolved id, not the raw input, so "Bell" is saved as
        // "minecraft:block.bell.use".
        settings.setDropSound(normalized);
        context.getSource().sendSuccess(() -> successMessage("Head drop sound set to " + normalized + "."), true);
        return 1;
    }

    private static PendingHeadDrop createPendingHeadDrop(ServerPlayer player) {
        GameProfile profile = player.getGameProfile();
        // The killer is looked up in this order: the last mob that hurt the player, then kill
        // credit, then the damage source's entity; if all are null, as in a fall with no attacker,
        // the name becomes "Environment".
        Entity killer = player.getLastHurtByMob();
        if (killer == null) {
            killer = player.getKillCredit();
        }
        if (killer == null && player.getLastDamageSource() != null) {
            killer = player.getLastDamageSource().getEntity();
        }

        String killerName = killer != null ? killer.getName().getString() : "Environment";
        // The death message is flattened to plain text now, because the record keeps only strings.
        String reasonText = player.getCombatTracker().getDeathMessage().getString();
        return new PendingHeadDrop(player.getUUID(), profile.getName(), profile, player.level().dimension(), player.getX(), player.getY(), player.getZ(), killerName, reasonText);
    }

    private static void spawnHeadDrop(ServerLevel level, PendingHeadDrop pending, String soundId) {
        ItemStack headStack = new ItemStack(Items.PLAYER_HEAD);
        // Attaching the captured profile lets the head render the dead player's skin.
        headStack.set(DataComponents.PROFILE, new ResolvableProfile(pending.profile));
        headStack.set(DataComponents.ITEM_NAME, Component.literal(pending.playerName + "'s Head").withStyle(ChatFormatting.WHITE));
        applyLore(headStack, pending.playerName, pending.killerName, pending.reasonText);

        ItemEntity headDrop = new ItemEntity(level, pending.x, pending.y, pending.z, headStack);
        headDrop.setDefaultPickUpDelay();
        level.addFreshEntity(headDrop);
        // The sound plays at the drop coordinates after the item is added, using the same level.
        playConfiguredSound(level, pending.x, pending.y, pending.z, soundId);
    }

    private static void applyLore(ItemStack headStack, String playerName, String killerName, String reasonText) {
        List<Component> lore = new ArrayList<>();
        lore.add(Component.literal("Player: " + playerName).withStyle(ChatFormatting.GRAY));
        lore.add(Component.literal("Killer: " + killerName).withStyle(ChatFormatting.GRAY));
        lore.add(Component.literal("Reason: " + reasonText).withStyle(ChatFormatting.DARK_GRAY));
        headStack.set(DataComponents.LORE, new ItemLore(lore));
    }

    private static void playConfiguredSound(ServerLevel level, double x, double y, double z, String soundId) {
        // Null, blank or "off" means silence; an id that no longer parses or is no longer
        // registered is skipped quietly instead of throwing.
        if (soundId == null || soundId.isBlank() || "off".equalsIgnoreCase(soundId)) {
            return;
        }

        ResourceLocation soundKey = ResourceLocation.tryParse(soundId);
        if (soundKey == null) {
            return;
        }

        SoundEvent sound = BuiltInRegistries.SOUND_EVENT.getOptional(soundKey).orElse(null);
        if (sound == null) {
            return;
        }

        level.playSound(null, x, y, z, sound, SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    /**
     * Trims and lowercases with Locale.ROOT, lets a known alias win, and otherwise accepts only an
     * id registered in SOUND_EVENT, returning its canonical form. For example " Block.Bell.Use "
     * becomes "block.bell.use", which is not an alias, parses under the default minecraft
     * namespace and is returned as "minecraft:block.bell.use".
     */
    private static String normalizeSoundChoice(String raw) {
        if (raw == null) {
            return null;
        }

        String lowered = raw.trim().toLowerCase(Locale.ROOT);
        if (lowered.isEmpty()) {
            return null;
        }

        if (SOUND_ALIASES.containsKey(lowered)) {
            return SOUND_ALIASES.get(lowered);
        }

        ResourceLocation resourceLocation = ResourceLocation.tryParse(lowered);
        if (resourceLocation == null) {
            return null;
        }

        return BuiltInRegistries.SOUND_EVENT.getOptional(resourceLocation).isPresent() ? resourceLocation.toString() : null;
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
     * Builds the gray "[HeadDrop] " tag with a bold aqua name, which the success, info and error
     * messages share and differ only in text colour.
     */
    private static MutableComponent prefix() {
        return Component.literal("[").withStyle(ChatFormatting.DARK_GRAY)
                .append(Component.literal("HeadDrop").withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD))
                .append(Component.literal("] ").withStyle(ChatFormatting.DARK_GRAY));
    }

    private static MutableComponent successMessage(String text) {
        return prefix().append(Component.literal(text).withStyle(ChatFormatting.GREEN));
    }

    private static MutableComponent infoMessage(String text) {
        return prefix().append(Component.literal(text).withStyle(ChatFormatting.YELLOW));
    }

    private static MutableComponent errorMessage(String text) {
        return prefix().append(Component.literal(text).withStyle(ChatFormatting.RED));
    }

    /**
     * Snapshot of the death; dimension picks the target level when the drop is deferred, and x, y,
     * z place both the item and the sound.
     */
    private record PendingHeadDrop(UUID playerId, String playerName, GameProfile profile, ResourceKey<Level> dimension,
                                   double x, double y, double z, String killerName, String reasonText) {
    }
}
