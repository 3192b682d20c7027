// Stand-in for Minecraft's PacketByteBuf (class_2540), over a byte buffer.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class class_2540 {
    private final ByteBuffer buffer = ByteBuffer.allocate(1 << 16);
    private int readIndex;

    public void writeInt(int value) {
        buffer.putInt(value);
    }

    public int readInt() {
        int value = buffer.getInt(readIndex);
        readIndex += 4;
        return value;
    }

    /**
     * Prefixes an int length; Minecraft writes a VarInt and enforces a maximum length.
     */
    public void writeString(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length);
        buffer.put(bytes);
    }

    public String readString() {
        byte[] bytes = new byte[readInt()];
        buffer.get(readIndex, bytes);
        readIndex += bytes.length;
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
