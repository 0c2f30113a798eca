// Stand-in for Minecraft's Button and its builder.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(Component message, OnPress onPress) {
        setMessage(message);
        this.onPress = onPress;
    }

    /**
     * The button acts as its own builder, unlike the game's.
     */
    public static Button builder(Component message, OnPress onPress) { return new Button(message, onPress); }
    public Button build() { return this; }
    public void onClick(double mouseX, double mouseY) { onPress.onPress(this); }

    public Button bounds(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
        return this;
    }

    public interface OnPress { void onPress(Button button); }
}
