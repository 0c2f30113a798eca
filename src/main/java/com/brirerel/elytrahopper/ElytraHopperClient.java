/*
 * Client-side logic that restarts elytra gliding when a glide ends while jump is held, can close
 * the wings in water, and can shorten the jump cooldown. The end-of-tick handler registered at
 * startup reads the toggle keys and applies the water rule. The mixin calls shouldShortenJumpDelay
 * before each local aiStep and recastIfStoppedFallFlying after it. The static fields
 * previousFallFlying, awaitingRecast and lastFlyingMovement carry recast state between those calls
 * and are reset whenever the mod is off or the player is unavailable. Settings live in the shared
 * static config, which both the toggle keys and the config screen change in place.
 */
package com.brirerel.elytrahopper;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

@Environment(EnvType.CLIENT)
public final class ElytraHopperClient implements ClientModInitializer {
    public static final String MOD_ID = "elytra-hopper";
    /**
     * Loaded once when the class is initialised and read by the config screen and the mixin, so
     * every part sees the same object.
     */
    public static ElytraHopperConfig config = ElytraHopperConfig.load();

    /**
     * Category that all four toggle keys are listed under in the controls screen.
     */
    private static final KeyMapping.Category KEY_CATEGORY = KeyMapping.Category.register(
        Identifier.fromNamespaceAndPath(MOD_ID, "controls")
    );

    private static KeyMapping toggleEnabledKey;
    private static KeyMapping toggleRecastKey;
    private static KeyMapping toggleCloseInWaterKey;
    private static KeyMapping toggleJumpCooldownKey;
    /**
     * Cap on restored horizontal speed, in blocks per tick; a longer conserved vector keeps its
     * direction but is rescaled to this length.
     */
    private static final double MAX_CONSERVED_HORIZONTAL_SPEED = 2.0;
    /**
     * Whether the player was gliding at the end of the previous recast check; a change from true
     * to false marks the tick the glide ended.
     */
    private static boolean previousFallFlying;
    /**
     * Set after a recast attempt that passed canRecastFlight, so further ends of gliding are
     * ignored until gliding is seen again.
     */
    private static boolean awaitingRecast;
    /**
     * Motion from the most recent gliding tick, used as the momentum to restore after a recast.
     */
    private static Vec3 lastFlyingMovement = Vec3.ZERO;

    @Override
    public void onInitializeClient() {
        // All four keys start unbound, so no toggle fires until the user assigns a key in the
        // controls screen.
        toggleEnabledKey = registerUnboundKey("key.elytra-hopper.toggle_enabled");
        toggleRecastKey = registerUnboundKey("key.elytra-hopper.toggle_recast");
        toggleCloseInWaterKey = registerUnboundKey("key.elytra-hopper.toggle_close_in_water");
        toggleJumpCooldownKey = registerUnboundKey("key.elytra-hopper.toggle_jump_cooldown");
        ClientTickEvents.END_CLIENT_TICK.register(ElytraHopperClient::tick);
    }

    private static void tick(Minecraft client) {
        // Toggles are read before the null check so queued presses are still consumed with no
        // player; showToggleMessage then skips the message.
        handleKeyToggles(client.player);

        LocalPlayer player = client.player;
        // Clearing the recast state here means a stale previousFallFlying cannot trigger a recast
        // once the mod is turned back on.
        if (player == null || !config.enabled) {
            previousFallFlying = false;
            awaitingRecast = false;
            lastFlyingMovement = Vec3.ZERO;
            return;
        }

        // Runs every client tick and does not depend on the recast setting.
        if (config.closeWingsInWater && player.isFallFlying() && player.isInWater()) {
            player.stopFallFlying();
        }
    }

    /**
     * A recast happens on the tick where previousFallFlying is true and fallFlying is false, for
     * example on landing while jump is held.
     */
    public static void recastIfStoppedFallFlying(LocalPlayer player) {
        // A call for a LocalPlayer that is not the current client player also clears the shared
        // state.
        if (player == null || player != Minecraft.getInstance().player || !config.enabled || !config.recastFlight) {
            previousFallFlying = false;
            awaitingRecast = false;
            lastFlyingMovement = Vec3.ZERO;
            return;
        }

        boolean fallFlying = player.isFallFlying();
        if (awaitingRecast) {
            // Wait until the recast flight is confirmed before reacting to another landing
            if (fallFlying) {
                awaitingRecast = false;
            }
        } else if (!fallFlying && previousFallFlying) {
            // awaitingRecast is set only when the recast conditions hold; recastFlight checks the
            // same conditions again before acting.
            awaitingRecast = canRecastFlight(player);
            recastFlight(player);
        }
        // Recorded after the end-of-glide check, so conserveHorizontalMomentum uses the motion
        // from the last gliding tick rather than the current one.
        if (fallFlying) {
            lastFlyingMovement = player.getDeltaMovement();
        }
        previousFallFlying = fallFlying;
    }

    public static boolean shouldShortenJumpDelay(LocalPlayer player) {
        return config.enabled && config.jumpCooldown
                && player != null
                && player == Minecraft.getInstance().player;
    }

    /**
     * Only the chest slot is checked; canGlideUsing decides from that stack whether it allows
     * gliding.
     */
    public static boolean hasUsableElytra(LocalPlayer player) {
        ItemStack chestStack = player.getItemBySlot(EquipmentSlot.CHEST);
        return LivingEntity.canGlideUsing(chestStack, EquipmentSlot.CHEST);
    }

    /**
     * Every condition must hold; jump has to be held on this tick, so ending a glide without jump
     * ends it normally.
     */
    private static boolean canRecastFlight(LocalPlayer player) {
        return player != null
                && player == Minecraft.getInstance().player
                && player.input.keyPresses.jump()
                && !player.getAbilities().flying
                && !player.isPassenger()
                && !player.isInWater()
                && !player.onClimbable()
                && !player.hasEffect(MobEffects.LEVITATION)
                && hasUsableElytra(player);
    }

    private static void recastFlight(LocalPlayer player) {
        if (!canRecastFlight(player)) {
            return;
        }

        // Gliding starts locally and momentum is adjusted before the server is sent the
        // START_FALL_FLYING command.
        player.startFallFlying();
        conserveHorizontalMomentum(player);
        player.connection.send(new ServerboundPlayerCommandPacket(player, ServerboundPlayerCommandPacket.Action.START_FALL_FLYING));
    }

    // Restores the horizontal speed from the last flying tick, capped, if it is faster than the current one
    private static void conserveHorizontalMomentum(LocalPlayer player) {
        Vec3 currentMovement = player.getDeltaMovement();
        // Speeds are compared as squares. For example, last glide x=3, z=4 has length 5 and is
        // capped to (1.2, 1.6) with square 4; a current horizontal (0.5, 0) has square 0.25, so x
        // and z are replaced and y is kept.
        double currentHorizontal = currentMovement.horizontalDistanceSqr();
        Vec3 conservedHorizontal = new Vec3(lastFlyingMovement.x, 0.0, lastFlyingMovement.z);
        double conservedSpeed = conservedHorizontal.length();
        if (conservedSpeed > MAX_CONSERVED_HORIZONTAL_SPEED) {
            conservedHorizontal = conservedHorizontal.normalize().scale(MAX_CONSERVED_HORIZONTAL_SPEED);
        }
        if (conservedHorizontal.lengthSqr() > currentHorizontal) {
            player.setDeltaMovement(conservedHorizontal.x, currentMovement.y, conservedHorizontal.z);
        }
    }

    private static KeyMapping registerUnboundKey(String translationKey) {
        return KeyMappingHelper.registerKeyMapping(new KeyMapping(
            translationKey,
            InputConstants.Type.KEYSYM,
            InputConstants.UNKNOWN.getValue(),
            KEY_CATEGORY
        ));
    }

    /**
     * Each loop drains every click queued since the last tick; an even number of presses restores
     * the value but still saves. The config is saved at most once per call.
     */
    private static void handleKeyToggles(LocalPlayer player) {
        boolean changed = false;

        while (toggleEnabledKey.consumeClick()) {
            config.enabled = !config.enabled;
            showToggleMessage(player, "Elytra Hopper", config.enabled);
            changed = true;
        }

        while (toggleRecastKey.consumeClick()) {
            config.recastFlight = !config.recastFlight;
            showToggleMessage(player, "Hopping", config.recastFlight);
            changed = true;
        }

        while (toggleCloseInWaterKey.consumeClick()) {
            config.closeWingsInWater = !config.closeWingsInWater;
            showToggleMessage(player, "Close in Water", config.closeWingsInWater);
            changed = true;
        }

        while (toggleJumpCooldownKey.consumeClick()) {
            config.jumpCooldown = !config.jumpCooldown;
            showToggleMessage(player, "Jump Cooldown", config.jumpCooldown);
            changed = true;
        }

        if (changed) {
            config.save();
        }
    }

    private static void showToggleMessage(LocalPlayer player, String feature, boolean enabled) {
        if (player == null) {
            return;
        }

        // Shown on the overlay line, with "ON" in green and "OFF" in red.
        player.sendOverlayMessage(Component.literal(feature + " ")
            .append(Component.literal(enabled ? "ON" : "OFF")
                .withStyle(enabled ? ChatFormatting.GREEN : ChatFormatting.RED)));
    }
}
