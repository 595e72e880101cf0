/*
 * Sends a launcher token from client to server over one channel, and keeps a set of the player
 * UUIDs whose token passed the current validator. The client calls sendAuthFromClient, which reads
 * the token and sends it in a LauncherAuthPacket. On the server, handleAuth records the UUID on
 * success or calls m_9942_ with a message otherwise. Registration must happen before any send, and
 * ensureRegistered does it at most once.
 */
package fr.lormeren.common.network;

import fr.lormeren.common.LauncherAuth;
import fr.lormeren.common.LauncherTokenValidator;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class LormeRenNetwork {

    private static final String PROTOCOL = "1";

    /**
     * Either side accepts a peer reporting protocol "1" or ABSENT, so a connection still succeeds
     * when the other side lacks this channel.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("lormeren_client", "auth"),
            () -> PROTOCOL,
            version -> PROTOCOL.equals(version) || NetworkRegistry.ABSENT.equals(version),
            version -> PROTOCOL.equals(version) || NetworkRegistry.ABSENT.equals(version)
    );

    /**
     * A concurrent key set, so adds, lookups and removals from different threads need no outside
     * locking.
     */
    private static final Set<UUID> AUTHENTICATED = ConcurrentHashMap.newKeySet();
    private static boolean registered;
    /**
     * Rejects every token until setValidator is called. Passing null restores this reject-all
     * default.
     */
    private static volatile LauncherTokenValidator validator = (token, uuid) -> false;

    public static void setValidator(LauncherTokenValidator newValidator) {
        validator = newValidator != null ? newValidator : (token, uuid) -> false;
    }

    private LormeRenNetwork() {
    }

    public static void registerClient() {
        ensureRegistered();
    }

    public static void registerServer() {
        ensureRegistered();
    }

    /**
     * Guards against double registration when both sides call it in one process.
     */
    private static void ensureRegistered() {
        if (registered) {
            return;
        }
        registered = true;
        // Packet id 0 is the channel's only message; it travels only client to server, and its
        // handler runs on the main thread.
        CHANNEL.messageBuilder(LauncherAuthPacket.class, 0, NetworkDirection.PLAY_TO_SERVER)
                .encoder(LauncherAuthPacket::encode)
                .decoder(LauncherAuthPacket::decode)
                .consumerMainThread(LauncherAuthPacket::handle)
                .add();
    }

    public static void sendAuthFromClient() {
        // Registers first, so the packet type is known to the channel even if neither setup hook
        // has run yet.
        ensureRegistered();
        CHANNEL.sendToServer(new LauncherAuthPacket(LauncherAuth.readClientToken()));
    }

    public static void handleAuth(ServerPlayer player, String token) {
        if (player == null) {
            return;
        }
        // On success, only the UUID is recorded. It stays until clear or clearAll is called.
        if (validator.isValid(token, player.m_20148_())) {
            AUTHENTICATED.add(player.m_20148_());
            return;
        }
        // Any token the validator rejects, including the empty one from an unset property, ends
        // here.
        player.f_8906_.m_9942_(Component.m_237113_(
                "§cTu es obligé d'utiliser le launcher LormeRen pour jouer.\n"
                        + "§7Télécharge-le ici : https://launcher.example/download"));
    }

    public static void markAuthenticated(UUID uuid) {
        if (uuid != null) {
            AUTHENTICATED.add(uuid);
        }
    }

    public static boolean isAuthenticated(UUID uuid) {
        return AUTHENTICATED.contains(uuid);
    }

    public static void clear(UUID uuid) {
        AUTHENTICATED.remove(uuid);
    }

    public static void clearAll() {
        AUTHENTICATED.clear();
    }
}
