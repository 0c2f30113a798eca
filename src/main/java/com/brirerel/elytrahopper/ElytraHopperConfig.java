package com.brirerel.elytrahopper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * The settings, in Fabric's config folder. All features are on by default.
 */
@Environment(EnvType.CLIENT)
public final class ElytraHopperConfig {
    /**
     * Both load and save use this path: the loader's config folder, with the file named by the mod
     * id.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve(ElytraHopperClient.MOD_ID + ".json");

    public boolean enabled = true;
    public boolean recastFlight = true;
    public boolean closeWingsInWater = true;
    public boolean jumpCooldown = true;
    /**
     * Counted in ticks between held-jump hops. clamp keeps it in 0..10.
     */
    public int jumpDelay = 4;

    /**
     * A missing or broken file gives the defaults rather than stopping the game.
     */
    public static ElytraHopperConfig load() {
        ElytraHopperConfig config = null;
        try {
            // Gson builds the object with the no-argument constructor, so any key missing from the
            // file keeps its default above.
            config = new Gson().fromJson(Files.readString(FILE), ElytraHopperConfig.class);
        } catch (IOException | JsonParseException e) {
            // The defaults, below.
        }
        // An empty file makes Gson return null without throwing, so this check is needed on top of
        // the catch.
        if (config == null) {
            config = new ElytraHopperConfig();
        }
        // Values from a hand-edited file are clamped too. For example, 25 becomes 10.
        config.clamp();
        return config;
    }

    /**
     * Its callers cannot handle a checked exception.
     */
    public void save() {
        try {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, new Gson().toJson(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Keeps the delay in the slider's 0..10, 10 being vanilla's cooldown.
     */
    public void clamp() {
        jumpDelay = Math.max(0, Math.min(10, jumpDelay));
    }
}
