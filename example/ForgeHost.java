// Minecraft/Forge host stand-in: one client and a loopback server, driven from standard input.
import com.mojang.blaze3d.platform.InputConstants;

import fr.lormeren.common.network.LormeRenNetwork;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * Commands: tick, press CODE, bind NAME CODE, join, leave and open cloth|other TITLE. After each
 * accepted command it prints the TaCZ mapping's key code and modifier and, while joined, either
 * the disconnect reason or the authentication state.
 */
public final class ForgeHost {

    /**
     * Listener methods with their class's bus, in the order found; LinkedHashMap keeps dispatch in
     * the order the mods were given.
     */
    private static final Map<Method, Bus> LISTENERS = new LinkedHashMap<>();

    /**
     * Built by open cloth, while any other second word gives a plain Screen, so a command can show
     * whether cancelling depends on the screen's class.
     */
    private static final class ClothConfigScreen extends Screen {

        private ClothConfigScreen(Component title) {
            super(title);
        }
    }

    /**
     * Each mod is constructed before its listeners are collected. Only member classes whose
     * EventBusSubscriber value includes CLIENT contribute SubscribeEvent methods, and fire calls
     * them with a null receiver, so they must be static.
     */
    public static void main(String[] args) throws Exception {
        for (String name : args.length > 0 ? args
                : new String[] {"fr.lormeren.client.LormeRenClientMod", "fr.lormeren.tweaks.LormeRenTweaksMod"}) {
            Class<?> mod = Class.forName(name);
            mod.getDeclaredConstructor().newInstance();
            for (Class<?> listeners : mod.getDeclaredClasses()) {
                Mod.EventBusSubscriber subscriber = listeners.getAnnotation(Mod.EventBusSubscriber.class);
                for (Method method : listeners.getDeclaredMethods()) {
                    if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)
                            && method.isAnnotationPresent(SubscribeEvent.class)) {
                        LISTENERS.put(method, subscriber.bus());
                    }
                }
            }
            System.out.println("loaded " + mod.getAnnotation(Mod.class).value());
        }
        // Common setup runs before client setup, and both run before the first command is read.
        fire(Bus.MOD, new FMLCommonSetupEvent());
        fire(Bus.MOD, new FMLClientSetupEvent());
        KeyMapping tacz = new KeyMapping("key.tacz.open_config.desc", 79);
        // The constructor makes this the instance that sendToServer takes the connection from;
        // bind searches only these two mappings.
        Minecraft mc = new Minecraft(new Options(tacz, new KeyMapping("key.jump", 32)));
        ServerPlayer player = null;
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine();
            // A limit of 3 keeps spaces in a title: open cloth TaCZ Settings gives open, cloth and
            // TaCZ Settings. An empty line gives one empty word, which reaches default.
            String[] words = line.trim().split(" ", 3);
            // Bad input of any kind, such as a missing word, an unparsable number or an unknown
            // mapping name, is reported and skipped. An exception from a listener arrives wrapped
            // in the checked InvocationTargetException, so it is not caught here and ends main.
            try {
                switch (words[0]) {
                    case "tick" -> {
                        for (TickEvent.Phase phase : TickEvent.Phase.values()) {
                            fire(Bus.FORGE, new TickEvent.ClientTickEvent(phase));
                        }
                    }
                    case "press" -> System.out.println(outcome(new InputEvent.Key(Integer.parseInt(words[1]), 0), "passed"));
                    // Changing the key this way also resets the modifier to NONE.
                    case "bind" -> Arrays.stream(mc.f_91066_.f_92059_).filter(m -> m.m_90860_().equals(words[1]))
                            .findFirst().orElseThrow()
                            .setKeyModifierAndCode(KeyModifier.NONE, InputConstants.m_84827_(Integer.parseInt(words[2]), 0));
                    case "join" -> {
                        // Each join gets a new random UUID, and the connection makes this player
                        // the sender of client packets.
                        player = new ServerPlayer(UUID.randomUUID());
                        mc.connection = new ClientPacketListener(player);
                        mc.f_91074_ = new LocalPlayer();
                    }
                    case "leave" -> {
                        player = null;
                        mc.connection = null;
                        mc.f_91074_ = null;
                    }
                    case "open" -> {
                        Component title = Component.m_237113_(words[2]);
                        Screen screen = words[1].equals("cloth") ? new ClothConfigScreen(title) : new Screen(title);
                        System.out.println(outcome(new ScreenEvent.Opening(screen), "opened"));
                    }
                    default -> throw new IllegalArgumentException(words[0]);
                }
            } catch (RuntimeException e) {
                System.out.println("unknown line: " + line);
                continue;
            }
            // A recorded disconnect reason is shown instead of the authentication state.
            Component reason = player == null ? null : player.f_8906_.disconnectReason;
            System.out.println("TaCZ key " + tacz.getKey().code() + ", modifier " + tacz.getKeyModifier()
                    + (player == null ? "" : reason != null ? "; disconnected: " + reason.getString()
                    : "; authenticated: " + LormeRenNetwork.isAuthenticated(player.m_20148_())));
        }
    }

    /**
     * A listener runs when its bus matches and its first parameter type accepts the event, so
     * listeners for a supertype also run. A cancel does not stop later listeners.
     */
    private static void fire(Bus bus, Object event) throws ReflectiveOperationException {
        for (Map.Entry<Method, Bus> listener : LISTENERS.entrySet()) {
            if (listener.getValue() == bus && listener.getKey().getParameterTypes()[0].isInstance(event)) {
                listener.getKey().invoke(null, event);
            }
        }
    }

    /**
     * Reports the canceled flag as it stands after every listener has run.
     */
    private static String outcome(Event event, String otherwise) throws ReflectiveOperationException {
        fire(Bus.FORGE, event);
        return event.isCanceled() ? "canceled" : otherwise;
    }
}
