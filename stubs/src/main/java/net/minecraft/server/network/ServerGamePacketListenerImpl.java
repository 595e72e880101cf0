// Stand-in for the Minecraft/Forge host.
package net.minecraft.server.network;

import net.minecraft.network.chat.Component;

public class ServerGamePacketListenerImpl {

    // Null while the player is connected.
    private Component disconnectReason;

    public void m_9942_(Component reason) {
        disconnectReason = reason;
    }

    public Component disconnectReason() {
        return disconnectReason;
    }
}
