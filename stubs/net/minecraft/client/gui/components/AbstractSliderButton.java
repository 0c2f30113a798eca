// Stand-in for Minecraft's AbstractSliderButton.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        setBounds(x, y, width, height);
        setMessage(message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    public void onClick(double mouseX, double mouseY) {
        double previous = value;
        value = Math.max(0, Math.min(1, (mouseX - x - 4) / (width - 8)));
        if (value != previous) {
            applyValue();
        }
        updateMessage();
    }
}
