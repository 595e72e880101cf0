// Stand-in for the Minecraft/Forge host.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {

    // The version seen when the other side does not have the channel.
    public static final String ABSENT = "ABSENT";

    private NetworkRegistry() {
    }

    // Both ends of the loopback run one version, so the version checks are not asked.
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
            Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        return new SimpleChannel();
    }
}
