// Minecraft/Forge host stand-in.
package net.minecraft.client;

public class Options {

    public final KeyMapping[] f_92059_;

    /**
     * Mappings come from the caller; Minecraft's Options builds its own.
     */
    public Options(KeyMapping... keyMappings) {
        f_92059_ = keyMappings;
    }
}
