/*
 * Settings screen that edits the shared config directly. Each cycle button writes its value as
 * soon as it changes, and the slider writes jumpDelay. Nothing is saved until onClose, which saves
 * and returns to the screen that opened this one.
 */
package com.brirerel.elytrahopper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

@Environment(EnvType.CLIENT)
public final class ElytraHopperConfigScreen extends Screen {
    private static final Component TITLE = Component.translatable("screen.elytra-hopper.config.title");
    private final Screen parent;

    public ElytraHopperConfigScreen(Screen parent) {
        super(TITLE);
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Widgets stack in a centred column 200 pixels wide, 24 pixels apart, starting a sixth of
        // the way down; a height of 240 starts them at y 48.
        int center = this.width / 2;
        int y = this.height / 6 + 8;

        addRenderableWidget(CycleButton.onOffBuilder(ElytraHopperClient.config.enabled)
            .create(center - 100, y, 200, 20, Component.translatable("option.elytra-hopper.enabled"),
                (button, value) -> ElytraHopperClient.config.enabled = value));
        y += 24;

        addRenderableWidget(CycleButton.onOffBuilder(ElytraHopperClient.config.recastFlight)
            .create(center - 100, y, 200, 20, Component.translatable("option.elytra-hopper.hopping"),
                (button, value) -> ElytraHopperClient.config.recastFlight = value));
        y += 24;

        addRenderableWidget(CycleButton.onOffBuilder(ElytraHopperClient.config.closeWingsInWater)
            .create(center - 100, y, 200, 20, Component.translatable("option.elytra-hopper.close_wings_in_water"),
                (button, value) -> ElytraHopperClient.config.closeWingsInWater = value));
        y += 24;

        addRenderableWidget(CycleButton.onOffBuilder(ElytraHopperClient.config.jumpCooldown)
            .create(center - 100, y, 200, 20, Component.translatable("option.elytra-hopper.jump_cooldown"),
                (button, value) -> ElytraHopperClient.config.jumpCooldown = value));
        y += 24;

        addRenderableWidget(new JumpDelaySlider(center - 100, y, 200, 20));
        // A 32-pixel step instead of 24 leaves an extra gap above the Done button.
        y += 32;
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> onClose())
            .bounds(center - 100, y, 200, 20)
            .build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        // Drawn after super so the title sits over the background at y 16; 0xFFFFFFFF is opaque
        // white.
        graphics.centeredText(this.font, TITLE, this.width / 2, 16, 0xFFFFFFFF);
    }

    @Override
    public void onClose() {
        // The Done button routes here as well, so leaving by Done also saves.
        ElytraHopperClient.config.save();
        // minecraft is only set once the screen has been initialised; without it there is no
        // client to switch screens on.
        if (this.minecraft != null) {
            ElytraHopperScreens.setScreen(this.minecraft, this.parent);
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class JumpDelaySlider extends AbstractSliderButton {
        private JumpDelaySlider(int x, int y, int width, int height) {
            // The start position is jumpDelay divided by 10, so a delay of 4 places the handle at
            // 0.4.
            super(x, y, width, height, Component.empty(), ElytraHopperClient.config.jumpDelay / 10.0);
            updateMessage();
        }

        @Override
        protected void updateMessage() {
            setMessage(Component.translatable("option.elytra-hopper.jump_delay", ElytraHopperClient.config.jumpDelay));
        }

        @Override
        protected void applyValue() {
            // Rounds to the nearest whole delay: a position of 0.37 gives 3.7 and then 4. clamp
            // keeps the result in the config's range before the label is refreshed.
            ElytraHopperClient.config.jumpDelay = (int) Math.round(this.value * 10.0);
            ElytraHopperClient.config.clamp();
            updateMessage();
        }
    }

}
