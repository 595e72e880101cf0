// Stand-in for the Minecraft/Forge host.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

// A loopback connection, as in single player: the server's player is at its other end.
public record ClientPacketListener(ServerPlayer serverPlayer) {
}
