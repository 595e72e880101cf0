// Minecraft/Forge host stand-in.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class Screen {

    private final Component title;

    public Screen(Component title) {
        this.title = title;
    }

    public Component m_96636_() {
        return title;
    }
}
