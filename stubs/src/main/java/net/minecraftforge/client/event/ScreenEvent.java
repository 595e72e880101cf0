// Minecraft/Forge host stand-in.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {

    public static class Opening extends ScreenEvent {

        private final Screen screen;

        /**
         * Lacks Forge's setNewScreen, so a listener cannot swap the screen.
         */
        public Opening(Screen screen) {
            this.screen = screen;
        }

        public Screen getScreen() {
            return screen;
        }
    }
}
