/*
 * Carries the launcher token as one string, written and read with the same 256-character limit.
 * handle passes the sender and token to LormeRenNetwork.handleAuth through enqueueWork, which runs
 * it on the main thread, and marks the packet handled right away.
 */
package fr.lormeren.common.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record LauncherAuthPacket(String token) {

    public static void encode(LauncherAuthPacket packet, FriendlyByteBuf buf) {
        buf.m_130072_(packet.token(), 256);
    }

    public static LauncherAuthPacket decode(FriendlyByteBuf buf) {
        return new LauncherAuthPacket(buf.m_130136_(256));
    }

    public static void handle(LauncherAuthPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> LormeRenNetwork.handleAuth(ctx.getSender(), packet.token()));
        ctx.setPacketHandled(true);
    }
}
