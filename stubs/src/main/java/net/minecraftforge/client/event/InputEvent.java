// Minecraft/Forge host stand-in.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {

    public static class Key extends InputEvent {

        private final int key;
        private final int scanCode;

        /**
         * Carries no action or modifiers, unlike Forge's Key event.
         */
        public Key(int key, int scanCode) {
            this.key = key;
            this.scanCode = scanCode;
        }

        public int getKey() {
            return key;
        }

        public int getScanCode() {
            return scanCode;
        }
    }
}
