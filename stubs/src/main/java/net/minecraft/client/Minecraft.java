// Minecraft/Forge host stand-in.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {

    private static Minecraft instance;

    public final Options f_91066_;
    public LocalPlayer f_91074_;
    public ClientPacketListener connection;

    public Minecraft(Options options) {
        f_91066_ = options;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /**
     * Unlike Minecraft's, this gives the connection even with no player set.
     */
    public ClientPacketListener m_91403_() {
        return connection;
    }
}
