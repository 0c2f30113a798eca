/*
 * Runs the mod inside the stub game and checks each feature by its effect. One Minecraft, started
 * once, runs the mod's client entrypoints, so the mod's keys and tick listener stay registered for
 * every test. Before each test the config file is deleted and reloaded, and the mod and the test
 * then share that one defaults object, so a test changes an option just by setting a field. A test
 * sets plain fields on a fresh player, such as ground, water, movement and held jump, calls tick,
 * and reads back the flight flag, movement, sent packets, overlay message or saved file.
 */
package com.brirerel.elytrahopper;

import static org.junit.jupiter.api.Assertions.*;

import com.terraformersmc.modmenu.api.ModMenuApi;
import java.nio.file.*;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.*;

/** Each job, as the loaded game runs it. */
class ElytraHopperTest {
    static final Minecraft GAME = Minecraft.start();
    static final Path FILE = Path.of("target/config/elytra-hopper.json");
    LocalPlayer player;
    ElytraHopperConfig config;

    @BeforeEach
    void newPlayer() throws Exception {
        Files.deleteIfExists(FILE);
        config = ElytraHopperClient.config = ElytraHopperConfig.load();
        GAME.player = null;
        GAME.tick(); // clears the mod's state
        player = GAME.player = new LocalPlayer();
        // A glider whose next damage won't break it, which the stub's canGlideUsing accepts.
        player.chest = new ItemStack(true, false);
        player.input.keyPresses = new LocalPlayer.KeyPresses(true);
    }

    @Test
    void startRegistersFourUnboundKeys() {
        assertEquals("[Toggle Elytra Hopper, Toggle Hopping, Toggle Close in Water, Toggle Jump Cooldown]",
            GAME.keyMappings.stream().map(key -> Component.translatable(key.name).getString()).toList().toString());
        GAME.keyMappings.forEach(key -> assertEquals("-1 Identifier[namespace=elytra-hopper, path=controls]", key.key + " " + key.category.id()));
    }

    @Test
    void boundKeyFlipsItsOptionShowsItAndSaves() {
        // Mapping 1 is Toggle Hopping, second in registration order; 72 is a code that no other
        // mapping holds.
        GAME.keyMappings.get(1).key = 72;
        KeyMapping.click(72);
        GAME.tick();
        assertEquals("Hopping OFF RED", player.overlayMessage.getString() + " " + player.overlayMessage.siblings().get(0).style());
        assertFalse(ElytraHopperConfig.load().recastFlight);
        GAME.keyMappings.get(1).key = -1;
    }

    @Test
    void fallFlyingInWaterStopsOnlyWithTheOptionOn() {
        player.startFallFlying();
        player.inWater = true;
        config.closeWingsInWater = false;
        GAME.tick();
        assertTrue(player.isFallFlying());
        config.closeWingsInWater = true;
        GAME.tick();
        assertFalse(player.isFallFlying());
    }

    @Test
    void landingWithJumpHeldFliesAgainWithTheLastFlyingSpeedCapped() {
        player.startFallFlying();
        player.setDeltaMovement(3, -0.5, 4);
        // This tick, still fall-flying, sees a horizontal speed of length 5 from (3, 4).
        GAME.tick();
        player.onGround = true;
        player.setDeltaMovement(0.3, -0.1, 0.4);
        GAME.tick();
        assertTrue(player.isFallFlying());
        assertEquals("[ServerboundPlayerCommandPacket[entity=" + player + ", action=START_FALL_FLYING]]", player.connection.toString());
        // On landing the stub's step clears the flight flag and jumps y to 0.42; the speed of 5
        // comes back capped to length 2 along (0.6, 0.8), so x is 1.2 and z is 1.6.
        assertEquals("(1.20, 0.42, 1.60)", player.getDeltaMovement().toString());
    }

    /** J for a tick with a jump, - for one without. */
    String jumps(int ticks) {
        player.onGround = true;
        String jumps = "";
        for (int tick = 0; tick < ticks; tick++) {
            player.setDeltaMovement(0, 0, 0);
            GAME.tick();
            // Movement is zeroed each tick, so y is above 0 only on a tick that jumped.
            jumps += player.getDeltaMovement().y > 0 ? "J" : "-";
        }
        return jumps;
    }

    @Test
    void holdingJumpJumpsAgainAfterTheDelayOrAfterTenWithTheOptionOff() {
        config.jumpDelay = 3;
        // A delay of 3 jumps on ticks 0, 3 and 6.
        assertEquals("J--J--J", jumps(7));
        config.jumpCooldown = false;
        // With the cooldown off, the 10 set by the last jump above counts down by one a tick, so
        // the next jump comes on the tenth tick.
        assertEquals("---------J", jumps(10));
    }

    @Test
    void settingsScreenWritesTheConfigAndDoneSavesAndReturns() {
        var factory = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0).getModConfigScreenFactory();
        var parent = factory.create(null);
        GAME.setScreenAndShow(factory.create(parent));
        GAME.screen.mouseClicked(160, 75); // Hopping
        // 0.66 of the 0..10 range appears as 7 ticks in the labels below.
        GAME.screen.mouseClicked(191, 150); // the slider, at 0.66
        var graphics = new GuiGraphicsExtractor();
        GAME.screen.extractRenderState(graphics, 0, 0, 0);
        assertEquals("[Elytra Hopper: ON, Hopping: OFF, Close Wings in Water: ON, Jump Cooldown: ON, Jump Delay: 7 ticks, Done, Elytra Hopper Settings]",
            graphics.toString());
        GAME.screen.mouseClicked(160, 180); // Done
        assertSame(parent, GAME.screen);
        assertEquals(7, ElytraHopperConfig.load().jumpDelay);
    }

    @Test
    void loadGivesDefaultsForAMissingFileAndClampsTheDelay() throws Exception {
        assertTrue(config.enabled && config.recastFlight && config.closeWingsInWater && config.jumpCooldown && config.jumpDelay == 4);
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "{\"jumpDelay\": 25}");
        // 25 is above the slider's top, so clamp gives 10.
        assertEquals(10, ElytraHopperConfig.load().jumpDelay);
    }
}
