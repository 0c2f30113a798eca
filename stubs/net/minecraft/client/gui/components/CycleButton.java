// Stand-in for Minecraft's CycleButton, ON/OFF only.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class CycleButton extends AbstractWidget {
    private boolean value;
    private Component name;
    private OnValueChange onValueChange;

    private CycleButton(boolean value) {
        this.value = value;
    }

    public static CycleButton onOffBuilder(boolean initial) { return new CycleButton(initial); }

    public CycleButton create(int x, int y, int width, int height, Component name, OnValueChange onValueChange) {
        setBounds(x, y, width, height);
        this.name = name;
        this.onValueChange = onValueChange;
        updateMessage();
        return this;
    }

    public void onClick(double mouseX, double mouseY) {
        value = !value;
        updateMessage();
        onValueChange.onValueChange(this, value);
    }

    /**
     * Fixed English ON and OFF, where the game uses translated text.
     */
    private void updateMessage() { setMessage(Component.literal(name.getString() + ": " + (value ? "ON" : "OFF"))); }

    public interface OnValueChange { void onValueChange(CycleButton button, boolean value); }
}
