// Minecraft/Forge host stand-in.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {

    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);
    private int readerIndex;

    /**
     * Writes a 4-byte length where Minecraft writes a VarInt, and throws IllegalArgumentException
     * rather than EncoderException for text that is too long.
     */
    public FriendlyByteBuf m_130072_(String text, int max) {
        byte[] utf8 = checked(text, max).getBytes(StandardCharsets.UTF_8);
        bytes.putInt(utf8.length).put(utf8);
        return this;
    }

    public String m_130136_(int max) {
        byte[] utf8 = new byte[bytes.getInt(readerIndex)];
        bytes.get(readerIndex + 4, utf8);
        readerIndex += 4 + utf8.length;
        return checked(new String(utf8, StandardCharsets.UTF_8), max);
    }

    private static String checked(String text, int max) {
        if (text.length() > max) {
            throw new IllegalArgumentException("String longer than " + max);
        }
        return text;
    }
}
