// Stand-in for the Minecraft/Forge host.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {

    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private ByteBuffer readable;

    // Writes the string as UTF-8 behind its length in bytes.
    public FriendlyByteBuf m_130072_(String text, int max) {
        byte[] bytes = checked(text, max).getBytes(StandardCharsets.UTF_8);
        written.writeBytes(ByteBuffer.allocate(4).putInt(bytes.length).array());
        written.writeBytes(bytes);
        return this;
    }

    public String m_130136_(int max) {
        if (readable == null) {
            readable = ByteBuffer.wrap(written.toByteArray());
        }
        byte[] bytes = new byte[readable.getInt()];
        readable.get(bytes);
        return checked(new String(bytes, StandardCharsets.UTF_8), max);
    }

    private static String checked(String text, int max) {
        if (text.length() > max) {
            throw new IllegalArgumentException("String of " + text.length() + " characters, max " + max);
        }
        return text;
    }
}
