package com.brirerel.elytrahopper.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invoker mixin to access protected Entity methods from other classes.
 */
@Environment(EnvType.CLIENT)
@Mixin(Entity.class)
public interface EntityInvoker {
    /**
     * Mixin adds this to Entity; cast an Entity to this interface to call setSharedFlag.
     */
    @Invoker("setSharedFlag")
    void elytra_hopper$setSharedFlag(int flag, boolean value);
}
