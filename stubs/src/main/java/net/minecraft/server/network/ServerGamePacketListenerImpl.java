// Minecraft/Forge host stand-in.
package net.minecraft.server.network;

import net.minecraft.network.chat.Component;

public class ServerGamePacketListenerImpl {

    public Component disconnectReason;

    /**
     * Only records the reason; Minecraft also sends it to the client and closes the connection.
     */
    public void m_9942_(Component reason) {
        disconnectReason = reason;
    }
}
