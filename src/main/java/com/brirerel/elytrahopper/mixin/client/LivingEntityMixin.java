/*
 * Hooks LivingEntity.aiStep for the local player only. At the start it may lower the jump cooldown
 * to the configured delay, and at the end it passes the updated glide state to
 * recastIfStoppedFallFlying.
 */
package com.brirerel.elytrahopper.mixin.client;

import com.brirerel.elytrahopper.ElytraHopperClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {
    @Shadow
    private int noJumpDelay;

    @Inject(method = "aiStep", at = @At("HEAD"))
    private void elytra_hopper$shortenLocalJumpDelay(CallbackInfo ci) {
        if ((Object) this instanceof LocalPlayer player && ElytraHopperClient.shouldShortenJumpDelay(player)) {
            // Math.min only lowers the counter: 10 with a jumpDelay of 4 becomes 4, while 2 stays
            // 2.
            this.noJumpDelay = Math.min(this.noJumpDelay, ElytraHopperClient.config.jumpDelay);
        }
    }

    @Inject(method = "aiStep", at = @At("TAIL"))
    private void elytra_hopper$recastAfterLocalAiStep(CallbackInfo ci) {
        // Runs at TAIL so the glide state it reads reflects this tick's movement update.
        if ((Object) this instanceof LocalPlayer player) {
            ElytraHopperClient.recastIfStoppedFallFlying(player);
        }
    }
}
