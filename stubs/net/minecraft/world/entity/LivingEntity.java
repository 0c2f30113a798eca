// Stand-in for Minecraft's LivingEntity, with no physics.
package net.minecraft.world.entity;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;

public abstract class LivingEntity extends Entity {
    public ItemStack chest = new ItemStack(false, false);
    public boolean climbing, levitating;
    protected boolean jumping;
    private int noJumpDelay;

    public void aiStep() {
        if (noJumpDelay > 0) {
            noJumpDelay--;
        }
        if (jumping && onGround && noJumpDelay == 0) {
            setDeltaMovement(getDeltaMovement().x, 0.42, getDeltaMovement().z);
            noJumpDelay = 10;
        }
        if (onGround) {
            setSharedFlag(7, false);
        }
    }

    /**
     * Ignores the slot, where the game also checks the item is worn there.
     */
    public static boolean canGlideUsing(ItemStack stack, EquipmentSlot slot) { return stack.glider() && !stack.nextDamageWillBreak(); }
    public boolean isFallFlying() { return getSharedFlag(7); }
    /**
     * Any slot gives the chest item.
     */
    public ItemStack getItemBySlot(EquipmentSlot slot) { return chest; }
    public boolean hasEffect(MobEffects effect) { return levitating; }
    public boolean onClimbable() { return climbing; }
}
