// Stand-in for the Minecraft/Forge host.
package net.minecraft.client.player;

public class LocalPlayer {
}
