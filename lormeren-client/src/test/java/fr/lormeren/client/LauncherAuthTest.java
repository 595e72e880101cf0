/*
 * Tests launcher-token authentication over simulated sessions in one JVM. A join sets the
 * connection and the local player, then client ticks send the trimmed lormeren.launcherToken
 * property through LormeRenNetwork's channel to the server handler, with the connected
 * ServerPlayer as sender. A null validator refuses any token with a launcher message, while an
 * accepting one marks the UUID authenticated. reset clears LormeRenNetwork's static state after
 * each test.
 */
package fr.lormeren.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.lormeren.common.network.LauncherAuthPacket;
import fr.lormeren.common.network.LormeRenNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

// The channel stays registered for the whole JVM, so the server registration is tested first.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LauncherAuthTest {

    /**
     * A new one is made per test, since JUnit builds a test instance for each method; its
     * constructor makes it the instance that sendToServer reads.
     */
    private final Minecraft mc = new Minecraft(new Options());

    /**
     * Also runs after a failed test, so neither the property nor a validator leaks into the next
     * test.
     */
    @AfterEach
    void reset() {
        LormeRenNetwork.setValidator(null);
        LormeRenNetwork.clearAll();
        System.clearProperty("lormeren.launcherToken");
    }

    private static void tick() {
        LormeRenClientMod.Client.onClientTick(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    // Leaves the world, then joins with a new player for two ticks.
    private ServerPlayer rejoin() {
        mc.f_91074_ = null;
        tick();
        ServerPlayer player = new ServerPlayer(UUID.randomUUID());
        mc.connection = new ClientPacketListener(player);
        mc.f_91074_ = new LocalPlayer();
        // Two ticks in one session let the tests check that the token is sent once per session,
        // not once per tick.
        tick();
        tick();
        return player;
    }

    private static boolean toldToUseTheLauncher(ServerPlayer player) {
        return !LormeRenNetwork.isAuthenticated(player.m_20148_())
                && player.f_8906_.disconnectReason.getString().contains("obligé d'utiliser le launcher");
    }

    @Test
    @Order(1)
    void commonSetupAloneLetsTheServerRefuseTokens() {
        ServerPlayer player = new ServerPlayer(UUID.randomUUID());
        mc.connection = new ClientPacketListener(player);
        LormeRenClientMod.ModBus.onCommonSetup(new FMLCommonSetupEvent());
        LormeRenNetwork.CHANNEL.sendToServer(new LauncherAuthPacket("abc"));
        assertTrue(toldToUseTheLauncher(player));

        // Setting a validator and then clearing it checks that null brings back refusal.
        LormeRenNetwork.setValidator((token, uuid) -> true);
        LormeRenNetwork.setValidator(null);
        assertTrue(toldToUseTheLauncher(rejoin()));
        // A packet with no sender is ignored.
        LauncherAuthPacket.handle(new LauncherAuthPacket("abc"), () -> new NetworkEvent.Context(null));
    }

    @Test
    void tokenIsSentOncePerSessionAndRecorded() {
        // The surrounding spaces are trimmed before sending, as the abc entries in seen show.
        System.setProperty("lormeren.launcherToken", " abc ");
        List<String> seen = new ArrayList<>();
        // seen.add returns true, so this validator accepts every token and records the token
        // followed by the UUID.
        LormeRenNetwork.setValidator((token, uuid) -> seen.add(token + uuid));
        LormeRenClientMod.ModBus.onClientSetup(new FMLClientSetupEvent());
        UUID first = rejoin().m_20148_();
        assertTrue(LormeRenNetwork.isAuthenticated(first));
        UUID second = rejoin().m_20148_();
        // markAuthenticated must accept null; clearAll then forgets the second player even though
        // that player is still connected.
        LormeRenNetwork.markAuthenticated(null);
        LormeRenNetwork.clearAll();
        assertFalse(LormeRenNetwork.isAuthenticated(second));
        System.clearProperty("lormeren.launcherToken");
        // Without the property an empty token is still sent, so it is recorded as the bare third
        // UUID.
        UUID third = rejoin().m_20148_();
        assertEquals(List.of("abc" + first, "abc" + second, "" + third), seen);
    }
}
