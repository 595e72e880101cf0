// Minecraft/Forge host stand-in.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

// A loopback connection: the server's player is at its other end.
public record ClientPacketListener(ServerPlayer serverPlayer) {
}
