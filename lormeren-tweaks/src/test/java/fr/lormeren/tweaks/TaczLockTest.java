/*
 * Runs the same checks on both listener classes, whose static SubscribeEvent methods canceled
 * invokes directly. The listeners get the mappings from the Minecraft constructed last, so each
 * stage builds one with the options it needs. An END tick unbinds the TaCZ config mapping and
 * resets its modifier, and a press of its bound key is canceled. Cloth config screens with the
 * tested titles are canceled, except Sodium's.
 */
package fr.lormeren.tweaks;

import static net.minecraftforge.event.TickEvent.Phase.END;
import static net.minecraftforge.event.TickEvent.Phase.START;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import fr.lormeren.client.LormeRenClientMod;

import java.lang.reflect.Method;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.event.TickEvent.ClientTickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class TaczLockTest {

    /**
     * A new mapping per invocation, so each parameter starts from the default code 79; jump is the
     * control that must stay bound.
     */
    private final KeyMapping tacz = new KeyMapping("key.tacz.open_config.desc", 79);
    private final KeyMapping jump = new KeyMapping("key.jump", 32);

    private static final class ClothConfigScreen extends Screen {

        private ClothConfigScreen(String title) {
            super(Component.m_237113_(title));
        }
    }

    // As the host's event bus does.
    private static boolean canceled(Class<?> listeners, Event event) throws Exception {
        for (Method method : listeners.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(null, event);
            }
        }
        return event.isCanceled();
    }

    @ParameterizedTest
    @ValueSource(classes = {LormeRenTweaksMod.Client.class, LormeRenClientMod.Client.class})
    void taczKeyStaysUnbound(Class<?> listeners) throws Exception {
        // With no mappings at all, a key passes and an END tick must not fail even though the TaCZ
        // mapping is missing.
        new Minecraft(new Options());
        assertFalse(canceled(listeners, new InputEvent.Key(32, 0)));
        canceled(listeners, new ClientTickEvent(END));

        new Minecraft(new Options(tacz, jump));
        // Only the END phase acts; START leaves the binding at 79.
        canceled(listeners, new ClientTickEvent(START));
        assertEquals(79, tacz.getKey().code());
        canceled(listeners, new ClientTickEvent(END));
        assertEquals(InputConstants.f_84822_, tacz.getKey());
        assertEquals(32, jump.getKey().code());

        // After rebinding to 79, pressing 79 is canceled and unbinds the mapping at once, with no
        // tick, while 32 passes.
        tacz.setKeyModifierAndCode(KeyModifier.NONE, InputConstants.m_84827_(79, 0));
        assertFalse(canceled(listeners, new InputEvent.Key(32, 0)));
        assertTrue(canceled(listeners, new InputEvent.Key(79, 0)));
        assertEquals(InputConstants.f_84822_, tacz.getKey());

        // The mapping is already unbound but has CONTROL, and an END tick still resets the
        // modifier.
        tacz.setKeyModifierAndCode(KeyModifier.CONTROL, InputConstants.f_84822_);
        canceled(listeners, new ClientTickEvent(END));
        assertEquals(KeyModifier.NONE, tacz.getKeyModifier());
    }

    @ParameterizedTest
    @ValueSource(classes = {LormeRenTweaksMod.Client.class, LormeRenClientMod.Client.class})
    void taczClothConfigScreensAreCanceled(Class<?> listeners) throws Exception {
        for (String title : new String[] {"TaCZ Settings", "Timeless Guns", "Classic", "Sodium Options"}) {
            assertEquals(!title.startsWith("Sodium"), canceled(listeners, new ScreenEvent.Opening(new ClothConfigScreen(title))));
        }
        // The same title on a plain Screen passes, so the screen's class counts too.
        assertFalse(canceled(listeners, new ScreenEvent.Opening(new Screen(Component.m_237113_("TaCZ Settings")))));
    }
}
