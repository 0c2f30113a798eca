// Stand-in for Minecraft's GuiGraphicsExtractor.
package net.minecraft.client.gui;

import java.util.ArrayList;
import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor extends ArrayList<String> {
    /**
     * Records the text only and draws nothing.
     */
    public void centeredText(Object font, Component text, int x, int y, int color) { add(text.getString()); }
}
