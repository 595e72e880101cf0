// Stand-in for the Minecraft/Forge host.
package net.minecraftforge.client.settings;

public enum KeyModifier {
    CONTROL, NONE
}
