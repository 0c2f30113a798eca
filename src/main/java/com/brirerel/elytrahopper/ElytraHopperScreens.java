/*
 * Single helper that shows a screen through setScreenAndShow; the config screen uses it to go back
 * to its parent.
 */
package com.brirerel.elytrahopper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

@Environment(EnvType.CLIENT)
public final class ElytraHopperScreens {
    private ElytraHopperScreens() {
    }

    public static void setScreen(Minecraft minecraft, Screen screen) {
        minecraft.setScreenAndShow(screen);
    }
}
