/*
 * Registers the settings screen with Mod Menu; the factory is given the parent screen and builds
 * an ElytraHopperConfigScreen that returns to it on close.
 */
package com.brirerel.elytrahopper;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class ElytraHopperModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ElytraHopperConfigScreen::new;
    }
}
