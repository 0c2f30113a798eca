// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    private final List<AbstractWidget> widgets = new ArrayList<>();
    /**
     * Fixed size; the game's init takes it from the window.
     */
    public int width = 320, height = 240;
    protected Object font;
    protected Minecraft minecraft;

    /**
     * The title is dropped, where the game keeps it for getTitle.
     */
    protected Screen(Component title) {}

    public final void init(Minecraft minecraft) {
        this.minecraft = minecraft;
        widgets.clear();
        init();
    }

    protected void init() {}

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        widgets.forEach(w -> graphics.centeredText(font, w.getMessage(), w.x + w.width / 2, w.y + 6, -1));
    }

    public void mouseClicked(double x, double y) {
        widgets.stream().filter(w -> x >= w.x && y >= w.y && x < w.x + w.width && y < w.y + w.height).findFirst().ifPresent(w -> w.onClick(x, y));
    }

    public void onClose() { minecraft.setScreenAndShow(null); }
}
