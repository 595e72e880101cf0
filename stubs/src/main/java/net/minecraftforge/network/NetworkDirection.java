// Minecraft/Forge host stand-in.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER
}
