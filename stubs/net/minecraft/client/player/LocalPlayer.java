// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import java.util.ArrayList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class LocalPlayer extends LivingEntity {
    public final Input input = new Input();
    public final Connection connection = new Connection();
    private final Abilities abilities = new Abilities();
    public Component overlayMessage;

    /**
     * Reads only the jump key; the game's step does far more.
     */
    public void aiStep() {
        jumping = input.keyPresses.jump();
        super.aiStep();
    }

    public Abilities getAbilities() { return abilities; }
    public void startFallFlying() { setSharedFlag(7, true); }
    public void stopFallFlying() { setSharedFlag(7, false); }
    public void sendOverlayMessage(Component message) { overlayMessage = message; }

    public static final class Input { public KeyPresses keyPresses = new KeyPresses(false); }
    public record KeyPresses(boolean jump) {}
    public static final class Abilities { public boolean flying; }

    public static final class Connection extends ArrayList<Object> {
        /**
         * Keeps each packet in the list instead of sending it.
         */
        public void send(Object packet) { add(packet); }
    }
}
