// Minecraft/Forge host stand-in.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.KeyModifier;

public class KeyMapping {

    private final String name;
    private InputConstants.Key key;
    private KeyModifier modifier = KeyModifier.NONE;

    public KeyMapping(String name, int keyCode) {
        this.name = name;
        this.key = InputConstants.m_84827_(keyCode, 0);
    }

    public String m_90860_() {
        return name;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public KeyModifier getKeyModifier() {
        return modifier;
    }

    public void setKeyModifierAndCode(KeyModifier modifier, InputConstants.Key key) {
        this.modifier = modifier;
        this.key = key;
    }

    /**
     * Ignores the modifier and conflict context, which Forge also requires to be active.
     */
    public boolean isActiveAndMatches(InputConstants.Key key) {
        return key != InputConstants.f_84822_ && key == this.key;
    }
}
