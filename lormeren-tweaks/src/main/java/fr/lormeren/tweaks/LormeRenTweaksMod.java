/*
 * Keeps one client key binding, found by its translation key, pinned to InputConstants.f_84822_
 * with no modifier, and cancels certain configuration screens before they open. The END-phase
 * client tick re-applies the pin on every tick, so a change made in the controls menu is undone on
 * the next tick. The key handler cancels matching presses as a second guard. Both paths share
 * findTacConfigKey, which rescans the binding array on every call.
 */
package fr.lormeren.tweaks;

import com.mojang.blaze3d.platform.InputConstants;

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

@Mod(LormeRenTweaksMod.MOD_ID)
public final class LormeRenTweaksMod {

    public static final String MOD_ID = "lormeren_tweaks";

    /**
     * Compared with each binding's m_90860_() value, and the first match wins.
     */
    private static final String TACZ_CONFIG_KEY = "key.tacz.open_config.desc";

    @Mod.EventBusSubscriber(modid = LormeRenTweaksMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static final class Client {
        private Client() {
        }

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Ticks fire in both phases; acting only at END pins the key once per tick.
            if (event.phase != TickEvent.Phase.END) {
                return;
            }

            lockTacConfigKey(findTacConfigKey());
        }

        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event) {
            KeyMapping configKey = findTacConfigKey();
            if (configKey == null) {
                return;
            }

            // Cancelling the matched press, then re-pinning, covers the moment between a rebind
            // and the next tick.
            if (configKey.isActiveAndMatches(InputConstants.m_84827_(event.getKey(), event.getScanCode()))) {
                event.setCanceled(true);
                lockTacConfigKey(configKey);
            }
        }

        // Blocks Cloth Config screens that belong to the TaCZ gun mod.
        @SubscribeEvent
        public static void onScreenOpening(ScreenEvent.Opening event) {
            Screen screen = event.getScreen();
            if (screen == null) {
                return;
            }

            // Lowercasing the fully qualified class name lets both "ClothConfigScreen" and
            // "cloth_config" variants match.
            String screenClass = screen.getClass().getName().toLowerCase();
            if (!screenClass.contains("clothconfig") && !screenClass.contains("cloth_config")) {
                return;
            }

            String title = screen.m_96636_().getString().toLowerCase();
            // Any title containing "tac" is cancelled, including unrelated ones such as "Attack
            // Options".
            if (title.contains("tac")
                    || title.contains("timeless")
                    || title.contains("classic")
                    || title.contains("tacz")) {
                event.setCanceled(true);
            }
        }

        // Keeps the TaCZ config key unbound so it cannot be reassigned.
        private static void lockTacConfigKey(KeyMapping configKey) {
            if (configKey == null) {
                return;
            }

            // Writes only when the key or modifier differs, so an already pinned binding is not
            // rewritten every tick.
            if (configKey.getKey() != InputConstants.f_84822_ || configKey.getKeyModifier() != KeyModifier.NONE) {
                configKey.setKeyModifierAndCode(KeyModifier.NONE, InputConstants.f_84822_);
            }
        }

        private static KeyMapping findTacConfigKey() {
            Minecraft minecraft = Minecraft.m_91087_();
            // Returns null until the client and its options exist, so both callers skip their
            // work.
            if (minecraft == null || minecraft.f_91066_ == null) {
                return null;
            }

            for (KeyMapping key : minecraft.f_91066_.f_92059_) {
                if (TACZ_CONFIG_KEY.equals(key.m_90860_())) {
                    return key;
                }
            }

            return null;
        }
    }
}
