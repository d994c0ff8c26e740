/*
 * Drops a head item for a server player when they die: a player head stack gets the player's
 * profile under the SkullOwner tag and a name built from their profile name, and is spawned as an
 * item entity at their coordinates. The class holds no state, and all the work happens in one
 * static handler.
 */
package net.mcreator.playerheaddeath;

import com.mojang.authlib.GameProfile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The annotation registers the static handler on the Forge event bus without any manual
 * registration call.
 */
@Mod.EventBusSubscriber(modid = "playerheaddeath", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PlayerHeadDeathManager {
    private PlayerHeadDeathManager() {
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Deaths of any entity other than a ServerPlayer end here with no drop.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // Only drop heads on the server side
        if (player.m_9236_().m_5776_()) {
            return;
        }

        // Player head item carrying the dead player's profile
        ItemStack headStack = new ItemStack(Items.f_42680_);

        GameProfile profile = player.m_36316_();
        CompoundTag skullOwner = new CompoundTag();
        NbtUtils.m_129230_(skullOwner, profile);
        // The profile compound is stored under the SkullOwner key, which ties the head to the dead
        // player's profile.
        headStack.m_41784_().m_128365_("SkullOwner", skullOwner);
        // A player named Steve gets a head named "Steve's Head".
        headStack.m_41714_(Component.m_237113_(player.m_36316_().getName() + "'s Head"));

        // Drop the head at the player's position with the default pickup delay
        ItemEntity headDrop = new ItemEntity(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), headStack);
        headDrop.m_32060_();
        // This runs once per death event, so each death adds exactly one head alongside the normal
        // drops.
        player.m_9236_().m_7967_(headDrop);
    }
}
