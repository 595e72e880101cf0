// Stand-in for the Minecraft/Forge host.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
}
