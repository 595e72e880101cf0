// Stand-in for the Minecraft/Forge host.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {

    private static Minecraft instance;

    public final Options f_91066_;
    // Null outside a world.
    public LocalPlayer f_91074_;
    private ClientPacketListener connection;

    public Minecraft(Options options) {
        f_91066_ = options;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public ClientPacketListener m_91403_() {
        return connection;
    }

    public void setConnection(ClientPacketListener connection) {
        this.connection = connection;
    }
}
