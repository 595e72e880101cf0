// Stand-in for the Minecraft/Forge host.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER
}
