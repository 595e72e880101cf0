// Minecraft/Forge host stand-in.
package com.mojang.blaze3d.platform;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class InputConstants {

    private static final Map<Integer, Key> KEYS = new ConcurrentHashMap<>();

    public static final Key f_84822_ = m_84827_(-1, -1);

    private InputConstants() {
    }

    /**
     * Ignores scanCode, which Minecraft uses when key is -1.
     */
    public static Key m_84827_(int key, int scanCode) {
        return KEYS.computeIfAbsent(key, Key::new);
    }

    public record Key(int code) {
    }
}
