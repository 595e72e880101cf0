// Minecraft/Forge host stand-in.
package net.minecraftforge.client.settings;

public enum KeyModifier {
    CONTROL, NONE
}
