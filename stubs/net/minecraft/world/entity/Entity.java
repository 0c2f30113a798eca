// Stand-in for Minecraft's Entity; a run sets its state in plain fields.
package net.minecraft.world.entity;

import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public boolean onGround, inWater, passenger;
    /**
     * Plain booleans, where the game packs these flags into one synced byte.
     */
    private final boolean[] sharedFlags = new boolean[8];
    private Vec3 deltaMovement = Vec3.ZERO;

    protected boolean getSharedFlag(int flag) { return sharedFlags[flag]; }
    protected void setSharedFlag(int flag, boolean value) { sharedFlags[flag] = value; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public boolean isInWater() { return inWater; }
    public boolean isPassenger() { return passenger; }
}
