// Stand-in for Minecraft's Vec3.
package net.minecraft.world.phys;

public final class Vec3 {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
    public final double x, y, z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double horizontalDistanceSqr() { return x * x + z * z; }
    public double lengthSqr() { return x * x + y * y + z * z; }
    public double length() { return Math.sqrt(lengthSqr()); }
    /**
     * A zero vector gives NaN, where the game returns ZERO.
     */
    public Vec3 normalize() { return scale(1 / length()); }
    public Vec3 scale(double factor) { return new Vec3(x * factor, y * factor, z * factor); }
    public String toString() { return String.format("(%.2f, %.2f, %.2f)", x, y, z); }
}
