// Stand-in for Minecraft's client; main is the example.
package net.minecraft.client;

import com.terraformersmc.modmenu.api.ModMenuApi;
import java.util.*;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;

public class Minecraft {
    private static Minecraft instance;
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public LocalPlayer player;
    public Screen screen;

    public static Minecraft getInstance() { return instance; }

    public static Minecraft start() {
        instance = new Minecraft();
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        return instance;
    }

    public void setScreenAndShow(Screen screen) {
        // Null just clears the screen; the game's setScreen can open the title or death screen
        // instead.
        if ((this.screen = screen) != null) {
            screen.init(this);
        }
    }

    /**
     * Only the player's step and the end-of-tick listeners run, where the game's tick also updates
     * the world, screen and input.
     */
    public void tick() {
        if (player != null) {
            player.aiStep();
        }
        ClientTickEvents.END_CLIENT_TICK.forEach(listener -> listener.onEndTick(this));
    }

    public static void main(String[] args) {
        Minecraft game = start();
        LocalPlayer player = game.player = new LocalPlayer();
        player.chest = new ItemStack(true, false);
        player.startFallFlying();
        player.setDeltaMovement(3, -0.5, 4);
        game.tick();
        player.onGround = true;
        player.input.keyPresses = new LocalPlayer.KeyPresses(true);
        player.setDeltaMovement(0.3, -0.1, 0.4);
        game.tick();
        System.out.println("Landed with jump held: fall-flying " + player.isFallFlying() + ", movement " + player.getDeltaMovement() + ", sent " + player.connection);
        game.setScreenAndShow(FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0).getModConfigScreenFactory().create(null));
        var graphics = new GuiGraphicsExtractor();
        game.screen.extractRenderState(graphics, 0, 0, 0);
        game.screen.mouseClicked(160, 180); // Done
        System.out.println("Settings screen " + graphics + ", Done saved it in " + FabricLoader.getInstance().getConfigDir().toAbsolutePath());
    }
}
