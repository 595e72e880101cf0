/*
 * Registers the LormeRen network channel during setup and, on the client only, keeps the TaCZ
 * config key mapping unbound, cancels its key presses, cancels TaCZ-titled Cloth Config screens
 * and sends the launcher token once per connection. The client tick drives most of this: it
 * re-applies the unbind every tick and uses authSent, the only state kept between ticks, to send
 * the token once after f_91074_ and m_91403_ are both non-null. The flag is cleared again whenever
 * f_91074_ is null.
 */
package fr.lormeren.client;

import com.mojang.blaze3d.platform.InputConstants;

import fr.lormeren.common.network.LormeRenNetwork;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * One listener class registers the network channel on both sides, and the other, client-only, keeps
 * the TaCZ config key unbound and sends the launcher token.
 */
@Mod(LormeRenClientMod.MOD_ID)
public final class LormeRenClientMod {

    public static final String MOD_ID = "lormeren_client";

    /**
     * Compared exactly and case-sensitively against m_90860_ of each registered mapping in
     * findTacConfigKey.
     */
    private static final String TACZ_CONFIG_KEY = "key.tacz.open_config.desc";

    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class ModBus {

        private ModBus() {
        }

        @SubscribeEvent
        public static void onCommonSetup(FMLCommonSetupEvent event) {
            // Common setup fires on both physical sides, so registerServer runs on each;
            // enqueueWork defers it to the main thread after parallel mod setup.
            event.enqueueWork(LormeRenNetwork::registerServer);
        }

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Client setup fires only on the client, so registerClient runs only there.
            event.enqueueWork(LormeRenNetwork::registerClient);
        }
    }

    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static final class Client {

        /**
         * Set when the token is sent and cleared while f_91074_ is null, so each stretch where it
         * is non-null sends the token once.
         */
        private static boolean authSent = false;

        private Client() {
        }

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // The tick event fires in both START and END phases; keeping only END does the work
            // once per tick.
            if (event.phase != TickEvent.Phase.END) {
                return;
            }
            // Runs before the null check below, so any rebinding made since the last tick is
            // reverted within one tick even when f_91074_ is null.
            lockTacConfigKey(findTacConfigKey());

            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null) {
                authSent = false;
                return;
            }
            // Waits for m_91403_ to be non-null too; if it is still null the flag stays false and
            // the send is retried on the next tick.
            if (!authSent && mc.m_91403_() != null) {
                authSent = true;
                LormeRenNetwork.sendAuthFromClient();
            }
        }

        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event) {
            KeyMapping tacConfig = findTacConfigKey();
            if (tacConfig == null) {
                return;
            }
            // On a match the event is cancelled and the mapping is unbound at once rather than
            // waiting for the next tick.
            if (tacConfig.isActiveAndMatches(InputConstants.m_84827_(event.getKey(), event.getScanCode()))) {
                event.setCanceled(true);
                lockTacConfigKey(tacConfig);
            }
        }

        // Blocks Cloth Config screens that belong to TaCZ.
        @SubscribeEvent
        public static void onScreenOpening(ScreenEvent.Opening event) {
            Screen screen = event.getScreen();
            if (screen == null) {
                return;
            }
            // Lowercasing lets both package spellings match; screens from any other class return
            // before the title is read.
            String className = screen.getClass().getName().toLowerCase();
            if (!className.contains("clothconfig") && !className.contains("cloth_config")) {
                return;
            }
            String title = screen.m_96636_().getString().toLowerCase();
            // Plain substring test on the lowercased title: for example "TaCZ Settings" becomes
            // "tacz settings", contains "tac", and the screen is cancelled before it opens.
            if (title.contains("tac") || title.contains("timeless")
                    || title.contains("classic") || title.contains("tacz")) {
                event.setCanceled(true);
            }
        }

        // Keeps the TaCZ config key unbound and without modifier.
        private static void lockTacConfigKey(KeyMapping tacConfig) {
            if (tacConfig == null) {
                return;
            }
            // Writes only when the key or the modifier differs, so the per-tick call changes
            // nothing once the mapping is already set.
            if (tacConfig.getKey() != InputConstants.f_84822_
                    || tacConfig.getKeyModifier() != KeyModifier.NONE) {
                tacConfig.setKeyModifierAndCode(KeyModifier.NONE, InputConstants.f_84822_);
            }
        }

        /**
         * Scans f_92059_ on every call and returns null when Minecraft, f_91066_ or a mapping with
         * that name is missing; both callers treat null as nothing to do.
         */
        private static KeyMapping findTacConfigKey() {
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft == null || minecraft.f_91066_ == null) {
                return null;
            }
            for (KeyMapping mapping : minecraft.f_91066_.f_92059_) {
                if (TACZ_CONFIG_KEY.equals(mapping.m_90860_())) {
                    return mapping;
                }
            }
            return null;
        }
    }
}
