// Stand-in for Minecraft's InputConstants.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final Key UNKNOWN = new Key(-1);

    /**
     * The game also has SCANCODE and MOUSE.
     */
    public enum Type { KEYSYM }

    public record Key(int getValue) {}
}
